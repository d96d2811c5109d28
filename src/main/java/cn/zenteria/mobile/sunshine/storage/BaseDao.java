package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.sunshine.db.DatabaseHelper;
import cn.zenteria.mobile.sunshine.db.table.RefreshType;
import cn.zenteria.mobile.sunshine.db.table.UpdateTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public class BaseDao {
	
	protected Context context;
	protected DatabaseHelper dbHelper;
	protected ContextHolder contextHolder;

	public BaseDao(Context context) {
		this.context = context;
		dbHelper = DatabaseHelper.getInstance(this.context);
		contextHolder = new ContextHolder(this.context);
	}

	/**
	 * 获取最近同步时间。
	 */
	public final String getLastUpdateTime(RefreshType refreshType, String searchNo) {
		List<String> searchKeys = new ArrayList<String>();
		StringBuffer searchFields = new StringBuffer();
		searchFields.append("source");
		searchFields.append(" = ? ");
		searchKeys.add(refreshType.name());
		if (searchNo == null || searchNo.equals("")) {
			searchFields.append(" and ");
			searchFields.append("no");
			searchFields.append(" is null ");
		} else {
			searchFields.append(" and ");
			searchFields.append("no");
			searchFields.append(" = ? ");
			searchKeys.add(searchNo);
		}
		Cursor cursor = dbHelper.query(
				"t_update", UpdateTable.COLUMNS,
				searchFields.toString(), searchKeys.toArray(new String[] {}));

		// If several rows match, the last one in query order is used.
		if (!cursor.moveToLast()) {
			cursor.close();
			return null;
		}
		String lastestUpdateTime = cursor.getString(3);
		cursor.close();
		return lastestUpdateTime;
	}

	/**
	 * 更新更新时间。
	 */
	public final void saveUpdateTime(RefreshType refreshType, String searchNo,
			String updateTime) {
		ContentValues values = new ContentValues();
		if (searchNo != null && !searchNo.equals("")) {
			values.put("no", searchNo);
		}
		values.put("source", refreshType.name());
		values.put("updateTime", updateTime);

		List<String> searchKeys = new ArrayList<String>();
		StringBuffer searchFields = new StringBuffer();
		searchFields.append("source");
		searchFields.append(" = ? ");
		searchKeys.add(refreshType.name());
		if (searchNo != null && !searchNo.equals("")) {
			searchFields.append(" and ");
			searchFields.append("no");
			searchFields.append(" = ? ");
			searchKeys.add(searchNo);
		}
		Cursor cursor = dbHelper.query(
				"t_update", UpdateTable.COLUMNS,
				searchFields.toString(), searchKeys.toArray(new String[] {}));
		// Any matching row triggers an update of every row the same condition selects. Otherwise a
		// new row is inserted.
		if (cursor.moveToLast()) {
			dbHelper.update("t_update",
					values, searchFields.toString(), searchKeys.toArray(new String[] {}));
		} else {
			dbHelper.insert("t_update", values);
		}
		cursor.close();
	}
	
}
