/*
 * Lets the user pick settings for a clock widget as it is placed, then hands the widget id back to
 * the host and asks Widget to draw it. onCreate reads the id from the launching intent and loads a
 * banner ad. It also loads, once per process, a static interstitial ad. onClickOk saves the two
 * checkbox choices under keys ending in that id and resets the stored minute. It then returns
 * RESULT_OK with the id, broadcasts an update for that id, and shows the interstitial if one is
 * ready.
 */
package com.velnelin.watchlivewallpaper_7;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.ellania.apool.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WidgetConfigure extends Activity {
	
    public int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.widget_configure);
        
        // Set first so that leaving by any path other than onClickOk reports a cancel, which tells
        // the host not to add the widget.
        setResult(RESULT_CANCELED);
        
        // Find the widget id from the intent. 
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // If there are no extras, widgetID stays INVALID_APPWIDGET_ID.
            widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        
        // If they gave us an intent without the widget id, just bail.
        if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
        										.build();
        mAdView.loadAd(adRequest);
        
        // Static and created once per process with the first such activity as its context. The
        // listener loads a fresh ad after each one is closed, so a later onClickOk can show it.
        if (interstitialAd == null) {
        	interstitialAd = new InterstitialAd(this);
        	
            // Set the AdUnitId.
        	interstitialAd.setAdUnitId(getString(R.string.adUnitId_interstitial));
            // Load ads into Interstitial Ads
        	interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                	interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        
    }

    /**
     * Each store handler appends a package name from a string resource to a fixed address and
     * opens it with a VIEW intent.
     */
    public void onClickPro(View view){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.secondapp/?l=fa" + getString(R.string.pro_version_pack))); 
		startActivity(browserIntent);
    }
    public void onClickAw(View view){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.secondapp/?l=fa" + getString(R.string.android_wear_pack))); 
		startActivity(browserIntent);
    }
    public void onClickAds(View view){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.firstapp/?l=fa" + getString(R.string.ads_pack))); 
		startActivity(browserIntent);
    }
    public void onClickOk(View view){
    	SharedPreferences sp =
    			PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	SharedPreferences.Editor editor = sp.edit();
    	
    	// Keys match what Widget.updateWidget reads, e.g. widget 17 stores show_date17 and
    	// show_digital_clock17.
    	CheckBox chb = (CheckBox) findViewById(R.id.show_date);
    	editor.putBoolean("show_date"+this.widgetID, chb.isChecked());
    	
    	chb = (CheckBox) findViewById(R.id.show_digital_clock);
    	editor.putBoolean("show_digital_clock"+this.widgetID, chb.isChecked());
    	
    	// -1 matches no minute, so the update broadcast below redraws with the new settings.
    	editor.putInt("last_min"+this.widgetID, -1);
    	
    	// commit writes synchronously, so the values are stored before the broadcast below reaches
    	// Widget.
    	editor.commit();
    	
    	Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetID);
        // The result carries the same widget id so the host keeps that widget.
        setResult(RESULT_OK, resultValue);
        
        // Widget.onUpdate draws the new widget at once.
        Intent intentUpdate = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, Widget.class);
        // Only this id is sent, so this broadcast redraws no other widget.
        int[] idArray = new int[]{this.widgetID};
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray);
        sendBroadcast(intentUpdate);
        
        // The ad is shown only if loading has finished; otherwise the screen just closes.
        if(interstitialAd.isLoaded()) interstitialAd.show();
    	
        finish();

    }
    
	static InterstitialAd interstitialAd;
	RadioGroup rg;
}
