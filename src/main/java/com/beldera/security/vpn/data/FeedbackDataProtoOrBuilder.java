/*
 * Read accessors shared by the protobuf message and its builder. Each string field comes both as a
 * String and as a ByteString. The imageUri string map offers a count, a key check, lookups that
 * fall back to a default or throw, and a deprecated map getter beside getImageUriMap.
 */
package com.beldera.security.vpn.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

/** Read side shared by FeedbackDataProto and its Builder (email, suggestion, imageUri map, taskId). */
public interface FeedbackDataProtoOrBuilder extends MessageLiteOrBuilder {
    String getEmail();

    ByteString getEmailBytes();

    String getSuggestion();

    ByteString getSuggestionBytes();

    int getImageUriCount();

    boolean containsImageUri(String key);

    @Deprecated
    Map<String, String> getImageUri();

    Map<String, String> getImageUriMap();

    String getImageUriOrDefault(String key, String defaultValue);

    String getImageUriOrThrow(String key);

    String getTaskId();

    ByteString getTaskIdBytes();
}
