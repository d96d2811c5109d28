/*
 * Parses an XML byte buffer with a pull parser and writes its businessGroup, mall and mallType
 * elements into t_business_group, t_mall and t_mall_type, all inside one database transaction. The
 * ImportMode given at construction decides, per record, whether to insert blindly or to look the
 * row up by its no column and then update it or insert it. A businessGroup or mall element whose
 * recordStatus equals the string form of RecordStatus.DELETE removes rows instead, whatever the
 * mode. The caller owns the database handle; DatabaseHelper runs this in INSERT mode to seed
 * freshly created tables.
 */
package cn.zenteria.mobile.sunshine.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.zenteria.mobile.sunshine.database2.RecordStatus;
import cn.zenteria.mobile.sunshine.database.table.BrandColumns;
import cn.zenteria.mobile.sunshine.database.table.CompanyColumns;
import cn.zenteria.mobile.sunshine.database.table.MallColumns;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class DataImporter {
	
	/**
	 * Read for every record that is not deleted. It must not be null, or mode.equals throws. With
	 * INSERT, each record adds a row even when one with the same no already exists, because the
	 * schema puts no unique constraint on no.
	 */
	ImportMode mode;
	Context context;
	
	public DataImporter(Context context,ImportMode mode){
		this.context = context;
		this.mode = mode;
	}
	
	// Parses the XML data and writes its records into the database in one transaction
	public final boolean importXml(SQLiteDatabase db, final byte[] buf) {
		// Returns true only when the parser reaches END_DOCUMENT. A parse error or an IOException
		// returns false. A runtime exception, such as a non-numeric orderNumber, propagates to the
		// caller. In every one of these cases the transaction is never marked successful, so every
		// row written so far is rolled back.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			// The whole buffer is read as UTF-8 from memory, so the method never touches the file
			// system.
			parser.setInput(new ByteArrayInputStream(buf), "UTF-8");

			if (parser == null)
				return false;
			
			// Every write below now commits or rolls back as a unit, and the many small inserts
			// share a single commit.
			db.beginTransaction();
			
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				// getName only has a meaning for tag events, and it is used only inside the
				// START_TAG case, where it is non-null.
				String name = parser.getName();
				switch (type) {
				case XmlPullParser.START_TAG:
					// The root data element carries nothing and is passed over. Tags with other
					// names, and all end tags, fall through without any write.
					if (name.equals("data")) {

					} else if (name.equals("businessGroup")) {
						String id = parser.getAttributeValue(null, "id");
						// Records with a missing or empty id are skipped, because id is the key
						// used to find, update or delete the row.
						if (id != null && !id.equals("")) {
							
							String recordStatus = parser.getAttributeValue(null, "recordStatus");
							// The constant is on the left, so a missing recordStatus (null) simply
							// counts as not deleted.
							if(RecordStatus.DELETE.toString().equals(recordStatus)){
								db.delete("t_business_group", "no = ? ", new String[] { id });
							}else{
								ContentValues cv = new ContentValues();
								cv.put("no", id);
								cv.put("name", parser.getAttributeValue(null, "name"));
								cv.put("code", parser.getAttributeValue(null, "code"));
								String description = parser.getAttributeValue(null, "description");
								// An absent description is stored as an empty string. Every other
								// absent attribute is stored as NULL, since ContentValues keeps
								// the null.
								if(description==null){
									description="";
								}
								cv.put("description",description);
								cv.put("logoPath", parser.getAttributeValue(null, "logoPath"));
								cv.put("website", parser.getAttributeValue(null, "website"));
								cv.put("contactNumber", parser.getAttributeValue(null, "contactNumber"));
								cv.put("scoreRuleDescription", parser.getAttributeValue(null, "scoreRuleDescription"));
	
								if(mode.equals(ImportMode.UPDATE)){
									// The cursor only shows whether a row with this no exists; its
									// columns are never read. For example, id "7" with an existing
									// row updates that row in place; with no such row, it inserts
									// a new one.
									Cursor cursor = db.query("t_business_group", CompanyColumns.columns, "no = ? ", new String[] { id }, null, null, null);
									if (cursor.moveToFirst()) {
										db.update("t_business_group", cv, "no = ? ", new String[] { id });
									} else {
										db.insert("t_business_group", null, cv);
									}
									// Closed on both paths before the next element is handled.
									cursor.close();
								}else{
									db.insert("t_business_group", null, cv);
								}
							}
						}
					} else if (name.equals("mall")) {
						String id = parser.getAttributeValue(null, "id");
						if (id != null && !id.equals("")) {
							String recordStatus = parser.getAttributeValue(null, "recordStatus");
							if(RecordStatus.DELETE.toString().equals(recordStatus)){
								db.delete("t_mall", "no = ? ", new String[] { id });
							}else{
								ContentValues cv = new ContentValues();
								// The id attribute fills both the no lookup column and the id
								// column.
								cv.put("no", parser.getAttributeValue(null, "id"));
								cv.put("code", parser.getAttributeValue(null, "code"));
								cv.put("id", parser.getAttributeValue(null, "id"));
								cv.put("name", parser.getAttributeValue(null, "name"));
								cv.put("companyNo", parser.getAttributeValue(null, "companyNo"));
								cv.put("website", parser.getAttributeValue(null, "website"));
								cv.put("logoPath", parser.getAttributeValue(null, "logoPath"));
								cv.put("imageUrl", parser.getAttributeValue(null, "imageUrl"));
								cv.put("address", parser.getAttributeValue(null, "address"));
								cv.put("longitude", parser.getAttributeValue(null, "longitude"));
								cv.put("latitude", parser.getAttributeValue(null, "latitude"));
								cv.put("spell", parser.getAttributeValue(null, "spell"));
								cv.put("city", parser.getAttributeValue(null, "city"));
								cv.put("description", parser.getAttributeValue(null, "description"));
								cv.put("startShopHours", parser.getAttributeValue(null, "startShopHours"));
								cv.put("endShopHours", parser.getAttributeValue(null, "endShopHours"));
								String orderNumber = parser.getAttributeValue(null, "orderNumber");
								// The value is stored as an integer to match the integer column: a
								// missing attribute or "" becomes 0, and "12" becomes 12. Text
								// such as "a1" makes parseInt throw NumberFormatException, which
								// leaves the method and rolls back the whole import.
								cv.put("orderNumber", orderNumber==null||orderNumber.equals("")?0:Integer.parseInt(orderNumber));
								cv.put("contactNumber", parser.getAttributeValue(null, "contactNumber"));
								cv.put("elevation", parser.getAttributeValue(null, "elevation"));
								cv.put("gpsLongitude", parser.getAttributeValue(null, "gpsLongitude"));
								cv.put("gpsLatitude", parser.getAttributeValue(null, "gpsLatitude"));
								cv.put("score", parser.getAttributeValue(null, "score"));
								cv.put("likeCount", parser.getAttributeValue(null, "likeCount"));
								cv.put("mallType", parser.getAttributeValue(null, "mallType"));
								// Copied as it stands; on this path it is not the DELETE value.
								cv.put("recordStatus", parser.getAttributeValue(null, "recordStatus"));
								cv.put("status", parser.getAttributeValue(null, "status"));
	
	
								if(mode.equals(ImportMode.UPDATE)){
									Cursor cursor = db.query("t_mall", MallColumns.columns, "no = ? ", new String[] { id }, null, null, null);
									if (cursor.moveToFirst()) {
										db.update("t_mall", cv, "no = ? ", new String[] { id });
									} else {
										db.insert("t_mall", null, cv);
									}
									cursor.close();
								}else{
									db.insert("t_mall", null, cv);
								}
							}
						}
					} else if (name.equals("mallType")) {
						// mallType records are keyed by orderNumber rather than id. The raw string
						// fills both no and orderNumber, and this branch has no delete case.
						String orderNumber = parser.getAttributeValue(null, "orderNumber");
						if (orderNumber != null && !orderNumber.equals("")) {
							ContentValues cv = new ContentValues();
							cv.put("no", parser.getAttributeValue(null, "orderNumber"));
							cv.put("code", parser.getAttributeValue(null, "code"));
							cv.put("name", parser.getAttributeValue(null, "name"));
							cv.put("orderNumber", parser.getAttributeValue(null, "orderNumber"));
							if(mode.equals(ImportMode.UPDATE)){
								Cursor cursor = db.query("t_mall_type", BrandColumns.columns, "no = ? ", new String[] { orderNumber }, null, null, null);
								if (cursor.moveToFirst()) {
									db.update("t_mall_type", cv, "no = ? ", new String[] { orderNumber });
								} else {
									db.insert("t_mall_type", null, cv);
								}
								cursor.close();
							}else{
								db.insert("t_mall_type", null, cv);
							}
						}
					} 

					break;
				default:
					break;
				}
				// Advances to the next event; the loop stops at END_DOCUMENT.
				type = parser.next();
			}
			
			// Marking success before the endTransaction in finally is what makes the writes
			// commit.
			db.setTransactionSuccessful();
			return true;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			// Runs on every exit and commits only if setTransactionSuccessful was reached.
			db.endTransaction();
		}
		// Reached only after an IOException.
		return false;
	}
}
