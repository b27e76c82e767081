/*
 * Drives MyWallpaperService's engine without a wallpaper host. holder is a proxy SurfaceHolder
 * whose lockCanvas draws into the 320×470 screen bitmap and whose unlockCanvasAndPost counts
 * posts, so posts counts finished frames. create builds an engine subclass that returns this
 * holder. show runs the surface-created and visibility callbacks, and runFor advances the paused
 * main looper's clock so scheduled redraws run without real waiting.
 */
package com.ellania.apool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
    int posts;
    MyWallpaperService.MyWallpaperServiceEngine engine;
    SharedPreferences pref;

    /** The host's part: a surface that draws into a bitmap. */
    SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
            new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                if (method.getName().equals("lockCanvas"))
                    return new Canvas(screen);
                if (method.getName().equals("unlockCanvasAndPost"))
                    posts++;
                // Every other holder method does nothing and returns null.
                return null;
            });

    @Before
    public void create() {
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        // The inner engine class is created through the service instance; overriding
        // getSurfaceHolder makes it draw into holder.
        engine = service.new MyWallpaperServiceEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        pref = PreferenceManager.getDefaultSharedPreferences(service);
        // onCreate comes before the surface and visibility callbacks, as a host would call them.
        engine.onCreate(holder);
    }

    void show() {
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // idle runs the first frame that show causes, so drawn includes it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsBackgroundAndClockEachSecond() {
        show();
        int drawn = posts;
        runFor(2);

        // Two seconds with the second hand shown must give exactly two more frames.
        assertEquals(drawn + 2, posts);
        assertEquals(0xff008080, screen.getPixel(5, 5));
        // (160, 235) is the screen's centre, where the red hub lies.
        assertEquals(Color.RED, screen.getPixel(160, 235));
        assertEquals(Color.WHITE, screen.getPixel(199, 90));
    }

    @Test
    public void withoutSecondHandTheDialIsDrawnOncePerMinute() throws InterruptedException {
        // Skipping the last seconds of a minute keeps a minute change, which redraws the dial, out
        // of the post counts.
        while (Calendar.getInstance().get(Calendar.SECOND) > 56)
            Thread.sleep(500);
        pref.edit().putBoolean("show_second_arrow", false).commit();
        show();
        int drawn = posts;
        runFor(1);

        // Without the second hand, nothing is posted while the minute stays the same.
        assertEquals(drawn, posts);
        assertEquals(Color.WHITE, screen.getPixel(199, 90));
        assertTrue(screen.getPixel(160, 235) != Color.RED);

        pref.edit().putInt("color_back", 0x123456).commit();
        runFor(1);
        // A preference change must cause one redraw within a second, even inside the same minute,
        // with the new background.
        assertEquals(drawn + 1, posts);
        assertEquals(0xff123456, screen.getPixel(5, 5));
    }

    @Test
    public void hiddenItStopsAndShownAgainItGoesOn() {
        show();
        engine.onSurfaceDestroyed(holder);
        engine.onVisibilityChanged(false);
        int drawn = posts;
        runFor(3);
        // With the surface destroyed and the engine hidden, three seconds bring no frames.
        assertEquals(drawn, posts);

        engine.onVisibilityChanged(true);
        runFor(2);
        // Shown again, the engine gives three frames in two seconds: one on becoming visible and
        // one for each second.
        assertEquals(drawn + 3, posts);
    }
}
