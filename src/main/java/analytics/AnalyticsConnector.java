/*
 * Declares the contract for an analytics connector: logging named events, setting plain and
 * conditional user properties, reading them back, and querying a per-origin property limit.
 * ConditionalUserProperty is a public-field data holder that setConditionalUserProperty takes and
 * getConditionalUserProperties returns. registerAnalyticsConnectorListener takes an
 * AnalyticsListener and hands back a ConnectorListener, which the caller then uses to choose event
 * names or to unregister.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AnalyticsConnector {
    void clearConditionalUserProperty(String name, String eventName, Bundle eventParams);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name);

    int getMaxUserProperties(String origin);

    Map<String, Object> getUserProperties(boolean includeInternal);

    void logEvent(String origin, String name, Bundle params);

    ConnectorListener registerAnalyticsConnectorListener(String origin, AnalyticsListener listener);

    void setConditionalUserProperty(ConditionalUserProperty property);

    void setUserProperty(String origin, String name, Object value);

    /**
     * Mutable record with no methods or validation; callers fill the fields directly, and the
     * three name/params pairs describe trigger, timeout and expiry events.
     */
    class ConditionalUserProperty {
        public Object value;
        public String origin;
        public long creationTimestamp;
        public String expiredEventName;
        public Bundle expiredEventParams;
        public long timeToLive;
        public String timedOutEventName;
        public Bundle timedOutEventParams;
        public long timedOutTimeout;
        public String name;
        public boolean active;
        public String triggerEventName;
        public long triggerTimeout;
        public String expiredOrigin;
        public Bundle triggerEventParams;
    }

    /**
     * Handle returned on registration; its methods act on that one registration, not on the
     * connector as a whole.
     */
    interface ConnectorListener {
        void registerEventNames(Set<String> names);

        void unregister();

        void unregisterEventNames();
    }

    interface AnalyticsListener { }
}
