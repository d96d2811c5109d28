package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;
import android.widget.Toast;

final class LaterClickListener implements DialogInterface.OnClickListener {
    final VersionUpdatingActivity activity;

    LaterClickListener(VersionUpdatingActivity versionUpdatingActivity) {
        this.activity = versionUpdatingActivity;
    }

    /**
     * Only the exact, case-sensitive string "true" forces an exit. Any other value, including
     * null, just closes the dialog.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.activity.versionInfo != null && this.activity.versionInfo.getMustUpgrade() != null && this.activity.versionInfo.getMustUpgrade().equals("true")) {
            Toast.makeText(this.activity, "请升级应用后进入应用", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
