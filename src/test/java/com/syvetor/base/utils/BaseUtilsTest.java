/*
 * Robolectric tests that pin the edge behavior of the base utilities: duration and day counts,
 * file-size units and half-up rounding, span ranges in composed text, bitmaps from drawables that
 * have no size, and null results for empty zip input.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

// the utilities need no app: a plain Application keeps the app's start-up out of these tests
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUtilsTest {

    @Test
    public void datesCountMinutesWithinTheHourAndWholeDays() {
        long minute = 60_000L;
        long hour = 60 * minute;
        // 26h 5m 30s formats as "5" and 59m 59.999s as "59": only the minutes within the current
        // hour appear, and seconds are dropped.
        assertEquals("5", DateUtils.formatDuration(26 * hour + 5 * minute + 30_000L));
        assertEquals("59", DateUtils.formatDuration(59 * minute + 59_999L));
        // Days are counted down to whole days, so 49 hours gives 2 and one millisecond short of 24
        // hours gives 0.
        assertEquals(2, DateUtils.daysBetween(new Date(0), new Date(2 * 24 * hour + hour)));
        assertEquals(0, DateUtils.daysBetween(new Date(0), new Date(24 * hour - 1)));
    }

    @Test
    public void numbersPickTheUnitAndRoundHalfUp() {
        // 512 stays as it is and 1536 becomes 1.5, so units step by 1024; 3.25 of a unit rounds
        // half up to 3.3, and the 2.0 case keeps its two requested decimals.
        assertEquals("512.0", NumberUtils.formatFileSize(512, 1));
        assertEquals("1.5", NumberUtils.formatFileSize(1536, 1));
        assertEquals("3.3", NumberUtils.formatFileSize(1024 * 1024 * 3.25, 1));
        assertEquals("2.00", NumberUtils.formatFileSize(2.0 * 1024 * 1024 * 1024, 2));
        // Checked with zero tolerance: 2.25 becomes 2.3, and 1.15, which is not exact in binary,
        // still becomes 1.2.
        assertEquals(2.3, NumberUtils.roundToOneDecimal(2.25), 0);
        assertEquals(1.2, NumberUtils.roundToOneDecimal(1.15), 0);
        // maxOf must not start from zero, since an all-negative array has to yield -3.
        assertEquals(9, NumberUtils.maxOf(new int[]{-3, 9, 4}));
        assertEquals(-3, NumberUtils.maxOf(new int[]{-3, -7}));
        // Only all-digit text passes; a trailing letter fails, and null returns false rather than
        // throwing.
        assertTrue(NumberUtils.isNumeric("2024"));
        assertFalse(NumberUtils.isNumeric("12a"));
        assertFalse(NumberUtils.isNumeric(null));
    }

    @Test
    public void textSpansCoverTheirOwnParts() {
        // "12" at size 30 spans 0 to 2 and "coins" at size 14 ends at 7, so each size span covers
        // exactly its own part of "12coins".
        Spanned two = TextFormatter.twoPartSizeSpan("12", 30, "coins", 14);
        AbsoluteSizeSpan[] sizes = two.getSpans(0, two.length(), AbsoluteSizeSpan.class);
        assertEquals(2, sizes.length);
        assertEquals(0, two.getSpanStart(sizes[0]));
        assertEquals(2, two.getSpanEnd(sizes[0]));
        assertEquals(30, sizes[0].getSize());
        assertEquals(7, two.getSpanEnd(sizes[1]));

        // The strike starts after the 4-character prefix "now " and ends at 7, so only "9.9" is
        // struck.
        Spanned struck = (Spanned) TextFormatter.strikethroughJoin("now ", "9.9");
        StrikethroughSpan[] strikes = struck.getSpans(0, struck.length(), StrikethroughSpan.class);
        assertEquals(4, struck.getSpanStart(strikes[0]));
        assertEquals(7, struck.getSpanEnd(strikes[0]));

        assertEquals(0, TextFormatter.sizeSpan("x", 20).getSpans(0, 1, AbsoluteSizeSpan.class).length);
        // "9999" comes back unchanged, and non-numeric input gives an empty string rather than an
        // exception.
        assertEquals("9999", TextFormatter.formatCompactCount("9999"));
        assertEquals("", TextFormatter.formatCompactCount("lots"));
    }

    @Test
    public void aDrawableWithoutASizeStillGivesABitmap() {
        // A ColorDrawable has no intrinsic width or height, so this checks that a bitmap is still
        // produced.
        assertNotNull(ScreenUtils2.drawableToBitmap(new ColorDrawable(Color.RED)));
    }

    @Test
    public void zipRefusesEmptyInput() {
        // Empty or null input gives null from both the string helpers and the deflate/inflate
        // helpers, not empty output.
        assertNull(ZipUtils.zipString(""));
        assertNull(ZipUtils.unzipString(null));
        assertNull(ZipUtils.deflate("", 9, true));
        assertNull(ZipUtils.inflate(null, 9, true));
    }
}
