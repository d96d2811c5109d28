package cn.zenteria.mobile.sunshine.ui.item.member;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Listener for the extra row. It takes no action when clicked.
 */
final class MyEraSecondRowClickListener implements OnClickListener {
	
	MyEraActivity activity;
	
	MyEraSecondRowClickListener(MyEraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
