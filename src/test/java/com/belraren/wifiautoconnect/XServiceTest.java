/*
 * Drives XService with broadcasts sent to the application and checks the Wi-Fi state the
 * WifiManager shadow ends in. setUp creates and starts the service once, and rule() runs each
 * setting off and then on from the same starting Wi-Fi state. The time rules store the current
 * clock minute. The restart test destroys the service and checks whether it is started again,
 * which depends on IS_ON.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belraren.wifiautoconnect.activity.MainActivity;
import com.belraren.wifiautoconnect.wifiAutos.XService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.sql.Time;
import java.time.Duration;

import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class XServiceTest {
    private Application app;
    private PrefsStore prefs;
    private WifiManager wifi;
    private ServiceController<XService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = MyApplication.instance.settings;
        wifi = app.getSystemService(WifiManager.class);
        controller = Robolectric.buildService(XService.class).create().startCommand(0, 1);
    }

    /**
     * Broadcasts are delivered on the main looper, so idling delivers them. idleMinutes also moves
     * the clock forward for delayed work such as the screen-off delay.
     */
    private void send(String action, long idleMinutes) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(idleMinutes));
    }

    /** With the rule off the actions leave Wi-Fi as it was; with it on they flip it. */
    private void rule(String key, boolean before, long idleMinutes, String... actions) {
        // The off pass runs first, then the on pass. Wi-Fi must end as before != on: for
        // SCREEN_OFF, with before true, it stays on when the rule is off and is turned off when
        // the rule is on.
        for (boolean on : new boolean[]{false, true}) {
            prefs.putBoolean(key, on);
            wifi.setWifiEnabled(before);
            for (String action : actions) {
                send(action, idleMinutes);
            }
            assertEquals(key + " " + on, before != on, wifi.isWifiEnabled());
        }
        // Clears the key so this rule cannot act during the rules tested after it.
        prefs.putBoolean(key, false);
    }

    @Test
    public void postsItsNotificationAndAppliesEachRule() throws Exception {
        Notification n = shadowOf(controller.get()).getLastForegroundNotification();
        // The foreground notification id and its title, ongoing flag and content intent must match
        // what the service posts.
        assertEquals(234345, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("WiFi Auto Connect", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        controller.startCommand(0, 2);
        // putInt takes the value first, so TIME_SCREEN_OFF is 2 minutes. The 3 minutes idled in
        // rule() let the delayed turn-off fire.
        prefs.putInt(2, "TIME_SCREEN_OFF");
        rule("SCREEN_OFF", true, 3, Intent.ACTION_SCREEN_OFF);
        prefs.putBoolean("SCREEN_OFF", true);
        wifi.setWifiEnabled(true);
        // The screen comes on after 1 of the 2 minutes, and 5 more minutes pass. Wi-Fi must still
        // be on, so screen-on must cancel the pending turn-off.
        send(Intent.ACTION_SCREEN_OFF, 1);
        assertTrue(wifi.isWifiEnabled());
        send(Intent.ACTION_SCREEN_ON, 5);
        assertTrue(wifi.isWifiEnabled());
        prefs.putBoolean("SCREEN_OFF", false);
        rule("SCREEN_ON", false, 0, Intent.ACTION_SCREEN_ON);
        rule("CHARGER", false, 0, Intent.ACTION_POWER_CONNECTED);
        rule("DISCONNECT_CHARGER", true, 0, Intent.ACTION_POWER_DISCONNECTED);

        // In the last 5 seconds of a minute, sleeping 6 seconds keeps the minute from changing
        // between storing it and sending the ticks.
        if (System.currentTimeMillis() % 60000 > 55000) {
            Thread.sleep(6000);
        }
        // The deprecated getHours and getMinutes of java.sql.Time give the local hour and minute.
        Time now = new Time(System.currentTimeMillis());
        prefs.putInt(now.getHours(), "HOUR_OFF");
        prefs.putInt(now.getMinutes(), "MINUTE_OFF");
        prefs.putInt(now.getHours(), "HOUR_ON");
        prefs.putInt(now.getMinutes(), "MINUTE_ON");
        rule("TIME_OFF", true, 0, Intent.ACTION_TIME_TICK);
        rule("TIME_ON", false, 0, Intent.ACTION_TIME_TICK);

        // With NETWORK on and Wi-Fi enabled, two ticks must turn Wi-Fi off. The lines below show
        // that a single tick is not enough, and that two ticks leave it on once loopbackWifi has
        // run again.
        rule("NETWORK", true, 0, Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_TICK);
        prefs.putBoolean("NETWORK", true);
        wifi.setWifiEnabled(true);
        send(Intent.ACTION_TIME_TICK, 0);
        assertTrue(wifi.isWifiEnabled());
        TestEnv.loopbackWifi();
        send(Intent.ACTION_TIME_TICK, 0);
        send(Intent.ACTION_TIME_TICK, 0);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void restartBroadcastBringsTheServiceBackOnlyWhileOn() {
        // IS_ON is still false here, so destroying the service must start nothing.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        prefs.putBoolean("IS_ON", true);
        // With IS_ON true, destroying a new instance must lead to XService being started again.
        Robolectric.buildService(XService.class).create().startCommand(0, 1).destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(XService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
