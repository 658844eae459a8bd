/*
 * A started foreground service that switches the Wi-Fi radio on or off in response to system
 * broadcasts, using boolean and integer settings from PrefsStore. onCreate creates the store.
 * onStartCommand registers ScreenStateReceiver once, for screen on/off, charger
 * connect/disconnect, minute ticks and a custom action, then posts an ongoing notification and
 * enters the foreground. The receiver keeps state across broadcasts in two fields, timer and
 * connectFlag. Screen-off can start a countdown to turn Wi-Fi off, while screen-on and charger
 * connection cancel it. Minute ticks apply the scheduled on/off times and turn off Wi-Fi that
 * stays enabled without a connection. onDestroy unregisters the receiver and sends a restart
 * broadcast to ServiceBroadCastReceiver.
 */
package com.belraren.wifiautoconnect.wifiAutos;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.belraren.wifiautoconnect.MyApplication;
import com.belraren.wifiautoconnect.R;
import com.belraren.wifiautoconnect.activity.MainActivity;

import java.sql.Time;

import prefs.PrefsStore;

public class XService extends Service {

    public static final String TAG = "XService";
    /**
     * Stays null until the first onStartCommand, and doubles as the marker that the receiver is
     * already registered.
     */
    public IntentFilter intentFilter;
    public String channelId = "wifimanager_xservice_wifi_channel";
    /**
     * Holds only the most recently started screen-off countdown.
     */
    public CountDownTimer timer;
    /**
     * Set when the previous minute tick found Wi-Fi enabled but not connected.
     */
    public boolean connectFlag = false;
    public PrefsStore prefs;

    /**
     * Branches that return do nothing more. Two branches fall through to turnOnWifi at the end:
     * screen-on with SCREEN_ON set, and charger connected with CHARGER set. The custom filter
     * action matches no branch and returns.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            Log.d(TAG, "#BroadcastReceiver: " + action);

            if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
                if (timer!= null)
                    timer.cancel();

                // The pending countdown is cancelled on every screen-on, even when SCREEN_ON is
                // off. Only the Wi-Fi turn-on depends on that setting.
                if (!prefs.getBoolean("SCREEN_ON"))
                    return;
            } else if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
                if (prefs.getBoolean("SCREEN_OFF")) {

                    // TIME_SCREEN_OFF is in minutes: 5 gives 5 * 60000 = 300000 ms, with a log
                    // line every second. The product is an int, so values above 35791 minutes
                    // overflow before being widened to long. A value of 0 finishes at once and
                    // turns Wi-Fi off.
                    timer = new CountDownTimer(prefs.getInt("TIME_SCREEN_OFF") * 60000, 1000) {

                        public void onTick(long l) {
                            Log.d(TAG, "Remain: " + l);
                        }

                        public void onFinish() {
                            Log.d(TAG, "Finished");
                            turnOffWifi();
                        }
                    }.start();
                }
                return;
            } else if (action.equalsIgnoreCase(Intent.ACTION_POWER_CONNECTED)) {
                // With CHARGER set, the countdown is cancelled and control falls through to
                // turnOnWifi. Otherwise nothing happens.
                if (prefs.getBoolean("CHARGER")) {
                    if (timer!= null)
                        timer.cancel();
                }
                else
                    return;
            } else if (action.equalsIgnoreCase(Intent.ACTION_POWER_DISCONNECTED)) {
                // Unplugging with DISCONNECT_CHARGER set cancels any countdown and turns Wi-Fi off
                // at once.
                if (prefs.getBoolean("DISCONNECT_CHARGER")) {
                    if (timer!= null)
                        timer.cancel();

                    turnOffWifi();
                }
                return;
            } else if (action.equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {

                boolean isTimeOff = prefs.getBoolean("TIME_OFF");
                boolean isTimeOn = prefs.getBoolean("TIME_ON");
                boolean isNetwork = prefs.getBoolean("NETWORK");

                if (isTimeOff || isTimeOn) {
                    int HOUR_OFF = prefs.getInt("HOUR_OFF");
                    int MINUTE_OFF = prefs.getInt("MINUTE_OFF");
                    int HOUR_ON = prefs.getInt("HOUR_ON");
                    int MINUTE_ON = prefs.getInt("MINUTE_ON");
                    //GET CURRENT TIME
                    Time time = new Time(System.currentTimeMillis());
                    int currentHour = time.getHours();
                    int currentMinute = time.getMinutes();

                    Log.d(TAG, "Current time, hour: " + currentHour + " minute: " + currentMinute);

                    // An action fires only on the tick whose hour and minute match exactly. For
                    // example, HOUR_OFF 23 and MINUTE_OFF 0 turn Wi-Fi off at the 23:00 tick. If
                    // both schedules name the same minute, off runs first and then on.
                    if (HOUR_OFF == currentHour
                            && MINUTE_OFF == currentMinute
                            && isTimeOff) {
                        turnOffWifi();
                    }

                    if (HOUR_ON == currentHour
                            && MINUTE_ON == currentMinute
                            && isTimeOn) {
                        turnOnWifi();
                    }
                }

                // connectFlag is cleared after a turn-off and by a connected tick. Ticks while
                // Wi-Fi is disabled leave it unchanged.
                if (isNetwork) {
                    WifiManager wifiManager = (WifiManager) MyApplication.instance.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);

                    // Ticks with Wi-Fi disabled skip the connection check entirely.
                    if (wifiManager.isWifiEnabled()) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.instance.getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                        if (networkInfo.isConnected()) {
                            connectFlag = false;
                            return;
                        }

                        // Wi-Fi is turned off on the second tick in a row without a connection
                        if (connectFlag) {
                            turnOffWifi();
                            connectFlag = false;
                        } else {
                            connectFlag = true;
                        }
                    }
                }
                return;
            } else {
                return;
            }

            // Reached only from the screen-on and charger-connected branches.
            turnOnWifi();
        }
    }

    public ScreenStateReceiver screenReceiver = new ScreenStateReceiver();

    /**
     * Static and based on the application context from MyApplication.instance, so it needs no
     * reference to the running service.
     */
    public static void turnOffWifi() {
        Log.d(TAG, "Turn off WIFI");
        WifiManager wifiManager = (WifiManager) MyApplication.instance.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }

    public static void turnOnWifi() {
        Log.d(TAG, "Turn on WIFI");
        WifiManager wifiManager = (WifiManager) MyApplication.instance.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new PrefsStore(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The filter is built and the receiver registered on the first start command only, so a
        // later start command does not deliver each broadcast twice.
        if (intentFilter == null) {
            intentFilter = new IntentFilter("wifi.auto.connect.wifi.setup.master.service.intent");
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);

            registerReceiver(screenReceiver, intentFilter);
        }

        // Runs on every start command. Each call rebuilds the notification and reposts it under
        // the same foreground id, replacing it rather than adding another.
        createNotification();
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // may then receive a null intent, which this method never reads.
        return START_STICKY;
    }

    public NotificationCompat.Builder notificationBuilder;

    private void createNotification() {
        Log.d(TAG, "#createNotification");

        // Notification channels exist from Android O onward. Creating a channel again with the
        // same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText("is running");
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        // Tapping the notification opens MainActivity. The request code is the current time cast
        // to int.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(), new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        // 234345 is the id of the ongoing notification that keeps the service in the foreground.
        // Reusing it on each start replaces that notification.
        startForeground(234345, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);

        // An explicit intent carrying the restart action, sent to ServiceBroadCastReceiver before
        // the service finishes shutting down.
        Intent intent = new Intent();
        intent.setAction("wifi.auto.connect.wifi.setup.master.restartservice");
        intent.setClass(this, ServiceBroadCastReceiver.class);
        sendBroadcast(intent);
        super.onDestroy();
    }
}
