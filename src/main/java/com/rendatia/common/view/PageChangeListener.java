/*
 * Keeps ImageIndicatorView.currentIndex in step with the pager: each selected page writes its
 * index into the owner and posts it, as the message code, to the owner's pageHandler.
 */
package com.rendatia.common.view;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener{
    final ImageIndicatorView owner;
    
    PageChangeListener(ImageIndicatorView owner){
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public final void onPageSelected(int index) {
        // AutoScroller steps from this value, so it must track the page really shown, including
        // ones reached by its own setCurrentItem calls.
        owner.currentIndex = index;
        //指示点
        owner.pageHandler.sendEmptyMessage(index);
    }
}
