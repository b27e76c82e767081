/*
 * Tests the settings screen, WallpaperPreference, against the default shared preferences, which
 * Main and the wallpaper read. Each test opens a fresh settings activity. viewOf builds the row
 * view of the preference at a given position, so positions 4, 5 and 6 tie these tests to the order
 * of the preference list. The tests cover a check box followed by a running Main, the colour
 * dialog's preview, presets, gradient, OK and Cancel, a size bar stored only on release, and store
 * buttons. assertStoreViewsOpened is shared with WidgetTest.
 */
package com.ellania.apool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    WallpaperPreference settings;
    SharedPreferences pref;

    @Before
    public void open() {
        settings = Robolectric.setupActivity(WallpaperPreference.class);
        pref = PreferenceManager.getDefaultSharedPreferences(settings);
    }

    View viewOf(int index) {
        // Building the row with no convert view reaches widgets inside custom preference layouts
        // without a laid-out list.
        return settings.getPreferenceScreen().getPreference(index).getView(null, settings.getListView());
    }

    @Test
    public void aCheckBoxToggledIsStoredAndMainFollowsIt() throws InterruptedException {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Main is started before the toggle, so the check shows it picks up a change made while it
        // runs.
        settings.findPreference("show_second_arrow").performClick(settings.getPreferenceScreen());

        assertFalse(pref.getBoolean("show_second_arrow", true));
        Bitmap clock = MainTest.tick(controller.get());
        // No red at the centre means the second hand's hub was not drawn.
        assertTrue(clock.getPixel(clock.getWidth() / 2, clock.getWidth() / 2) != Color.RED);
        controller.destroy();
    }

    static int colour(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    AlertDialog openColourDialog() {
        PreferenceColorDialog preference = (PreferenceColorDialog) settings.findPreference("color_back");
        preference.performClick(settings.getPreferenceScreen());
        return (AlertDialog) preference.getDialog();
    }

    @Test
    public void colourDialogSetsThePreviewAndOkStoresIt() {
        AlertDialog dialog = openColourDialog();
        View preview = dialog.findViewById(R.id.textView);
        // The preview starts at the default background 0xff008080 when nothing is stored.
        assertEquals(0xff008080, colour(preview));

        ((SeekBar) dialog.findViewById(R.id.seekBarR)).setProgress(0x40);
        // The red bar replaces only the red channel: 0xff008080 becomes 0xff408080.
        assertEquals(0xff408080, colour(preview));

        // Preset buttons use ids counting down from gradient_id - 1, so gradient_id - 3 is the
        // third preset.
        dialog.findViewById(PreferenceColorDialog.gradient_id - 3).performClick(); // the third preset, yellow
        assertEquals(0xffffff00, colour(preview));
        // The gradient has 13 cells, gradient_id to gradient_id + 12, running from near black
        // through the picked colour at cell 6 to near white.
        assertEquals(0xffffff00, colour(dialog.findViewById(PreferenceColorDialog.gradient_id + 6))); // black -> yellow -> white
        assertTrue(Color.red(colour(dialog.findViewById(PreferenceColorDialog.gradient_id))) < 0x20);
        // Yellow has no blue, so high blue in the last cell shows it is mixed toward white.
        assertTrue(Color.blue(colour(dialog.findViewById(PreferenceColorDialog.gradient_id + 12))) > 0xe0);

        View cell = dialog.findViewById(PreferenceColorDialog.gradient_id + 3);
        cell.performClick();
        // Clicking a gradient cell copies that cell's colour to the preview.
        assertEquals(colour(cell), colour(preview));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK stores the preview's colour, alpha included, as an int under color_back.
        assertEquals(colour(cell), pref.getInt("color_back", 0));
    }

    @Test
    public void colourDialogCancelStoresNothing() {
        AlertDialog dialog = openColourDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBarG)).setProgress(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must leave the key absent, not even with the old value.
        assertFalse(pref.contains("color_back"));
    }

    @Test
    public void sizeIsStoredAsProgressPlus50WhenReleased() {
        SeekBar bar = viewOf(4).findViewById(R.id.seekBarSize);
        // The bar shows the stored size minus 50, so progress 50 stands for size 100.
        assertEquals(50, bar.getProgress());

        bar.setProgress(20);
        // Moving the bar writes nothing; only releasing it stores the value, so progress 20
        // becomes 70, with one write per drag.
        assertFalse(pref.contains("size_num"));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(70, pref.getInt("size_num", 0));
    }

    @Test
    public void storeButtonsOpenTheirAddresses() {
        ViewGroup pro = (ViewGroup) viewOf(5);
        // Row 5 holds the pro and wear buttons, and row 6 is the ads view, clicked in the order
        // pro, wear, ads.
        pro.getChildAt(0).performClick();
        pro.getChildAt(1).performClick();
        viewOf(6).performClick();

        assertStoreViewsOpened(settings);
    }

    /** The views of the pro, wear and ads store addresses, started in that order. */
    public static void assertStoreViewsOpened(Activity activity) {
        // The latest start is returned first, so the array lists the clicks in reverse.
        for (String pack : new String[] {"&pack=ads", "&pack=wear", "&pack=pro"}) {
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Only the trailing pack parameter tells the three store addresses apart.
            assertTrue(view.getDataString().endsWith(pack));
        }
    }
}
