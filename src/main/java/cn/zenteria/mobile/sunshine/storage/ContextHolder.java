package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;

import cn.zenteria.mobile.sunshine.database.DatabaseHelper;

/**
 * Creates a separate DatabaseHelper for each instance. This is distinct from the shared
 * DatabaseHelper that BaseDao uses.
 */
public final class ContextHolder {

	protected Context context;
	protected DatabaseHelper dbHelper;

	public ContextHolder(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);
	}

}
