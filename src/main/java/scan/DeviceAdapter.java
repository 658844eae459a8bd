/*
 * Turns a list of Device objects into rows inflated from item_device, each with an IP address and
 * a host name. It keeps the list it is given, not a copy. ScanRunnable sets a new adapter over the
 * screen's list after each scan.
 */
package scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belraren.wifiautoconnect.R;

import java.util.List;

import model.Device;

/**
 * The rows of WhoUseWiFiActivity's device list: IP address and host name.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> {
    public final List<Device> devices;

    public DeviceAdapter(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        holder.ipText.setText(devices.get(position).ip);
        holder.nameText.setText(devices.get(position).hostName);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceHolder extends RecyclerView.ViewHolder {
        public final TextView ipText;
        public final TextView nameText;

        public DeviceHolder(View itemView) {
            super(itemView);
            ipText = itemView.findViewById(R.id.txtDeviceIp);
            nameText = itemView.findViewById(R.id.txtDeviceName);
        }
    }
}
