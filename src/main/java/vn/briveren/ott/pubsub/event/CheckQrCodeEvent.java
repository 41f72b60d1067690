package vn.briveren.ott.pubsub.event;

/**
 * A web login QR code was checked; tells which device asks.
 */
public class CheckQrCodeEvent {
    public String deviceName;
    public String ipAddress;
    public String platformName;
    public String platformVersion;

    public CheckQrCodeEvent() {
    }

    public CheckQrCodeEvent(String deviceName, String ipAddress, String platformName, String platformVersion) {
        this.deviceName = deviceName;
        this.ipAddress = ipAddress;
        this.platformName = platformName;
        this.platformVersion = platformVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }
}
