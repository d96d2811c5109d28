/*
 * Binds mall activity entries to list rows with a name, date and small image. Views are cached in
 * a MallActivityHolder in the row tag. Images come from a CachedImageLoader with a
 * MallActivityImageCallback, which updates a view only while its tag matches.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

/**
 * 商场活动信息适配器
 */
public final class MallActivityAdapter extends BaseAdapter{

	/**
	 * 图片加载
	 */
	private CachedImageLoader imageHelper = null;
	
	/**
	 * 上下文对象
	 */
	private Context context = null;
	/**
	 * 数据
	 */
	private List<MallActivityInfo> activities = null;
	
	/**
	 * 构造函数，初始化数据
	 * @param activities 数据
	 */
	public MallActivityAdapter(Context context,List<MallActivityInfo> activities) {
		imageHelper = new CachedImageLoader();
		this.context = context;
		this.activities = activities;
	}
	
	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallActivityHolder holder;
		if(convertView == null) {
			holder = new MallActivityHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.mall_activity_item,null);
			holder.image = (ImageView)convertView.findViewById(R.id.NimageView);
			holder.name = (TextView)convertView.findViewById(R.id.NnameText);
			holder.date = (TextView)convertView.findViewById(R.id.NDetailText);
			
			convertView.setTag(holder);
		}else{
			holder = (MallActivityHolder)convertView.getTag();
		}
		
		MallActivityInfo info = activities.get(position);
		// A null entry leaves the row as last bound, and a null name or date keeps the text a
		// recycled row already had.
		if(info != null) {
			if(info.getName() != null) {
				holder.name.setText(info.getName());
			}
			
			if(info.getDate() != null) {
				holder.date.setText(info.getDate());
			}
			
			if(info.getSmallImageUrl() != null) {
				String commodityUrl = info.getSmallImageUrl();
				// The URL tag lets the callback ignore a result once this view has been rebound to
				// another entry.
				holder.image.setTag(commodityUrl);
				
				//refine url 
				String imageKey = commodityUrl.replace("/", "");
				imageKey = imageKey.replace(".", "");
				// The key strips '/', '.' and ':' from the URL; for example, img/a.png becomes
				// imgapng.
				imageKey = imageKey.replace(":", "");
				
				Bitmap bitmap = imageHelper.loadImage(imageKey,commodityUrl, new MallActivityImageCallback(this),
						context,holder.image);
				// An immediate bitmap is shown; otherwise the fallback resource is shown.
				if(bitmap != null) {
					holder.image.setImageBitmap(bitmap);
				}else {
					holder.image.setImageResource(2131230770);
				}
			}else {
				// With the tag cleared, no callback key matches, so a load started for this view's
				// previous entry can't replace the fallback.
				holder.image.setTag(null);
				holder.image.setImageResource(2131230770);
			}
		}
		
		return convertView;
	}
}
