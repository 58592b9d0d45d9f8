/*
 * Checks that DateFactory.createDate, given three trailing arguments after the day, returns the
 * same instant as createDateWithCalendar for that day on a UTC calendar, with months counted from
 * zero as in Calendar.
 */
package com.intellij.crypto;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class DateFactoryTest {
  @Test
  public void createsMidnightOfTheDayInTheTableZone() {
    assertEquals(1579046400000L, DateFactory.createDate(2020, 0, 15, 1, (byte) 2, 3).getTime());
    assertEquals(1579046400000L, DateFactory.createDateWithCalendar(2020, 0, 15,
        Calendar.getInstance(TimeZone.getTimeZone("UTC"))).getTime());
  }
}
