/*
 * Shows a list of goods image URLs, one image per row, and can also back a spinner. Rows reuse
 * views through a GoodsViewHolder kept in the row tag. Images load through a CachedImageLoader
 * owned by this adapter. The URL placed in the ImageView tag lets GoodsImageListener drop results
 * for rows that have since been recycled.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.item.bazaar.GoToTheShoppingActivity;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

public final class GoodsListAdapter extends BaseAdapter implements SpinnerAdapter
{
    private Context context = null;
    private List<String> urls = null;
    private CachedImageLoader imageLoader = null;
    
    public GoodsListAdapter(GoToTheShoppingActivity context,List<String> urls)
    {
    	this.imageLoader = new CachedImageLoader();
        this.context = context;
        this.urls = urls;
    }
    
    @Override
    public final int getCount()
    {
    	return urls.size();
    }
    
    @Override
    public final Object getItem(int arg0)
    {
        return urls.get(arg0);
    }
    
    @Override
    public final long getItemId(int arg0)
    {
        return arg0;
    }
    
    /**
     * getView方法是关键的Adapter方法，该方法有3个参数，
     * position表示将显示的是第几项，convertView是可复用的item视图，parent是将来listview的instance
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	String url = urls.get(position);
    	GoodsViewHolder holder = null;
    	if(convertView == null){
    		holder = new GoodsViewHolder(this);
    		LayoutInflater layoutInflater = LayoutInflater.from(context);
    		convertView = layoutInflater.inflate(R.layout.goods_item_layout, null);	
    		holder.imageView = (ImageView) convertView.findViewById(R.id.goods_imagView);
    		convertView.setTag(holder);
    	}
    	else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
    	
    	// A null URL leaves the tag and the image from the row's previous use untouched.
    	if(url != null)
    	{
    		holder.imageView.setTag(url);
    		String imageCacheKey = url.replace("/", "").replace(".", "").replace(":", "");
			Bitmap bitmap = imageLoader.loadImage(imageCacheKey, url, new GoodsImageListener(this), context, holder.imageView);
    		// On a cache miss nothing is set here, so a recycled row keeps its old image until the
    		// listener sets the new one.
    		if(bitmap != null)
    			holder.imageView.setImageBitmap(bitmap);
    	}
    	return convertView;
    }
}
