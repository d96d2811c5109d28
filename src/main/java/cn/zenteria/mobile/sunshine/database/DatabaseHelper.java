/*
 * Owns the SQLite file sunshine.db at schema version 48. onCreate builds twenty-three tables and
 * then seeds some of them from the bundled asset sunshine.xml through DataImporter in INSERT mode.
 * onUpgrade drops each of those tables and calls onCreate again, so any upgrade discards all local
 * data and restores only the seed. SQLiteOpenHelper calls both methods itself when the database is
 * first opened. For that reason, the table and column names here must match the ContentValues keys
 * that DataImporter and other readers use.
 */
package cn.zenteria.mobile.sunshine.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Kept for onCreate, which needs it to open the seed asset.
	 */
	protected final Context context;

	public DatabaseHelper(Context context) {
		// Raising 48 makes the next open run onUpgrade, which wipes and recreates every table;
		// there is no step-by-step migration. The null argument selects the default cursor
		// factory.
		super(context, "sunshine.db", null, 48);
		this.context = context;
	}

	/**
	 * Runs when the file has no version yet, and again from onUpgrade. SQLiteOpenHelper wraps the
	 * call in its own transaction, so the importer's transaction nests inside it and the version
	 * is written only if everything here commits.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("DatabaseHelper", "onCreate-------");
		
		// Each statement is built in a fresh buffer and run before the next one starts. In every
		// table, the last column has no trailing comma, so appending a column means adding a comma
		// to the line before it.
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_update (");
		// Every table except t_home_item_type uses an autoincrement _id as its primary key and
		// keeps no as a plain text column. Inserting the same no twice therefore gives two rows.
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("source text,");
		sb.append("updateTime text );");
		// execSQL throws SQLException on bad SQL. That aborts onCreate, and with it the helper's
		// transaction, so no later table is created.
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_member (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("userName text,");
		sb.append("email text,");
		sb.append("profileImageUrl text,");
		sb.append("nickName text,");
		sb.append("mobile text,");
		sb.append("fullName text,");
		// A member row inserted without isDefault gets 1.
		sb.append("isDefault integer default 1,");
		sb.append("token text,");
		sb.append("tokenExpiredAt text,");
		sb.append("loginTime text,");
		sb.append("loginStatus text,");
		
		sb.append("cardTypeCode text,");
		sb.append("level text,");
		sb.append("memberPoints text,");
		sb.append("upgradeNeedPoints text,");
		sb.append("totalScore text,");
		sb.append("address text,");
		sb.append("qq text,");
		sb.append("city text,");
		sb.append("lotteryCount text,");
		sb.append("totalLotteryCount text,");
		sb.append("cardNo text,");
		sb.append("birthday text,");
		sb.append("idNumber text,");
		sb.append("zipCode text,");
		sb.append("contactNumber text,");
		sb.append("idType text,");
		sb.append("cardStatus text,");
		sb.append("wcljf text,");
		sb.append("validdate text,");
		sb.append("cardTypeName text,");
		sb.append("erpstatus text,");
		sb.append("erpstatusText text,");
		sb.append("upgradePoints text,");
		sb.append("sex text");
		
		sb.append(");");
		db.execSQL(sb.toString());
		

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_member_card (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("memberId text,");
		sb.append("cardId text,");
		sb.append("cardNo text,");
		sb.append("cardName text,");
		sb.append("createTime text,");
		sb.append("activateTime text,");
		sb.append("disableTime text,");
		sb.append("score text,");
		sb.append("lastScore text,");
		sb.append("cardStatus text,");
		
		sb.append("mobileNumber text,");
		sb.append("loginMobile text,");
		sb.append("idNumber text,");
		sb.append("remainingParkTime text,");
		sb.append("outerId text,");
		sb.append("outerSource text,");
		sb.append("companyNo text,");
		sb.append("imageUrl text,");
		sb.append("cardNoQRCode text,");
		sb.append("totalScore text,");
		sb.append("backScore text,");
		sb.append("recordStatus text,");
		sb.append("deleted text");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_shop (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("memberId text,");
		sb.append("mallId text,");
		sb.append("mallName text,");
		sb.append("cardNo text,");
		sb.append("totalSum text,");
		sb.append("exchangeNo text,");
		sb.append("timeAt text,");
		sb.append("score text,");
		sb.append("scoreSum text,");
		sb.append("exchangeSummary text");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_shop_detail (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("seqNo text,");
		sb.append("itemName text,");
		sb.append("exchangeNo text,");
		sb.append("amount text,");
		sb.append("retailPrice text,");
		sb.append("mallId text,");
		sb.append("mallName text,");
		sb.append("acceptSum text,");
		sb.append("shopListId text");
		sb.append(" );");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_activity (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("businessObjectId text,");
		sb.append("businessObjectName text,");
		sb.append("gpsLatitude text,");
		sb.append("gpsLongitude text,");
		sb.append("businessType text,");
		sb.append("name text,");
		sb.append("description text,");
		sb.append("startDate text,");
		sb.append("endDate text,");
		sb.append("imageUrl text,");
		
		sb.append("activityType text,");
		sb.append("ownCode text,");
		sb.append("brands text,");
		sb.append("address text,");
		sb.append("showStartDate text,");
		sb.append("showEndDate text,");
		sb.append("smallImageUrl text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_banner (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("name text,");
		sb.append("website text,");
		sb.append("logoPath text,");
		sb.append("imageUrl text,");
		sb.append("address text,");
		sb.append("city text,");
		sb.append("contactNumber text,");
		sb.append("longitude text,");
		sb.append("elevation text,");
		sb.append("gpsLongitude text,");
		sb.append("gpsLatitude text,");
		sb.append("description text,");
		sb.append("startShopHours text,");
		sb.append("endShopHours text,");
		sb.append("spell text,");
		sb.append("score text,");
		sb.append("likeCount text,");
		
		sb.append("companyNo text,");
		sb.append("recordStatus text,");
		sb.append("businessGroupId text,");
		sb.append("orderNumber text,");
		sb.append("bus text,");
		sb.append("latitude text");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_card (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("memberId text,");
		sb.append("cardId text,");
		sb.append("cardNo text,");
		sb.append("cardName text,");
		sb.append("createTime text,");
		sb.append("activateTime text,");
		sb.append("disableTime text,");
		sb.append("score text,");
		sb.append("lastScore text,");
		sb.append("cardStatus text,");
		sb.append("remainingParkTime text");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_catelog (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("name text,");
		sb.append("ckey text,");
		// Unlike most columns, orderNumber here is an integer, so it sorts numerically.
		sb.append("orderNumber integer,");
		sb.append("recordStatus text,");
		sb.append("mallId text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		// These column names cover every key DataImporter writes for mall elements. Columns it
		// never writes, such as the lastestUpdate times, bus and bigImageUrl, stay NULL, and
		// isConcern takes its default.
		sb.append("CREATE TABLE IF NOT EXISTS t_mall (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("id text,");
		sb.append("name text,");
		sb.append("code text,");
		sb.append("website text,");
		sb.append("logoPath text,");
		sb.append("imageUrl text,");
		sb.append("address text,");
		sb.append("contactNumber text,");
		sb.append("longitude text,");
		sb.append("latitude text,");
		sb.append("elevation text,");
		sb.append("gpsLongitude text,");
		sb.append("gpsLatitude text,");
		sb.append("description text,");
		sb.append("startShopHours text,");
		sb.append("endShopHours text,");
		sb.append("spell text,");
		sb.append("score text,");
		sb.append("likeCount text,");
		sb.append("companyNo text,");
		// Every imported mall starts with isConcern 0.
		sb.append("isConcern integer default 0 ,");
		sb.append("city text,");
		// The integer type matches the int that DataImporter parses, so ORDER BY orderNumber puts
		// 2 before 10; a text column would put "10" first.
		sb.append("orderNumber integer,");
		sb.append("lastestUpdateBannerTime text,");
		sb.append("lastestUpdateActivityTime text,");
		sb.append("bus text,");
		sb.append("mallType text,");
		sb.append("recordStatus text,");
		sb.append("status text,");
		sb.append("bigImageUrl text,");
		sb.append("lastestUpdateRecommendTime text");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		// These columns are exactly the keys importXml writes for businessGroup elements. A key
		// with no matching column makes SQLiteDatabase.insert return -1 for that row, and the
		// import carries on.
		sb.append("CREATE TABLE IF NOT EXISTS t_business_group (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("name text,");
		sb.append("code text,");
		sb.append("description text,");
		sb.append("logoPath text,");
		sb.append("website text,");
		sb.append("contactNumber text,");
		sb.append("scoreRuleDescription text");
		sb.append(" );");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_brand (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("brandName text,");
		sb.append("brandCode text,");
		sb.append("brandDescription text,");
		sb.append("brandImageUrl text,");
		sb.append("brandSpell text,");
		sb.append("ownCode text,");
		sb.append("phone text,");
		sb.append("location text,");
		sb.append("mallId text,");
		// Here isConcern is declared text, while in t_mall it is integer, even though both default
		// to 0.
		sb.append("isConcern text default 0 ");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_store (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("brandCode text,");
		sb.append("brandName text,");
		sb.append("brandImageUrl text,");
		sb.append("brandDescription text,");
		sb.append("ownCode text,");
		sb.append("brandSpell text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_notecase (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("memberId text,");
		sb.append("lotteryId text,");
		sb.append("name text,");
		sb.append("lotteryStatus text,");
		sb.append("consumeType text,");
		sb.append("unitPrice text,");
		sb.append("description text,");
		sb.append("mallId text,");
		sb.append("address text,");
		sb.append("worth text,");
		sb.append("brand text,");
		sb.append("brandImageUrl text,");
		sb.append("imageUrl text,");
		sb.append("lotteryType text,");
		sb.append("quantity text,");
		sb.append("startDate text,");
		sb.append("endDate text,");
		sb.append("recordStatus text,");
		sb.append("redeemNumber text,");
		sb.append("redeemNumberQRCode text,");
		sb.append("lotteryStatusName text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		// DataImporter stores the raw orderNumber string of each mallType element in both no and
		// orderNumber, so both columns are text.
		sb.append("CREATE TABLE IF NOT EXISTS t_mall_type (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("code text,");
		sb.append("name text,");
		
		sb.append("orderNumber text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_sun_meun_type (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("mallId text,");
		sb.append("menuType text,");
		sb.append("imageUrls text,");
		sb.append("content1 text,");
		sb.append("content2 text,");
		sb.append("content3 text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_sun_group_news (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("title text,");
		sb.append("subTitle text,");
		sb.append("imageUrls text,");
		sb.append("smallImageUrl text,");
		sb.append("releaseDate text,");
		sb.append("timeAt text,");
		sb.append("recordStatus text,");
		sb.append("newsType text,");
		sb.append("content text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_sun_boutique_recommend (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("name text,");
		sb.append("imageUrl text,");
		sb.append("smallImageUrl text,");
		sb.append("recordStatus text,");
		sb.append("businessObjectId text,");
		sb.append("businessType text,");
		sb.append("description text,");
		sb.append("orderNumber text,");
		sb.append("showStartDate text,");
		sb.append("showEndDate text");
		sb.append(");");
		db.execSQL(sb.toString());
		
		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_sun_mall_activity (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("businessObjectId text,");
		sb.append("businessObjectName text,");
		sb.append("businessType text,");
		sb.append("name text,");
		sb.append("description text,");
		sb.append("startDate text,");
		sb.append("endDate text,");
		sb.append("showStartDate text,");
		sb.append("showEndDate text,");
		sb.append("imageUrl text,");
		sb.append("smallImageUrl text,");
		sb.append("activityType text,");
		sb.append("recordStatus text,");
		sb.append("ownCode text,");
		sb.append("brands text,");
		sb.append("gpsLongitude text,");
		sb.append("gpsLatitude text,");
		sb.append("address text");
		sb.append(");");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_sun_favorite (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("id text,");
		sb.append("memberId text,");
		sb.append("businessType text,");
		sb.append("businessObjectId text,");
		sb.append("imageUrl text,");
		sb.append("smallImageUrl text,");
		sb.append("name text,");
		sb.append("startDate text,");
		sb.append("endDate text,");
		sb.append("status text,");
		sb.append("description text");
		sb.append(");");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_floor_info (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("id text,");
		sb.append("name text,");
		sb.append("number text,");
		sb.append("floorType text,");
		sb.append("recordStatus text,");
		sb.append("navFileUrl text,");
		sb.append("floorMapUrl text,");
		sb.append("bigFloorMapUrl text,");
		sb.append("mallId text");
		sb.append(");");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_home_item (");
		sb.append("_id integer primary key autoincrement,");
		sb.append("no text,");
		sb.append("recordStatus text,");
		sb.append("urlName text,");
		sb.append("urlAddress text,");
		sb.append("urlType text,");
		sb.append("urlImage text,");
		sb.append("number text,");
		sb.append("description text,");
		sb.append("startDate text,");
		sb.append("endDate text,");
		sb.append("showStartDate text,");
		sb.append("showEndDate text,");
		sb.append("status text,");
		sb.append("deleted text");
		sb.append(");");
		db.execSQL(sb.toString());

		sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS t_home_item_type (");
		// This is the only table without _id; no itself is the primary key, so a second insert
		// with the same no is rejected instead of duplicated.
		sb.append("no text primary key,");
		sb.append("name text,");
		sb.append("code text,");
		sb.append("time text");
		sb.append(");");
		db.execSQL(sb.toString());

		/*导入初始化数据*/
		InputStream in;
		// importXml takes the whole document as one byte array, so the asset is read fully into
		// memory first.
		try {
			in = context.getResources().getAssets().open("sunshine.xml");
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024]; 
	        int len = -1; 
	        // read returns -1 at end of stream. Only len bytes of each chunk are copied, so a
	        // final short read of, say, 300 bytes adds 300 bytes, not 1024.
	        while ((len = in.read(buffer, 0, buffer.length)) != -1) { 
	        	outStream.write(buffer, 0, len); 
	        }
	        byte[] data = outStream.toByteArray();
	        outStream.flush();
	        outStream.close();
	        in.close();
			// INSERT mode fits here because the tables were just created or just dropped and
			// recreated, so there is nothing to update.
			DataImporter dataImport = new DataImporter(context, ImportMode.INSERT);
			// The import uses the same db handle, so the seed rows commit together with the
			// schema. If the import fails, its unmarked nested transaction makes
			// SQLiteOpenHelper's outer transaction roll back as well, per the documented nesting
			// rules of SQLiteDatabase transactions.
			boolean success = dataImport.importXml(db, data);
			if(!success){
				//导入初始化数据失败
			}
		} catch (IOException e) {
			// A missing or unreadable asset is only logged. The new tables stay empty, and the
			// database still opens.
			e.printStackTrace();
		}
	}

	/**
	 * oldVersion and newVersion are ignored, so every upgrade takes the same path whatever the
	 * step. Member, card, favorite and all other local rows are lost, and only the seed import
	 * fills anything back in.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("DatabaseHelper", "onUpgrade-------");
		// These drops cover each of the twenty-three tables that onCreate creates. A table added
		// to onCreate must also be dropped here; otherwise CREATE TABLE IF NOT EXISTS would skip
		// it and its old schema and rows would survive.
		db.execSQL("DROP TABLE IF EXISTS t_update");
		db.execSQL("DROP TABLE IF EXISTS t_member");
		db.execSQL("DROP TABLE IF EXISTS t_member_card");
		db.execSQL("DROP TABLE IF EXISTS t_shop");
		db.execSQL("DROP TABLE IF EXISTS t_shop_detail");
		db.execSQL("DROP TABLE IF EXISTS t_activity");
		db.execSQL("DROP TABLE IF EXISTS t_banner");
		db.execSQL("DROP TABLE IF EXISTS t_store");
		db.execSQL("DROP TABLE IF EXISTS t_notecase");
		db.execSQL("DROP TABLE IF EXISTS t_catelog");
		db.execSQL("DROP TABLE IF EXISTS t_mall");
		db.execSQL("DROP TABLE IF EXISTS t_card");
		db.execSQL("DROP TABLE IF EXISTS t_business_group");
		db.execSQL("DROP TABLE IF EXISTS t_brand");
		db.execSQL("DROP TABLE IF EXISTS t_mall_type");
		db.execSQL("DROP TABLE IF EXISTS t_sun_meun_type");
		db.execSQL("DROP TABLE IF EXISTS t_sun_group_news");
		db.execSQL("DROP TABLE IF EXISTS t_sun_boutique_recommend");
		db.execSQL("DROP TABLE IF EXISTS t_sun_mall_activity");
		db.execSQL("DROP TABLE IF EXISTS t_sun_favorite");
		db.execSQL("DROP TABLE IF EXISTS t_floor_info");
		db.execSQL("DROP TABLE IF EXISTS t_home_item");
		db.execSQL("DROP TABLE IF EXISTS t_home_item_type");
		
		// Rebuilds the schema and reruns the seed import inside the same upgrade transaction.
		onCreate(db);
	}

}
