/*
 * Checks that DatabaseHelper seeds the database on creation and that DataImporter applies an XML
 * batch. A record marked DELETE removes its row. An EXIST record with a blank orderNumber is
 * stored with 0. An entry with an empty id is skipped. A non-numeric orderNumber throws
 * NumberFormatException and leaves no row from that import.
 */
package cn.zenteria.mobile.sunshine.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataImporterTest {

    /**
     * Reads column 0 of the first row, so the SQL must return a single count row.
     */
    private static int count(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    @Test
    public void seedFromAssetsThenDeleteRecordRemovesTheMall() {
        // Opening the writable database runs onCreate; the first three assertions rely on that
        // seed data.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // onCreate imported assets/sunshine.xml
        assertEquals(1, count(db, "select count(*) from t_business_group where no = ?", "BG001"));
        assertEquals(3, count(db, "select count(*) from t_mall_type where code in ('BM1','BM2','BM3')"));
        assertEquals(1, count(db, "select count(*) from t_mall where no = ? and status = 'ENABLE'", "BTMSSBM103"));

        // One batch covers three branches: deleting a seeded mall, inserting a mall with a blank
        // orderNumber, and skipping a businessGroup whose id is empty.
        String xml = "<data><mall id=\"BTMSSBM103\" recordStatus=\"DELETE\"/>"
                + "<mall id=\"M9\" name=\"n\" orderNumber=\"\" recordStatus=\"EXIST\"/><businessGroup id=\"\" name=\"skip\"/></data>";
        assertTrue(new DataImporter(RuntimeEnvironment.getApplication(), ImportMode.INSERT)
                .importXml(db, xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, count(db, "select count(*) from t_mall where no = ?", "BTMSSBM103"));
        // A blank orderNumber is stored as 0 instead of being refused.
        assertEquals(1, count(db, "select count(*) from t_mall where no = ? and orderNumber = 0", "M9"));
        assertEquals(0, count(db, "select count(*) from t_business_group where name = 'skip'"));
    }

    @Test
    public void badOrderNumberRollsBackTheWholeImport() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // M1 is valid and comes first, so finding no M1 afterwards shows the whole import is
        // undone when M2 fails.
        String xml = "<data><mall id=\"M1\" orderNumber=\"1\"/><mall id=\"M2\" orderNumber=\"x\"/></data>";
        try {
            new DataImporter(RuntimeEnvironment.getApplication(), ImportMode.INSERT).importXml(db, xml.getBytes(StandardCharsets.UTF_8));
            fail("a non-numeric orderNumber is refused");
        } catch (NumberFormatException expected) {
        }
        assertEquals(0, count(db, "select count(*) from t_mall where no in ('M1','M2')"));
    }
}
