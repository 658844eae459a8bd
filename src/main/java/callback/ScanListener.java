package callback;

import android.util.Log;

import java.util.List;

import model.Device;

/**
 * The events of a network scan, called on the scan thread. By default they are only logged.
 */
public interface ScanListener {
    default void onDeviceFound(Device device) {
        Log.d("ScanListener", "found " + device.ip + " " + device.hostName);
    }

    default void onScanFinished(List<Device> devices) {
        Log.d("ScanListener", "finished, " + devices.size() + " devices");
    }
}
