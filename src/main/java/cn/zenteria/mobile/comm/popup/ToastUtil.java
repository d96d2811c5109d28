/*
 * Builds toasts that show the given text in a custom inflated layout instead of the default toast
 * view.
 */
package cn.zenteria.mobile.comm.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtil extends Toast {
	/**
	 * Private, so instances come only from makeText.
	 */
	private ToastUtil(Context context) {
		super(context);
	}

	public static ToastUtil makeText(Context context, CharSequence text,
			int duration) {

		ToastUtil toast = new ToastUtil(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 自定义Toast布局
		View view = inflater.inflate(2130903143, null);

		// The layout must contain a TextView with the platform message id, and the text is set
		// there.
		TextView textView = (TextView) view.findViewById(android.R.id.message);
		textView.setText(text);

		toast.setView(view);
		toast.setDuration(duration);

		return toast;
	}
}
