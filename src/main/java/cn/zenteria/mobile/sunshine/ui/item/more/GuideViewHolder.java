/*
 * Caches the image and close button of one guide row so GuideAdapter can reuse them from the view
 * tag instead of looking them up again.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.widget.ImageButton;
import android.widget.ImageView;

// 指引页视图持有者
final class GuideViewHolder
{
	final GuideAdapter adapter;
	
	public ImageButton closeButton;
	public ImageView image;
	
	// 构造函数
	private GuideViewHolder(GuideAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	GuideViewHolder(GuideAdapter adapter, byte marker)
	{
		this(adapter);
	}
}
