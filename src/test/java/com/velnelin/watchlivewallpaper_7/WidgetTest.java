/*
 * Tests the home-screen clock widget through Robolectric's app widget and alarm shadows. widgets
 * creates widget instances whose root view is an ImageView holding the drawn clock, and alarms
 * exposes the repeating alarm that drives redraws. Settings live in the default shared preferences
 * under a key name followed by the widget id. WidgetConfigure stores those settings and returns
 * the id as its result. Each test first waits out the last seconds of a minute, since redraws
 * depend on the stored minute changing.
 */
package com.velnelin.watchlivewallpaper_7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ellania.apool.DrawClockTest.inkPixels;
import static com.ellania.apool.SettingsTest.assertStoreViewsOpened;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ellania.apool.Main;
import com.ellania.apool.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void notAtTheEndOfAMinute() throws InterruptedException {
        // A minute change during a test would trigger an extra redraw and break the null and ink
        // checks.
        while (Calendar.getInstance().get(Calendar.SECOND) > 56)
            Thread.sleep(500);
    }

    ImageView viewOf(int id) {
        // The widget layout's root is the ImageView itself, so the host's view can be cast
        // directly.
        return (ImageView) widgets.getViewFor(id);
    }

    Bitmap shown(int id) {
        return ((BitmapDrawable) viewOf(id).getDrawable()).getBitmap();
    }

    void broadcast(String action) {
        // setClass makes the broadcast explicit to Widget; idle delivers it.
        app.sendBroadcast(new Intent(action).setClass(app, Widget.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configuredWithAnIdItStoresItsSettingsAndDrawsTheWidget() {
        int[] ids = widgets.createWidgets(Widget.class, R.layout.widget, 2);
        // The widget ids[1] keeps the defaults with the date shown and serves as the ink
        // reference.
        int withDate = inkPixels(shown(ids[1]));
        // Clearing the image ensures that the later count comes from the drawing made by the
        // configure step.
        viewOf(ids[0]).setImageDrawable(null);

        Activity configure = Robolectric.buildActivity(WidgetConfigure.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0])).setup().get();
        ((CheckBox) configure.findViewById(R.id.show_date)).setChecked(false);
        // OK stores the check boxes under keys ending in the widget id, redraws that widget and
        // finishes with the id.
        configure.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // show_date is stored as false, while show_digital_clock must be stored true by default.
        assertFalse(pref.getBoolean("show_date" + ids[0], true));
        assertTrue(pref.getBoolean("show_digital_clock" + ids[0], false));
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertEquals(ids[0], shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(configure.isFinishing());
        // Dropping the date must remove more than 100 ink pixels compared with the default widget.
        assertTrue(inkPixels(shown(ids[0])) < withDate - 100);
    }

    @Test
    public void withoutAnIdTheWidgetIsCancelled() {
        Activity configure = Robolectric.buildActivity(WidgetConfigure.class).setup().get();
        // Without an id the activity finishes with RESULT_CANCELED, and a host does not add a
        // widget whose configuration was cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
        assertTrue(configure.isFinishing());
    }

    @Test
    public void theAlarmRedrawsEachWidgetOncePerMinuteUntilDisabled() {
        int[] ids = widgets.createWidgets(Widget.class, R.layout.widget, 2);
        broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        // Enabling the first widget schedules a repeating alarm every 1000 ms.
        assertEquals(1000, alarms.peekNextScheduledAlarm().getIntervalMs());

        for (int id : ids) {
            // -1 matches no real minute, so the next alarm treats both widgets as due for a
            // redraw.
            pref.edit().putInt("last_min" + id, -1).commit(); // as after a new minute
            viewOf(id).setImageDrawable(null);
        }
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            // (200, 13) lies on the white dial in each freshly drawn bitmap.
            assertEquals(Color.WHITE, shown(id).getPixel(200, 13));
            viewOf(id).setImageDrawable(null);
        }

        // A second alarm in the same minute must leave both images empty, since last_min now holds
        // the current minute.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids)
            assertNull(viewOf(id).getDrawable());

        broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        // Disabling the last widget must cancel the alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void aTapOnTheWidgetOpensMain() {
        int id = widgets.createWidget(Widget.class, R.layout.widget);
        // Clicking the widget's view fires its pending intent, which must start Main.
        viewOf(id).performClick();
        assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeButtonsOpenTheirAddresses() {
        Activity configure = Robolectric.setupActivity(WidgetConfigure.class);
        ViewGroup buttons = (ViewGroup) configure.findViewById(R.id.ok).getParent();
        // Children 3 to 5 of the OK button's parent are the store buttons, clicked as pro, wear,
        // ads, the order that assertStoreViewsOpened expects.
        for (int i = 3; i < 6; i++)
            buttons.getChildAt(i).performClick();

        assertStoreViewsOpened(configure);
    }
}
