/*
 * Holds the config section: a staleness period in decimal seconds, defaulting to 14400 (four
 * hours), and an init token string, defaulting to empty. It is parsed from and serialized to the
 * "staleness" and "init_token" keys.
 */
package app.config;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;
import app.time.Clock;

public final class ConfigSettings implements InitConfig {
    public final double stalenessSeconds;
    public final String initToken;

    public ConfigSettings() {
        this(14400d, "");
    }

    public ConfigSettings(double stalenessSeconds, String initToken) {
        this.stalenessSeconds = stalenessSeconds;
        this.initToken = initToken;
    }

    public static InitConfig build() {
        return new ConfigSettings();
    }

    public static InitConfig buildWithJson(JsonObjectAccessor json) {
        double stalenessSeconds = json.getDouble("staleness", 14400d);
        String initToken = json.getString("init_token", "");

        return new ConfigSettings(stalenessSeconds, initToken);
    }

    @Override
    public String getInitToken() {
        return initToken;
    }

    @Override
    public long getStalenessMillis() {
        // The seconds stay stored as the decimal read from JSON and are converted on each call, so
        // toJson writes back the unconverted value.
        return Clock.secondsDecimalToMillis(stalenessSeconds);
    }

    @Override
    public JsonObjectAccessor toJson() {
        JsonObjectAccessor json = JsonObjectImpl.build();
        json.setDouble("staleness", stalenessSeconds);
        json.setString("init_token", initToken);
        return json;
    }
}
