/*
 * Checks MiscUtil's date parsing and short date formatting. The default locale is set to US before
 * each test and restored after it, so a changed default cannot leak into other tests.
 */
package com.seltenix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MiscUtilTest {
	Locale saved;

	@BeforeEach
	void usLocale() {
		saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@AfterEach
	void restore() {
		Locale.setDefault(saved);
	}

	@Test
	void setDateReadsTheLocaleAndTheCustomForms() {
		// Each form must give 21 January 1991, including the two-digit year 91.
		for (String s : new String[] { "Jan 21, 1991", "1991  Jan  21", "01 / 21 / 91", "1-21-1991", "1991-01-21", "19910121" }) {
			Date d = MiscUtil.setDate(s);
			assertNotNull(d, s);
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			assertEquals(1991, c.get(Calendar.YEAR), s);
			assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH), s);
			assertEquals(21, c.get(Calendar.DAY_OF_MONTH), s);
		}
		// Empty and unparsable text both give null rather than an exception.
		assertNull(MiscUtil.setDate(""));
		assertNull(MiscUtil.setDate("not a date"));
	}

	@Test
	void shortDateIsMonthDayYearInAnyLocale() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(1991, Calendar.JANUARY, 21);
		for (Locale l : new Locale[] { Locale.GERMANY, Locale.UK }) {
			Locale.setDefault(l);
			// MMddyy: 01, 21, 91 concatenated, whatever the default locale.
			assertEquals("012191", MiscUtil.getDate(c.getTime()), l.toString());
		}
	}
}
