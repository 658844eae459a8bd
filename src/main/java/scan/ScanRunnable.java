package scan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.belraren.wifiautoconnect.activity.WhoUseWiFiActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import model.Device;

/**
 * One scan of the Wi-Fi's subnet: every host address of the DHCP address and netmask is asked
 * whether it is reachable, 16 at a time. The hosts that answer go to the scanner's results, in
 * address order, and then, on the main thread, to the screen's list.
 */
public class ScanRunnable implements Runnable {
    public final NetworkScanner scanner;

    public ScanRunnable(NetworkScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        WifiManager wifiManager = (WifiManager) scanner.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // DhcpInfo keeps the first octet in the lowest byte; reversed, the int reads in address order.
        int netmask = Integer.reverseBytes(dhcpInfo.netmask);
        int network = Integer.reverseBytes(dhcpInfo.ipAddress) & netmask;
        ExecutorService pool = Executors.newFixedThreadPool(16);
        List<Future<Device>> checks = new ArrayList<>();
        // Host numbers 1 to all-ones minus one: the network and broadcast addresses are skipped.
        for (int host = 1; host < ~netmask; host++) {
            int address = network | host;
            checks.add(pool.submit(() -> check(address)));
        }
        for (Future<Device> check : checks) {
            try {
                Device device = check.get();
                if (device != null) {
                    scanner.results.add(device);
                    scanner.listener.onDeviceFound(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pool.shutdown();
        scanner.listener.onScanFinished(scanner.results);
        new Handler(Looper.getMainLooper()).post(() -> {
            WhoUseWiFiActivity activity = scanner.activity;
            activity.devices.clear();
            activity.devices.addAll(scanner.results);
            activity.lastScanTime = System.currentTimeMillis();
            activity.deviceList.setAdapter(new DeviceAdapter(activity.devices));
        });
    }

    /** The device at this address (in address order) if it answers within the timeout, else null. */
    public Device check(int address) {
        try {
            InetAddress inetAddress = InetAddress.getByAddress(new byte[]{
                    (byte) (address >>> 24), (byte) (address >>> 16), (byte) (address >>> 8), (byte) address});
            if (!inetAddress.isReachable(scanner.timeout)) {
                return null;
            }
            // Every 127.x.x.x address is this device itself, so its name is not asked of DNS.
            String hostName = inetAddress.isLoopbackAddress() ? "localhost" : inetAddress.getCanonicalHostName();
            return new Device(inetAddress.getHostAddress(), hostName);
        } catch (IOException e) {
            return null;
        }
    }
}
