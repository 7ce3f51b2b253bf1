/*
 * Returns the current local time as text in the pattern year.month.day hour:minute:second, using a
 * 24-hour clock.
 */
package com.welnenia.cameraoff;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Time_Checker {
	public static String getTimeYYYYMMDD_HHMMSS() {
		String pattern = "yyyy.MM.dd HH:mm:ss";
		SimpleDateFormat today_format = new SimpleDateFormat(pattern, Locale.KOREA);
		Timestamp today = new Timestamp(System.currentTimeMillis());
		return today_format.format(today);
	}
}
