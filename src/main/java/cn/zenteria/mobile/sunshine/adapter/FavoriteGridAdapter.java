/*
 * Binds favorites to grid cells that show only each item's small image. A cell's ImageView is
 * found once and kept in a FavoriteHolder in the cell's tag. Each bind asks a CachedImageLoader
 * for the image and passes a FavoriteImageCallback, which applies a later result only while the
 * view's tag matches its key.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;
import cn.zenteria.mobile.sunshine.ui.item.favorite.FavoriteActivity;
import cn.zenteria.mobile.sunshine.utils.CachedImageLoader;

import java.util.List;

/**
 * 收藏夹GRID 形式适配器
 */
public final class FavoriteGridAdapter extends BaseAdapter {

	private List<FavoriteInfo> favorites = null;
	private Context context = null;
	private CachedImageLoader imageHelper = null;
	
	public FavoriteGridAdapter(FavoriteActivity fa,List<FavoriteInfo> favorites) {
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
		FavoriteHolder holder = null;
		if(convertView == null) {
			holder = new FavoriteHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.favorite_grid_item, null);
			holder.image = (ImageView)convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		}else{
			holder = (FavoriteHolder)convertView.getTag();
		}
		
		if(favorite != null) {
			if(favorite.getSmallImageUrl() != null) {
				String commodityUrl = favorite.getSmallImageUrl();
				// The tag lets the callback tell whether this view has since been rebound to
				// another item.
				holder.image.setTag(commodityUrl);
				
				//refine url 
				String imageKey = commodityUrl.replace("/", "");
				// The cache key is the URL with '/', '.' and ':' removed; for example, img/a.png
				// becomes imgapng.
				imageKey = imageKey.replace(".", "");
				imageKey = imageKey.replace(":", "");
				
				Bitmap bitmap = imageHelper.loadImage(imageKey,commodityUrl, new FavoriteImageCallback(this),
						context,holder.image);
				// A bitmap returned at once is shown; otherwise the fallback resource is shown.
				if(bitmap != null) {
					holder.image.setImageBitmap(bitmap);
				}else {
					holder.image.setImageResource(2131230770);
				}
			}else {
				// A cleared tag matches no key, so a callback for the URL this recycled view held
				// before leaves the fallback alone.
				holder.image.setTag(null);
				holder.image.setImageResource(2131230770);
			}
		}
		return convertView;
	}

}
