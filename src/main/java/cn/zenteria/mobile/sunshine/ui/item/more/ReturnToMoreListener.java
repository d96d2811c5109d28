/*
 * Header back button of the settings screen: it starts MoreActivity and finishes the settings
 * activity, the same result as that screen's back key.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Intent;
import android.view.View;

final class ReturnToMoreListener implements View.OnClickListener {
    final AppSettingActivity activity;

    ReturnToMoreListener(AppSettingActivity appSettingActivity) {
        this.activity = appSettingActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MoreActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
