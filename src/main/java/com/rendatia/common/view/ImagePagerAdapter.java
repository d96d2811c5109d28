package com.rendatia.common.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片滚动适配器
 */
final class ImagePagerAdapter extends PagerAdapter {
	/**
	 * Shares the owner's list rather than a copy; a later setImages starts a new list, so the pages
	 * this adapter shows stay as they are until refresh replaces it.
	 */
	private List<View> views = new ArrayList<View>();
	final ImageIndicatorView owner;
	
	public ImagePagerAdapter(ImageIndicatorView owner, List<View> views){
		this.owner = owner;
		this.views = views;
	}
	
	@Override
	public final int getCount() {
		return this.views.size();
	}
	
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	@Override
	public final void finishUpdate(View container) {
		
	}

	@Override
	public final int getItemPosition(Object object) {
		// The default returns POSITION_UNCHANGED, so notifyDataSetChanged never drops pages.
		// refresh installs a new adapter instead.
		return super.getItemPosition(object);
	}
	
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public final Parcelable saveState() {
		// No state is saved. The shown page comes from the owner's currentIndex on refresh.
		return null;
	}

	@Override
	public final void startUpdate(View container) {
		
	}
	

}
