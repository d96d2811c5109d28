/*
 * Handles the update button of the version dialog by opening the download URL from the activity's
 * version info through an ACTION_VIEW Intent. Nothing happens while no version info is set, and
 * the activity itself stays open.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final VersionUpdatingActivity activity;

    UpdateDownloadListener(VersionUpdatingActivity versionUpdatingActivity) {
        this.activity = versionUpdatingActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.activity.versionInfo != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.versionInfo.getDownloadUrl()));
            this.activity.startActivity(intent);
        }
    }
}
