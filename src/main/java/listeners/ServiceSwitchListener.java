/*
 * Keeps IS_ON and the running XService in step with the switch. It works through the application
 * instance, not a screen, so it does not depend on which activity holds the switch.
 */
package listeners;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.belraren.wifiautoconnect.MyApplication;
import com.belraren.wifiautoconnect.wifiAutos.XService;

/**
 * The service switch: stores IS_ON and starts XService as a foreground service, or stops it.
 */
public final class ServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stored first, because ServiceBroadCastReceiver restarts XService only while IS_ON is
        // true.
        MyApplication.instance.settings.putBoolean("IS_ON", isChecked);
        Intent intent = new Intent(MyApplication.instance, XService.class);
        if (isChecked) {
            ContextCompat.startForegroundService(MyApplication.instance, intent);
        } else {
            MyApplication.instance.stopService(intent);
        }
    }
}
