/*
 * Checks FormatUtils' formatting. Sizes come in B, KB and MB with one decimal, durations are in
 * seconds with hours shown only past an hour, and dates are epoch seconds read in UTC.
 */
package xx.hdvideo.player.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    // FormatUtils: size units, durations with and without hours, dates in UTC whatever the zone.
    @Test
    public void formats() {
        assertEquals("1023 B", FormatUtils.formatSize(1023));
        assertEquals("1.0 KB", FormatUtils.formatSize(1024));
        assertEquals("1.5 KB", FormatUtils.formatSize(1536));
        assertEquals("5.0 MB", FormatUtils.formatSize(5 * 1024 * 1024));
        assertEquals("00:00", FormatUtils.formatDuration(0));
        assertEquals("01:05", FormatUtils.formatDuration(65));
        assertEquals("1:02:05", FormatUtils.formatDuration(3725));
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
            // In local time, 3600 s is 1969-12-31 at GMT-05:00 and 86399 s is 1970-01-02 at
            // GMT+05:00. The expected 1970-01-01 therefore holds only if the formatter uses UTC.
            assertEquals("1970-01-01", FormatUtils.formatDate(3600));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
            assertEquals("1970-01-01", FormatUtils.formatDate(86399));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
