package model;

/**
 * A host that answered during a network scan.
 */
public class Device {
    public final String ip;
    public final String hostName;

    public Device(String ip, String hostName) {
        this.ip = ip;
        this.hostName = hostName;
    }
}
