/*
 * Converts LocalDateTime values to and from text for Spring's formatting. print always writes
 * "yyyy-MM-dd HH:mm:ss". parse accepts that form or ISO-like text with milliseconds ending in "Z"
 * or "+0800", and returns +08:00 wall time.
 */
package com.zalravan.format;

import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.springframework.format.Formatter;

public class LocalDateTimeFormatter implements Formatter<LocalDateTime> {
	private static final DateTimeFormatter df_utc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	private static final DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS+0800");
	public static final String NORMAL_PATTERN = "yyyy-MM-dd HH:mm:ss";
	
	@Override
	public String print(LocalDateTime localDate, Locale locale) {
		return DateTimeFormatter.ofPattern(NORMAL_PATTERN).format(localDate);
	}
	
	@Override
	public LocalDateTime parse(String text, Locale locale) throws ParseException {
		if (text.length() > 10 && text.charAt(10) == 'T' && text.endsWith("Z")) {
			// A 'Z' suffix is read as UTC and shifted eight hours, so text ending "T16:30:00.000Z"
			// yields 00:30 on the following day.
			return LocalDateTime.parse(text, df_utc).plusHours(8);
		}
		else if (text.length() > 10 && text.charAt(10) == 'T' && text.endsWith("+0800")) {
			// Here "+0800" is literal pattern text, not a parsed offset: the text already is +08:00
			// wall time, so it is returned unshifted.
			return LocalDateTime.parse(text, df);
		}
		else {
			return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(NORMAL_PATTERN));
		}
	}
}
