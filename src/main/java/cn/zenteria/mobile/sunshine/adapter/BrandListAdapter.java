/*
 * Binds boutique recommendation entries to rows that show a name and a logo, reusing row views
 * through a BrandViewHolder kept in the row tag. Logos load through a CachedImageLoader owned by
 * this adapter. The logo URL is stored as the ImageView tag, so that BrandImageListener can check
 * that the view still shows the same brand before it sets a late result.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;
import cn.zenteria.mobile.sunshine.ui.item.recommend.BrandRecommendActivity;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

public final class BrandListAdapter extends BaseAdapter
{
    private List<BoutiqueRecommendInfo> brands = null;
    private Context context = null;
    private CachedImageLoader imageLoader = null;
    
    public BrandListAdapter(BrandRecommendActivity context, List<BoutiqueRecommendInfo> brands)
    {
        this.brands = brands;
        this.context = context;
        this.imageLoader = new CachedImageLoader();
    }
    
    @Override
    public final int getCount()
    {
    	// Logs the item count at info level on every call, and the list calls this often.
    	Log.i("brand", brands.size()+"");
    	return brands.size();
    }
    
    @Override
    public final Object getItem(int arg0)
    {
        return brands.get(arg0);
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
    	BoutiqueRecommendInfo bean = brands.get(position);
    	BrandViewHolder holder = null;
    	// New rows inflate brand_item and keep their two child views in a holder. Recycled rows
    	// take the holder back from the tag, so findViewById runs once per row view.
    	if(convertView == null){
    		holder = new BrandViewHolder(this);
    		LayoutInflater layoutInflater = LayoutInflater.from(context);
    		convertView = layoutInflater.inflate(R.layout.brand_item, null);
    		holder.logo = (ImageView) convertView.findViewById(R.id.brand_icon);
    		holder.name = (TextView) convertView.findViewById(R.id.brand_text);
    		convertView.setTag(holder);
    	}
    	else {
			holder = (BrandViewHolder) convertView.getTag();
		}
    	
    	// A null name leaves the text from the row's previous item in place when the view is
    	// recycled.
    	if(bean.getName() != null){
    		holder.name.setText(bean.getName());
    	}
    	if(bean.getSmallImageUrl() != null){
    		String logoUrl = bean.getSmallImageUrl();
    		holder.logo.setTag(logoUrl);
    		String imageCacheKey = logoUrl.replace("/", "").replace(".", "").replace(":", "");
    		Bitmap bitmap = imageLoader.loadImage(imageCacheKey, logoUrl, new BrandImageListener(this), context, holder.logo);
    		// A non-null return is an immediate cache hit. Otherwise the placeholder shows until
    		// the listener receives the load result.
    		if (bitmap != null) {
    			holder.logo.setImageBitmap(bitmap);
			}else {
				holder.logo.setImageResource(2131230770);
			}
    	}else {
			// Clearing the tag means a load still due for an earlier brand no longer finds its URL
			// on this view.
			holder.logo.setTag(null);
			holder.logo.setImageResource(2131230770);
		}
    	return convertView;
    }
}
