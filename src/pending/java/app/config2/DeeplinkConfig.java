/*
 * Immutable pair of an install deeplink wait and a clicks-kill flag, created from defaults or
 * parsed from a JSON node. Every construction path falls back to the same two constants, and
 * toJson writes the keys that parse reads, so the JSON form and the parser stay in step.
 */
package app.config2;

import json.JsonObjectImpl;
import json.JsonObjectWrapper;
import util.TimeUtil;

public final class DeeplinkConfig implements ConnectionInfo {

    /**
     * Shared by the no-arg constructor, createDefault and parse, so a missing
     * install_deeplink_wait key gives the same 10 as having no config at all.
     */
    private static final double DEEPLINK_WAIT_DEFAULT = 10;
    private static final boolean DEEPLINK_CLICKS_KILL_DEFAULT = true;

    public final double deeplinkWait;
    public final boolean deeplinkClicksKill;

    public DeeplinkConfig() {
        this(DEEPLINK_WAIT_DEFAULT, DEEPLINK_CLICKS_KILL_DEFAULT);
    }

    public DeeplinkConfig(double deeplinkWait, boolean deeplinkClicksKill) {
        this.deeplinkWait = deeplinkWait;
        this.deeplinkClicksKill = deeplinkClicksKill;
    }

    public static ConnectionInfo createDefault() {
        return new DeeplinkConfig(DEEPLINK_WAIT_DEFAULT, DEEPLINK_CLICKS_KILL_DEFAULT);
    }

    public static ConnectionInfo parse(JsonObjectWrapper node) {

        double deeplinkWait = node.optDouble("install_deeplink_wait", DEEPLINK_WAIT_DEFAULT);
        boolean deeplinkClicksKill = node.optBoolean("install_deeplink_clicks_kill", DEEPLINK_CLICKS_KILL_DEFAULT);

        return new DeeplinkConfig(deeplinkWait, deeplinkClicksKill);
    }

    @Override
    public long getWaitMillis() {
        return TimeUtil.toMillis(deeplinkWait);
    }

    @Override
    public boolean isClicksKill() {
        return deeplinkClicksKill;
    }

    @Override
    public JsonObjectWrapper toJson() {

        JsonObjectWrapper node = JsonObjectImpl.create();
        node.putDouble("install_deeplink_wait", deeplinkWait);
        node.putBoolean("install_deeplink_clicks_kill", deeplinkClicksKill);

        return node;
    }
}
