/*
 * Checks the WifiAutoActivity settings screen. Each check box, the service switch and the time and
 * minute pickers write to the shared PrefsStore held by MyApplication.instance, and an activity
 * built afterwards must show the stored values. keys and boxes() are parallel arrays, so keys[i]
 * is the preference written by the i-th box. The picker helpers open a dialog by clicking its row,
 * then find it with ShadowDialog.getLatestDialog.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;
import com.belraren.wifiautoconnect.wifiAutos.XService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class WifiAutoTest {
    /**
     * The order must match boxes(), because an index pairs each preference key with its check box.
     */
    private final String[] keys = {"SCREEN_OFF", "SCREEN_ON", "TIME_OFF", "TIME_ON", "CHARGER", "DISCONNECT_CHARGER", "NETWORK"};

    private WifiAutoActivity open() {
        return Robolectric.buildActivity(WifiAutoActivity.class).setup().get();
    }

    /**
     * Builds a new array from the activity's fields on each call, in the same order as keys.
     */
    private CheckBox[] boxes(WifiAutoActivity a) {
        return new CheckBox[]{a.cbScreenOff, a.cbScreenOn, a.cbAtTimeOff, a.cbAtTimeOn, a.cbConnectCharger, a.cbDisconnectCharger, a.cbNotConnectedNetwork};
    }

    @Test
    public void tickedBoxesAreStoredAndShownOnANewScreen() {
        WifiAutoActivity a = open();
        PrefsStore settings = MyApplication.instance.settings;
        // After the i-th click, keys 0 to i must be true and the rest still false. This proves
        // that every box starts unticked and that each click writes only its own key. For example,
        // at i = 2 SCREEN_OFF, SCREEN_ON and TIME_OFF are true, and TIME_ON onward are false.
        for (int i = 0; i < keys.length; i++) {
            boxes(a)[i].performClick();
            for (int j = 0; j < keys.length; j++) {
                assertEquals(keys[j], j <= i, settings.getBoolean(keys[j]));
            }
        }
        WifiAutoActivity b = open();
        for (CheckBox box : boxes(b)) {
            assertTrue(box.isChecked());
        }
        // A second click on a ticked box must clear its key again.
        b.cbScreenOn.performClick();
        assertFalse(settings.getBoolean("SCREEN_ON"));
    }

    @Test
    public void switchStartsAndStopsTheService() {
        WifiAutoActivity a = open();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Opening the screen must not start the service; only the switch does.
        assertNull(app.getNextStartedService());
        a.swService.performClick();
        assertTrue(MyApplication.instance.settings.getBoolean("IS_ON"));
        // getNextStartedService removes the intent it returns, so the later stop check sees only
        // what the second click did.
        assertEquals(XService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        a.swService.performClick();
        assertFalse(MyApplication.instance.settings.getBoolean("IS_ON"));
        assertEquals(XService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pickersStoreTheirValuesAndShowThemZeroPadded() {
        WifiAutoActivity a = open();
        // Defaults before anything is stored: 23:00 off, 06:00 on, 10 minutes.
        assertEquals("Everyday at 23:00", a.tvTimeOff.getText().toString());
        assertEquals("Everyday at 06:00", a.tvTimeOn.getText().toString());
        assertEquals("Screen off in 10 minutes", a.tvScreenOff.getText().toString());
        // The dialogs must open at the shown hours, 23 and 6. The single-digit hours and minute
        // (7:05 and 9:30) prove the zero padding.
        pickTime(a.tvTimeOff, 23, 7, 5);
        pickTime(a.tvTimeOn, 6, 9, 30);
        PrefsStore settings = MyApplication.instance.settings;
        assertEquals(7, settings.getInt("HOUR_OFF"));
        assertEquals(5, settings.getInt("MINUTE_OFF"));
        assertEquals(9, settings.getInt("HOUR_ON"));
        assertEquals(30, settings.getInt("MINUTE_ON"));
        assertEquals("Everyday at 07:05", a.tvTimeOff.getText().toString());
        assertEquals("Everyday at 09:30", a.tvTimeOn.getText().toString());

        // The positive button stores 5; the returned 10 is the default the picker opened at.
        assertEquals(10, pickMinutes(a, 5, DialogInterface.BUTTON_POSITIVE));
        assertEquals("Screen off in 5 minutes", a.tvScreenOff.getText().toString());
        // The negative button drops 20: the picker opened at the stored 5, and the setting stays
        // 5.
        assertEquals(5, pickMinutes(a, 20, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(5, settings.getInt("TIME_SCREEN_OFF"));

        // A new activity reads the same store, so it must show the picked values rather than the
        // defaults.
        WifiAutoActivity b = open();
        assertEquals("Everyday at 07:05", b.tvTimeOff.getText().toString());
        assertEquals("Everyday at 09:30", b.tvTimeOn.getText().toString());
        assertEquals("Screen off in 5 minutes", b.tvScreenOff.getText().toString());
    }

    /**
     * startHour is the hour the dialog must open at; the new time is committed by clicking the
     * positive button.
     */
    private void pickTime(TextView row, int startHour, int hour, int minute) {
        row.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(startHour, shadowOf(dialog).getHourOfDay());
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the minute dialog, picks a value, presses a button; returns the value it started at. */
    private int pickMinutes(WifiAutoActivity a, int minutes, int button) {
        a.tvScreenOff.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the picker as the first child of the first child of AppCompat's custom panel. This
        // depends on the layout of the dialog's custom view, and the cast fails if that layout
        // changes.
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        NumberPicker picker = (NumberPicker) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        int start = picker.getValue();
        picker.setValue(minutes);
        dialog.getButton(button).performClick();
        // AppCompat's AlertDialog buttons deliver their click listener through a handler message,
        // so the main looper must idle before the setting and the row text change.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }
}
