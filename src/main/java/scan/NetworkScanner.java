package scan;

import com.belraren.wifiautoconnect.activity.WhoUseWiFiActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback.ScanListener;
import model.Device;

/**
 * What a scan needs: the screen that shows it, the listener, the reachability timeout in
 * milliseconds, and the hosts found so far. ScanRunnable does the scanning.
 */
public class NetworkScanner {
    public final WhoUseWiFiActivity activity;
    public final ScanListener listener;
    public int timeout = 1000;
    public final List<Device> results = Collections.synchronizedList(new ArrayList<>());

    public NetworkScanner(WhoUseWiFiActivity activity, ScanListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
