/*
 * Handles the later button of the update dialog. When the version info marks upgrading as
 * mandatory with the exact string true, it shows a toast and finishes the activity. Otherwise the
 * dialog simply closes and the user stays on the screen.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;
import android.widget.Toast;

final class LaterClickListener implements DialogInterface.OnClickListener {
    final VersionUpdatingActivity activity;

    LaterClickListener(VersionUpdatingActivity versionUpdatingActivity) {
        this.activity = versionUpdatingActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.activity.versionInfo != null && this.activity.versionInfo.getMustUpgrade() != null && this.activity.versionInfo.getMustUpgrade().equals("true")) {
            Toast.makeText(this.activity, "\u8bf7\u5347\u7ea7\u5e94\u7528\u540e\u8fdb\u5165\u5e94\u7528", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
