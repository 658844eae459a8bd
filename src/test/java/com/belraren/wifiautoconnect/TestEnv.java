package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.belraren.wifiautoconnect.activity.SpeedTestActivity;
import com.belraren.wifiautoconnect.activity.WifiInfoActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/** Shared test setup: the stubs/ server and a connected Wi-Fi that lives on loopback only. */
public final class TestEnv {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        return server;
    }

    /** Points every outside address of the app at the stubs/ server. */
    public static void pointAtStubs() {
        pointApiAt(server().url("/api/ads/"));
        WifiInfoActivity.publicIpUrl = server().url("/ip");
        SpeedTestActivity.downloadUrl = server().url("/download?bytes=1000000");
    }

    /** The ad-config API at baseUrl, answering on the main thread as Retrofit does on Android. */
    public static void pointApiAt(String baseUrl) {
        ApiClient.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** A connected Wi-Fi "TestNet": 127.0.0.1/24, gateway 127.0.0.2, DNS 127.0.0.3 and .4. */
    public static WifiManager loopbackWifi() throws UnknownHostException {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(info);
        shadowInfo.setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowInfo.setSSID("TestNet");
        shadowInfo.setBSSID("02:00:00:00:00:01");
        shadowInfo.setRssi(-60);
        shadowInfo.setLinkSpeed(72);
        shadowInfo.setFrequency(2437);
        shadowInfo.setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifiManager).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip(127, 0, 0, 1);
        dhcp.gateway = ip(127, 0, 0, 2);
        dhcp.netmask = ip(255, 255, 255, 0);
        dhcp.dns1 = ip(127, 0, 0, 3);
        dhcp.dns2 = ip(127, 0, 0, 4);
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return wifiManager;
    }

    /** An IPv4 address in DhcpInfo's order: first octet in the lowest byte. */
    public static int ip(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    /** Runs the main looper a fake second at a time, while background work goes on, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
