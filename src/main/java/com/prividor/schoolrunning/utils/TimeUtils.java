/*
 * Formats millisecond timestamps and Date objects into fixed-pattern strings and parses date
 * strings back to milliseconds. It also gives day boundaries, a part-of-day label and an expiry
 * check. Each method builds its own SimpleDateFormat or Calendar, so no formatter is shared
 * between calls, and results follow the device's default time zone. Most methods that take a
 * millisecond value go through getFormatStr, and every method needing the current moment reads it
 * through getCurrentTime.
 */
package com.prividor.schoolrunning.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * Returns wall-clock milliseconds; the current-moment formatters and isExpireDate read the
	 * time only through here.
	 */
	public static long getCurrentTime() {

		return System.currentTimeMillis();

	}


	/**
	 * 获取当前时间戳
	 * 格式为（yyyy-MM-dd HH:mm:ss）
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimeTamp() {

		Date date = new Date(getCurrentTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return format.format(date);

	}

	/**
	 * Gives the time of day only, unlike getTimeTamp's full date and time.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimeTamp2() {

		Date date = new Date(getCurrentTime());
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

		return format.format(date);

	}

	public static String getTimeTampYMD(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		return getFormatStr(simpleDateFormat, timeStamp);

	}

	public static String getTimeTampYMD2(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

		return getFormatStr(simpleDateFormat, timeStamp);

	}

	public static String getTimeTampYM(long timeStamp) {
		// Characters such as 年 and 月 are not pattern letters, so SimpleDateFormat copies them into
		// the output unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
		return getFormatStr(simpleDateFormat, timeStamp);
	}

	public static String getTimeTampMD(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
		return getFormatStr(simpleDateFormat, timeStamp);
	}
	public static String getTimeTampHMS(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		return getFormatStr(simpleDateFormat, timeStamp);
	}
	public static String getTimeTampHM(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		return getFormatStr(simpleDateFormat, timeStamp);
	}
	public static String getTimeTampYM2(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		return getFormatStr(simpleDateFormat, timeStamp);
	}

	public static String getTimeTampYMDHM(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return getFormatStr(simpleDateFormat, timeStamp);
	}


	/**
	 * Uses the same full pattern as getTimeTamp, applied to a given millisecond value instead of
	 * now.
	 */
	public static String getTime(long dateTime) {

		Date date = new Date(dateTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return format.format(date);

	}

	/*
	*转换为YYYY-MM-DD格式
	* */
	public static String getTime(Date date){

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}


	public static String getTime2(Date date) {

		SimpleDateFormat format = new SimpleDateFormat("MM/dd");
		return format.format(date);
	}

	public static String getTime3(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		return format.format(date);
	}


	/**
	 * Shared by the getTimeTamp* helpers; the pattern and time zone of the passed formatter decide
	 * the result.
	 */
	public static String getFormatStr(SimpleDateFormat sdf, long timeStap) {
		Date date = new Date();
		date.setTime(timeStap);
		return sdf.format(date);

	}


	public static String getTodayFlag(Date date) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
        calendar.get(Calendar.HOUR_OF_DAY);
		int ff = calendar.get(Calendar.HOUR_OF_DAY);

		// Buckets the hour of day (0–23): below 5 is 凌晨, 5–11 上午, 12 中午, 13–17 下午 and 18–23 晚上.
		// The empty-string fallback is not reached for any hour in that range.
		if (ff < 5) {
			return "凌晨";
		}else if (ff < 12){
			return "上午";
		}else if (ff < 13){
			return "中午";
		}else if (ff < 18){
			return "下午";
		}else if (ff < 24){
			return "晚上";

		}


		return "";
	}
	/**
	 * 判断日期是否过期
	 * @param time
	 * @return true:过期; false 没过期
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isExpireDate(String time){

		if (TextUtils.isEmpty(time)){
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Today is formatted and parsed again to strip the time of day, so both dates sit at local
		// midnight. An expiry date equal to today is therefore not expired, and unparseable input
		// returns false.
		String nowTime = format.format(new Date(getCurrentTime()));

		Date nowDate = null;
		Date expireDate = null;
		try {
			nowDate = format.parse(nowTime);
			expireDate = format.parse(time);
		}catch (Exception e){
			return false;
		}

		return nowDate.after(expireDate);
	}

	/**
	 * 获取当天的开始时间戳
	 */
	public static long getTimeStampDayStart(Calendar cal){

		// Mutates the caller's Calendar to local midnight of its current day and leaves it there.
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		cal.set(Calendar.MILLISECOND,0);
		return cal.getTimeInMillis();
	}

	/**
	 * 获取当天的结束时间戳
	 */
	public static long getTimeStampDayEnd(Calendar cal){

		// Moves the Calendar to the last millisecond of its day, mutating it. Only time fields
		// change, so calling this after getTimeStampDayStart on the same Calendar stays on that
		// day.
		cal.set(Calendar.HOUR_OF_DAY,23);
		cal.set(Calendar.MINUTE,59);
		cal.set(Calendar.SECOND,59);
		cal.set(Calendar.MILLISECOND,999);
		return cal.getTimeInMillis();
	}


	/**
	 * Parses a date without a time, which gives local midnight in milliseconds.
	 */
	public static long getDateMills(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return getDateMills(dateString, sdf);
	}

	/**
	 * @param dateString
	 * 格式 yyyy-MM-dd HH:mm:ss
	 */
	public static long getDateMills2(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return getDateMills(dateString, sdf);
	}

	public static long getDateMills(String dateString,SimpleDateFormat sdf){
		Calendar calen = Calendar.getInstance();
		// clear() resets every field first, so a failed parse, which is only logged, returns the
		// cleared Calendar's value rather than the current time.
		calen.clear();
		try {
			calen.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calen.getTimeInMillis();
	}

//	获取周几
	public static int getDateWeek(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calen = Calendar.getInstance();
		calen.clear();
		try {
			calen.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			// Unlike getDateMills, a parse failure here is rethrown as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		return calen.get(Calendar.DAY_OF_WEEK);
	}
	
}
