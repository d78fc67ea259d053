package net.melnorex.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;


public final class PBBasic {

    public static final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements ClientInfoOrBuilder {
        private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
        public static final int NAME_FIELD_NUMBER = 1;
        private static volatile Parser<ClientInfo> PARSER = null;
        public static final int PROFILE_PICTURE_ID_FIELD_NUMBER = 3;
        public static final int USER_ACCOUNT_ID_FIELD_NUMBER = 2;
        private String name_ = "";
        private long profilePictureId_;
        private String userAccountId_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
        }

        private ClientInfo() {
        }

        public static ClientInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ClientInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static ClientInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ClientInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ClientInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ClientInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static ClientInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ClientInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        private void setNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.name_ = byteString.toStringUtf8();
        }

        private void setUserAccountIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.userAccountId_ = byteString.toStringUtf8();
        }

        public static ClientInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ClientInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public final void setName(String str) {
            str.getClass();
            this.name_ = str;
        }

        public final void setProfilePictureId(long profilePictureId) {
            this.profilePictureId_ = profilePictureId;
        }

        public final void setUserAccountId(String str) {
            str.getClass();
            this.userAccountId_ = str;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new ClientInfo();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0010", new Object[]{"name_", "userAccountId_", "profilePictureId_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<ClientInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getName() {
            return this.name_;
        }

        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        public long getProfilePictureId() {
            return this.profilePictureId_;
        }

        public String getUserAccountId() {
            return this.userAccountId_;
        }

        public ByteString getUserAccountIdBytes() {
            return ByteString.copyFromUtf8(this.userAccountId_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ClientInfo, Builder> implements ClientInfoOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((ClientInfo) defaultInstance);
            }

            public final Builder setName(String str) {
                copyOnWrite();
                ((ClientInfo) this.instance).setName(str);
                return this;
            }

            public final Builder setProfilePictureId(long profilePictureId) {
                copyOnWrite();
                ((ClientInfo) this.instance).setProfilePictureId(profilePictureId);
                return this;
            }

            public final Builder setUserAccountId(String str) {
                copyOnWrite();
                ((ClientInfo) this.instance).setUserAccountId(str);
                return this;
            }
        }

        public static ClientInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (ClientInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<ClientInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder(ClientInfo clientInfo) {
            return DEFAULT_INSTANCE.createBuilder(clientInfo);
        }

        public static ClientInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ClientInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        private void clearProfilePictureId() {
            this.profilePictureId_ = 0L;
        }

        private void clearUserAccountId() {
            this.userAccountId_ = getDefaultInstance().getUserAccountId();
        }
    }

    public interface ClientInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class EncryptedData extends GeneratedMessageLite<EncryptedData, EncryptedData.Builder> implements EncryptedDataOrBuilder {
        private static final EncryptedData DEFAULT_INSTANCE = new EncryptedData();
        public static final int ENCRYPTED_MESSAGE_FIELD_NUMBER = 2;
        public static final int NONCE_FIELD_NUMBER = 1;
        private static volatile Parser<EncryptedData> PARSER = null;
        private String encryptedMessage_ = "";
        private ByteString nonce_ = ByteString.EMPTY;

        static {
            GeneratedMessageLite.registerDefaultInstance(EncryptedData.class, DEFAULT_INSTANCE);
        }

        private EncryptedData() {
        }

        public static EncryptedData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static EncryptedData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static EncryptedData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static EncryptedData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static EncryptedData parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static EncryptedData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static EncryptedData parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static EncryptedData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        private void setEncryptedMessageBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.encryptedMessage_ = byteString.toStringUtf8();
        }

        private void setNonce(ByteString byteString) {
            byteString.getClass();
            this.nonce_ = byteString;
        }

        public static EncryptedData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static EncryptedData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EncryptedData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        private void setEncryptedMessage(String str) {
            str.getClass();
            this.encryptedMessage_ = str;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new EncryptedData();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002Ȉ", new Object[]{"nonce_", "encryptedMessage_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<EncryptedData> parser = PARSER;
                    if (parser == null) {
                        synchronized (EncryptedData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getEncryptedMessage() {
            return this.encryptedMessage_;
        }

        public ByteString getEncryptedMessageBytes() {
            return ByteString.copyFromUtf8(this.encryptedMessage_);
        }

        public ByteString getNonce() {
            return this.nonce_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EncryptedData, Builder> implements EncryptedDataOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((EncryptedData) defaultInstance);
            }
        }

        public static EncryptedData parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (EncryptedData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<EncryptedData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder(EncryptedData encryptedData) {
            return DEFAULT_INSTANCE.createBuilder(encryptedData);
        }

        public static EncryptedData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (EncryptedData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        private void clearEncryptedMessage() {
            this.encryptedMessage_ = getDefaultInstance().getEncryptedMessage();
        }

        private void clearNonce() {
            this.nonce_ = getDefaultInstance().getNonce();
        }
    }

    public interface EncryptedDataOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class FrameInfo extends GeneratedMessageLite<FrameInfo, FrameInfo.Builder> implements FrameInfoOrBuilder {
        public static final int API_ENVIRONMENT_FIELD_NUMBER = 13;
        public static final int ASYNC_INFORMATION_FIELD_NUMBER = 11;
        public static final int CURRENT_STATE_FIELD_NUMBER = 12;
        private static final FrameInfo DEFAULT_INSTANCE = new FrameInfo();
        public static final int FRAME_CAPABILITIES_FIELD_NUMBER = 10;
        public static final int HAS_BACKUP_FIELD_NUMBER = 7;
        public static final int HAS_PERMISSION_MANAGE_PHOTOS_FIELD_NUMBER = 9;
        public static final int HAS_PERMISSION_SHARE_PAIRING_FIELD_NUMBER = 5;
        public static final int HAS_PERMISSION_TO_BACKUP_FIELD_NUMBER = 6;
        public static final int HAS_PERMISSION_VIEW_PHOTOS_FIELD_NUMBER = 8;
        public static final int NAME_FIELD_NUMBER = 1;
        private static volatile Parser<FrameInfo> PARSER = null;
        public static final int PLACEMENT_FIELD_NUMBER = 2;
        public static final int SCREEN_HEIGHT_FIELD_NUMBER = 4;
        public static final int SCREEN_WIDTH_FIELD_NUMBER = 3;
        private int apiEnvironment_;
        private AsyncInformation asyncInformation_;
        private int bitField0_;
        private int currentState_;
        private FrameCapabilities frameCapabilities_;
        private int hasBackup_;
        private boolean hasPermissionManagePhotos_;
        private boolean hasPermissionSharePairing_;
        private boolean hasPermissionToBackup_;
        private boolean hasPermissionViewPhotos_;
        private String name_ = "";
        private String placement_ = "";
        private int screenHeight_;
        private int screenWidth_;

        static {
            GeneratedMessageLite.registerDefaultInstance(FrameInfo.class, DEFAULT_INSTANCE);
        }

        private FrameInfo() {
        }

        public static final class AsyncInformation extends GeneratedMessageLite<AsyncInformation, AsyncInformation.Builder> implements AsyncInformationOrBuilder {
            public static final int CHIA_ID_FIELD_NUMBER = 1;
            public static final int HAS_ACTIVE_SESSION_FIELD_NUMBER = 2;
            private static volatile Parser<AsyncInformation> PARSER;
            private static final AsyncInformation DEFAULT_INSTANCE = new AsyncInformation();
            private String chiaId_ = "";
            private boolean hasActiveSession_;

            static {
                GeneratedMessageLite.registerDefaultInstance(AsyncInformation.class, DEFAULT_INSTANCE);
            }

            private AsyncInformation() {
            }

            public static AsyncInformation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static AsyncInformation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            }

            public static AsyncInformation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static AsyncInformation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static AsyncInformation parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static AsyncInformation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static AsyncInformation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static AsyncInformation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static AsyncInformation parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static AsyncInformation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
            }

            public static AsyncInformation getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }

            public static AsyncInformation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                return (AsyncInformation) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Parser<AsyncInformation> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void setChiaId(String str) {
                str.getClass();
                this.chiaId_ = str;
            }

            private void setHasActiveSession(boolean hasActiveSession) {
                this.hasActiveSession_ = hasActiveSession;
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
                // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
                switch (methodToInvoke.ordinal()) {
                    case 3:
                        return new AsyncInformation();
                    case 4:
                        return new Builder(DEFAULT_INSTANCE);
                    case 2:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0007", new Object[]{"chiaId_", "hasActiveSession_"});
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        Parser<AsyncInformation> parser = PARSER;
                        if (parser == null) {
                            synchronized (AsyncInformation.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case 0:
                        return (byte) 1;
                    default:
                        throw null;
                }
            }

            public String getChiaId() {
                return this.chiaId_;
            }

            public ByteString getChiaIdBytes() {
                return ByteString.copyFromUtf8(this.chiaId_);
            }

            public boolean getHasActiveSession() {
                return this.hasActiveSession_;
            }

            public static final class Builder extends GeneratedMessageLite.Builder<AsyncInformation, Builder> implements AsyncInformationOrBuilder {
                public Builder(GeneratedMessageLite defaultInstance) {
                    super((AsyncInformation) defaultInstance);
                }
            }

            public static AsyncInformation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (AsyncInformation) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            private void clearChiaId() {
                this.chiaId_ = getDefaultInstance().getChiaId();
            }

            private void clearHasActiveSession() {
                this.hasActiveSession_ = false;
            }

            public static Builder newBuilder(AsyncInformation asyncInformation) {
                return DEFAULT_INSTANCE.createBuilder(asyncInformation);
            }

            private void setChiaIdBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.chiaId_ = byteString.toStringUtf8();
            }
        }

        public interface AsyncInformationOrBuilder extends MessageLiteOrBuilder {
        }

        public static final class FrameCapabilities extends GeneratedMessageLite<FrameCapabilities, FrameCapabilities.Builder> implements FrameCapabilitiesOrBuilder {
            public static final int MAX_VIDEO_HEIGHT_FIELD_NUMBER = 2;
            public static final int MAX_VIDEO_WIDTH_FIELD_NUMBER = 1;
            private static volatile Parser<FrameCapabilities> PARSER;
            private static final FrameCapabilities DEFAULT_INSTANCE = new FrameCapabilities();
            private int maxVideoHeight_;
            private int maxVideoWidth_;

            static {
                GeneratedMessageLite.registerDefaultInstance(FrameCapabilities.class, DEFAULT_INSTANCE);
            }

            private FrameCapabilities() {
            }

            public static FrameCapabilities parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
            }

            public static FrameCapabilities parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
            }

            public static FrameCapabilities parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
            }

            public static FrameCapabilities parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
            }

            public static FrameCapabilities parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
            }

            public static FrameCapabilities parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
            }

            public static FrameCapabilities parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static FrameCapabilities parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            public static FrameCapabilities parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static FrameCapabilities parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
            }

            public static FrameCapabilities getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }

            public static FrameCapabilities parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
            }

            public static Parser<FrameCapabilities> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void setMaxVideoHeight(int maxVideoHeight) {
                this.maxVideoHeight_ = maxVideoHeight;
            }

            private void setMaxVideoWidth(int maxVideoWidth) {
                this.maxVideoWidth_ = maxVideoWidth;
            }

            @Override // com.google.protobuf.GeneratedMessageLite
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
                // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
                switch (methodToInvoke.ordinal()) {
                    case 3:
                        return new FrameCapabilities();
                    case 4:
                        return new Builder(DEFAULT_INSTANCE);
                    case 2:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", new Object[]{"maxVideoWidth_", "maxVideoHeight_"});
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        Parser<FrameCapabilities> parser = PARSER;
                        if (parser == null) {
                            synchronized (FrameCapabilities.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case 0:
                        return (byte) 1;
                    default:
                        throw null;
                }
            }

            public int getMaxVideoHeight() {
                return this.maxVideoHeight_;
            }

            public int getMaxVideoWidth() {
                return this.maxVideoWidth_;
            }

            public static final class Builder extends GeneratedMessageLite.Builder<FrameCapabilities, Builder> implements FrameCapabilitiesOrBuilder {
                public Builder(GeneratedMessageLite defaultInstance) {
                    super((FrameCapabilities) defaultInstance);
                }
            }

            public static FrameCapabilities parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return (FrameCapabilities) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
            }

            private void clearMaxVideoHeight() {
                this.maxVideoHeight_ = 0;
            }

            private void clearMaxVideoWidth() {
                this.maxVideoWidth_ = 0;
            }

            public static Builder newBuilder(FrameCapabilities frameCapabilities) {
                return DEFAULT_INSTANCE.createBuilder(frameCapabilities);
            }
        }

        public interface FrameCapabilitiesOrBuilder extends MessageLiteOrBuilder {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FrameInfo, Builder> implements FrameInfoOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((FrameInfo) defaultInstance);
            }
        }

        public static FrameInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (FrameInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<FrameInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setApiEnvironment(ApiEnvironment apiEnvironment) {
            this.apiEnvironment_ = apiEnvironment.getNumber();
        }

        private void setApiEnvironmentValue(int apiEnvironment) {
            this.apiEnvironment_ = apiEnvironment;
        }

        private void setAsyncInformation(AsyncInformation asyncInformation) {
            asyncInformation.getClass();
            this.asyncInformation_ = asyncInformation;
            this.bitField0_ |= 2;
        }

        private void setCurrentState(FrameState frameState) {
            this.currentState_ = frameState.getNumber();
        }

        private void setCurrentStateValue(int currentState) {
            this.currentState_ = currentState;
        }

        private void setFrameCapabilities(FrameCapabilities frameCapabilities) {
            frameCapabilities.getClass();
            this.frameCapabilities_ = frameCapabilities;
            this.bitField0_ |= 1;
        }

        private void setHasBackup(BackupType backupType) {
            this.hasBackup_ = backupType.getNumber();
        }

        private void setHasBackupValue(int hasBackup) {
            this.hasBackup_ = hasBackup;
        }

        private void setHasPermissionManagePhotos(boolean hasPermissionManagePhotos) {
            this.hasPermissionManagePhotos_ = hasPermissionManagePhotos;
        }

        private void setHasPermissionSharePairing(boolean hasPermissionSharePairing) {
            this.hasPermissionSharePairing_ = hasPermissionSharePairing;
        }

        private void setHasPermissionToBackup(boolean hasPermissionToBackup) {
            this.hasPermissionToBackup_ = hasPermissionToBackup;
        }

        private void setHasPermissionViewPhotos(boolean hasPermissionViewPhotos) {
            this.hasPermissionViewPhotos_ = hasPermissionViewPhotos;
        }

        private void setName(String str) {
            str.getClass();
            this.name_ = str;
        }

        private void setNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.name_ = byteString.toStringUtf8();
        }

        private void setPlacement(String str) {
            str.getClass();
            this.placement_ = str;
        }

        private void setPlacementBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.placement_ = byteString.toStringUtf8();
        }

        private void setScreenHeight(int screenHeight) {
            this.screenHeight_ = screenHeight;
        }

        private void setScreenWidth(int screenWidth) {
            this.screenWidth_ = screenWidth;
        }

        private void clearApiEnvironment() {
            this.apiEnvironment_ = 0;
        }

        private void clearAsyncInformation() {
            this.asyncInformation_ = null;
            this.bitField0_ &= ~2;
        }

        private void clearCurrentState() {
            this.currentState_ = 0;
        }

        private void clearFrameCapabilities() {
            this.frameCapabilities_ = null;
            this.bitField0_ &= ~1;
        }

        private void clearHasBackup() {
            this.hasBackup_ = 0;
        }

        private void clearHasPermissionManagePhotos() {
            this.hasPermissionManagePhotos_ = false;
        }

        private void clearHasPermissionSharePairing() {
            this.hasPermissionSharePairing_ = false;
        }

        private void clearHasPermissionToBackup() {
            this.hasPermissionToBackup_ = false;
        }

        private void clearHasPermissionViewPhotos() {
            this.hasPermissionViewPhotos_ = false;
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        private void clearPlacement() {
            this.placement_ = getDefaultInstance().getPlacement();
        }

        private void clearScreenHeight() {
            this.screenHeight_ = 0;
        }

        private void clearScreenWidth() {
            this.screenWidth_ = 0;
        }

        public static FrameInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAsyncInformation(AsyncInformation asyncInformation) {
            asyncInformation.getClass();
            if (this.asyncInformation_ != null && this.asyncInformation_ != AsyncInformation.getDefaultInstance()) {
                this.asyncInformation_ = AsyncInformation.newBuilder(this.asyncInformation_).mergeFrom(asyncInformation).buildPartial();
            } else {
                this.asyncInformation_ = asyncInformation;
            }
            this.bitField0_ |= 2;
        }

        private void mergeFrameCapabilities(FrameCapabilities frameCapabilities) {
            frameCapabilities.getClass();
            if (this.frameCapabilities_ != null && this.frameCapabilities_ != FrameCapabilities.getDefaultInstance()) {
                this.frameCapabilities_ = FrameCapabilities.newBuilder(this.frameCapabilities_).mergeFrom(frameCapabilities).buildPartial();
            } else {
                this.frameCapabilities_ = frameCapabilities;
            }
            this.bitField0_ |= 1;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static FrameInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FrameInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new FrameInfo();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\r\0\u0001\u0001\r\r\0\0\0\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0004\u0005\u0007\u0006\u0007\u0007\f\b\u0007\t\u0007\n\u1009\0\u000b\u1009\u0001\f\f\r\f",
                            new Object[]{"bitField0_", "name_", "placement_", "screenWidth_", "screenHeight_",
                                    "hasPermissionSharePairing_", "hasPermissionToBackup_", "hasBackup_",
                                    "hasPermissionViewPhotos_", "hasPermissionManagePhotos_", "frameCapabilities_",
                                    "asyncInformation_", "currentState_", "apiEnvironment_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<FrameInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (FrameInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public ApiEnvironment getApiEnvironment() {
            ApiEnvironment forNumber = ApiEnvironment.forNumber(this.apiEnvironment_);
            return forNumber == null ? ApiEnvironment.UNRECOGNIZED : forNumber;
        }

        public int getApiEnvironmentValue() {
            return this.apiEnvironment_;
        }

        public AsyncInformation getAsyncInformation() {
            return this.asyncInformation_ == null ? AsyncInformation.getDefaultInstance() : this.asyncInformation_;
        }

        public FrameState getCurrentState() {
            int currentState = this.currentState_;
            FrameState frameState = currentState != 0 ? currentState != 1 ? null : FrameState.READY_FOR_RESTORE : FrameState.NORMAL_OPERATION;
            return frameState == null ? FrameState.UNRECOGNIZED : frameState;
        }

        public int getCurrentStateValue() {
            return this.currentState_;
        }

        public FrameCapabilities getFrameCapabilities() {
            return this.frameCapabilities_ == null ? FrameCapabilities.getDefaultInstance() : this.frameCapabilities_;
        }

        public BackupType getHasBackup() {
            BackupType forNumber = BackupType.forNumber(this.hasBackup_);
            return forNumber == null ? BackupType.UNRECOGNIZED : forNumber;
        }

        public int getHasBackupValue() {
            return this.hasBackup_;
        }

        public boolean getHasPermissionManagePhotos() {
            return this.hasPermissionManagePhotos_;
        }

        public boolean getHasPermissionSharePairing() {
            return this.hasPermissionSharePairing_;
        }

        public boolean getHasPermissionToBackup() {
            return this.hasPermissionToBackup_;
        }

        public boolean getHasPermissionViewPhotos() {
            return this.hasPermissionViewPhotos_;
        }

        public String getName() {
            return this.name_;
        }

        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        public String getPlacement() {
            return this.placement_;
        }

        public ByteString getPlacementBytes() {
            return ByteString.copyFromUtf8(this.placement_);
        }

        public int getScreenHeight() {
            return this.screenHeight_;
        }

        public int getScreenWidth() {
            return this.screenWidth_;
        }

        public boolean hasAsyncInformation() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasFrameCapabilities() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(FrameInfo frameInfo) {
            return DEFAULT_INSTANCE.createBuilder(frameInfo);
        }

        public static FrameInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (FrameInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static FrameInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static FrameInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static FrameInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static FrameInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static FrameInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static FrameInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static FrameInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static FrameInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public enum ApiEnvironment implements Internal.EnumLite {
            UNKNOWN_ENVIRONMENT(0),
            PROD(1),
            TEST(2),
            UNRECOGNIZED(-1);

            public final int value;

            public static final class ApiEnvironmentVerifier implements Internal.EnumVerifier {

                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int number) {
                    return ApiEnvironment.forNumber(number) != null;
                }
            }

            ApiEnvironment(int value) {
                this.value = value;
            }

            public static ApiEnvironment forNumber(int number) {
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            return null;
                        }
                        return TEST;
                    }
                    return PROD;
                }
                return UNKNOWN_ENVIRONMENT;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        public enum BackupType implements Internal.EnumLite {
            NONE(0),
            EXTERNAL(1),
            REMOTE(2),
            UNRECOGNIZED(-1);

            public final int value;

            public static final class BackupTypeVerifier implements Internal.EnumVerifier {

                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int number) {
                    return BackupType.forNumber(number) != null;
                }
            }

            BackupType(int value) {
                this.value = value;
            }

            public static BackupType forNumber(int number) {
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            return null;
                        }
                        return REMOTE;
                    }
                    return EXTERNAL;
                }
                return NONE;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        public enum FrameState implements Internal.EnumLite {
            NORMAL_OPERATION(0),
            READY_FOR_RESTORE(1),
            UNRECOGNIZED(-1);

            public final int value;

            public static final class FrameStateVerifier implements Internal.EnumVerifier {

                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int number) {
                    return (number != 0 ? number != 1 ? null : FrameState.READY_FOR_RESTORE : FrameState.NORMAL_OPERATION) != null;
                }
            }

            FrameState(int value) {
                this.value = value;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }
    }

    public interface FrameInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ForceServiceRefresh extends GeneratedMessageLite<ForceServiceRefresh, ForceServiceRefresh.Builder> implements ForceServiceRefreshOrBuilder {
        private static final ForceServiceRefresh DEFAULT_INSTANCE = new ForceServiceRefresh();
        private static volatile Parser<ForceServiceRefresh> PARSER = null;
        public static final int SERVICE_ID_FIELD_NUMBER = 1;
        private int serviceId_;

        static {
            GeneratedMessageLite.registerDefaultInstance(ForceServiceRefresh.class, DEFAULT_INSTANCE);
        }

        public enum Service implements Internal.EnumLite {
            UNKNOWN(0),
            ASYNC_POST_OFFICE(1),
            SUBSCRIPTION_SERVICE(2),
            UNRECOGNIZED(-1);

            public final int value;

            public static final class ServiceVerifier implements Internal.EnumVerifier {

                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int number) {
                    return Service.forNumber(number) != null;
                }
            }

            Service(int value) {
                this.value = value;
            }

            public static Service forNumber(int number) {
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            return null;
                        }
                        return SUBSCRIPTION_SERVICE;
                    }
                    return ASYNC_POST_OFFICE;
                }
                return UNKNOWN;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        private ForceServiceRefresh() {
        }

        private void clearServiceId() {
            this.serviceId_ = 0;
        }

        public static ForceServiceRefresh getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Parser<ForceServiceRefresh> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setServiceId(Service service) {
            this.serviceId_ = service.getNumber();
        }

        private void setServiceIdValue(int serviceId) {
            this.serviceId_ = serviceId;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new ForceServiceRefresh();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"serviceId_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<ForceServiceRefresh> parser = PARSER;
                    if (parser == null) {
                        synchronized (ForceServiceRefresh.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public Service getServiceId() {
            Service forNumber = Service.forNumber(this.serviceId_);
            return forNumber == null ? Service.UNRECOGNIZED : forNumber;
        }

        public int getServiceIdValue() {
            return this.serviceId_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ForceServiceRefresh, Builder> implements ForceServiceRefreshOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((ForceServiceRefresh) defaultInstance);
            }

            public final Builder setServiceId(Service service) {
                copyOnWrite();
                ((ForceServiceRefresh) this.instance).setServiceId(service);
                return this;
            }
        }

        public static ForceServiceRefresh parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Builder newBuilder(ForceServiceRefresh forceServiceRefresh) {
            return DEFAULT_INSTANCE.createBuilder(forceServiceRefresh);
        }

        public static ForceServiceRefresh parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ForceServiceRefresh parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ForceServiceRefresh parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ForceServiceRefresh parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ForceServiceRefresh parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ForceServiceRefresh parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ForceServiceRefresh parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static ForceServiceRefresh parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ForceServiceRefresh parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static ForceServiceRefresh parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ForceServiceRefresh parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ForceServiceRefresh) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }
    }

    public interface ForceServiceRefreshOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetInfo extends GeneratedMessageLite<GetInfo, GetInfo.Builder> implements GetInfoOrBuilder {
        private static final GetInfo DEFAULT_INSTANCE = new GetInfo();
        private static volatile Parser<GetInfo> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(GetInfo.class, DEFAULT_INSTANCE);
        }

        private GetInfo() {
        }

        public static GetInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static GetInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<GetInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new GetInfo();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<GetInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetInfo, Builder> implements GetInfoOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((GetInfo) defaultInstance);
            }
        }

        public static GetInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(GetInfo getInfo) {
            return DEFAULT_INSTANCE.createBuilder(getInfo);
        }

        public static GetInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static GetInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static GetInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static GetInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static GetInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }
    }

    public interface GetInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetPairingCode extends GeneratedMessageLite<GetPairingCode, GetPairingCode.Builder> implements GetPairingCodeOrBuilder {
        private static final GetPairingCode DEFAULT_INSTANCE = new GetPairingCode();
        private static volatile Parser<GetPairingCode> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(GetPairingCode.class, DEFAULT_INSTANCE);
        }

        private GetPairingCode() {
        }

        public static GetPairingCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static GetPairingCode parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetPairingCode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<GetPairingCode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new GetPairingCode();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<GetPairingCode> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetPairingCode.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GetPairingCode, Builder> implements GetPairingCodeOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((GetPairingCode) defaultInstance);
            }
        }

        public static GetPairingCode parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetPairingCode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(GetPairingCode getPairingCode) {
            return DEFAULT_INSTANCE.createBuilder(getPairingCode);
        }

        public static GetPairingCode parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static GetPairingCode parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetPairingCode parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetPairingCode parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetPairingCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetPairingCode parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static GetPairingCode parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static GetPairingCode parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static GetPairingCode parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetPairingCode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }
    }

    public interface GetPairingCodeOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class HeartBeat extends GeneratedMessageLite<HeartBeat, HeartBeat.Builder> implements HeartBeatOrBuilder {
        private static final HeartBeat DEFAULT_INSTANCE = new HeartBeat();
        private static volatile Parser<HeartBeat> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(HeartBeat.class, DEFAULT_INSTANCE);
        }

        private HeartBeat() {
        }

        public static HeartBeat getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static HeartBeat parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (HeartBeat) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<HeartBeat> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new HeartBeat();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<HeartBeat> parser = PARSER;
                    if (parser == null) {
                        synchronized (HeartBeat.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HeartBeat, Builder> implements HeartBeatOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((HeartBeat) defaultInstance);
            }
        }

        public static HeartBeat parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (HeartBeat) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(HeartBeat heartBeat) {
            return DEFAULT_INSTANCE.createBuilder(heartBeat);
        }

        public static HeartBeat parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static HeartBeat parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static HeartBeat parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static HeartBeat parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static HeartBeat parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static HeartBeat parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static HeartBeat parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static HeartBeat parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static HeartBeat parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static HeartBeat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }
    }

    public interface HeartBeatOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class PairingCode extends GeneratedMessageLite<PairingCode, PairingCode.Builder> implements PairingCodeOrBuilder {
        private static final PairingCode DEFAULT_INSTANCE = new PairingCode();
        public static final int PAIRING_CODE_FIELD_NUMBER = 1;
        private static volatile Parser<PairingCode> PARSER = null;
        public static final int TTL_FIELD_NUMBER = 2;
        private String pairingCode_ = "";
        private long ttl_;

        static {
            GeneratedMessageLite.registerDefaultInstance(PairingCode.class, DEFAULT_INSTANCE);
        }

        private PairingCode() {
        }

        public static PairingCode parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static PairingCode parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static PairingCode parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PairingCode parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static PairingCode parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PairingCode parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static PairingCode parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PairingCode parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        private void setPairingCodeBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.pairingCode_ = byteString.toStringUtf8();
        }

        private void setTtl(long ttl) {
            this.ttl_ = ttl;
        }

        public static PairingCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static PairingCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PairingCode parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        private void setPairingCode(String str) {
            str.getClass();
            this.pairingCode_ = str;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new PairingCode();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0002", new Object[]{"pairingCode_", "ttl_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<PairingCode> parser = PARSER;
                    if (parser == null) {
                        synchronized (PairingCode.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getPairingCode() {
            return this.pairingCode_;
        }

        public ByteString getPairingCodeBytes() {
            return ByteString.copyFromUtf8(this.pairingCode_);
        }

        public long getTtl() {
            return this.ttl_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PairingCode, Builder> implements PairingCodeOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((PairingCode) defaultInstance);
            }
        }

        public static PairingCode parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (PairingCode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Parser<PairingCode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder(PairingCode pairingCode) {
            return DEFAULT_INSTANCE.createBuilder(pairingCode);
        }

        public static PairingCode parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PairingCode) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        private void clearPairingCode() {
            this.pairingCode_ = getDefaultInstance().getPairingCode();
        }

        private void clearTtl() {
            this.ttl_ = 0L;
        }
    }

    public interface PairingCodeOrBuilder extends MessageLiteOrBuilder {
    }

    public enum PermissionType implements Internal.EnumLite {
        SHARE_PAIRING(0),
        VIEW_PHOTOS(1),
        MANAGE_BACKUP(2),
        MANAGE_PHOTOS(3),
        MANAGE_OWN_CALENDARS(4),
        CALENDAR_TIMED_VIEW(5),
        CALENDAR_COUNT_DOWN(6),
        CALENDAR_UNLIMITED_SYNC(7),
        UNRECOGNIZED(-1);

        public final int value;

        public static final class PermissionTypeVerifier implements Internal.EnumVerifier {

            @Override // com.google.protobuf.Internal.EnumVerifier
            public final boolean isInRange(int number) {
                return PermissionType.forNumber(number) != null;
            }
        }

        PermissionType(int value) {
            this.value = value;
        }

        public static PermissionType forNumber(int number) {
            switch (number) {
                case 0:
                    return SHARE_PAIRING;
                case 1:
                    return VIEW_PHOTOS;
                case 2:
                    return MANAGE_BACKUP;
                case 3:
                    return MANAGE_PHOTOS;
                case 4:
                    return MANAGE_OWN_CALENDARS;
                case 5:
                    return CALENDAR_TIMED_VIEW;
                case 6:
                    return CALENDAR_COUNT_DOWN;
                case 7:
                    return CALENDAR_UNLIMITED_SYNC;
                default:
                    return null;
            }
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public static final class PermissionRequest extends GeneratedMessageLite<PermissionRequest, PermissionRequest.Builder> implements PermissionRequestOrBuilder {
        private static volatile Parser<PermissionRequest> PARSER = null;
        public static final int REASON_FIELD_NUMBER = 3;
        public static final int TYPES_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private static final Internal.ListAdapter.Converter<Integer, PermissionType> types_converter_ = new Internal.ListAdapter.Converter<Integer, PermissionType>() {
            @Override
            public final PermissionType convert(Integer number) {
                PermissionType forNumber = PermissionType.forNumber(number);
                return forNumber == null ? PermissionType.UNRECOGNIZED : forNumber;
            }
        };
        private static final PermissionRequest DEFAULT_INSTANCE = new PermissionRequest();
        private int reason_;
        private int type_;
        private int typesMemoizedSerializedSize;
        private Internal.IntList types_ = GeneratedMessageLite.emptyIntList();

        static {
            GeneratedMessageLite.registerDefaultInstance(PermissionRequest.class, DEFAULT_INSTANCE);
        }

        public enum PermissionRequestReason implements Internal.EnumLite {
            NONE(0),
            FEATURE_GATE(1),
            RESTORE(2),
            ACCESS_EXPIRED(3),
            UNRECOGNIZED(-1);

            public final int value;

            public static final class PermissionRequestReasonVerifier implements Internal.EnumVerifier {

                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int number) {
                    return PermissionRequestReason.forNumber(number) != null;
                }
            }

            PermissionRequestReason(int value) {
                this.value = value;
            }

            public static PermissionRequestReason forNumber(int number) {
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            if (number != 3) {
                                return null;
                            }
                            return ACCESS_EXPIRED;
                        }
                        return RESTORE;
                    }
                    return FEATURE_GATE;
                }
                return NONE;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        private PermissionRequest() {
        }

        private void addAllTypes(Iterable<? extends PermissionType> iterable) {
            ensureTypesIsMutable();
            Iterator<? extends PermissionType> it = iterable.iterator();
            while (it.hasNext()) {
                this.types_.addInt(it.next().getNumber());
            }
        }

        private void addAllTypesValue(Iterable<Integer> iterable) {
            ensureTypesIsMutable();
            Iterator<Integer> it = iterable.iterator();
            while (it.hasNext()) {
                this.types_.addInt(it.next().intValue());
            }
        }

        private void addTypes(PermissionType permissionType) {
            permissionType.getClass();
            ensureTypesIsMutable();
            this.types_.addInt(permissionType.getNumber());
        }

        private void addTypesValue(int type) {
            ensureTypesIsMutable();
            this.types_.addInt(type);
        }

        private void setReason(PermissionRequestReason permissionRequestReason) {
            this.reason_ = permissionRequestReason.getNumber();
        }

        private void setReasonValue(int reason) {
            this.reason_ = reason;
        }

        private void setTypeValue(int type) {
            this.type_ = type;
        }

        private void setTypes(int index, PermissionType permissionType) {
            permissionType.getClass();
            ensureTypesIsMutable();
            this.types_.setInt(index, permissionType.getNumber());
        }

        private void setTypesValue(int index, int type) {
            ensureTypesIsMutable();
            this.types_.setInt(index, type);
        }

        private void clearReason() {
            this.reason_ = 0;
        }

        private void clearType() {
            this.type_ = 0;
        }

        private void clearTypes() {
            this.types_ = GeneratedMessageLite.emptyIntList();
        }

        private void ensureTypesIsMutable() {
            Internal.IntList intList = this.types_;
            if (!intList.isModifiable()) {
                this.types_ = GeneratedMessageLite.mutableCopy(intList);
            }
        }

        public static PermissionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Parser<PermissionRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
            // Dispatch on the ordinal of MethodToInvoke; unhandled ordinals throw.
            switch (methodToInvoke.ordinal()) {
                case 3:
                    return new PermissionRequest();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\f\u0002,\u0003\f", new Object[]{"type_", "types_", "reason_"});
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<PermissionRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (PermissionRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public PermissionRequestReason getReason() {
            PermissionRequestReason forNumber = PermissionRequestReason.forNumber(this.reason_);
            return forNumber == null ? PermissionRequestReason.UNRECOGNIZED : forNumber;
        }

        public int getReasonValue() {
            return this.reason_;
        }

        @Deprecated
        public PermissionType getType() {
            PermissionType forNumber = PermissionType.forNumber(this.type_);
            return forNumber == null ? PermissionType.UNRECOGNIZED : forNumber;
        }

        @Deprecated
        public int getTypeValue() {
            return this.type_;
        }

        public PermissionType getTypes(int index) {
            PermissionType forNumber = PermissionType.forNumber(this.types_.getInt(index));
            return forNumber == null ? PermissionType.UNRECOGNIZED : forNumber;
        }

        public int getTypesCount() {
            return this.types_.size();
        }

        public List<PermissionType> getTypesList() {
            return new Internal.ListAdapter<>(this.types_, types_converter_);
        }

        public int getTypesValue(int index) {
            return this.types_.getInt(index);
        }

        public List<Integer> getTypesValueList() {
            return this.types_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PermissionRequest, Builder> implements PermissionRequestOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((PermissionRequest) defaultInstance);
            }

            public final Builder setType(PermissionType permissionType) {
                copyOnWrite();
                ((PermissionRequest) this.instance).setType(permissionType);
                return this;
            }
        }

        public static PermissionRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (PermissionRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Builder newBuilder(PermissionRequest permissionRequest) {
            return DEFAULT_INSTANCE.createBuilder(permissionRequest);
        }

        public static PermissionRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static PermissionRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PermissionRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PermissionRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PermissionRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PermissionRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PermissionRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static PermissionRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static PermissionRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static PermissionRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static PermissionRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static PermissionRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public final void setType(PermissionType permissionType) {
            this.type_ = permissionType.getNumber();
        }
    }

    public interface PermissionRequestOrBuilder extends MessageLiteOrBuilder {
    }
}
