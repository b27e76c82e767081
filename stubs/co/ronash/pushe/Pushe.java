// Stand-in for the push SDK's entry point: its push server can't be had here, so there is nothing to register
// with; messages come to PusheListenerService as the intents that start it.
package co.ronash.pushe;

import android.content.Context;

public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
