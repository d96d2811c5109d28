package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

/**
 * Keeps the activity so a click can close that screen. It starts no version request itself.
 */
final class VersionBackClickListener implements View.OnClickListener {
    final VersionUpdatingActivity activity;

    VersionBackClickListener(VersionUpdatingActivity versionUpdatingActivity) {
        this.activity = versionUpdatingActivity;
    }

    /**
     * The header's update button is drawn as a back arrow and only calls goBack on the activity;
     * the version check starts when the screen opens.
     */
    public final void onClick(View view) {
        this.activity.goBack();
    }
}
