/*
 * Binds news entries to rows with a thumbnail, title and publish date, reusing row views through a
 * NewsViewHolder kept in the row tag. Thumbnails load through the Universal Image Loader singleton
 * configured in SunShineApplication.onCreate, with display options built once in the constructor.
 * The loader ties each recycled view to its latest URL, so this adapter needs no listener of its
 * own.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class NewsListAdapter extends BaseAdapter implements SpinnerAdapter
{
    private Context context = null;
    private List<GroupDynamicNewsInfo> newsList = null;
    /**
     * displayImage needs the singleton to be initialised, and SunShineApplication.onCreate does
     * that before any activity is created.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    
    public NewsListAdapter(Context context,List<GroupDynamicNewsInfo> newsList)
    {
        this.context = context;
        this.newsList = newsList;
        
        // All three cases show the same inactivated drawable. RGB_565 uses 2 bytes per pixel
        // instead of 4, halving memory per thumbnail. With both caches on, scrolling back reuses
        // bitmaps from the 2 MB memory cache or from disc.
        displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.inactivated)			// 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.inactivated)	// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.inactivated)		// 设置图片加载或解码过程中发生错误显示的图片
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.build();                                 // 创建配置过得DisplayImageOption对象
    }
    
    @Override
    public final int getCount()
    {
    	return newsList.size();
    }
    
    @Override
    public final Object getItem(int arg0)
    {
        return newsList.get(arg0);
    }
    
    @Override
    public final long getItemId(int arg0)
    {
        return arg0;
    }
    
    /**
     * getView方法是关键的Adapter方法，该方法有3个参数，
     * position表示将显示的是第几项，convertView是可复用的item视图，parent是将来listview的instance
     * 这里是根据该layout来自定义一个item的布局，
     * 每个item都是一个新闻资讯实例 
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	GroupDynamicNewsInfo bean = newsList.get(position);
    	NewsViewHolder holder = null;
    	// New rows inflate news_item_layout and keep their three child views in the holder.
    	// Recycled rows reuse the holder from the tag.
    	if(convertView == null){
    		holder = new NewsViewHolder(this);
    		LayoutInflater layoutInflater = LayoutInflater.from(context);
    		convertView = layoutInflater.inflate(R.layout.news_item_layout, null);	
    		holder.thumbnail = (ImageView) convertView.findViewById(R.id.imag_news);
    		holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
    		holder.dateView = (TextView) convertView.findViewById(R.id.msg_publish_time);
    		convertView.setTag(holder);
    	}
    	else {
			holder = (NewsViewHolder) convertView.getTag();
		}
    	
    	// Every field is bound, empty ones too, so a recycled row keeps nothing of its previous item:
    	// an empty URL shows the empty-URI image.
    	imageLoader.displayImage(bean.getSmallImageUrl(), holder.thumbnail, displayOptions);
    	
    	holder.titleView.setText(bean.getTitle());
    	
    	// An empty or null date gives empty text. Otherwise the date follows the label "发表时间:"
    	// (publish time).
    	holder.dateView.setText(TextUtils.isEmpty(bean.getReleaseDate()) ? "" : "发表时间:" + bean.getReleaseDate());
    	return convertView;
    }

}
