package cn.com.evtevia.icharge.utils;

import android.graphics.Bitmap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the record screens (dates as "yyyy-MM-dd", months counted 1..12) and the
 * shrinking of the head picture.
 */
public class MyInfoUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** First day of the month, e.g. (2016, 3) gives "2016-03-01". */
    public String getFirstDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return format(c.getTime(), DAY_FORMAT);
    }

    /** Last day of the month, e.g. (2016, 2) gives "2016-02-29". */
    public String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c.getTime(), DAY_FORMAT);
    }

    /** The given day as "yyyy-MM-dd". */
    public String getCurrentDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return format(c.getTime(), DAY_FORMAT);
    }

    /** The day the given number of months before the given day, as "yyyy-MM-dd". */
    public String getPreviousDate(int year, int month, int day, int months) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        c.add(Calendar.MONTH, -months);
        return format(c.getTime(), DAY_FORMAT);
    }

    /** Yesterday as "yyyy-MM-dd". */
    public static String getPreDayOfMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return format(c.getTime(), DAY_FORMAT);
    }

    public static Date stringToDate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    public static String dateToString(Date date, String pattern) {
        return format(date, pattern);
    }

    /** Milliseconds since 1970. */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static long stringToLong(String date, String pattern) throws ParseException {
        return dateToLong(stringToDate(date, pattern));
    }

    /** Scales the picture down so that its longer side is at most 200 pixels. */
    public static Bitmap reduceSizePic(Bitmap bitmap) {
        int max = 200;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= max && height <= max) {
            return bitmap;
        }
        float scale = (float) max / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
