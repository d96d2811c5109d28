/*
 * Listener that MyEraActivity registers on its birthday row in initListeners; it holds that
 * activity for its click callback.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.view.View;
import android.view.View.OnClickListener;

final class MyEraBirthdayRowClickListener implements OnClickListener {
	
	MyEraActivity activity;
	
	MyEraBirthdayRowClickListener(MyEraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
