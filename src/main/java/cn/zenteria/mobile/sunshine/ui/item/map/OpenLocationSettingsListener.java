/*
 * Positive-button handler for the GPS-disabled dialog that opens the system location-source
 * settings screen so the user can switch GPS on.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	final ShopMapLoctionActivity activity;

	OpenLocationSettingsListener(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(intent);
	}
}
