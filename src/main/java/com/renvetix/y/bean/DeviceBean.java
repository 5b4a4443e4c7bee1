package com.renvetix.y.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A lock seen by the BLE scan with its signal strength. Two beans of the same device are equal,
 * whatever their rssi.
 */
public class DeviceBean {

    private BluetoothDevice device;
    private int rssi;

    public DeviceBean(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceBean && device.equals(((DeviceBean) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
