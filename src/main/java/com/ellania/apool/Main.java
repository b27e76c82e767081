/*
 * Runs a full-screen clock screen that shows the analog clock in an ImageView, redrawing it every
 * second and picking up setting changes while it runs. A Timer thread posts TimerTick to the UI
 * thread each second. The tick repaints the dial into the shared background bitmap only when the
 * minute changes, then copies it into the visible bitmap and adds the second hand. GetIni loads
 * all settings into fields and resets last_min, so each preference change forces a full dial
 * redraw on the next tick. Tapping the image opens a menu; the chosen item runs after an
 * interstitial ad is dismissed, or at once if no ad is loaded.
 */
package com.ellania.apool;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import co.ronash.pushe.Pushe;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Main extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener  {

    ImageView imView;

    public SharedPreferences pref;

    int ini_color_secondary;
    boolean ini_show_seconds;
    boolean ini_show_date;
    boolean ini_show_digital_clock;
    int ini_font_index;

    String ini_logo;

    boolean ini_show_month;
    boolean ini_show_day_of_week;

    int ini_clock_size;

    /**
     * Static, so the two bitmaps, the canvas and size_base survive activity recreation and are
     * created only by the first onCreate; bm_back holds the dial and bm_clock is the frame shown.
     */
    static Bitmap bm_clock=null,bm_back=null;

    /**
     * Minute of the last dial redraw; -1 never equals Calendar.MINUTE (0 to 59), so it forces a
     * redraw.
     */
    int last_min=-1;
    static Timer t=null;
    static Canvas canvas;
    static int size_base;
    /**
     * Created once and kept static, so a loaded ad survives recreation; each onCreate still sets a
     * new listener so onAdClosed calls back into the current activity.
     */
    static InterstitialAd interstitialAd=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);

        Pushe.initialize(this, true);

        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref.registerOnSharedPreferenceChangeListener(this);

        // The square side is the smaller screen dimension, so the dial fits in either orientation;
        // e.g. a 720x1280 screen gives 720x720 bitmaps.
        if(bm_back==null)
        {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            size_base=Math.min(metrics.widthPixels, metrics.heightPixels);

            bm_back=Bitmap.createBitmap(size_base,size_base, Bitmap.Config.ARGB_8888);
            bm_clock=Bitmap.createBitmap(size_base,size_base, Bitmap.Config.ARGB_8888);

            canvas =new Canvas(bm_clock);
        }

        imView=(ImageView) findViewById(R.id.image_view_main);

        imView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // PopupMenu exists from API 14 on; older versions show the activity's
                        // options menu instead, through the openOptionsMenu override below.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            PopupMenu popup = new PopupMenu(getApplicationContext(), findViewById(R.id.btn));
                            popup.inflate(R.menu.main);
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {

                                    // Goes through the options-menu path so that both menus record
                                    // id_selected and pass through the ad.
                                    Main.this.onOptionsItemSelected(item);

                                    return false;
                                }
                            });
                            popup.show();
                        }
                        else
                            Main.this.openOptionsMenu();
                    }
                }
        );

        // GetIni derives ini_clock_size from size_base, so it has to run after the block above has
        // set it.
        GetIni();

        // A new Timer each onCreate, firing every 1000 ms with no initial delay; onDestroy cancels
        // it.
        t =new Timer();
        t.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        TimerMethod();
                    }
                },
                0, 1000);



        if(interstitialAd ==null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.adUnitId_interstitial));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads first so the next choice has an ad ready, then runs the choice that
                // id_selected saved before the ad was shown.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                MenuSelected();
            }
        });
    }

    private void TimerMethod()
    {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.
        //We call the method that will work with the UI
        //through the runOnUiThread method.
        this.runOnUiThread(TimerTick);
    }

    /**
     * Runs on the UI thread. E.g. at 10:15:30 with last_min 15 only the second-hand layer is
     * redone; at 10:16:00 the minute differs, so DrawDial repaints bm_back first.
     */
    private Runnable TimerTick = new Runnable() {
        public void run() {
            Calendar c = Calendar.getInstance();
            if(c.get(Calendar.MINUTE) !=last_min)
            {
                last_min=c.get(Calendar.MINUTE);

                DrawClock.DrawDial(getApplicationContext(),bm_back,ini_clock_size,ini_logo,
                        ini_show_date,ini_show_month,ini_show_day_of_week,ini_show_digital_clock,
                        ini_font_index);
            }

            // bm_clock is reused on every tick, so the previous frame is erased before the dial
            // and a new second hand are drawn onto it through canvas.
            bm_clock.eraseColor(Color.TRANSPARENT);

            DrawClock.DrawBack(canvas,bm_back);
            if(ini_show_seconds)
                DrawClock.DrawSecondHand(canvas,ini_clock_size,ini_color_secondary);

            imView.setImageBitmap(bm_clock);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Menu item id kept between onOptionsItemSelected and MenuSelected, because an ad may be shown
     * in between and MenuSelected then runs from onAdClosed.
     */
    int id_selected;
    void MenuSelected()
    {
        // Ids other than the two handled items do nothing.
        switch (id_selected)
        {
            case R.id.settings:
                startActivity(new Intent(this, WallpaperPreference.class));
                break;
            case R.id.set_as_wallpaper:
                // Asks the system to preview this app's wallpaper service directly; if no activity
                // handles that, it falls back to the general live wallpaper chooser, and if
                // neither resolves, nothing opens.
                Intent pick = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                if(pick.resolveActivity(getPackageManager())!=null) {
                    pick.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(this, MyWallpaperService.class));
                    startActivity(pick);
                }
                else
                {
                    Intent as=new Intent();
                    as.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    if(as.resolveActivity(getPackageManager())!=null)
                        startActivity(as);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        id_selected=item.getItemId();
        // interstitialAd is created in onCreate before any menu can be used, so it is non-null
        // here.
        if(interstitialAd.isLoaded())
            interstitialAd.show();
        else
            MenuSelected();

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second ticks; the static bitmaps are kept for the next instance.
        t.cancel();
        pref.unregisterOnSharedPreferenceChangeListener(this);
    }

    private void GetIni()
    {
        ini_show_seconds=pref.getBoolean("show_second_arrow", true);

        ini_show_date =pref.getBoolean("show_date",true);
        // Month and weekday have no settings of their own and follow show_date.
        ini_show_month=ini_show_date;
        ini_show_day_of_week= ini_show_date;

        ini_show_digital_clock = pref.getBoolean("show_digital_clock", true);

        ini_font_index=pref.getInt("font_index",0);

        // Stored colors are RGB only; OR-ing in 0xff000000 makes them fully opaque, e.g. the
        // default 0xff0000 becomes 0xffff0000.
        ini_color_secondary=0xff000000 |pref.getInt("color_secondary", 0xff0000);

        int color_back_def= 0x008080;
        int color_back=0xff000000 |pref.getInt("color_back", color_back_def );

        FrameLayout fl=(FrameLayout) findViewById(R.id.main_layout);

        fl.setBackgroundColor(color_back);

        // Upper-cased before drawing, e.g. the default becomes "EXAMPLE CLOCK".
        ini_logo =pref.getString("logo_text","Example Clock").toUpperCase();

        int size_percent=pref.getInt("size_num",100);

        // Takes two pixels off, scales the rest by the size percent, and lowers an even result by
        // one so the size is odd. E.g. size_base 720 at 100% gives 718, then 717; at 80% it gives
        // 718*80/100 = 574, then 573.
        ini_clock_size=size_base;
        ini_clock_size-=2;
        ini_clock_size= ini_clock_size *size_percent/100;
        if((ini_clock_size &1)==0)
            ini_clock_size--;

        // Forces the next tick to repaint the dial with the new settings.
        last_min=-1;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change reloads every setting; the key is not inspected.
        GetIni();
    }

    @Override
    public void openOptionsMenu() {
        Configuration config = getResources().getConfiguration();
        // When the screen size class is above large, the shared Configuration is set to large only
        // for the super call and restored right after it, so super.openOptionsMenu sees a large
        // screen.
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
            int originalScreenLayout = config.screenLayout;
            config.screenLayout =Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            config.screenLayout = originalScreenLayout;
        } else {
            super.openOptionsMenu();
        }
    }
}
