/*
 * Switches to the goods tab: marks the goods button pressed and the promotion button normal, shows
 * the product grid and hides the promotion list with GONE, so the list takes no layout space.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.view.View;

import cn.zenteria.mobile.sunshine.R;

final class GoodsTabListener implements View.OnClickListener {
    
    final FavoriteActivity activity;
    
    GoodsTabListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.goodsButton.setBackgroundResource(R.drawable.item_cuxiao_tab_button_pressed);
        this.activity.promotionButton.setBackgroundResource(R.drawable.item_cuxiao_tab_button_normal);
        
        this.activity.productGrid.setVisibility(View.VISIBLE);
        this.activity.activityListView.setVisibility(View.GONE);
    }
}
