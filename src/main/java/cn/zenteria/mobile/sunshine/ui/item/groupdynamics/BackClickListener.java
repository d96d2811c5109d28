package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.view.View;

/**
 * 功能描述:回退按钮的单击事件
 */
final class BackClickListener implements View.OnClickListener {
	final GroupDynamicsActivity groupDynamicsActivity;

	BackClickListener(GroupDynamicsActivity activity) {
		groupDynamicsActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Back goes through goBack rather than finish, like the other screens.
		groupDynamicsActivity.goBack();
	}
}
