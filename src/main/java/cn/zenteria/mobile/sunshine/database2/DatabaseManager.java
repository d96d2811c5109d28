/*
 * Shares one SQLite connection across the app. A lazily built singleton opens the writable
 * database on first use through getDatabase and keeps it, and close does nothing, so the handle
 * stays open. Every insert, delete, update, query and count reaches SQLite through getDatabase.
 * The short-name methods near the end only forward to the longer ones, and all transaction calls
 * run on the same connection.
 */
package cn.zenteria.mobile.sunshine.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.zenteria.mobile.sunshine.database.DatabaseHelper;

public final class DatabaseManager extends DatabaseHelper {
    
	/**
	 * Built once by getInstance; only the first caller's Context reaches the DatabaseHelper
	 * constructor, and Contexts passed in later calls are ignored.
	 */
	private static DatabaseManager instance;
    /**
     * Null until the first getDatabase call; setDatabase fills it only while null, and nothing in
     * this class clears it.
     */
    private SQLiteDatabase database;
     
    private DatabaseManager(Context context) {
        super(context);
    }
      
    public static synchronized DatabaseManager getInstance(Context context) {
    	
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        
        return instance;
        
    }

    private synchronized void setDatabase(SQLiteDatabase database) {
    	
        // Keeps the first connection; a later call made while one is stored leaves it unchanged.
        if (!isDatabaseOpen()) {
            this.database = database;
        }
        
    }
      
    /**
     * 数据库是否已打开
     */
    private boolean isDatabaseOpen() {
    	
        return database != null;
        
    }
    
    public final synchronized SQLiteDatabase getDatabase() {
    	
        // The first call opens the database through getWritableDatabase; later calls return the
        // stored handle, all under the instance lock.
        if (!isDatabaseOpen()) {
            setDatabase(getWritableDatabase());
        }
        
        return database;
    }
    
    
    /**
     * The caller must call endTransaction in a finally block. If setTransactionSuccessful was
     * not called before it, the work rolls back.
     */
    public final void beginTransaction() {

        getDatabase().beginTransaction();
        
    }
    
    public final void endTransaction() {

        getDatabase().endTransaction(); 
        
    }
    
    public final void setTransactionSuccessful() {

        getDatabase().setTransactionSuccessful();
        
    }
    
    public final long insertRecord(String table, ContentValues values) {

        return getDatabase().insert(table, null, values);
        
    }
    
    public final int deleteTable(String table) {
    	
        return getDatabase().delete(table, null, null);
        
    }
    
    public final int deleteById(String table, Long id) {

        // The id is bound as a ? argument, so 42 becomes the string "42" and is not spliced into
        // the SQL text.
        return getDatabase().delete(table, "_id = ? ", new String[] {String.valueOf(id)});
        
    }
    
    public final int deleteRecords(String table, String whereClause, String[] whereArgs) {

        return getDatabase().delete(table, whereClause, whereArgs);
        
    }
    
    public final int updateRecords(String table, ContentValues values, String whereClause, String[] whereArgs) {

        return getDatabase().update(table, values, whereClause, whereArgs);
        
    }
    
    public final Cursor queryRecords(String table, String[] columns) {

        return queryRecordsWhere(table, columns, null, null);
        
    }
    
    public final Cursor queryRecordsWhere(String table, String[] columns, String whereClause, String[] whereArgs) {

    	// With no grouping, having or orderBy, row order is left to SQLite; the returned cursor
    	// stays open and the caller must close it.
    	return getDatabase().query(table, columns, whereClause, whereArgs, null, null, null);
    	
    }
    
    public final Cursor queryRecordsOrdered(String table, String[] columns, String whereClause, String[] whereArgs, String orderBy) {

    	return getDatabase().query(table, columns, whereClause, whereArgs, null, null, orderBy);
    	
    }
    
    public final int updateAll(String table, ContentValues values) {
    	
		// A null where clause writes the values into every row.
		return updateRecords(table, values, null, null);
		
	}
    
    /**
     * Builds and runs a count query. For example, table mall with condition "city = ?" gives
     * select count(*) as _count from mall where city = ?, with each ? filled from whereArgs in
     * order. The condition is appended as raw SQL text.
     */
    public final int countRecords(String tableName, String condition, String[] whereArgs){
    	
        int count = 0;
        
        StringBuffer sql = new StringBuffer("");
        
        sql.append("select count(*) as ");
        
        sql.append(BaseColumns._COUNT);
        
        sql.append(" from ");
        sql.append(tableName);
        // A null or empty condition drops the where clause and counts every row.
        if (condition != null && !condition.equals("")) {// 添加Where条件
			sql.append(" where ");
			sql.append(condition);
		} 
		
        Cursor cursor = getDatabase().rawQuery(sql.toString(), whereArgs);
        
        
        // count(*) without grouping yields one row; count stays 0 only if none comes back.
        if (cursor.moveToFirst()) {
          count = cursor.getInt(0);
        }
        
        cursor.close();
        
       
        return count;
    }    
    
    // Short names the DAOs and screens call.
    public final long insert(String table, ContentValues values) { return insertRecord(table, values); }
    public final int delete(String table, String whereClause, String[] whereArgs) { return deleteRecords(table, whereClause, whereArgs); }
    /**
     * The one-argument delete, deleteAll and clearTable all empty the whole table.
     */
    public final int delete(String table) { return deleteTable(table); }
    public final int deleteAll(String table) { return deleteTable(table); }
    public final int clearTable(String table) { return deleteTable(table); }
    public final int update(String table, ContentValues values, String whereClause, String[] whereArgs) { return updateRecords(table, values, whereClause, whereArgs); }
    public final Cursor query(String table, String[] columns, String whereClause, String[] whereArgs) { return queryRecordsWhere(table, columns, whereClause, whereArgs); }
    public final Cursor query(String table, String[] columns, String whereClause, String[] whereArgs, String orderBy) { return queryRecordsOrdered(table, columns, whereClause, whereArgs, orderBy); }
    public final Cursor queryOrdered(String table, String[] columns, String whereClause, String[] whereArgs, String orderBy) { return queryRecordsOrdered(table, columns, whereClause, whereArgs, orderBy); }
    /**
     * Returns the row count from countRecords, not a cursor.
     */
    public final int select(String tableName, String condition, String[] whereArgs) { return countRecords(tableName, condition, whereArgs); }
    
    /**
     * 覆盖close
     * 保持单例
     */
    @Override
    public final void close() {
    	
    }


}
