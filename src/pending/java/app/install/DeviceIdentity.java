package app.install;

import app.json.JsonObjectAccessor;

/**
 * Used to encapsulate information related to the device identification aspects.
 */
public interface DeviceIdentity {

    /**
     * Retrieves the device identifier.
     * @return Device identifier.
     */
    String getDeviceId();

    /**
     * The device identity should be constructed with all applicable information
     * inside of a {@link JsonObjectAccessor} and returned.
     * @return Json containing the device identification information.
     */
    JsonObjectAccessor toJson();
}
