/*
 * Month-length helpers for the Gregorian calendar, with months numbered 1 to 12, where February
 * gets 29 days in the years isLeapYear accepts and 28 otherwise.
 */
package com.cynonor.food.widget.datetime;

public class Util {
    /**
     * 按天数计算这个月占几周
     *
     * @param month int
     * @param year  int
     * @return int
     */
    public static int getOtherDay(int month, int year) {
        int days = 0;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            days = 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else if (month == 2) {
            if (isLeapYear(year)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        // Rounds up to whole weeks: 31 days gives 4 with remainder 3, so 5; a non-leap February's
        // 28 days gives exactly 4. A month outside 1..12 leaves days at 0 and returns 0.
        if (days % 7 == 0) {
            return days / 7;
        } else {
            return (days / 7) + 1;
        }
    }

    /**
     * 这个月一共多少天
     *
     * @param month int
     * @param year  int
     * @return int
     */
    public static int getMonthAllDay(int month, int year) {
        int days = 0;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                || month == 10 || month == 12) {
            days = 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else if (month == 2) {
            if (isLeapYear(year)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        // A month outside 1..12 returns 0 rather than throwing.
        return days;
    }

    /**
     * 是否是闰年
     *
     * @param year int
     * @return boolean
     */
    public static boolean isLeapYear(int year) {
        // A year is a leap year when it is divisible by 4 but not by 100, or when it is divisible
        // by 400; for example 2000 is a leap year and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }
}
