package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

final class CheckUpdateClickListener implements View.OnClickListener {
    final VersionUpdatingActivity activity;

    CheckUpdateClickListener(VersionUpdatingActivity versionUpdatingActivity) {
        this.activity = versionUpdatingActivity;
    }

    /**
     * The update button only calls goBack on the activity. It does not start a version check.
     */
    public final void onClick(View view) {
        this.activity.goBack();
    }
}
