/*
 * Exercises the Wi-Fi menu, list, info and router screens under Robolectric, with the Wi-Fi from
 * TestEnv.loopbackWifi and outside addresses pointed at the stubs by TestEnv.pointAtStubs. Each
 * test builds one activity and acts through clicks, shadow setters or direct
 * onRequestPermissionsResult calls. It then reads views by id through text(). Navigation is
 * checked with started(), and asynchronous results are awaited with TestEnv.waitFor or by idling
 * the main looper.
 */
package com.belraren.wifiautoconnect;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.belraren.wifiautoconnect.activity.RouterAdminActivity;
import com.belraren.wifiautoconnect.activity.RouterInfoActivity;
import com.belraren.wifiautoconnect.activity.WifiInfoActivity;
import com.belraren.wifiautoconnect.activity.WifiListActivity;
import com.belraren.wifiautoconnect.activity.WifiListInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    /**
     * Both location permissions, in the order the tests pass results to
     * onRequestPermissionsResult.
     */
    private static final String[] LOCATION = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    private WifiManager wifi;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.pointAtStubs();
        wifi = TestEnv.loopbackWifi();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Also used by WhoUsesWifiTest through a static import. The id must name a TextView under
     * root, or the cast or the getText call fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks one new start. If
     * nothing was started it returns null and this line throws.
     */
    private String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensListOrInfoOnlyWhenWifiConnected() throws Exception {
        WifiListInfoActivity menu = Robolectric.buildActivity(WifiListInfoActivity.class).setup().get();
        menu.findViewById(R.id.linWifiList).performClick();
        assertEquals(WifiListActivity.class.getName(), started(menu));
        menu.findViewById(R.id.linWifiInfo).performClick();
        assertEquals(WifiInfoActivity.class.getName(), started(menu));

        // Marks the Wi-Fi network as disconnected on the ConnectivityManager shadow, so the menu
        // sees no Wi-Fi connection.
        NetworkInfo wifiNetwork = app.getSystemService(ConnectivityManager.class).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        shadowOf(wifiNetwork).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        menu.findViewById(R.id.linWifiList).performClick();
        menu.findViewById(R.id.linWifiInfo).performClick();
        // Neither click started a screen; each showed a toast instead, which gives a count of 2
        // with the info message as the latest.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Enable Wifi Connection to know Wifi Info", ShadowToast.getTextOfLatestToast());
        // Once loopbackWifi has run again, the menu must open the list again.
        TestEnv.loopbackWifi();
        menu.findViewById(R.id.linWifiList).performClick();
        assertEquals(WifiListActivity.class.getName(), started(menu));
    }

    @Test
    public void listScansOnlyAfterGrantAndShowsStrongestFirst() {
        // Permissions are denied first, so the activity must ask for them, with request code 1.
        shadowOf(app).denyPermissions(LOCATION);
        // Three results in mixed signal order (-85, -45 and -70 dBm); the quotes around "Home"
        // must be gone in its row.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:0a", "[ESS]", -85, 2412),
                ShadowScanResult.newInstance("\"Home\"", "02:00:00:00:00:0b", "[WPA2-PSK-CCMP][ESS]", -45, 5180),
                ShadowScanResult.newInstance("Old", "02:00:00:00:00:0c", "[WEP][ESS]", -70, 2437)));
        WifiListActivity list = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        assertEquals(1, shadowOf(list).getLastRequestedPermission().requestCode);

        // With both permissions denied there is no scan, so the list and its count stay empty.
        list.onRequestPermissionsResult(1, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertTrue(list.wifiItems.isEmpty());
        assertEquals("", list.listCountText.getText().toString());

        // Granting coarse location alone is enough for the scan, which gives a count of 3 and
        // hides the searching text.
        list.onRequestPermissionsResult(1, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("3", list.listCountText.getText().toString());
        assertEquals(View.GONE, list.searchingText.getVisibility());
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 1200);
        // The rows run strongest first: Home -45, Old -70, Cafe -85. Each shows its BSSID
        // upper-cased in brackets. Security follows the capabilities: WPA2-PSK shows as WPA2, WEP
        // as WEP, and only [ESS] as Open.
        String[][] rows = {{"Home [02:00:00:00:00:0B]", "5180", "WPA2"}, {"Old [02:00:00:00:00:0C]", "2437", "WEP"},
                {"Cafe [02:00:00:00:00:0A]", "2412", "Open"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.recyclerView.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.txtWiFiName));
            assertEquals("Frequency:  " + rows[i][1] + " MHz", text(row, R.id.txtWiFiFrequency));
            assertEquals("Security:  " + rows[i][2], text(row, R.id.txtWiFiSecurity));
        }
    }

    @Test
    public void infoShowsConnectionDetailsAndPublicIpFromStubs() throws Exception {
        // The info screen gets fine location and an enabled GPS provider before it opens.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<WifiInfoActivity> controller = Robolectric.buildActivity(WifiInfoActivity.class).setup();
        WifiInfoActivity info = controller.get();
        View root = info.getWindow().getDecorView();
        // The external IP from the stub and the network name arrive after setup, so the test waits
        // until both are filled.
        TestEnv.waitFor(() -> text(root, R.id.txtWiFiExternalIP).equals("127.0.0.1") && !text(root, R.id.txtNetworkName).isEmpty());
        // expected and ids are parallel arrays: address .1, gateway .2, DNS .3 and .4 joined by a
        // newline. The frequency 2437 MHz is 2.4 GHz channel 6, since 2407 + 5 × 6 = 2437.
        String[] expected = {"TestNet", "-60 dBm", "Very good", "72 Mbps", "127.0.0.1", "127.0.0.2",
                "02:00:00:00:00:01", "2437 MHz", "6", "127.0.0.3\n127.0.0.4"};
        int[] ids = {R.id.txtNetworkName, R.id.txtNetworkRSSI, R.id.txtNetworkSignalStrength, R.id.txtNetworkSpeed,
                R.id.txtNetworkIPAddress, R.id.txtNetworkGateway, R.id.txtNetworkBSSID, R.id.txtNetworkFrequency,
                R.id.txtNetworkChannel, R.id.txtNetworkDNS};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(root, ids[i]));
        }
        // The mask is compared with the activity's own static getter rather than a literal.
        assertEquals(WifiInfoActivity.getSubnetMask(), text(root, R.id.txtNetworkSubnetMask));
        info.onRequestPermissionsResult(1, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        // After destroy the DHCP info is cleared and two minutes of looper time run. The DNS text
        // must keep its old value, so no refresh may run after destroy.
        controller.pause().stop().destroy();
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals("refresh stops at destroy", expected[9], text(root, R.id.txtNetworkDNS));
    }

    @Test
    public void routerInfoShowsDhcpDetails() {
        View root = Robolectric.buildActivity(RouterInfoActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("127.0.0.2", text(root, R.id.txtWiFiGateway));
        assertEquals("255.255.255.0", text(root, R.id.txtWiFiSubnetMask));
        assertEquals("02:00:00:00:00:01", text(root, R.id.txtWiFiMACAddress));
        assertEquals("127.0.0.3", text(root, R.id.txtWiFiDNSAddress1));
        assertEquals("127.0.0.4", text(root, R.id.txtWiFiDNSAddress2));
        assertEquals("127.0.0.255", text(root, R.id.txtWiFiBroadcastAddress));
    }

    @Test
    public void routerAdminLoadsGatewayAndReloadReadsDhcpAgain() throws Exception {
        RouterAdminActivity admin = Robolectric.buildActivity(RouterAdminActivity.class).setup().get();
        // The gateway address is loaded as an http URL once setup has read the DHCP info.
        TestEnv.waitFor(() -> "http://127.0.0.2".equals(shadowOf(admin.webView).getLastLoadedUrl()));
        DhcpInfo dhcp = wifi.getDhcpInfo();
        // The gateway moves to .9 before the reload, so the new URL proves that reload reads DHCP
        // again instead of reusing the first address.
        dhcp.gateway = TestEnv.ip(127, 0, 0, 9);
        shadowOf(wifi).setDhcpInfo(dhcp);
        admin.findViewById(R.id.reload).performClick();
        TestEnv.waitFor(() -> "http://127.0.0.9".equals(shadowOf(admin.webView).getLastLoadedUrl()));
    }
}
