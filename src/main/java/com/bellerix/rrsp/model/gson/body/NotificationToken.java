/*
 * Request body with a single DeviceId string field for Gson to serialize.
 */
package com.bellerix.rrsp.model.gson.body;

public class NotificationToken {
    private String DeviceId;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
