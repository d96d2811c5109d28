package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;

import cn.zenteria.mobile.sunshine.db.DbOpenHelper;

/**
 * Creates a separate DbOpenHelper for each instance. This is distinct from the shared
 * DatabaseHelper that BaseDao uses.
 */
public final class ContextHolder {

	protected Context context;
	protected DbOpenHelper dbHelper;

	public ContextHolder(Context context) {
		this.context = context;
		dbHelper = new DbOpenHelper(this.context);
	}

}
