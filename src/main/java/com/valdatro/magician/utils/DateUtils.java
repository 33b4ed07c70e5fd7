/*
 * Converts date-time strings between the layouts the app stores and the layouts it shows. Nearly
 * every method builds its own SimpleDateFormat, parses with the input pattern, then calls
 * applyPattern on that same object and formats, so parsing has to finish before the pattern is
 * switched. Several methods choose between "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd HH:mm" by whether
 * the text is longer than 17 characters. Results on failure differ by method: an empty string, the
 * input unchanged, null, or 0. Only getDateFormat keeps shared state, one "yyyy-MM-dd" formatter
 * per thread.
 */
package com.valdatro.magician.utils;

import android.net.ParseException;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * Each thread gets its own formatter, because SimpleDateFormat keeps internal state while
	 * parsing and cannot be shared between threads; getDateFormat fills it lazily.
	 */
	private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>();

	/**
	 * Parses only the leading yyyy-MM-dd part through the per-thread formatter, since parse
	 * ignores trailing time text, then compares calendar year and day-of-year with the current
	 * clock. Example: "2015-09-22 18:00:01" gives true at any hour of 22 September 2015, and false
	 * on 22 September 2016 because the years differ.
	 */
	public static boolean IsToday(String timeString) throws ParseException{
		Calendar today = Calendar.getInstance();
		today.setTime(new Date(System.currentTimeMillis()));
		Calendar time = Calendar.getInstance();
		   Date timedate = null;
		try {
			timedate = getDateFormat().parse(timeString);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		time.setTime(timedate);
		return time.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&(time.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR))==0;
	}

	/**
	 * 比较两个时间
	 * @param s 开始时间
	 * @param e 结束时间
	 * @return true s > e, 否则 false
	 */
	public static boolean compareDate(String s, String e) {
		// getDate picks the pattern by text length and returns null when the text matches neither
		// layout.
		Date startDate = getDate(s);
		Date endDate = getDate(e);
		
	   // The comparison is strict, so equal instants give false.
	   return startDate.getTime() > endDate.getTime();
    }
	
	/**
	 * 在时间上加上指定的毫秒数
	 * @param dateS  2014-1-2 2:3:4  或者  2012-10-7 8:21 都可以
	 * @param dstamp 要加上的毫秒数
	 * @return yyyy-MM-dd HH:mm:ss 格式的时间，结果为负或解析失败时返回 null
	 */
	public static String computeAddtime(String dateS, long  dstamp){

		// df parses seconds-bearing input and also formats the result, so the output always
		// carries seconds: "2012-10-7 8:21" plus 90000 ms gives "2012-10-07 08:22:30".
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
	
		  Date d = null;
		try {
			// A full "yyyy-MM-dd HH:mm:ss" value is 19 characters and the minute-only form is 16,
			// so anything over 17 takes the seconds pattern. Unpadded text such as "2014-1-2
			// 2:3:4" is only 14 characters and goes to the minute pattern, where parse stops after
			// "2:3" and the seconds are dropped.
			d = dateS.length() > 17 ? df.parse(dateS) : df1.parse(dateS) ;
			
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}
				
		if( (d.getTime()+dstamp) < 0)
		{
			return null;
		}

		return  df.format(new Date(d.getTime()+dstamp)) ;
    }
	
	/**
	 * Uses the same length rule and negative-sum check as computeAddtime, but passes the sum
	 * through formatMomentTimeFormessage, which drops the seconds and uses slashes: "2015-09-14
	 * 14:20:00" plus 3600000 ms gives "2015/09/14 15:20". A parse failure or a negative sum gives
	 * null.
	 */
	public static String computeAddtime2(String dateS, long  dstamp){

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
	
		  Date d = null;
		try {
			d = dateS.length() > 17 ? df.parse(dateS) : df1.parse(dateS) ;
			
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}
				
		if( (d.getTime()+dstamp) < 0)
		{
			return null;
		}

		return formatMomentTimeFormessage(df.format(new Date(d.getTime()+dstamp))) ;
    }
	/**
	 * Parses "yyyy-MM-dd'T'HH:mm:ss" text, passes the Date through Date.toString() and a UK-locale
	 * parser for that string layout, and formats the second result as "yyyy/MM/dd HH:mm".
	 */
	public static String dealDateFormat(String oldDateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(oldDateStr);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdftw = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
		Date dfftw = null;
		try {
			dfftw = sdftw.parse(date.toString());
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(dfftw);
	}
	
	/**
	 * 留言板展示时间格式
	 * @param createdTime 2015-09-22 12:00:00
	 * @return if true return 今天11:00 else return 2015-09-22 12:00
	 */
	public static String formatIsToday(String createdTime) {
		String timeTips = "";
		if (IsToday(createdTime)) {
			// For today only the clock part is kept, taken as the second space-separated token;
			// formatMomentTimeFormessage3 accepts both HH:mm and HH:mm:ss there. On that day,
			// "2015-09-22 12:00:00" gives "今天  12:00".
			String[] time = createdTime.trim().split(" ");
			timeTips = "今天"+"  "+formatMomentTimeFormessage3(time[1]);
		} else {
			// Other days follow the same 17-character rule as getDate: seconds-bearing text
			// becomes "yyyy/MM/dd HH:mm", and minute-only text becomes "yyyy/MM/dd  HH:mm" with
			// two spaces.
			if (createdTime.length() > 17) {
				timeTips = formatMomentTimeFormessage(createdTime);
			} else {
				timeTips = formatMomentTimeFormessage4(createdTime);
			}

		}
		return timeTips;
	}
	/**
	 * 把2015-09-14 14:20 格式化为   2015年09月14日  14:20
	 */
	public static String formatMessageHintTime(String hintTime){
		// When parsing fails the input is returned unchanged. The formatMoment* methods instead
		// return an empty string.
		String result = hintTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = sdf.parse(hintTime);
			sdf.applyPattern("yyyy年MM月dd日 HH:mm");
			result = sdf.format(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * 
	 * @param hintTime 2015-09-14 14:19:20 format to 14:19:20
	 */
		public static String formatMessageHintTimeext(String hintTime){
			String result = hintTime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date date = sdf.parse(hintTime);
				sdf.applyPattern("HH:mm:ss");
				result = sdf.format(date);
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
			
			return result;
		}
		/**
		 * Needs the seconds-bearing layout; "2015-09-14 14:19:20" gives "2015/09/14", and
		 * unparsable text is returned as given.
		 */
		public static String formatMessageHintTimeextl(String hintTime){
			String result = hintTime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date date = sdf.parse(hintTime);
				sdf.applyPattern("yyyy/MM/dd");
				result = sdf.format(date);
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
			
			return result;
		}
		/**
		 * "2015-09-14 14:19:20" gives "09/14 14:19"; unparsable text is returned as given.
		 */
		public static String formatMessageHintTimeextll(String hintTime){
			String result = hintTime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date date = sdf.parse(hintTime);
				sdf.applyPattern("MM/dd HH:mm");
				result = sdf.format(date);
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
			
			return result;
		}
	/**
	 * 把2015-09-14 14:20:20 格式化为   2015-09-14 14:20
	 */
	public static String formatMessageShowTime(String hintTime){
		String result = hintTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sdf.parse(hintTime);
			sdf.applyPattern("yyyy-MM-dd HH:mm");
			result = sdf.format(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * 时间换日期
	 * @param date 2015-09-22 18:00:01 携带   
	 * @return  今天、昨天、yyyy-MM-dd HH:mm 或 M/d，解析失败时返回空字符串
	 */
	public static String formatMomentMonth(String date) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The calendar is moved back one day before today is formatted and another day before
		// yesterday. So today holds the previous calendar date and yesterday the one before it,
		// and the boundaries below are built on that shift.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		String today = sdf.format(calendar.getTime());
		System.out.println(today);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = sdf.format(calendar.getTime());

		String todayTemp = today + " 23:59:59";
		String yestodayTemp = yesterday + " 23:59:59";
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

			// sdf1 has only a date pattern and parse ignores trailing text, so the input's clock
			// part and both " 23:59:59" suffixes are dropped, and all three values are local
			// midnights.
			Date today_ = sdf1.parse(date);
			Date today24 = sdf1.parse(todayTemp);
			Date yesterday24 = sdf1.parse(yestodayTemp);
			long todayL = today_.getTime();
			long today24L = today24.getTime();
			long yesterdayL = yesterday24.getTime();
			// 今天
			if (todayL > today24L) {
				// A date past the first boundary is the current day or later. Trace at 2015-09-22
				// 10:00 with "2015-09-22 18:00:01": today_ is 09-22 00:00, today24 is 09-21 00:00,
				// and past is 600 minutes, so the result is 今天. A future date gives a negative
				// past and is shown as "yyyy-MM-dd 00:00".
				long past = ((new Date()).getTime() - todayL) / (1000 * 60);
		
				if (past >= 0 && past < 24 * 60) {
					result = "今天";

				} else {
					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					date = sdf2.format(today_);
					result = date;
				}
			} else {
				// 昨天
				if (todayL > yesterdayL) {
					// A date past the second boundary is the previous calendar day (2015-09-21 in
					// the trace above). Anything older is shown as month/day without padding, such
					// as "9/5".
					result = "昨天";
				} else {
					 sdf.applyPattern("M/d");
					date = sdf.format(today_);
					result = date;
				}

			}

		} catch (java.text.ParseException e) {
			AppLog.e("[error]", e);
		}

		return result;
	}
	
	/**
	 * 时间转换月日时分秒
	 * @param time yyyy-MM-dd HH:mm:ss  2014-12-28 14:32:00
	 * @return 12/28 14:32:00
	 */
	public static String formatMomentMonthDayTime(String time) {
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("MM/dd HH:mm:ss");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * yyyy-MM-dd HH:mm:ss 格式 转化为 自定义
	 * @param a_date
	 * @param a_format
	 */
	public static String formatMomentSpec(String a_date,String a_format ) {

		// Catching Exception also covers an invalid a_format, for which applyPattern throws
		// IllegalArgumentException, so a bad pattern returns an empty string just as bad input
		// does.
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(a_date);
    		sdf.applyPattern(a_format);

			tempTime = sdf.format(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * 时间转换 08:30
	 * @param time yyyy-MM-dd HH:mm:ss
	 * @return 08:30
	 */
	public static String formatMomentTime(String time) {
		// Catches only ParseException, unlike neighbouring methods that catch Exception;
		// unparsable text gives an empty string.
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("HH:mm");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * 时间转换yyyy/MM/dd HH:mm  2014/12/28 14:32
	 * @param time yyyy-MM-dd HH:mm:ss
	 * @return 2014/12/28 14:32
	 */
	public static String formatMomentTimeFormessage(String time) {
		// computeAddtime2, formatIsToday and formatTimeForAppointment all call this, so changing
		// its output pattern changes all three.
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("yyyy/MM/dd HH:mm");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * Takes clock text only: "14:19:20" gives "14:19".
	 */
	public static String formatMomentTimeFormessage2(String time) {
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("HH:mm");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	public static String formatMomentTimeFormessage3(String time) {
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		try {
			// A length above 5 means seconds are present ("14:19:20" has 8 characters, "14:19" has
			// 5). Both branches output HH:mm, so seconds are always dropped.
			if (time.length()>5) {
				Date d = sdf2.parse(time);
				   sdf.applyPattern("HH:mm");
					String dataStr = sdf.format(d);
		    		tempTime = dataStr;
			}else {
				
			
			Date d = sdf.parse(time);
    		sdf.applyPattern("HH:mm");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * 时间转换yyyy/MM/dd   HH:mm  2014/12/28  14:32
	 * @param time yyyy-MM-dd HH:mm
	 * @return 2014/12/28  14:32
	 */
	public static String formatMomentTimeFormessage4(String time) {
		// The output puts two spaces between date and time; formatIsToday uses this method for
		// minute-only input.
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("yyyy/MM/dd  HH:mm");
			 
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/** 时间转换
	 * @param time yyyy-MM-dd HH:mm:ss
	 * @return  14:01:00
	 */
	public static String formatMomentTimeOrg(String time) {
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("HH:mm:ss");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}

	/** 时间转换yyyy-MM-dd
	 * @param time yyyy-MM-dd HH:mm:ss
	 * @return  日期
	 */
	public static String formatMomentYearMonthDay(String time) {
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("yyyy-MM-dd");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * 时间转换 HH:mm，解析失败时返回原字符串
	 * @param time yyyy-MM-dd HH:mm:ss
	 */
	public static String formatOnHourAndMin(String time) {
		String result = time;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sdf.parse(time);
			sdf.applyPattern("HH:mm");
			result = sdf.format(date);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 格式2014/10/10
	 * @param time
	 */
	public static String formatOnlyYear(String time) {
		// Parses only the date part and ignores trailing time text, so "2014-10-10 08:00:00" also
		// gives "2014/10/10".
		String tempTime = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d = sdf.parse(time);
    		sdf.applyPattern("yyyy/MM/dd");
			String dataStr = sdf.format(d);
    		tempTime = dataStr;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return tempTime;
	}
	/**
	 * 格式为2014/10/10
	 * @param time
	 */
	public static String formatOnlyYearAndMonth(String time) {
		String tempTime = "";
		// Unlike formatOnlyYear, this needs the full seconds-bearing layout; "2014-10-10" alone
		// fails and returns an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = sdf.parse(time);
			sdf.applyPattern("yyyy/MM/dd");
			String dataStr = sdf.format(d);
			tempTime = dataStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempTime;
	}
	/**
	 * Splits the "yyyy/MM/dd HH:mm" result at its space to put date and time on two lines:
	 * "2014-12-28 14:32:00" gives "2014/12/28\n14:32". The input has to parse as yyyy-MM-dd
	 * HH:mm:ss for the second element to exist.
	 */
	public static String formatTimeForAppointment(String time) {
		String timeStr = formatMomentTimeFormessage(time);
		String[] temp = timeStr.split(" ");
		String result = temp[0]+"\n"+temp[1];
		return result;
	}
	public static String getCurrentTime() {
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 引号里面个格式也可以是 HH:mm:ss
		Date date = new Date();
		String str = sdf.format(date);
		return str;
	}
	/**
	 * 获取当前日期 yyyy-MM-dd
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");// 引号里面个格式也可以是 HH:mm:ss
		Date date = new Date();
		String str = sdf.format(date);
		return str;
	}
	public static String getRemindedCommentShowTime(String time) {
		// Drops the year when it equals the current year. In 2015, "2015-09-14 14:20" gives
		// "09月14日 14:20" and "2014-09-14 14:20" gives "2014年09月14日 14:20". Text that does not
		// parse as yyyy-MM-dd HH:mm is returned unchanged.
		String timeInfo = time;
		// getYear falls back to the current year when it cannot parse, so Integer.parseInt below
		// receives a formatted year.
		String year = DateUtils.getYear(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int currentYear = calendar.get(Calendar.YEAR);
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = sdf.parse(time);
			if (currentYear == Integer.parseInt(year)) {

				sdf.applyPattern("MM月dd日 HH:mm");
			} else {
				sdf.applyPattern("yyyy年MM月dd日 HH:mm");
			}
			timeInfo = sdf.format(date);

		} catch (java.text.ParseException e) {
			Log.e("[erroe]", e.toString());

		}

		return timeInfo;
	}
	/**
	 * The "yyyy" pattern reads only the leading year digits and ignores the rest, so "2015-09-14
	 * 14:20" gives "2015". If parsing fails, date keeps its starting value, the current time, and
	 * the current year is returned.
	 */
	public static String getYear(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		Date date = new Date();
		try {

			sdf.applyPattern("yyyy");
			date = sdf.parse(time);
		} catch (java.text.ParseException e) {
			AppLog.e("[erroe]", e);
			
		}
		
		return sdf.format(date);
	}
	
	/**
	 * Uses the same 17-character rule as computeAddtime. Any exception, including one from null
	 * input, is swallowed and null is returned.
	 */
	public static Date getDate(String date) {
		Date datetime = null;
		try {
			SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat simpleformatdetail = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			datetime = date.length() > 17 ? simpleformat.parse(date) : simpleformatdetail.parse(date);
		} catch (Exception e) {
		}
		return datetime;
	}

	/**
	 * Creates the formatter on a thread's first call, and later calls on that thread return the
	 * same object; changing its pattern would change how IsToday parses.
	 */
	public static SimpleDateFormat getDateFormat() {
		if (null == dateFormatHolder.get()) {
			dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}
		return dateFormatHolder.get();
	}

	/**
	 * 用String.format显示一个指定long型毫秒数以指定模式格式化好的时间
	 * @param unixTimes 格式化的long型数据，单位为毫秒
	 * @param pattern 指定的模式
	 * @return 格式化好的时间String类型数据，若pattern为null返回空字符串
	 */
	public static String getFormatString(long unixTimes, String pattern) {
		// Formats in the default time zone and locale, so 0 gives the local rendering of
		// 1970-01-01 00:00 UTC.
		String result = "";
		if (null != pattern) {
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			result = formatter.format(new Date(unixTimes));
		}

		return result;
	}

	/**
	 * 解析String.format的显示的时间到一个指定格式为long型毫秒数
	 * @param time String.format的显示的时间
	 * @param pattern 指定时间的格式
	 * @return time指定的时间的毫秒数表示形式，单位为豪秒，time或pattern为null时返回0
	 */
	public static long getFormatTime(String time, String pattern) {
		// A parse failure is logged and also returns 0, which cannot be told apart from null input
		// or from the epoch itself.
		long result = 0;
		if (null != time && null != pattern) {
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			try {
				Date date = formatter.parse(time);
				result = date.getTime();
			} catch (java.text.ParseException e) {
				AppLog.e("getStringFormatDate()", e);
			}
		}

		return result;
	}

	/**
	 * 解析String.format的显示的时间到一个指定格式的显示字符串
	 * @param time String.format的显示的时间
	 * @param inputPattern 输入时间格式
	 * @param outputPattern 输出时间格式
	 * @return 若time或inputPattern或outputPattern为null返回空字符串
	 * @see #getFormatString(long, String)
	 */
	public static String getFormatTime(String time, String inputPattern, String outputPattern) {
		// One formatter parses and then formats, with its pattern switched between the two steps;
		// a parse failure is logged and leaves the empty string.
		String result = "";
		if (null != time && null != inputPattern && null != outputPattern) {
			SimpleDateFormat formatter = new SimpleDateFormat(inputPattern);
			try {
				Date date = formatter.parse(time);
				formatter.applyPattern(outputPattern);
				result = formatter.format(date);
			} catch (java.text.ParseException e) {
				AppLog.e("getFormatTime()", e);
			}
		}

		return result;
	}

	/**
	 * 用DateFormat.format显示一个指定格式的显示字符串
	 * @param time Date格式
	 * @param outputPattern 输出格式
	 * @return 格式化好的时间String类型数据，若time或outputPattern为null返回空字符串
	 */
	public static String getFormatTime(Date time, String outputPattern) {
		String result = "";
		if (time != null && null != outputPattern) {
			SimpleDateFormat formatter = new SimpleDateFormat(outputPattern);
			result = formatter.format(time);
		}

		return result;
	}
	
	/**
	 * Both inputs have to be "yyyy-MM-dd HH:mm:ss"; if either fails to parse, null is returned.
	 * The millisecond gap is handed to getFormatString and rendered as a "yyyy/MM/dd HH:mm"
	 * date-time.
	 */
	public static String subtractionTimeString(String beginTime, String endTime) {
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date nowTime = null;
			nowTime = df.parse(beginTime);
			Date finishedTime = null;
			finishedTime = df.parse(endTime);
			long time = finishedTime.getTime() - nowTime.getTime();
			String currentTime = getFormatString(time, "yyyy/MM/dd HH:mm");
			return currentTime;
			
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * 显示日期与星期几
	 * @param date
	 */
	public static String showDateWeekOfDay(Date date){
		// '?' is not a pattern letter, so formatting passes it through and it then marks where the
		// weekday name goes: 22 September 2015 at 10:00 gives "2015/09/22 星期二 10:00". Any
		// Throwable, such as one from a null date, returns an empty string.
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd ? HH:mm");   
			String currentTime = dateFormat.format(date);
			currentTime = currentTime.replace("?", getWeekOfDate(date));
			return currentTime;
		} catch (Throwable e) {
			return "";
		}
	}
	
	/**
	 * 返回文字描述的星期几(如 星期一)
	 * @param date
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
	    Calendar cal = Calendar.getInstance();
	    if(date != null)
	    	cal.setTime(date);
	    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
	    // array directly: Monday gives 2 - 1 = 1, which is 星期一. A null date uses the current day.
	    int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
	    if (w < 0)
	       w = 0;
	    return weekDays[w];
    }
}
