/*
 * Robolectric tests that judge DrawClock's output by counting pixels instead of comparing images.
 * dial redraws the shared 201-pixel bitmap at size 151 and returns the count of opaque non-white
 * pixels, and the tests compare these counts between flag settings. The second-hand test reads
 * back the pixel where the hand should lie for the current second.
 */
package com.ellania.apool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawClockTest {

    Bitmap bm = Bitmap.createBitmap(201, 201, Bitmap.Config.ARGB_8888);

    /** The opaque pixels that are not white: the marks, the hands and the texts. */
    public static int inkPixels(Bitmap b) {
        int ink = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (Color.alpha(b.getPixel(x, y)) == 255 && b.getPixel(x, y) != Color.WHITE)
                    ink++;
        return ink;
    }

    int dial(boolean date, boolean digital) {
        // One flag switches date, month and weekday together, so their ink is counted as one.
        DrawClock.DrawDial(RuntimeEnvironment.getApplication(), bm, 151, "LOGO", date, date, date, digital, 0);
        return inkPixels(bm);
    }

    @Test
    public void theDialIsClearedAndDrawsDateAndDigitalClockOnlyWhenAsked() {
        // The magenta fill shows whether DrawDial erases first, since (10, 10) lies outside the
        // dial's circle.
        bm.eraseColor(Color.MAGENTA);
        int plain = dial(false, false);
        assertEquals(Color.TRANSPARENT, bm.getPixel(10, 10));
        assertEquals(Color.WHITE, bm.getPixel(119, 31));

        int digital = dial(false, true);
        assertTrue(dial(true, false) > plain + 50);
        assertTrue(digital > plain + 50);
        // Turning the clock off must remove its ink again, which holds only because each draw
        // clears the bitmap.
        assertTrue(dial(false, false) < digital - 50); // nothing of the digital clock stays
    }

    @Test
    public void theSecondHandPointsAtTheCurrentSecond() {
        int second;
        // The drawing is repeated until the second did not change while drawing, so the expected
        // angle matches the drawn hand.
        do {
            second = Calendar.getInstance().get(Calendar.SECOND);
            bm.eraseColor(Color.TRANSPARENT);
            DrawClock.DrawSecondHand(new Canvas(bm), 150, Color.RED);
        } while (second != Calendar.getInstance().get(Calendar.SECOND));

        double a = Math.toRadians(second * 6);
        // With size 150, r is 75: the point 50 pixels out lies within the hand's 63.75 reach,
        // while the opposite point lies past the 11.25 tail and must stay clear.
        int dx = (int) Math.round(Math.sin(a) * 50);
        int dy = (int) Math.round(-Math.cos(a) * 50);
        assertTrue(Color.alpha(bm.getPixel(100 + dx, 100 + dy)) > 128);
        assertEquals(Color.TRANSPARENT, bm.getPixel(100 - dx, 100 - dy));
    }
}
