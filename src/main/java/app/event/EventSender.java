/*
 * Declares ways to send an event: by name alone, with one string pair, with a dictionary given as
 * a Map, JSONObject or Bundle, or from an EventBuilder. It also declares calls that register a
 * default user ID and default string, number and boolean parameters.
 */
package app.event;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public interface EventSender
{
    void send(@Nullable String eventName);

    void sendWithString(@Nullable String key, @Nullable String value);

    void sendWithDictionary(@Nullable String eventName, @Nullable Map<String, Object> dictionary);

    void sendWithDictionary(@Nullable String eventName, @Nullable JSONObject dictionary);

    void sendWithDictionary(@Nullable String eventName, @Nullable Bundle dictionary);

    void sendWithEvent(@Nullable EventBuilder eventBuilder);

    void registerDefaultUserId(@Nullable String value);

    void registerDefaultStringParameter(@Nullable String name, @Nullable String value);

    void registerDefaultNumberParameter(@Nullable String name, @Nullable Double value);

    void registerDefaultBoolParameter(@Nullable String name, @Nullable Boolean value);
}
