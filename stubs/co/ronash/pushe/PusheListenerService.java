// Stand-in for the push SDK's listener service: its push server can't be had here, so the intent that starts
// the service is the message, its JSON text in the extra "message"; its object "content", if any, is the content.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PusheListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            JSONObject message = new JSONObject(intent.getStringExtra("message"));
            JSONObject content = message.optJSONObject("content");
            onMessageReceived(message, content != null ? content : new JSONObject());
        } catch (JSONException e) {
            Log.e("Pushe", "Message is no JSON", e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(JSONObject message, JSONObject content) {
    }
}
