/*
 * Checks CacheUtils.formatDate: a date with a time is reduced to its marked day, and a bare date
 * passes through unchanged.
 */
package cn.zenteria.mobile.sunshine.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Promotion dates shown on the detail pages. */
public class CacheUtilsTest {

	@Test
	public void formatDateShowsTheDayAndKeepsADateWithoutTime() {
		assertEquals("2014年-03月-05日", CacheUtils.formatDate("2014-03-05 10:20:30"));
		assertEquals("2014-03-05", CacheUtils.formatDate("2014-03-05"));
	}
}
