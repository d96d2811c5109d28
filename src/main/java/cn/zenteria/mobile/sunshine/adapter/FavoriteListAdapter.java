/*
 * Binds favorites to list rows showing the small image, name, date and status. Row views are found
 * once and kept in a FavoriteStatusHolder in the row's tag. Images come from a CachedImageLoader
 * keyed by the URL with '/', '.' and ':' removed, and a FavoriteStatusImageCallback applies late
 * results only while the image view's tag still matches.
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
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;
import cn.zenteria.mobile.sunshine.ui.item.favorite.FavoriteActivity;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

/**
 * 收藏的促销活动LIST
 */
public final class FavoriteListAdapter extends BaseAdapter {

	private List<FavoriteInfo> favorites = null;
	private Context context = null;
	private CachedImageLoader imageHelper = null;
	
	public FavoriteListAdapter(FavoriteActivity fa,List<FavoriteInfo> favorites) {
		this.favorites = favorites;
		this.context = fa;
		imageHelper = new CachedImageLoader();
	}
	
	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteInfo favorite = favorites.get(position);
		FavoriteStatusHolder holder = null;
		if(convertView == null) {
			holder = new FavoriteStatusHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.favorite_list_item,null);
			holder.image = (ImageView)convertView.findViewById(R.id.NimageView);
			holder.name = (TextView)convertView.findViewById(R.id.NnameText);
			holder.date = (TextView)convertView.findViewById(R.id.NDetailText);
			holder.status = (TextView)convertView.findViewById(R.id.status);
			// Status is made visible once, at inflation, and recycled rows keep that setting.
			holder.status.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
		}else{
			holder = (FavoriteStatusHolder)convertView.getTag();
		}
		
		if(favorite != null) {
			if(favorite.getSmallImageUrl() != null) {
				String commodityUrl = favorite.getSmallImageUrl();
				// The tag marks which item this image view currently shows, so the callback can
				// drop a result meant for an earlier binding.
				holder.image.setTag(commodityUrl);
				
				//refine url 
				String imageKey = commodityUrl.replace("/", "");
				imageKey = imageKey.replace(".", "");
				imageKey = imageKey.replace(":", "");
				
				Bitmap bitmap = imageHelper.loadImage(imageKey,commodityUrl, new FavoriteStatusImageCallback(this),
						context,holder.image);
				// A bitmap available at once is shown directly; otherwise the row gets the
				// fallback resource.
				if(bitmap != null) {
					holder.image.setImageBitmap(bitmap);
				}else {
					holder.image.setImageResource(2131230770);
				}
			}else {
				// Clearing the tag keeps a pending callback for this recycled view's former URL
				// from replacing the fallback.
				holder.image.setTag(null);
				holder.image.setImageResource(2131230770);
			}
			
			// Name, date and status are set only when non-null, so a null field leaves the text a
			// recycled row had for another item.
			if(favorite.getName() != null) {
				holder.name.setText(favorite.getName());
			}
			
			if(favorite.getDate() != null) {
				holder.date.setText(favorite.getDate());
			}
			
			if(favorite.getStatus() != null) {
				holder.status.setText(favorite.getStatus());
			}
		}
		return convertView;
	}

}
