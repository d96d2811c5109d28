/*
 * Handles clicks on MallActivity's header button, found as android.R.id.button1, by delegating to
 * the activity's goBack.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.view.View;

final class MallButtonClickListener implements View.OnClickListener {
    final MallActivity activity;
    
    MallButtonClickListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }
    
    /**
     * 监听器监听事件处理
     */
    @Override
    public void onClick(View v) {
        activity.goBack();
        
    }
}
