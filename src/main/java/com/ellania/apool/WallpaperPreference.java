/*
 * Shows the app's settings screen, built from the preferences XML resource, and offers three click
 * handlers that open store pages. Each handler builds a VIEW intent from a fixed address followed
 * by a package name read from a string resource.
 */
package com.ellania.apool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class WallpaperPreference extends PreferenceActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
    
    /**
     * The View parameter is there only to fit the click-handler signature. The address ends with
     * the pro version package string, so editing that resource changes the page opened.
     */
    public void onClick(View view){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.firstapp/?l=fa" + getString(R.string.pro_version_pack))); 
		startActivity(browserIntent);
    }
    public void onClickAw(View view){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.secondapp/?l=fa" + getString(R.string.android_wear_pack))); 
		startActivity(browserIntent);
    }
    public void onClickAds(View view){
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.secondapp/?l=fa" + getString(R.string.ads_pack))); 
		startActivity(browserIntent);
    }
}
