/*
 * Checks the home screen: clicking each row must start its own activity, and the back icon must
 * finish the screen. A second test checks which rows are visible, the device message, and that the
 * Above10Screen notice closes from its back icon. setUp builds a fresh, resumed MainActivity
 * before each test, so one test's clicks leave no started intents or finishing state for the
 * other.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.belraren.wifiautoconnect.activity.Above10Screen;
import com.belraren.wifiautoconnect.activity.MainActivity;
import com.belraren.wifiautoconnect.activity.RouterAdminActivity;
import com.belraren.wifiautoconnect.activity.RouterInfoActivity;
import com.belraren.wifiautoconnect.activity.RouterPasswordActivity;
import com.belraren.wifiautoconnect.activity.ScannerActivity;
import com.belraren.wifiautoconnect.activity.SpeedTestActivity;
import com.belraren.wifiautoconnect.activity.WhoUseWiFiActivity;
import com.belraren.wifiautoconnect.activity.WifiAutoActivity;
import com.belraren.wifiautoconnect.activity.WifiListInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so views are inflated and
        // click listeners are set before any test clicks.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Pairs of a view id and the activity class that clicking it must start.
        Object[][] entries = {
                {R.id.linSetupRouter, RouterAdminActivity.class}, {R.id.linRouterPass, RouterPasswordActivity.class},
                {R.id.rlWifiInfoList, WifiListInfoActivity.class}, {R.id.linRouterInfo, RouterInfoActivity.class},
                {R.id.rlWhoUse, WhoUseWiFiActivity.class}, {R.id.linQrCode, ScannerActivity.class},
                {R.id.rlSpeedTest, SpeedTestActivity.class}, {R.id.rlLearnMore, Above10Screen.class},
                {R.id.rlWiFiAutoConnect, WifiAutoActivity.class}};
        for (Object[] entry : entries) {
            activity.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes and returns the oldest recorded intent, so each
            // comparison sees only the intent of the click just made. A click that starts nothing
            // yields null, and the chained getComponent call then throws.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onSdk35OnlyLearnMoreShowsAndItsScreenGoesBack() {
        // Only the learn-more row is visible, the auto-connect row is gone, and the device message
        // explains why.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlLearnMore).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlWiFiAutoConnect).getVisibility());
        assertEquals("This function is not available for your device",
                ((TextView) activity.findViewById(R.id.txtAndroidDeviceMessage)).getText().toString());
        // The notice is built on its own, without extras, and its back icon must finish it.
        Above10Screen notice = Robolectric.buildActivity(Above10Screen.class).setup().get();
        notice.findViewById(R.id.iv_back).performClick();
        assertTrue(notice.isFinishing());
    }
}
