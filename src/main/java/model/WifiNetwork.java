package model;

/**
 * One access point of a Wi-Fi scan, as WifiListActivity shows it.
 */
public class WifiNetwork {
    public String name;
    /** Centre frequency in MHz, as text. */
    public String frequency;
    public String security;
    /** Signal level in dBm. */
    public int level;
    public int signalPercent;

    public WifiNetwork(String name, String frequency, String security, int level, int quality) {
        this.name = name;
        this.frequency = frequency;
        this.security = security;
        this.level = level;
        this.signalPercent = quality;
    }
}
