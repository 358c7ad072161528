/*
 * Read-only init token and staleness window in milliseconds, exportable as JSON.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface InitConfig {

    String getInitToken();

    long getStalenessMillis();

    JsonObjectAccessor toJson();
}
