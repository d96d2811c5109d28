/*
 * Switches to the promotion tab, the mirror of GoodsTabListener. On the first switch it also
 * starts ActivityLoadTask to fill the promotion list.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.view.View;

import cn.zenteria.mobile.sunshine.R;

final class PromotionTabListener implements View.OnClickListener {
    
    final FavoriteActivity activity;
    
    PromotionTabListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.goodsButton.setBackgroundResource(R.drawable.item_cuxiao_tab_button_normal);
        this.activity.promotionButton.setBackgroundResource(R.drawable.item_cuxiao_tab_button_pressed);
        
        this.activity.productGrid.setVisibility(View.GONE);
        this.activity.activityListView.setVisibility(View.VISIBLE);
        // the promotion list is loaded only on the first switch to this tab
        if (this.activity.needsLoad) {
            // Arguments are {memberId, type}. needsLoad is cleared on the UI thread right after
            // execute, so a second tap before the task finishes does not start another load.
            new ActivityLoadTask(this.activity).execute(new String[] { this.activity.memberId, "ACTIVITY" });
            this.activity.needsLoad = false;
        }
    }
}
