/*
 * Formats the current time in the default time zone as yyyy-MM-dd HH:mm:ss.
 */
package com.fentalia.softphone.adapter.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 当前时间,格式yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
