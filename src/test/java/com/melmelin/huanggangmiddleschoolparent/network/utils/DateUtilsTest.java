/*
 * Pins `DateUtils.calDiffFloatDay`, the leave length in days rounded to one decimal, computed from
 * two times in the given pattern.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The leave length that both leave screens show (LeaveActivity, LeaveFragment_p). */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void leaveLengthIsFractionalDaysRoundedToOneDecimal() {
        String p = "yyyy-MM-dd HH:mm";
        // From 08:00 to 20:00 the next day is 36 hours, and 36/24 = 1.5. A delta of 0 demands
        // exact equality.
        assertEquals(1.5, DateUtils.calDiffFloatDay("2026-03-01 08:00", "2026-03-02 20:00", p), 0);
        // Seven hours is 7/24 = 0.2917 days, which rounds to 0.3. An empty start time gives 0.0
        // rather than an error.
        assertEquals(0.3, DateUtils.calDiffFloatDay("2026-03-01 08:00", "2026-03-01 15:00", p), 0);
        assertEquals(0.0, DateUtils.calDiffFloatDay("", "2026-03-01 15:00", p), 0);
        // a device whose language writes 1,5
        Locale before = Locale.getDefault();
        // German writes decimals with a comma, yet the result must still be 1.5. The finally
        // restores the default locale so later tests in the JVM are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5, DateUtils.calDiffFloatDay("2026-03-01 08:00", "2026-03-02 20:00", p), 0);
        } finally {
            Locale.setDefault(before);
        }
    }
}
