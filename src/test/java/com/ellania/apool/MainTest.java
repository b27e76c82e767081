/*
 * Robolectric tests of the Main screen; each test launches a fresh activity and destroys it
 * afterwards. tick waits real time so Main's timer can post, runs the main looper, and returns the
 * bitmap shown in image_view_main. choose opens the popup menu by clicking the clock and fires one
 * item's listener. answer registers an activity with an intent filter so that an action resolves.
 * SettingsTest reuses tick.
 */
package com.ellania.apool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    ActivityController<Main> controller;
    Main main;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Lets Main's timer post its next tick, runs it and gives what the clock view shows. */
    static Bitmap tick(Main main) throws InterruptedException {
        // 1100 ms gives the timer just over a second of wall time to post its next tick; idle then
        // runs what was posted on the main thread.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image_view_main)).getDrawable()).getBitmap();
    }

    static int background(Main main) {
        return ((ColorDrawable) main.findViewById(R.id.main_layout).getBackground()).getColor();
    }

    @Test
    public void showsTheClockOnItsBackgroundColour() throws InterruptedException {
        Bitmap clock = tick(main);
        int c = clock.getWidth() / 2;

        // With nothing stored, the background must be the default 0xff008080.
        assertEquals(0xff008080, background(main));
        // The centre pixel is the filled hub that the second hand draws in red, so red there means
        // the second hand was painted last.
        assertEquals(Color.RED, clock.getPixel(c, c)); // the second hand's hub
        assertEquals(Color.WHITE, clock.getPixel(199, 15)); // the dial
        assertEquals(Color.TRANSPARENT, clock.getPixel(1, 1)); // the background shows round the dial
    }

    void choose(int item) {
        main.findViewById(R.id.image_view_main).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly rather than through the popup's UI; the item must exist
        // in the menu or findItem gives null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        choose(R.id.settings);
        assertEquals(WallpaperPreference.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    void answer(String action) {
        // The component name is arbitrary; it only needs an activity plus a filter, so that the
        // package manager resolves the action.
        ComponentName host = new ComponentName("host", "host.Picker");
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents resolve only against filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(host);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(host, filter);
    }

    @Test
    public void setAsWallpaperOpensThePickerForTheClock() throws Exception {
        answer(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        choose(R.id.set_as_wallpaper);

        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, pick.getAction());
        // The picker must be told to preselect MyWallpaperService of this package.
        assertEquals(new ComponentName(main, MyWallpaperService.class),
                pick.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void setAsWallpaperFallsBackToTheChooserThenToNothing() {
        choose(R.id.set_as_wallpaper);
        // With no handler registered for either action, the menu item starts nothing; registering
        // only the chooser action then makes it fall back to the chooser.
        assertNull(shadowOf(main).getNextStartedActivity());

        answer(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        choose(R.id.set_as_wallpaper);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void followsSettingChanges() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putInt("color_back", 0x123456).putInt("size_num", 50).commit();
        Bitmap clock = tick(main);
        int c = clock.getWidth() / 2;

        // 0x123456 is stored without alpha, yet the background comes out opaque.
        assertEquals(0xff123456, background(main));
        // The point c/4 from the left edge on the middle row lies outside a dial of half the size,
        // so it stays transparent.
        assertEquals(Color.TRANSPARENT, clock.getPixel(c - c * 3 / 4, c)); // half the size
    }
}
