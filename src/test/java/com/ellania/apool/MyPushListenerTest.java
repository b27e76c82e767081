/*
 * Tests MyPushListener, which opens an address from a JSON push message. deliver builds a fresh
 * service with the message in the "message" extra, runs one start command and the main looper, and
 * returns the next activity started, or null if none was started.
 */
package com.ellania.apool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyPushListenerTest {

    Application app = RuntimeEnvironment.getApplication();

    /** Starts the push service with the message, as the push stand-in takes it, and gives the view it opens. */
    Intent deliver(String message) {
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1.
        Robolectric.buildService(MyPushListener.class, new Intent(app, MyPushListener.class).putExtra("message", message))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messagesOpenTheirAddresses() {
        assertEquals("https://t.me/clock", deliver("{type: 'telegram', link: 'https://t.me/clock'}").getDataString());
        assertEquals("https://example.org/", deliver("{type: 'link', link: 'https://example.org/'}").getDataString());

        // A store-type message turns packagename into a details address and pins the intent to the
        // store app's package, so no chooser is offered.
        Intent bazar = deliver("{type: 'bazar', packagename: 'com.ellania.apool'}");
        assertEquals("bazaar://details?id=com.ellania.apool", bazar.getDataString());
        assertEquals("com.farsitel.bazaar", bazar.getPackage());
    }

    @Test
    public void anEmptyOrFaultyMessageOpensNothing() {
        // An object without a type must open nothing.
        assertNull(deliver("{}"));
        // A link message without its link opens nothing, and the latest log entry must be at error
        // level.
        assertNull(deliver("{type: 'link'}"));
        assertEquals(Log.ERROR, ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).type);
    }
}
