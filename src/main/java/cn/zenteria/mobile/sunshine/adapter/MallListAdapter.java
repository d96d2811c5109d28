/*
 * Binds mall entries to rows that show name, contact number, address and logo, reusing row views
 * through a MallViewHolder kept in the row tag. Logos load through this adapter's
 * CachedImageLoader. The logo URL is stored as the ImageView tag, so MallImageListener can tell
 * whether the view still belongs to that mall when a load ends.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

/**
 * Silences the lint warning for inflating with a null parent, which getView does.
 */
@SuppressLint("InflateParams")  
public final class MallListAdapter extends BaseAdapter
{
    private Context context = null;
    private List<MallInfo> mallList = null;
    private CachedImageLoader imageLoader = null;
    
    /**
     * Each adapter owns its own CachedImageLoader instance.
     */
    public MallListAdapter(Context context, List<MallInfo> mallList)
    {
    	this.imageLoader = new CachedImageLoader();
        this.context = context;
        this.mallList = mallList;
    }
    
    @Override
    public final int getCount()
    {
    	return mallList.size();
    }
    
    @Override
    public final Object getItem(int arg0)
    {
        return mallList.get(arg0);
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
    	MallInfo bean = mallList.get(position);
    	MallViewHolder holder = null;
    	// New rows inflate mall_item_layout and keep their four child views in the holder.
    	// Recycled rows reuse the holder from the tag.
    	if(convertView == null){
    		holder = new MallViewHolder(this);
    		LayoutInflater layoutInflater = LayoutInflater.from(context);
    		convertView = layoutInflater.inflate(R.layout.mall_item_layout, null);	
    		holder.nameView = (TextView) convertView.findViewById(R.id.mallNameText);
    		holder.contactView = (TextView) convertView.findViewById(R.id.contactText);
    		holder.addressView = (TextView) convertView.findViewById(R.id.addressText);
    		holder.logoView = (ImageView) convertView.findViewById(R.id.mall_logoImagView);
    		convertView.setTag(holder);
    	}
    	else {
			holder = (MallViewHolder) convertView.getTag();
		}
    	
    	// A null entry, or one without a name, leaves the whole row as its previous use left it,
    	// logo and tag included.
    	if(bean != null && bean.getName() != null)
    	{
    		holder.nameView.setText(bean.getName());
    		// Contact and address are set whatever their value, so they never carry over from a
    		// recycled row.
    		holder.contactView.setText(bean.getContactNumber());
    		holder.addressView.setText(bean.getAddress());
    		
    		String logoUrl = bean.getImageUrl();
    		if (logoUrl != null) {
    			holder.logoView.setTag(logoUrl);
        		String imageCacheKey = logoUrl.replace("/", "").replace(".", "").replace(":", "");
    			Bitmap bitmap = imageLoader.loadImage(imageCacheKey, logoUrl, new MallImageListener(this), context, holder.logoView);
    			// A non-null return is an immediate cache hit; otherwise the placeholder shows until
    			// the listener sets the image when loading ends.
    			if (bitmap != null) {
    				holder.logoView.setImageBitmap(bitmap);
				}else {
					holder.logoView.setImageResource(2131230770);
				}
    		}else {
    			// No logo: the row drops the last mall's logo and any load still due for it.
    			holder.logoView.setTag(null);
    			holder.logoView.setImageResource(2131230770);
    		}
    	}
    	return convertView;
    }
}
