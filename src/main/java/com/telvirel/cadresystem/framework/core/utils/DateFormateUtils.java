/*
 * Computes a whole-years age from birth strings in "yyyy.MM" form, either against the current
 * clock or against a given end date in the same form. The getAgeByBirth variants subtract one when
 * the reference month is earlier than the birth month; the getSimpleAgeByBirth variants subtract
 * years only. A null or empty birth string gives 0, and text that does not parse throws
 * ParseException.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormateUtils {
	/**
	 * Only year and month are parsed, so days never affect any result.
	 */
	private static final String TIME_FORMATE = "yyyy.MM";
	public static int getAgeByBirth(String strDateTime) throws ParseException {
		if(strDateTime == null || strDateTime.equals("")){
			return 0;
		}else {
			DateFormat format = new SimpleDateFormat(TIME_FORMATE);
			Date birthday = format.parse(strDateTime);
			Calendar cal = Calendar.getInstance();

		    Calendar bir = Calendar.getInstance();
		    bir.setTime(birthday);

		    if (cal.before(birthday)){
		        throw new IllegalArgumentException( "The birthday is error" );
		    }

		    int yearNow = cal.get( Calendar.YEAR );
		    int monthNow = cal.get( Calendar.MONTH );

		    int yearBirth = bir.get(Calendar.YEAR);
		    int monthBirth = bir.get(Calendar.MONTH);

		    int age = yearNow - yearBirth;

		    // Example: reference March 2024 (MONTH 2), birth "1980.07" (MONTH 6): 2024 - 1980 =
		    // 44, March is before July, so 43.
		    if (monthNow < monthBirth){
		        age--;
		    }
			return age;
		}
	}
	
	public static int getAgeByBirth(String endTime,String strDateTime) throws ParseException {
		if(strDateTime == null || strDateTime.equals("")){
			return 0;
		}else {
			DateFormat format = new SimpleDateFormat(TIME_FORMATE);
			Date birthday = format.parse(strDateTime);
			// The end date is parsed with the same "yyyy.MM" pattern, so it must be in that form.
			Date parse = format.parse(endTime);
			Calendar cal = Calendar.getInstance();
			cal.setTime(parse);
			
		    Calendar bir = Calendar.getInstance();
		    bir.setTime(birthday);

		    if (cal.before(birthday)){
		        throw new IllegalArgumentException( "The birthday is error" );
		    }

		    int yearNow = cal.get( Calendar.YEAR );
		    int monthNow = cal.get( Calendar.MONTH );

		    int yearBirth = bir.get(Calendar.YEAR);
		    int monthBirth = bir.get(Calendar.MONTH);

		    int age = yearNow - yearBirth;

		    if (monthNow < monthBirth){
		        age--;
		    }
			return age;
		}
	}
	
	public static int getSimpleAgeByBirth(String endTime,String strDateTime) throws ParseException {
		if(strDateTime == null || strDateTime.equals("")){
			return 0;
		}else {
			DateFormat format = new SimpleDateFormat(TIME_FORMATE);
			Date birthday = format.parse(strDateTime);
			Date parse = format.parse(endTime);
			Calendar cal = Calendar.getInstance();
			cal.setTime(parse);
			
		    Calendar bir = Calendar.getInstance();
		    bir.setTime(birthday);

		    if (cal.before(birthday)){
		        throw new IllegalArgumentException( "The birthday is error" );
		    }

		    int yearNow = cal.get( Calendar.YEAR );

		    int yearBirth = bir.get(Calendar.YEAR);

		    // Example: end "2024.01", birth "1980.12" gives 44 even though December is not yet
		    // reached.
		    int age = yearNow - yearBirth;

			return age;
		}
	}
	
	public static int getSimpleAgeByBirth(String strDateTime) throws ParseException {
		if(strDateTime == null || strDateTime.equals("")){
			return 0;
		}else {
			DateFormat format = new SimpleDateFormat(TIME_FORMATE);
			Date birthday = format.parse(strDateTime);
			Calendar cal = Calendar.getInstance();
			
		    Calendar bir = Calendar.getInstance();
		    bir.setTime(birthday);

		    if (cal.before(birthday)){
		        throw new IllegalArgumentException( "The birthday is error" );
		    }

		    // Uses the current clock's year, so any birth in the current year gives 0.
		    int yearNow = cal.get( Calendar.YEAR );

		    int yearBirth = bir.get(Calendar.YEAR);

		    int age = yearNow - yearBirth;

			return age;
		}
	}
}
