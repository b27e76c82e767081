package com.ellania.apool;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: launches Main as the launcher would, lets its clock run for two seconds and
 * writes what the screen shows to target/clock.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartClock {

    @Test
    public void start() throws Exception {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = controller.get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/clock.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller.destroy();
        System.out.println("The screen is in target/clock.png");
    }
}
