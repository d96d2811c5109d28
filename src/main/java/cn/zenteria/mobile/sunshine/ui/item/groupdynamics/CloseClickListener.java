package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.view.View;

/**
 * 功能描述:关闭浏览
 */
final class CloseClickListener implements View.OnClickListener {
	final GroupDynamicsDetailActivity activity;

	CloseClickListener(GroupDynamicsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Back goes through goBack, like the other screens.
		activity.goBack();
	}
}
