/*
 * Read-only view of a consent switch, a resend identifier and their JSON form.
 */
package app.config2;

import json.JsonObjectWrapper;

public interface ConsentConfig {
    boolean isEnabled();

    String getResendId();

    JsonObjectWrapper toJson();
}
