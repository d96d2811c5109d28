/*
 * Supplies guide pages to the activity's gallery: each HomeItem's image URL is loaded by the
 * activity's image loader into a row view, and only the last page shows a close button that ends
 * the guide. Rows are inflated once and then reused through a GuideViewHolder kept as the view
 * tag.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItem;

import java.util.List;

// 指引页适配器
@SuppressLint("InflateParams")
final class GuideAdapter extends BaseAdapter
{
	/**
	 * 活动页
	 */
	final GuidesActivity activity;
	
	private Context context = null;
	/**
	 * Holds the list reference as given; positions index straight into it.
	 */
	private List<HomeItem> guides = null;

	public GuideAdapter(GuidesActivity activity, List guides, Context context)
	{
		super();
		this.activity = activity;
		this.context = context;
		this.guides = guides;
	}

	@Override
	public final int getCount()
	{
		return this.guides.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.guides.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the id, so ids stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		GuideViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new GuideViewHolder(this, (byte) 0);
			// Inflated with a null parent, which is why the InflateParams lint warning is
			// suppressed on the class.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.guides_gallery, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.id_guide_pics);
			viewHolder.closeButton = (ImageButton) convertView.findViewById(R.id.id_guide_closepage);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (GuideViewHolder) convertView.getTag();
		}
		
		this.activity.imageLoader.displayImage(this.guides.get(position).getUrlImage(),
				viewHolder.image, this.activity.displayOptions);

		// Visibility is set on every call because a recycled view may carry another position's
		// state; with three guides, positions 0 and 1 hide the button and position 2 shows it.
		if (position == this.guides.size() - 1)//最后一个显示关闭按钮
		{
			viewHolder.closeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.closeButton.setVisibility(View.GONE);
		}

		// A fresh listener is attached each time so it refers to the holder of this view.
		viewHolder.closeButton.setOnClickListener(new GuideButtonClickListener(this, viewHolder));
		
		return convertView;
	}
}
