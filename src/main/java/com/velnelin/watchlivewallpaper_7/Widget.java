/*
 * Draws a clock face into a bitmap and pushes it to every placed home-screen widget, at most once
 * per clock minute for each widget. When the first widget is placed, onEnabled starts a repeating
 * alarm that sends the custom update action. onReceive catches that action and calls updateWidget
 * for every id of this provider, and onDisabled stops the alarm. Settings are read per widget from
 * keys ending in its id, while one static bitmap, its side and the tap intent are shared by all
 * widgets.
 */
package com.velnelin.watchlivewallpaper_7;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.ellania.apool.DrawClock;
import com.ellania.apool.Main;
import com.ellania.apool.R;

import java.util.Calendar;

public class Widget extends AppWidgetProvider {

    public Widget() {
        super();
    }
    
    @Override
    public void onUpdate(Context ctx, AppWidgetManager aWM, int[] appWidgetIds) {
    	// Draws each id given, e.g. one just configured; the alarm's custom action in onReceive redraws all.
    	super.onUpdate(ctx, aWM, appWidgetIds);
    	for(int appWidgetID:appWidgetIds) updateWidget(ctx, aWM, appWidgetID);
    }
    
    @Override
    public void onReceive(Context ctx, Intent intent) {
    	super.onReceive(ctx, intent);

    	// super.onReceive has already routed the standard widget actions to onUpdate, onEnabled
    	// and onDisabled. This branch handles only the alarm's action, compared without regard to
    	// case.
    	if (intent.getAction().equalsIgnoreCase(UPDATE_ALL_WIDGETS)) {
    		ComponentName cn = new ComponentName(ctx, getClass());
    		AppWidgetManager aWM = AppWidgetManager.getInstance(ctx);
            int[] ids = aWM.getAppWidgetIds(cn);
            for(int appWidgetID:ids){
            	updateWidget(ctx, aWM, appWidgetID);
            }
        }
        
    }
    
    public void updateWidget(Context ctx, AppWidgetManager aWM, int id) {
    
        Calendar cal = Calendar.getInstance();
        
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Each key is the setting name plus the widget id, e.g. show_date17 for widget 17. Month
        // and day of week follow the single date switch.
        boolean ini_show_date = SP.getBoolean("show_date"+id, true);
    	boolean ini_show_month = ini_show_date;
    	boolean ini_show_day_of_week = ini_show_date;
    	boolean ini_show_digital_clock = SP.getBoolean("show_digital_clock"+id, true);
    	String ini_logo = SP.getString("logo_text"+id, "Example Works").toUpperCase();
    	int ini_font_index = SP.getInt("font_index"+id, 0);
    	
        int last_min = SP.getInt("last_min"+id, -1);
        // The static bitmap is null after the process starts again, so the stored minute is
        // ignored and the first call always draws.
        if (dial_widget == null) last_min = -1;
        // Redraw only once per minute
        if (last_min != cal.get(Calendar.MINUTE))
        {
            if (dial_widget == null) {
                DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                size_base = Math.min(dm.widthPixels, dm.heightPixels);
                
                // The side is forced odd, e.g. a 1080 x 1920 screen gives 1080, which becomes
                // 1081.
                if ((size_base & 1) == 0) size_base++;
                
                dial_widget = Bitmap.createBitmap(size_base, size_base, Bitmap.Config.ARGB_8888);
            }

            DrawClock.DrawDial(ctx, dial_widget, size_base, ini_logo, ini_show_date, ini_show_month, ini_show_day_of_week, ini_show_digital_clock, ini_font_index);
           
            RemoteViews rm = new RemoteViews(ctx.getPackageName(), R.layout.widget);
            rm.setImageViewBitmap(R.id.clock, dial_widget);
            // The intent is built once and reused for every widget, so a tap on any clock opens
            // Main.
            if (pi == null) pi = PendingIntent.getActivity(ctx, 0, new Intent(ctx, Main.class), 0);
            rm.setOnClickPendingIntent(R.id.clock, pi);
            aWM.updateAppWidget(id, rm);
        
            SharedPreferences.Editor editor = SP.edit();
            // Storing the drawn minute makes later alarm ticks in that same minute skip the
            // drawing above.
            editor.putInt("last_min"+id, cal.get(Calendar.MINUTE));
            editor.commit();
        }
        
        
    }

	final String UPDATE_ALL_WIDGETS = "update_all_widgets";
    
    /**
     * Static so these values persist across calls on different Widget instances and are shared by
     * all widget ids.
     */
    static Bitmap dial_widget;
	static PendingIntent pi;  
	static int size_base;

    private PendingIntent CreateWidgetUpdateIntent(Context ctx) {
        Intent intent = new Intent(ctx, Widget.class);
        intent.setAction(UPDATE_ALL_WIDGETS);
        // The same action, class and request code 0 yield a matching PendingIntent, which lets
        // onDisabled cancel what onEnabled scheduled.
        return PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onEnabled(Context ctx) {
        super.onEnabled(ctx);
        AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        // Fires every 1000 ms from now on RTC time, which does not wake a sleeping device. The
        // minute check in updateWidget makes ticks within an already drawn minute do no drawing.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000, CreateWidgetUpdateIntent(ctx));
    }
    
    @Override
    public void onDisabled(Context ctx) {
        super.onDisabled(ctx);
        AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(CreateWidgetUpdateIntent(ctx));
    }
}
