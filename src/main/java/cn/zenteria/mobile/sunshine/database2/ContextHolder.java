/*
 * Keeps one Context passed at construction, reachable from same-package code.
 */
package cn.zenteria.mobile.sunshine.database2;

import android.content.Context;

public final class ContextHolder {
	
	protected Context context;
	
	public ContextHolder(Context context) {
		this.context = context;
	}

}
