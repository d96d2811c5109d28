/*
 * Checks the update-time rows BaseDao keeps in t_update: one row per refresh type and number,
 * overwritten on a repeat save. A time saved with a null number is found again under the empty
 * number. Saving a null time with a null number clears that type for every number.
 */
package cn.zenteria.mobile.sunshine.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import cn.zenteria.mobile.sunshine.database.table.RefreshType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

    @Test
    public void updateTimesAreKeptPerRefreshTypeAndNumber() {
        BaseDao dao = new BaseDao(RuntimeEnvironment.getApplication());
        BaseDao.clearTable("t_update"); // DatabaseManager is a singleton: earlier tests' rows are still there
        dao.saveUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM103", "2026-01-01 10:00:00");
        dao.saveUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM104", "2026-01-02 10:00:00");
        dao.saveUpdateTime(RefreshType.BANNER, "BTMSSBM103", "2026-01-03 10:00:00");
        // The null number is matched later by an empty string.
        dao.saveUpdateTime(RefreshType.MALL, null, "2026-01-04 10:00:00");
        dao.saveUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM103", "2026-02-01 10:00:00"); // updates, no second row

        assertEquals("2026-02-01 10:00:00", dao.getLastUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM103"));
        assertEquals("2026-01-02 10:00:00", dao.getLastUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM104"));
        assertEquals("2026-01-03 10:00:00", dao.getLastUpdateTime(RefreshType.BANNER, "BTMSSBM103"));
        assertEquals("2026-01-04 10:00:00", dao.getLastUpdateTime(RefreshType.MALL, ""));
        // No MALL_ACTIVITY time was saved without a number, so null finds nothing; null doesn't
        // match any number.
        assertNull(dao.getLastUpdateTime(RefreshType.MALL_ACTIVITY, null));
        // A type that was never saved gives null.
        assertNull(dao.getLastUpdateTime(RefreshType.FLOOR_INFO_TIME, "BTMSSBM103"));
        // Reads the table directly: source holds the enum name and no holds the number, to prove
        // the repeat save left a single row.
        Cursor rows = BaseDao.getDatabase().rawQuery("select * from t_update where source = ? and no = ?",
                new String[] { "MALL_ACTIVITY", "BTMSSBM103" });
        assertEquals(1, rows.getCount());
        rows.close();

        // a reset without a number (mall changed, logout) clears that type's time for every number
        dao.saveUpdateTime(RefreshType.MALL_ACTIVITY, null, null);
        assertNull(dao.getLastUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM103"));
        assertNull(dao.getLastUpdateTime(RefreshType.MALL_ACTIVITY, "BTMSSBM104"));
        // Clearing MALL_ACTIVITY leaves the BANNER row for the same number in place.
        assertEquals("2026-01-03 10:00:00", dao.getLastUpdateTime(RefreshType.BANNER, "BTMSSBM103"));
    }
}
