/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): told, on a worker thread, of each device
 * Discovery finds.
 */
package com.epson.epos2.discovery;

public interface DiscoveryListener {
    void onDiscovery(DeviceInfo deviceInfo);
}
