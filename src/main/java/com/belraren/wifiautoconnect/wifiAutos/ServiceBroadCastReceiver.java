package com.belraren.wifiautoconnect.wifiAutos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import prefs.PrefsStore;

/**
 * Brings XService back after it is destroyed, while the service switch (IS_ON) is on.
 */
public class ServiceBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("wifi.auto.connect.wifi.setup.master.restartservice".equals(intent.getAction())
                && new PrefsStore(context).getBoolean("IS_ON")) {
            ContextCompat.startForegroundService(context, new Intent(context, XService.class));
        }
    }
}
