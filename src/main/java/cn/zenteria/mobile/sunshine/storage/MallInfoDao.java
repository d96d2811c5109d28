/*
 * Reads one mall's cached record from table t_mall by its number and copies the row into a
 * MallInfo, returning null when no row matches. Any failure while querying or reading is logged
 * and rethrown as DataException, and the database helper is closed on every path.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.zenteria.mobile.comm.exception.DataException;
import cn.zenteria.mobile.sunshine.database.table.MallColumns;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

/**
 * 
 * 商场数据访问对象
 *
 */
public final class MallInfoDao extends BaseDao {

	public MallInfoDao(Context context) {
		super(context);
	}

	/**
	 * 根据商场编号查询商场信息
	 * 
	 * 
	 * @param mallId
	 *            商场编号
	 */
	public MallInfo getMallInfo(String mallId) throws DataException {

		MallInfo info = null;
		Log.i("mallId", "mallId="+mallId);
		try {
			// Matches on column no with the mall id bound as a parameter.
			Cursor c = dbHelper.query("t_mall",
					MallColumns.columns, "no = ? ",
					new String[] { mallId });
			// With moveToLast, if several rows share this number the last one in cursor order
			// wins; with no rows the method returns null.
			if (!c.moveToLast()) {
				c.close();
				return info;
			}

			info = new MallInfo();
			// Column indexes follow MallColumns.columns and must change with it; any read error
			// becomes a DataException.
			info.set_id(c.getLong(0));
			info.setId(c.getString(1));
			info.setCode(c.getString(28));
			info.setAddress(c.getString(7));
			info.setCity(c.getString(22));
			info.setCompanyNo(c.getString(20));
			info.setContactNumber(c.getString(8));
			info.setDescription(c.getString(14));
			info.setElevation(c.getString(11));
			info.setEndShopHours(c.getString(16));
			info.setGpsLatitude(c.getString(13));
			info.setGpsLongitude(c.getString(12));
			info.setImageUrl(c.getString(6));
			info.setLastestUpdateBannerTime(c.getString(23));
			info.setLastestUpdateRecommendTime(c.getString(24));
			info.setLatitude(c.getString(10));
			info.setLikeCount(c.getString(19));
			info.setLogoPath(c.getString(5));
			info.setLongitude(c.getString(9));
			info.setName(c.getString(3));
			info.setScore(c.getString(18));
			info.setSpell(c.getString(17));
			info.setStartShopHours(c.getString(15));
			info.setWebsite(c.getString(4));
			info.setBus(c.getString(27));
			info.setMallType(c.getString(29));
			info.setStatus(c.getString(31));
			info.setBigImageUrl(c.getString(32));

			c.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new DataException("数据异常");
		} finally {
			// Closed whether the read succeeded, found nothing, or failed.
			dbHelper.close();
		}
		return info;
	}
}
