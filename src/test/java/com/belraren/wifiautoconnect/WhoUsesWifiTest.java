/*
 * Runs WhoUseWiFiActivity under Robolectric against the Wi-Fi returned by TestEnv.loopbackWifi,
 * and checks the device scan and the network name the screen shows. The first test waits for the
 * first scan to finish and lays out the list to read its rows. It then narrows the DHCP netmask
 * and clicks to rescan. The second test holds the supplicant before COMPLETED and expects an empty
 * name. lastScanTime is the completion signal that TestEnv.waitFor polls.
 */
package com.belraren.wifiautoconnect;

import static com.belraren.wifiautoconnect.WifiScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.belraren.wifiautoconnect.activity.WhoUseWiFiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import model.Device;

@RunWith(RobolectricTestRunner.class)
public class WhoUsesWifiTest {
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        wifi = TestEnv.loopbackWifi();
    }

    /**
     * Reads the current DhcpInfo, changes only its netmask and stores it back through the shadow,
     * so the gateway and address stay as they were set up; the activity sees the new mask on its
     * next scan.
     */
    private void setNetmask(int mask) {
        DhcpInfo dhcp = wifi.getDhcpInfo();
        dhcp.netmask = mask;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @Test
    public void scanListsLoopbackHostsAndRescanFillsListAgain() throws Exception {
        WhoUseWiFiActivity who = Robolectric.buildActivity(WhoUseWiFiActivity.class).setup().get();
        assertEquals("\"TestNet\"", who.gatewayName.getText().toString());
        TestEnv.waitFor(() -> who.lastScanTime != 0);
        assertEquals(254, who.devices.size());
        assertEquals("127.0.0.1", who.devices.get(0).ip);
        assertEquals("127.0.0.254", who.devices.get(253).ip);
        // RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        who.deviceList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        who.deviceList.layout(0, 0, 480, 800);
        assertEquals("127.0.0.1", text(who.deviceList.getChildAt(0), R.id.txtDeviceIp));
        assertEquals("localhost", text(who.deviceList.getChildAt(0), R.id.txtDeviceName));

        long firstScan = who.lastScanTime;
        setNetmask(TestEnv.ip(255, 255, 255, 252));
        who.wifiUsersLayout.performClick();
        // Waits for a later time than the first scan, because lastScanTime is already nonzero and
        // a != 0 check would end the wait at once.
        TestEnv.waitFor(() -> who.lastScanTime > firstScan);
        assertEquals(Arrays.asList("127.0.0.1", "127.0.0.2"),
                who.devices.stream().map(d -> d.ip).collect(Collectors.toList()));
        assertEquals(2, who.deviceList.getAdapter().getItemCount());
    }

    @Test
    public void ssidHiddenUntilSupplicantCompleted() throws Exception {
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setSupplicantState(SupplicantState.ASSOCIATING);
        shadowOf(wifi).setConnectionInfo(info);
        setNetmask(TestEnv.ip(255, 255, 255, 252));
        WhoUseWiFiActivity who = Robolectric.buildActivity(WhoUseWiFiActivity.class).setup().get();
        // While the state is ASSOCIATING the name must stay empty; the first test, with the set-up
        // connection info, shows the quoted SSID.
        assertEquals("", who.gatewayName.getText().toString());
        TestEnv.waitFor(() -> who.lastScanTime != 0);
    }
}
