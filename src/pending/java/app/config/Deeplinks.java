/*
 * Contract for deeplink settings: a deferred-prefetch DeeplinkResult, minimum and maximum timeouts
 * in milliseconds, a deferred-allowed flag, and a JSON form.
 */
package app.config;

import app.json.JsonObjectAccessor;

public interface Deeplinks {
    DeeplinkResult getDeferredPrefetch();

    long getTimeoutMaximumMillis();

    long getTimeoutMinimumMillis();

    boolean isAllowDeferred();

    JsonObjectAccessor toJson();
}
