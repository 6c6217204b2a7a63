package com.brivetro.service.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers. Times from the server are epoch seconds (int); DeviceBean keeps milliseconds (long).
 */
public class StringUtils {

    /**
     * True for null and "". Takes CharSequence so TextView.getText() can be passed directly.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Task list rows: "2014-11-06 23:20".
     */
    public static String formatTime(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /**
     * Task detail times: "2014年11月06日 23:20".
     */
    public static String formatTime2(int seconds) {
        return format("yyyy年MM月dd日 HH:mm", seconds * 1000L);
    }

    /**
     * Dates only: "2014-11-06", from epoch seconds.
     */
    public static String formatTime3(int seconds) {
        return formatTime3(seconds * 1000L);
    }

    /**
     * Dates only: "2017-03-16", from epoch milliseconds.
     */
    public static String formatTime3(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Amount typed by the user, with two decimals: "12.3" gives "12.30". Empty or unreadable
     * text gives "", so callers' isEmpty checks still see nothing entered.
     */
    public static String formatMoney(String money) {
        if (isEmpty(money)) {
            return "";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
