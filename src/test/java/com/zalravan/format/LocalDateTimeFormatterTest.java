/*
 * Checks that LocalDateTimeFormatter reads three text forms into the same local time, prints the
 * plain form, and rejects any other layout.
 */
package com.zalravan.format;

import static org.junit.Assert.assertEquals;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import org.junit.Test;

public class LocalDateTimeFormatterTest {

	private final LocalDateTimeFormatter f = new LocalDateTimeFormatter();

	@Test
	public void parsesTheThreeFormsToBeijingTime() throws Exception {
		LocalDateTime eight = LocalDateTime.of(2020, 1, 1, 8, 0);
		// A UTC "Z" time gains eight hours, a +0800 time keeps its clock reading, and the plain
		// form is taken as already in that zone.
		assertEquals(eight, f.parse("2020-01-01T00:00:00.000Z", Locale.CHINA));
		assertEquals(eight, f.parse("2020-01-01T08:00:00.000+0800", Locale.CHINA));
		assertEquals(eight, f.parse("2020-01-01 08:00:00", Locale.CHINA));
		assertEquals("2020-01-01 08:00:00", f.print(eight, Locale.CHINA));
	}

	@Test(expected = DateTimeParseException.class)
	public void otherTextThrows() throws Exception {
		f.parse("2020/01/01 08:00", Locale.CHINA);
	}
}
