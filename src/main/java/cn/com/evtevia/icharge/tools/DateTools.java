/*
 * Formats and parses dates with one shared pattern, year-month-day followed by 24-hour time;
 * parseToDate throws ParseException when the text doesn't match.
 */
package cn.com.evtevia.icharge.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTools {

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String parseToString(Date date){

        return DATE_FORMAT.format(date);

    }

    public static Date parseToDate(String dateString) throws ParseException {

        return DATE_FORMAT.parse(dateString);

    }

}
