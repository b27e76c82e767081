/*
 * Handles push messages received through the Pushe service by opening a view intent chosen by the
 * message's "type" field. A "telegram" or "link" message opens its "link" URL, and a "bazar"
 * message opens the details page for "packagename" in the app whose package is set on the intent.
 * Each intent gets FLAG_ACTIVITY_NEW_TASK because it is started from a service rather than an
 * activity.
 */
package com.ellania.apool;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import co.ronash.pushe.PusheListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushListener extends PusheListenerService {
    @Override
    public void onMessageReceived(JSONObject messageJsonObject, final JSONObject messageContent) {
        // An empty JSON object carries no type, so nothing is done.
        if(messageJsonObject.length()!=0)
        {
            Log.d( "Pushe", "Jsoni Ke Ferestadi Khalie");
            try {
                String type=messageJsonObject.getString("type");
                // Unknown types fall through with no action; a missing key throws JSONException,
                // which is only logged.
                if(type.equals("telegram"))
                {
                    String link = messageJsonObject.getString("link");

                    // Only this branch posts its startActivity to the main thread's looper; the
                    // other branches call it on the current thread.
                    Handler mHandler = new Handler(getMainLooper());
                    Runnable mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            telegram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(telegram);
                        }
                    };
                    mHandler.post(mRunnable);
                }
                else if(type.equals("bazar"))
                {
                    String packagename = messageJsonObject.getString("packagename");

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://details?id=" + packagename));
                    intent.setPackage("com.farsitel.bazaar");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else if(type.equals("link"))
                {
                    String link = messageJsonObject.getString("link");

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(browserIntent);
                }
            } catch (JSONException e) {
                Log.e("", "Exception in parsing json", e);
            }
        }
    }
}
