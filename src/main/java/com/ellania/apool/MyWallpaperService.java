/*
 * Provides a live wallpaper that draws the same clock as the main screen directly onto the
 * wallpaper surface. Each engine runs a one-second loop on a Handler: drawRunnable first schedules
 * its next run through iteration, then draws. draw reads every setting from shared preferences on
 * each call. It repaints the cached dial bitmap only when the minute changes or last_min was
 * reset, then paints the background, the dial and an optional second hand. Visibility and surface
 * callbacks start and stop the loop, and a preference change resets last_min so the next frame
 * rebuilds the dial.
 */
package com.ellania.apool;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class MyWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new MyWallpaperServiceEngine();
    }

    public class MyWallpaperServiceEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Checked by iteration; while it is false no further run is scheduled, which ends the
         * loop.
         */
        private boolean visible = true;
        private final Handler handler = new Handler();
        /**
         * Minute the dial was last drawn for; -1 forces a rebuild because no minute equals it.
         */
        private int last_min;

        /**
         * Square dial cache, sized to the smaller canvas side and reused between frames.
         */
        Bitmap dial;

        public MyWallpaperServiceEngine()
        {
            last_min=-1;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            pref.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only marks the dial stale; draw rereads the settings itself, so nothing else is
            // cached.
            last_min=-1;
        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Posts a run at once; iteration inside that run then keeps the one-second chain
                // going.
                handler.post(drawRunnable);
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
        }

        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                iteration();
                draw();
            }
        };

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Starts the loop from the surface callback: it schedules the next run and draws the
            // first frame now.
            iteration();
            draw();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible and the pending run stops the chain, so no draw is scheduled after
            // the surface is gone.
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        void draw() {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


            boolean ini_show_second_arrow = pref.getBoolean("show_second_arrow", true);
            Calendar c = Calendar.getInstance();
            // Without a second hand the picture changes only once a minute, so other ticks return
            // before locking the canvas.
            if(ini_show_second_arrow==false)
            {
                if(c.get(Calendar.MINUTE) ==last_min)
                    return;
            }

            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    int c_dx = canvas.getWidth();
                    int c_dy = canvas.getHeight();

                    int size_base = Math.min(c_dx, c_dy);

                    // A new canvas size replaces the bitmap and resets last_min, so the dial is
                    // redrawn at the new size below.
                    if (dial == null || size_base != dial.getWidth()) {
                        if (dial != null) {
                            dial.recycle();
                            dial = null;
                        }

                        dial = Bitmap.createBitmap(size_base, size_base, Bitmap.Config.ARGB_8888);
                        last_min = -1;
                    }

                    boolean ini_show_date = pref.getBoolean("show_date", true);
                    boolean ini_show_month = ini_show_date;
                    boolean ini_show_day_of_week = ini_show_date;

                    boolean ini_show_digital_clock = pref.getBoolean("show_digital_clock", true);
                    int ini_font_index = pref.getInt("font_index", 0);
                    int ini_color_secondary = 0xff000000 | pref.getInt("color_secondary", 0xff0000);
                    int ini_color_back = 0xff000000 | pref.getInt("color_back", 0x008080);
                    String ini_logo = pref.getString("logo_text", "Example Clock").toUpperCase();

                    int ini_size = pref.getInt("size_num", 100);

                    // Same sizing as the main screen: e.g. a 1080 canvas at 90% gives 1078*90/100
                    // = 970, lowered to the odd 969.
                    size_base -= 2;
                    size_base = size_base * ini_size / 100;
                    if ((size_base & 1) == 0)
                        size_base--;

                    if (c.get(Calendar.MINUTE) != last_min) {
                        last_min = c.get(Calendar.MINUTE);

                        DrawClock.DrawDial(getApplicationContext(), dial, size_base, ini_logo, ini_show_date,
                                ini_show_month, ini_show_day_of_week, ini_show_digital_clock, ini_font_index);
                    }

                    // The background fills the whole canvas every frame, covering the last second
                    // hand before the dial is laid on top.
                    canvas.drawColor(ini_color_back);
                    DrawClock.DrawBack(canvas, dial);

                    if (ini_show_second_arrow)
                        DrawClock.DrawSecondHand(canvas, size_base, ini_color_secondary);
                }
            } finally {
                // The canvas is posted only when lockCanvas returned one, and this also runs when
                // drawing throws.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        }

        protected void iteration() {
            // Removing first keeps at most one pending run, even when several callbacks start the
            // loop.
            handler.removeCallbacks(drawRunnable);

            if (visible)
                handler.postDelayed(drawRunnable, 1000);
        }

    }
}
