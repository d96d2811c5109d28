/*
 * Concrete BaseDao with no members of its own.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;

public final class CommonDao extends BaseDao {

	public CommonDao(Context context) {
		super(context);
	}
	
}
