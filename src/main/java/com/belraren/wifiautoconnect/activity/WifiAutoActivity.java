/*
 * Settings screen for the Wi-Fi automation triggers, backed by a PrefsStore. onCreate reads each
 * stored boolean into its checkbox and each stored time into its label, then attaches the
 * listeners from the listeners package; every one except the service switch listener receives this
 * activity. Taps on the two time labels open a 24-hour TimePickerDialog that starts from the
 * HOUR_/MINUTE_ keys and saves back to them. A tap on the screen-off label opens a 1-to-60 minute
 * picker whose OK button is handled by MinuteOkListener. The settings field must exist before
 * onClick or any callback runs, so onCreate creates it before its first read.
 */
package com.belraren.wifiautoconnect.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import listeners.BackClickListener;
import listeners.ChargerCheckListener;
import listeners.DisconnectChargerCheckListener;
import listeners.MinuteChangeListener;
import listeners.MinuteOkListener;
import listeners.ScreenOffCheckListener;
import listeners.TimeOffCheckListener;
import listeners.NetworkCheckListener;
import listeners.ScreenOnCheckListener;
import listeners.TimeOnCheckListener;
import listeners.ServiceSwitchListener;

import prefs.PrefsStore;
import utils.TextTouchListener;

public class WifiAutoActivity extends AppCompatActivity implements View.OnClickListener {

    public CheckBox cbAtTimeOff, cbAtTimeOn, cbConnectCharger, cbDisconnectCharger, cbNotConnectedNetwork, cbScreenOff, cbScreenOn;
    public SwitchCompat swService;
    public TextView tvScreenOff, tvTimeOff, tvTimeOn;
    /**
     * Created in onCreate. onClick and both time callbacks read and write through it, so it is
     * null until onCreate has run.
     */
    public PrefsStore settings;

    public TextView tvSpace;
    public static final int NONE = 0;
    /**
     * Passed to InfyOmAds.showNative together with the native-ad container and tvSpace.
     */
    public int adPlacement = 1;

    @Override
    public void onClick(View view) {
        TimePickerDialog timePickerDialog;
        // Views are matched by id. Only the three labels that onCreate registers with this
        // listener lead to a dialog.
        if (view.getId() == this.tvTimeOff.getId()) {
            // The callback stores the hour and then the minute under the off-time keys, and
            // redraws the label from the values just picked, not by reading them back.
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    settings.putInt(hourOfDay, "HOUR_OFF");
                    settings.putInt(minute, "MINUTE_OFF");
                    // Each part is zero-padded to two digits, so hour 7 and minute 5 show as
                    // Everyday at 07:05.
                    tvTimeOff.setText(String.format("Everyday at %s:%s", (hourOfDay < 10 ? "0" : "") + hourOfDay, (minute < 10 ? "0" : "") + minute));
                }
            }, this.settings.getInt("HOUR_OFF"), this.settings.getInt("MINUTE_OFF"), true);
        } else if (view.getId() == this.tvTimeOn.getId()) {
            // Same as the off-time branch but with HOUR_ON and MINUTE_ON, so the two schedules
            // never share keys.
            timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    settings.putInt(hourOfDay, "HOUR_ON");
                    settings.putInt(minute, "MINUTE_ON");
                    tvTimeOn.setText(String.format("Everyday at %s:%s", (hourOfDay < 10 ? "0" : "") + hourOfDay, (minute < 10 ? "0" : "") + minute));
                }
            }, this.settings.getInt("HOUR_ON"), this.settings.getInt("MINUTE_ON"), true);
        } else if (view.getId() == this.tvScreenOff.getId()) {
            // The picker sits centred inside the full-width wrapper created below.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            NumberPicker numberPicker = new NumberPicker(this);
            numberPicker.setLayoutParams(layoutParams);
            // Values run from 1 to 60 minutes, and the picker starts at the stored TIME_SCREEN_OFF
            // value.
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(60);
            numberPicker.setValue(this.settings.getInt("TIME_SCREEN_OFF"));
            numberPicker.setOnValueChangedListener(new MinuteChangeListener());
            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            relativeLayout.addView(numberPicker);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so back presses and outside touches do not close it. Only CANCEL or
            // OK can.
            builder.setCancelable(false);
            builder.setTitle("Choose Minute");
            DialogInterface.OnClickListener cancelListener = new CancelLogClickListener();
            builder.setNegativeButton("CANCEL", cancelListener);
            // The OK listener gets the picker itself rather than a value, so whatever is selected
            // at the moment OK is pressed is available to it. Nothing is stored in this method.
            DialogInterface.OnClickListener minuteOkListener = new MinuteOkListener(this, numberPicker);
            builder.setPositiveButton("OK", minuteOkListener);
            builder.setView(relativeLayout);
            builder.create().show();
            // Returns early because this branch has already shown its own dialog and leaves
            // timePickerDialog unassigned.
            return;
        } else {
            return;
        }
        // Reached only from the two time branches, and each of them assigns timePickerDialog.
        timePickerDialog.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wifi_auto);

        tvSpace = findViewById(R.id.tvSpace);
        // Fills the native-ad container, passing tvSpace and adPlacement along with it.
        InfyOmAds.showNative(this, (RelativeLayout) findViewById(R.id.rlNative), tvSpace,adPlacement, InfyOmAds.AdTemplate.NATIVE_50);

        this.cbAtTimeOff = (CheckBox) findViewById(R.id.cbAtTimeOff);
        this.cbAtTimeOn = (CheckBox) findViewById(R.id.cbAtTimeOn);
        this.cbConnectCharger = (CheckBox) findViewById(R.id.cbConnectCharger);
        this.cbDisconnectCharger = (CheckBox) findViewById(R.id.cbDisconnectCharger);
        this.cbNotConnectedNetwork = (CheckBox) findViewById(R.id.cbNotConnectedNetwork);
        this.cbScreenOff = (CheckBox) findViewById(R.id.cbScreenOff);
        this.cbScreenOn = (CheckBox) findViewById(R.id.cbScreenOn);
        this.swService = (SwitchCompat) findViewById(R.id.switchService);
        this.tvScreenOff = (TextView) findViewById(R.id.tvScreenOff);
        this.tvTimeOff = (TextView) findViewById(R.id.tvTimeOff);
        this.tvTimeOn = (TextView) findViewById(R.id.tvTimeOn);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));
        // Must be created before the getBoolean and getInt calls that follow, and before any click
        // can reach onClick.
        this.settings = new PrefsStore(this);
        // Checkboxes are restored before their listeners are attached below, so loading the stored
        // state does not fire those listeners.
        this.cbScreenOff.setChecked(this.settings.getBoolean("SCREEN_OFF"));
        this.cbAtTimeOff.setChecked(this.settings.getBoolean("TIME_OFF"));
        this.cbNotConnectedNetwork.setChecked(this.settings.getBoolean("NETWORK"));
        this.cbDisconnectCharger.setChecked(this.settings.getBoolean("DISCONNECT_CHARGER"));
        this.cbScreenOn.setChecked(this.settings.getBoolean("SCREEN_ON"));
        this.cbAtTimeOn.setChecked(this.settings.getBoolean("TIME_ON"));
        this.cbConnectCharger.setChecked(this.settings.getBoolean("CHARGER"));
        // Each time label gets a TextTouchListener bound to that view, plus this activity as its
        // click listener, which opens the matching dialog.
        this.tvTimeOff.setOnTouchListener(new TextTouchListener(this.tvTimeOff));
        this.tvTimeOff.setOnClickListener(this);
        this.tvTimeOn.setOnTouchListener(new TextTouchListener(this.tvTimeOn));
        this.tvTimeOn.setOnClickListener(this);
        this.tvScreenOff.setOnTouchListener(new TextTouchListener(this.tvScreenOff));
        this.tvScreenOff.setOnClickListener(this);
        // The label is built from the stored minute count, so 5 gives Screen off in 5 minutes.
        this.tvScreenOff.setText("Screen off in " + this.settings.getInt("TIME_SCREEN_OFF") + " minutes");
        this.cbScreenOff.setOnCheckedChangeListener(new ScreenOffCheckListener(this));
        this.cbAtTimeOff.setOnCheckedChangeListener(new TimeOffCheckListener(this));
        this.cbNotConnectedNetwork.setOnCheckedChangeListener(new NetworkCheckListener(this));
        this.cbScreenOn.setOnCheckedChangeListener(new ScreenOnCheckListener(this));
        this.cbAtTimeOn.setOnCheckedChangeListener(new TimeOnCheckListener(this));
        this.cbDisconnectCharger.setOnCheckedChangeListener(new DisconnectChargerCheckListener(this));
        this.cbConnectCharger.setOnCheckedChangeListener(new ChargerCheckListener(this));
        // Here the listener is attached before setChecked. setChecked notifies only on an actual
        // change, so a stored IS_ON of true fires ServiceSwitchListener once during onCreate.
        this.swService.setOnCheckedChangeListener(new ServiceSwitchListener());
        this.swService.setChecked(this.settings.getBoolean("IS_ON"));
        // Same zero-padding as in onClick, built step by step. HOUR_OFF 9 and MINUTE_OFF 30 give
        // 09 and 30, shown as Everyday at 09:30.
        int b = this.settings.getInt("HOUR_OFF");
        int b2 = this.settings.getInt("MINUTE_OFF");
        String str = "";
        String stringBuilder = b < 10 ? new StringBuilder().append(str).append("0").toString() : str;
        stringBuilder = new StringBuilder().append(stringBuilder).append(b).toString();
        // str is still empty at this point, so the minute prefix is either 0 or empty, whatever
        // the hour prefix was.
        str = b2 < 10 ? new StringBuilder().append(str).append("0").toString() : str;
        this.tvTimeOff.setText(String.format("Everyday at %s:%s", stringBuilder, new StringBuilder().append(str).append(b2).toString()));
        b = this.settings.getInt("HOUR_ON");
        b2 = this.settings.getInt("MINUTE_ON");
        // Reset before building the on-time label, so a 0 prefix left over from the off-time
        // minute does not carry into it.
        str = "";
        stringBuilder = b < 10 ? new StringBuilder().append(str).append("0").toString() : str;
        stringBuilder = new StringBuilder().append(stringBuilder).append(b).toString();
        if (b2 < 10) {
            str = new StringBuilder().append(str).append("0").toString();
        }
        this.tvTimeOn.setText(String.format("Everyday at %s:%s", stringBuilder, new StringBuilder().append(str).append(b2).toString()));
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling.
        finish();
    }
}
