/*
 * Base class for the app's DAOs. Each instance holds a context and a DatabaseManager, and static
 * helpers forward single calls to the manager that getInstance(null) returns. The two final
 * methods keep sync bookkeeping in table t_update, keyed by source and an optional no. Subclasses
 * can therefore read the last sync time before a remote call and record the server's new time
 * after they store its data.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.zenteria.mobile.sunshine.database2.DatabaseManager;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.database.table.SyncStatusColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 */
public class BaseDao {
	
	/**
	 * Kept for subclasses, for example to read the device id.
	 */
	protected Context context;
	protected DatabaseManager dbHelper;
	protected ContextHolder contextHolder;

	public BaseDao(Context context) {
		this.context = context;
		// getLastUpdateTime, saveUpdateTime and the subclass queries all go through this one
		// manager.
		dbHelper = DatabaseManager.getInstance(this.context);
		contextHolder = new ContextHolder(this.context);
	}

	private static DatabaseManager db() { return DatabaseManager.getInstance(null); } // built by the first DAO's constructor
	/**
	 * Call these in the order begin, mark successful, then end, with the end in a finally block.
	 * BoutiqueRecommendDao follows the same pattern with its instance manager.
	 */
	public static void beginTransaction() { db().beginTransaction(); }
	public static void setTransactionSuccessful() { db().setTransactionSuccessful(); }
	public static void endTransaction() { db().endTransaction(); }
	public static android.database.sqlite.SQLiteDatabase getDatabase() { return db().getDatabase(); }
	public static void close() { db().close(); }
	public static int clearTable(String table) { return db().deleteTable(table); }
	public static int delete(String table, String whereClause, String[] whereArgs) { return db().deleteRecords(table, whereClause, whereArgs); }
	public static int deleteById(String table, long id) { return db().deleteById(table, id); }
	public static long insert(String table, ContentValues values) { return db().insertRecord(table, values); }
	public static Cursor query(String table, String[] columns, String whereClause, String[] whereArgs, String orderBy) { return db().queryRecordsOrdered(table, columns, whereClause, whereArgs, orderBy); }
	public static Cursor queryAll(String table, String[] columns) { return db().queryRecords(table, columns); }
	public static int update(String table, ContentValues values) { return db().updateAll(table, values); }

	/**
	 * 获取最近同步时间。
	 */
	public final String getLastUpdateTime(RefreshType refreshType, String searchNo) {
		List<String> searchKeys = new ArrayList<String>();
		StringBuffer searchFields = new StringBuffer();
		searchFields.append("source");
		searchFields.append(" = ? ");
		searchKeys.add(refreshType.name());
		// A null searchNo and an empty one both match rows whose no is null, and only the source
		// arg is bound. For "M01" the args become [RECOMMEND, M01].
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
				"t_update", SyncStatusColumns.columns,
				searchFields.toString(), searchKeys.toArray(new String[] {}));

		// Returns null when no row matches, which callers treat as never synced. Otherwise column
		// 3 of the last matching row is returned as the time.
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
		// An empty number leaves the no column unset on insert, so getLastUpdateTime finds that
		// row later with "no is null".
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
		// Unlike getLastUpdateTime, an empty number adds no condition on no. The update below then
		// matches every t_update row of that source.
		if (searchNo != null && !searchNo.equals("")) {
			searchFields.append(" and ");
			searchFields.append("no");
			searchFields.append(" = ? ");
			searchKeys.add(searchNo);
		}
		Cursor cursor = dbHelper.query(
				"t_update", SyncStatusColumns.columns,
				searchFields.toString(), searchKeys.toArray(new String[] {}));
		// Works as an upsert: if any row matches, every matching row gets the new time; otherwise
		// one row is inserted.
		if (cursor.moveToLast()) {
			dbHelper.update("t_update",
					values, searchFields.toString(), searchKeys.toArray(new String[] {}));
		} else {
			dbHelper.insert("t_update", values);
		}
		cursor.close();
	}
	
}
