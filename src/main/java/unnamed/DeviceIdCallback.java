package unnamed;

/**
 * The answer of the device-id query: whether it succeeded and the device's cdid.
 */
public interface DeviceIdCallback {
    void onResult(boolean success, String cdid);
}
