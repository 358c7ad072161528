package com.beldera.security.vpn.data;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.protobuf.Parser;

public final class FeedbackDataProto extends GeneratedMessageLite<FeedbackDataProto, FeedbackDataProto.Builder> implements FeedbackDataProtoOrBuilder {
    public static final int EMAIL_FIELD_NUMBER = 1;
    public static final int IMAGEURI_FIELD_NUMBER = 3;
    public static final int SUGGESTION_FIELD_NUMBER = 2;
    public static final int TASKID_FIELD_NUMBER = 4;
    private static final FeedbackDataProto DEFAULT_INSTANCE = new FeedbackDataProto();
    private static volatile Parser PARSER;
    private String email_ = "";
    private MapFieldLite imageUri_ = MapFieldLite.emptyMapField();
    private String suggestion_ = "";
    private String taskId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<FeedbackDataProto, Builder> implements FeedbackDataProtoOrBuilder {
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        public Builder clearEmail() {
            copyOnWrite();
            FeedbackDataProto.clearEmail(instance);
            return this;
        }

        public Builder clearImageUri() {
            copyOnWrite();
            FeedbackDataProto.getMutableImageUriMap(instance).clear();
            return this;
        }

        public Builder clearSuggestion() {
            copyOnWrite();
            FeedbackDataProto.clearSuggestion(instance);
            return this;
        }

        public Builder clearTaskId() {
            copyOnWrite();
            FeedbackDataProto.clearTaskId(instance);
            return this;
        }

        @Override
        public boolean containsImageUri(String key) {
            key.getClass();
            return instance.getImageUriMap().containsKey(key);
        }

        @Override
        public String getEmail() {
            return instance.getEmail();
        }

        @Override
        public com.google.protobuf.ByteString getEmailBytes() {
            return instance.getEmailBytes();
        }

        @Override
        @Deprecated
        public Map<String, String> getImageUri() {
            return getImageUriMap();
        }

        @Override
        public int getImageUriCount() {
            return instance.getImageUriMap().size();
        }

        @Override
        public Map<String, String> getImageUriMap() {
            return Collections.unmodifiableMap(instance.getImageUriMap());
        }

        @Override
        public String getImageUriOrDefault(String key, String defaultValue) {
            key.getClass();
            Map<String, String> map = instance.getImageUriMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getImageUriOrThrow(String key) {
            key.getClass();
            Map<String, String> map = instance.getImageUriMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        @Override
        public String getSuggestion() {
            return instance.getSuggestion();
        }

        @Override
        public com.google.protobuf.ByteString getSuggestionBytes() {
            return instance.getSuggestionBytes();
        }

        @Override
        public String getTaskId() {
            return instance.getTaskId();
        }

        @Override
        public com.google.protobuf.ByteString getTaskIdBytes() {
            return instance.getTaskIdBytes();
        }

        public Builder putAllImageUri(Map<String, String> map) {
            copyOnWrite();
            FeedbackDataProto.getMutableImageUriMap(instance).putAll(map);
            return this;
        }

        public Builder putImageUri(String key, String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            FeedbackDataProto.getMutableImageUriMap(instance).put(key, value);
            return this;
        }

        public Builder removeImageUri(String key) {
            key.getClass();
            copyOnWrite();
            FeedbackDataProto.getMutableImageUriMap(instance).remove(key);
            return this;
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            FeedbackDataProto.setEmail(instance, value);
            return this;
        }

        public Builder setEmailBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            FeedbackDataProto.setEmailBytes(instance, value);
            return this;
        }

        public Builder setSuggestion(String value) {
            copyOnWrite();
            FeedbackDataProto.setSuggestion(instance, value);
            return this;
        }

        public Builder setSuggestionBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            FeedbackDataProto.setSuggestionBytes(instance, value);
            return this;
        }

        public Builder setTaskId(String value) {
            copyOnWrite();
            FeedbackDataProto.setTaskId(instance, value);
            return this;
        }

        public Builder setTaskIdBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            FeedbackDataProto.setTaskIdBytes(instance, value);
            return this;
        }

        public Builder() {
            super(FeedbackDataProto.getSharedDefaultInstance());
        }
    }

    /* Default entry (string key, string value) for the imageUri map field. */
    public static abstract class ImageUriDefaults {
        public static final MapEntryLite entryDefault = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    private FeedbackDataProto() {
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    private void clearSuggestion() {
        this.suggestion_ = getDefaultInstance().getSuggestion();
    }

    private void clearTaskId() {
        this.taskId_ = getDefaultInstance().getTaskId();
    }

    public static FeedbackDataProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, String> getMutableImageUriMap() {
        return internalGetMutableImageUri();
    }

    private MapFieldLite internalGetImageUri() {
        return this.imageUri_;
    }

    private MapFieldLite internalGetMutableImageUri() {
        if (!this.imageUri_.isMutable()) {
            this.imageUri_ = this.imageUri_.mutableCopy();
        }
        return this.imageUri_;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static FeedbackDataProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedbackDataProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEmail(String value) {
        value.getClass();
        this.email_ = value;
    }

    private void setEmailBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.email_ = value.toStringUtf8();
    }

    private void setSuggestion(String value) {
        value.getClass();
        this.suggestion_ = value;
    }

    private void setSuggestionBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.suggestion_ = value.toStringUtf8();
    }

    private void setTaskId(String value) {
        value.getClass();
        this.taskId_ = value;
    }

    private void setTaskIdBytes(com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        this.taskId_ = value.toStringUtf8();
    }

    public static void clearEmail(FeedbackDataProto proto) {
        proto.clearEmail();
    }

    public static void clearSuggestion(FeedbackDataProto proto) {
        proto.clearSuggestion();
    }

    public static void clearTaskId(FeedbackDataProto proto) {
        proto.clearTaskId();
    }

    public static Map getMutableImageUriMap(FeedbackDataProto proto) {
        return proto.getMutableImageUriMap();
    }

    public static void setEmail(FeedbackDataProto proto, String value) {
        proto.setEmail(value);
    }

    public static void setEmailBytes(FeedbackDataProto proto, com.google.protobuf.ByteString value) {
        proto.setEmailBytes(value);
    }

    public static void setSuggestion(FeedbackDataProto proto, String value) {
        proto.setSuggestion(value);
    }

    public static void setSuggestionBytes(FeedbackDataProto proto, com.google.protobuf.ByteString value) {
        proto.setSuggestionBytes(value);
    }

    public static void setTaskId(FeedbackDataProto proto, String value) {
        proto.setTaskId(value);
    }

    public static void setTaskIdBytes(FeedbackDataProto proto, com.google.protobuf.ByteString value) {
        proto.setTaskIdBytes(value);
    }

    public static FeedbackDataProto getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean containsImageUri(String key) {
        key.getClass();
        return internalGetImageUri().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeedbackDataProto();
            case NEW_BUILDER:
                return new Builder((DefaultConstructorMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0000\u0000\u0001Ȉ\u0002Ȉ\u00032\u0004Ȉ", new Object[]{"email_", "suggestion_", "imageUri_", ImageUriDefaults.entryDefault, "taskId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FeedbackDataProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getEmail() {
        return this.email_;
    }

    @Override
    public com.google.protobuf.ByteString getEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.email_);
    }

    @Override
    @Deprecated
    public Map<String, String> getImageUri() {
        return getImageUriMap();
    }

    @Override
    public int getImageUriCount() {
        return internalGetImageUri().size();
    }

    @Override
    public Map<String, String> getImageUriMap() {
        return Collections.unmodifiableMap(internalGetImageUri());
    }

    @Override
    public String getImageUriOrDefault(String key, String defaultValue) {
        key.getClass();
        Map map = internalGetImageUri();
        return map.containsKey(key) ? (String) map.get(key) : defaultValue;
    }

    @Override
    public String getImageUriOrThrow(String key) {
        key.getClass();
        Map map = internalGetImageUri();
        if (map.containsKey(key)) {
            return (String) map.get(key);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public String getSuggestion() {
        return this.suggestion_;
    }

    @Override
    public com.google.protobuf.ByteString getSuggestionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.suggestion_);
    }

    @Override
    public String getTaskId() {
        return this.taskId_;
    }

    @Override
    public com.google.protobuf.ByteString getTaskIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(this.taskId_);
    }

    public static Builder newBuilder(FeedbackDataProto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FeedbackDataProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FeedbackDataProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedbackDataProto parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedbackDataProto parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedbackDataProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedbackDataProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedbackDataProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedbackDataProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FeedbackDataProto parseFrom(com.google.protobuf.CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedbackDataProto parseFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FeedbackDataProto.class, DEFAULT_INSTANCE);
    }
}
