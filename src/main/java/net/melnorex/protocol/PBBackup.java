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


public final class PBBackup {
    public static final class BackupEncryptionPassword extends GeneratedMessageLite<BackupEncryptionPassword, BackupEncryptionPassword.Builder> implements BackupEncryptionPasswordOrBuilder {
        public static final int BACKUP_ID_FIELD_NUMBER = 3;
        private static final BackupEncryptionPassword DEFAULT_INSTANCE = new BackupEncryptionPassword();
        public static final int ERROR_FIELD_NUMBER = 4;
        private static volatile Parser<BackupEncryptionPassword> PARSER = null;
        public static final int PASSWORD_FIELD_NUMBER = 1;
        private int bitField0_;
        private String backupId_ = "";
        private PBCommon.Error error_;
        private String password_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<BackupEncryptionPassword, Builder> implements BackupEncryptionPasswordOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((BackupEncryptionPassword) defaultInstance);
            }

            public final Builder setBackupId(String str) {
                copyOnWrite();
                ((BackupEncryptionPassword) this.instance).setBackupId(str);
                return this;
            }

            public final Builder setError(PBCommon.Error error) {
                copyOnWrite();
                ((BackupEncryptionPassword) this.instance).setError(error);
                return this;
            }

            public final Builder setPassword(String str) {
                copyOnWrite();
                ((BackupEncryptionPassword) this.instance).setPassword(str);
                return this;
            }
        }

        private BackupEncryptionPassword() {
        }

        private void clearBackupId() {
            this.backupId_ = getDefaultInstance().getBackupId();
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void clearPassword() {
            this.password_ = getDefaultInstance().getPassword();
        }

        public static BackupEncryptionPassword getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeError(PBCommon.Error error) {
            if (error != null) {
                PBCommon.Error error2 = this.error_;
                if (error2 == null || error2 == PBCommon.Error.getDefaultInstance()) {
                    this.error_ = error;
                } else {
                    this.error_ = (PBCommon.Error) ((PBCommon.Error.Builder) PBCommon.Error.newBuilder(this.error_).mergeFrom(error)).buildPartial();
                }
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static BackupEncryptionPassword parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BackupEncryptionPassword parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<BackupEncryptionPassword> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setBackupId(String str) {
            if (str != null) {
                this.backupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.backupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public final void setError(PBCommon.Error error) {
            if (error != null) {
                this.error_ = error;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        public final void setPassword(String str) {
            if (str != null) {
                this.password_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setPasswordBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.password_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BackupEncryptionPassword();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0004\u0003\0\0\0\u0001\u0208\u0003\u0208\u0004\u1009\0", new Object[]{"bitField0_", "password_", "backupId_", "error_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BackupEncryptionPassword> parser = PARSER;
                    if (parser == null) {
                        synchronized (BackupEncryptionPassword.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getBackupId() {
            return this.backupId_;
        }

        public ByteString getBackupIdBytes() {
            return ByteString.copyFromUtf8(this.backupId_);
        }

        public PBCommon.Error getError() {
            PBCommon.Error error = this.error_;
            return error == null ? PBCommon.Error.getDefaultInstance() : error;
        }

        public String getPassword() {
            return this.password_;
        }

        public ByteString getPasswordBytes() {
            return ByteString.copyFromUtf8(this.password_);
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(BackupEncryptionPassword backupEncryptionPassword) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(backupEncryptionPassword);
        }

        public static BackupEncryptionPassword parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BackupEncryptionPassword parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(BackupEncryptionPassword.class, DEFAULT_INSTANCE);
        }

        public static BackupEncryptionPassword parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BackupEncryptionPassword parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BackupEncryptionPassword parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BackupEncryptionPassword parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static BackupEncryptionPassword parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BackupEncryptionPassword parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BackupEncryptionPassword parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BackupEncryptionPassword parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface BackupEncryptionPasswordOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class BackupNow extends GeneratedMessageLite<BackupNow, BackupNow.Builder> implements BackupNowOrBuilder {
        public static final int BACKUP_ID_FIELD_NUMBER = 1;
        private static final BackupNow DEFAULT_INSTANCE = new BackupNow();
        private static volatile Parser<BackupNow> PARSER = null;
        private String backupId_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<BackupNow, Builder> implements BackupNowOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((BackupNow) defaultInstance);
            }

            public final Builder setBackupId(String str) {
                copyOnWrite();
                ((BackupNow) this.instance).setBackupId(str);
                return this;
            }
        }

        private BackupNow() {
        }

        private void clearBackupId() {
            this.backupId_ = getDefaultInstance().getBackupId();
        }

        public static BackupNow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static BackupNow parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (BackupNow) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BackupNow parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<BackupNow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setBackupId(String str) {
            if (str != null) {
                this.backupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.backupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BackupNow();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"backupId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BackupNow> parser = PARSER;
                    if (parser == null) {
                        synchronized (BackupNow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getBackupId() {
            return this.backupId_;
        }

        public ByteString getBackupIdBytes() {
            return ByteString.copyFromUtf8(this.backupId_);
        }

        public static Builder newBuilder(BackupNow backupNow) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(backupNow);
        }

        public static BackupNow parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupNow) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BackupNow parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(BackupNow.class, DEFAULT_INSTANCE);
        }

        public static BackupNow parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BackupNow parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BackupNow parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BackupNow parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static BackupNow parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BackupNow parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BackupNow parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BackupNow parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupNow) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface BackupNowOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class BackupStatus extends GeneratedMessageLite<BackupStatus, BackupStatus.Builder> implements BackupStatusOrBuilder {
        public static final int BACKUP_ID_FIELD_NUMBER = 3;
        private static final BackupStatus DEFAULT_INSTANCE = new BackupStatus();
        public static final int ERROR_FIELD_NUMBER = 2;
        private static volatile Parser<BackupStatus> PARSER = null;
        public static final int STATE_FIELD_NUMBER = 1;
        private int bitField0_;
        private String backupId_ = "";
        private PBCommon.Error error_;
        private int state_;

        public enum BackupState implements Internal.EnumLite {
            NONE(0),
            INITIATE_BACKUP_AWAITING_ACCEPT(1),
            INITIATE_BACKUP_ACCEPTED(2),
            BACKUP_CREATED(3),
            FAILED(4),
            OK(5),
            UNKNOWN(6),
            IN_PROGRESS(7),
            INITIATE_BACKUP_REQUEST_AWAITING_CLIENT(8),
            BACKUP_DELETED(9),
            UNRECOGNIZED(-1);

            public final int value;

            private BackupState(int i) {
                this.value = i;
            }

            public static BackupState forNumber(int i) {
                switch (i) {
                    case 0:
                        return NONE;
                    case 1:
                        return INITIATE_BACKUP_AWAITING_ACCEPT;
                    case 2:
                        return INITIATE_BACKUP_ACCEPTED;
                    case 3:
                        return BACKUP_CREATED;
                    case 4:
                        return FAILED;
                    case 5:
                        return OK;
                    case 6:
                        return UNKNOWN;
                    case 7:
                        return IN_PROGRESS;
                    case 8:
                        return INITIATE_BACKUP_REQUEST_AWAITING_CLIENT;
                    case 9:
                        return BACKUP_DELETED;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static final class BackupStateVerifier implements Internal.EnumVerifier {
                @Override
                public final boolean isInRange(int i) {
                    return BackupState.forNumber(i) != null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<BackupStatus, Builder> implements BackupStatusOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((BackupStatus) defaultInstance);
            }

            public final Builder setBackupId(String str) {
                copyOnWrite();
                ((BackupStatus) this.instance).setBackupId(str);
                return this;
            }

            public final Builder setError(PBCommon.Error error) {
                copyOnWrite();
                ((BackupStatus) this.instance).setError(error);
                return this;
            }

            public final Builder setState(BackupState backupState) {
                copyOnWrite();
                ((BackupStatus) this.instance).setState(backupState);
                return this;
            }

            public final Builder setStateValue(int value) {
                copyOnWrite();
                ((BackupStatus) this.instance).setStateValue(value);
                return this;
            }
        }

        private BackupStatus() {
        }

        private void clearBackupId() {
            this.backupId_ = getDefaultInstance().getBackupId();
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void clearState() {
            this.state_ = 0;
        }

        public static BackupStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeError(PBCommon.Error error) {
            if (error != null) {
                PBCommon.Error error2 = this.error_;
                if (error2 == null || error2 == PBCommon.Error.getDefaultInstance()) {
                    this.error_ = error;
                } else {
                    this.error_ = (PBCommon.Error) ((PBCommon.Error.Builder) PBCommon.Error.newBuilder(this.error_).mergeFrom(error)).buildPartial();
                }
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static BackupStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (BackupStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BackupStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<BackupStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setBackupId(String str) {
            if (str != null) {
                this.backupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.backupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public final void setError(PBCommon.Error error) {
            if (error != null) {
                this.error_ = error;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        public final void setState(BackupState backupState) {
            this.state_ = backupState.getNumber();
        }

        private void setStateValue(int value) {
            this.state_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BackupStatus();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\f\u0002\u1009\0\u0003\u0208", new Object[]{"bitField0_", "state_", "error_", "backupId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BackupStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (BackupStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getBackupId() {
            return this.backupId_;
        }

        public ByteString getBackupIdBytes() {
            return ByteString.copyFromUtf8(this.backupId_);
        }

        public PBCommon.Error getError() {
            PBCommon.Error error = this.error_;
            return error == null ? PBCommon.Error.getDefaultInstance() : error;
        }

        public BackupState getState() {
            BackupState forNumber = BackupState.forNumber(this.state_);
            return forNumber == null ? BackupState.UNRECOGNIZED : forNumber;
        }

        public int getStateValue() {
            return this.state_;
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(BackupStatus backupStatus) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(backupStatus);
        }

        public static BackupStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BackupStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(BackupStatus.class, DEFAULT_INSTANCE);
        }

        public static BackupStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static BackupStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BackupStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BackupStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static BackupStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BackupStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BackupStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BackupStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (BackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface BackupStatusOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetBackupEncryptionPassword extends GeneratedMessageLite<GetBackupEncryptionPassword, GetBackupEncryptionPassword.Builder> implements GetBackupEncryptionPasswordOrBuilder {
        public static final int BACKUP_ID_FIELD_NUMBER = 1;
        private static final GetBackupEncryptionPassword DEFAULT_INSTANCE = new GetBackupEncryptionPassword();
        private static volatile Parser<GetBackupEncryptionPassword> PARSER;
        private String backupId_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<GetBackupEncryptionPassword, Builder> implements GetBackupEncryptionPasswordOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((GetBackupEncryptionPassword) defaultInstance);
            }

            public final Builder setBackupId(String str) {
                copyOnWrite();
                ((GetBackupEncryptionPassword) this.instance).setBackupId(str);
                return this;
            }
        }

        private void clearBackupId() {
            this.backupId_ = getDefaultInstance().getBackupId();
        }

        public static GetBackupEncryptionPassword getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static GetBackupEncryptionPassword parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetBackupEncryptionPassword parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<GetBackupEncryptionPassword> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setBackupId(String str) {
            if (str != null) {
                this.backupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.backupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetBackupEncryptionPassword();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"backupId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GetBackupEncryptionPassword> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetBackupEncryptionPassword.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getBackupId() {
            return this.backupId_;
        }

        public ByteString getBackupIdBytes() {
            return ByteString.copyFromUtf8(this.backupId_);
        }

        public static Builder newBuilder(GetBackupEncryptionPassword getBackupEncryptionPassword) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(getBackupEncryptionPassword);
        }

        public static GetBackupEncryptionPassword parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetBackupEncryptionPassword parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        private GetBackupEncryptionPassword() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GetBackupEncryptionPassword.class, DEFAULT_INSTANCE);
        }

        public static GetBackupEncryptionPassword parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetBackupEncryptionPassword parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static GetBackupEncryptionPassword parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static GetBackupEncryptionPassword parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static GetBackupEncryptionPassword parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetBackupEncryptionPassword parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetBackupEncryptionPassword parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetBackupEncryptionPassword parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupEncryptionPassword) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface GetBackupEncryptionPasswordOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetBackupStatus extends GeneratedMessageLite<GetBackupStatus, GetBackupStatus.Builder> implements GetBackupStatusOrBuilder {
        private static final GetBackupStatus DEFAULT_INSTANCE = new GetBackupStatus();
        private static volatile Parser<GetBackupStatus> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<GetBackupStatus, Builder> implements GetBackupStatusOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((GetBackupStatus) defaultInstance);
            }
        }

        private GetBackupStatus() {
        }

        public static GetBackupStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static GetBackupStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetBackupStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetBackupStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<GetBackupStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetBackupStatus();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GetBackupStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetBackupStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static Builder newBuilder(GetBackupStatus getBackupStatus) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(getBackupStatus);
        }

        public static GetBackupStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetBackupStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GetBackupStatus.class, DEFAULT_INSTANCE);
        }

        public static GetBackupStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetBackupStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static GetBackupStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static GetBackupStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static GetBackupStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetBackupStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetBackupStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetBackupStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetBackupStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface GetBackupStatusOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetRestoreStatus extends GeneratedMessageLite<GetRestoreStatus, GetRestoreStatus.Builder> implements GetRestoreStatusOrBuilder {
        private static final GetRestoreStatus DEFAULT_INSTANCE = new GetRestoreStatus();
        private static volatile Parser<GetRestoreStatus> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<GetRestoreStatus, Builder> implements GetRestoreStatusOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((GetRestoreStatus) defaultInstance);
            }
        }

        private GetRestoreStatus() {
        }

        public static GetRestoreStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static GetRestoreStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetRestoreStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<GetRestoreStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new GetRestoreStatus();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GetRestoreStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetRestoreStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static Builder newBuilder(GetRestoreStatus getRestoreStatus) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(getRestoreStatus);
        }

        public static GetRestoreStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetRestoreStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GetRestoreStatus.class, DEFAULT_INSTANCE);
        }

        public static GetRestoreStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static GetRestoreStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static GetRestoreStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static GetRestoreStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static GetRestoreStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static GetRestoreStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static GetRestoreStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static GetRestoreStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (GetRestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface GetRestoreStatusOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class InitiateBackup extends GeneratedMessageLite<InitiateBackup, InitiateBackup.Builder> implements InitiateBackupOrBuilder {
        public static final int BACKUP_ID_FIELD_NUMBER = 1;
        private static final InitiateBackup DEFAULT_INSTANCE = new InitiateBackup();
        public static final int FRAME_BACKUP_ID_FIELD_NUMBER = 2;
        private static volatile Parser<InitiateBackup> PARSER;
        private String backupId_ = "";
        private String frameBackupId_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<InitiateBackup, Builder> implements InitiateBackupOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((InitiateBackup) defaultInstance);
            }

            public final Builder setBackupId(String str) {
                copyOnWrite();
                ((InitiateBackup) this.instance).setBackupId(str);
                return this;
            }
        }

        private InitiateBackup() {
        }

        private void clearBackupId() {
            this.backupId_ = getDefaultInstance().getBackupId();
        }

        private void clearFrameBackupId() {
            this.frameBackupId_ = getDefaultInstance().getFrameBackupId();
        }

        public static InitiateBackup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static InitiateBackup parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (InitiateBackup) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InitiateBackup parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<InitiateBackup> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setBackupId(String str) {
            if (str != null) {
                this.backupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.backupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setFrameBackupId(String str) {
            if (str != null) {
                this.frameBackupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setFrameBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.frameBackupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new InitiateBackup();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"backupId_", "frameBackupId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InitiateBackup> parser = PARSER;
                    if (parser == null) {
                        synchronized (InitiateBackup.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getBackupId() {
            return this.backupId_;
        }

        public ByteString getBackupIdBytes() {
            return ByteString.copyFromUtf8(this.backupId_);
        }

        public String getFrameBackupId() {
            return this.frameBackupId_;
        }

        public ByteString getFrameBackupIdBytes() {
            return ByteString.copyFromUtf8(this.frameBackupId_);
        }

        public static Builder newBuilder(InitiateBackup initiateBackup) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(initiateBackup);
        }

        public static InitiateBackup parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateBackup) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InitiateBackup parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(InitiateBackup.class, DEFAULT_INSTANCE);
        }

        public static InitiateBackup parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static InitiateBackup parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static InitiateBackup parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static InitiateBackup parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static InitiateBackup parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InitiateBackup parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InitiateBackup parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static InitiateBackup parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateBackup) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface InitiateBackupOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class InitiateRestore extends GeneratedMessageLite<InitiateRestore, InitiateRestore.Builder> implements InitiateRestoreOrBuilder {
        private static final InitiateRestore DEFAULT_INSTANCE = new InitiateRestore();
        private static volatile Parser<InitiateRestore> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<InitiateRestore, Builder> implements InitiateRestoreOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((InitiateRestore) defaultInstance);
            }
        }

        private InitiateRestore() {
        }

        public static InitiateRestore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static InitiateRestore parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (InitiateRestore) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InitiateRestore parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<InitiateRestore> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new InitiateRestore();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", (Object[]) null);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<InitiateRestore> parser = PARSER;
                    if (parser == null) {
                        synchronized (InitiateRestore.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public static Builder newBuilder(InitiateRestore initiateRestore) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(initiateRestore);
        }

        public static InitiateRestore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateRestore) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InitiateRestore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(InitiateRestore.class, DEFAULT_INSTANCE);
        }

        public static InitiateRestore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static InitiateRestore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static InitiateRestore parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static InitiateRestore parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static InitiateRestore parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static InitiateRestore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static InitiateRestore parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static InitiateRestore parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (InitiateRestore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface InitiateRestoreOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Restore extends GeneratedMessageLite<Restore, Restore.Builder> implements RestoreOrBuilder {
        public static final int BACKUP_ID_FIELD_NUMBER = 1;
        private static final Restore DEFAULT_INSTANCE = new Restore();
        public static final int ENCRYPTION_PASSWORD_FIELD_NUMBER = 2;
        private static volatile Parser<Restore> PARSER;
        private String backupId_ = "";
        private String encryptionPassword_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Restore, Builder> implements RestoreOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((Restore) defaultInstance);
            }

            public final Builder setBackupId(String str) {
                copyOnWrite();
                ((Restore) this.instance).setBackupId(str);
                return this;
            }

            public final Builder setEncryptionPassword(String str) {
                copyOnWrite();
                ((Restore) this.instance).setEncryptionPassword(str);
                return this;
            }
        }

        private Restore() {
        }

        private void clearBackupId() {
            this.backupId_ = getDefaultInstance().getBackupId();
        }

        private void clearEncryptionPassword() {
            this.encryptionPassword_ = getDefaultInstance().getEncryptionPassword();
        }

        public static Restore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Restore parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Restore) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Restore parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Restore> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setBackupId(String str) {
            if (str != null) {
                this.backupId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setBackupIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.backupId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public final void setEncryptionPassword(String str) {
            if (str != null) {
                this.encryptionPassword_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setEncryptionPasswordBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.encryptionPassword_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Restore();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"backupId_", "encryptionPassword_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Restore> parser = PARSER;
                    if (parser == null) {
                        synchronized (Restore.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public String getBackupId() {
            return this.backupId_;
        }

        public ByteString getBackupIdBytes() {
            return ByteString.copyFromUtf8(this.backupId_);
        }

        public String getEncryptionPassword() {
            return this.encryptionPassword_;
        }

        public ByteString getEncryptionPasswordBytes() {
            return ByteString.copyFromUtf8(this.encryptionPassword_);
        }

        public static Builder newBuilder(Restore restore) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(restore);
        }

        public static Restore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Restore) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Restore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(Restore.class, DEFAULT_INSTANCE);
        }

        public static Restore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Restore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Restore parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Restore parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static Restore parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Restore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Restore parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Restore parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Restore) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface RestoreOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class RestoreStatus extends GeneratedMessageLite<RestoreStatus, RestoreStatus.Builder> implements RestoreStatusOrBuilder {
        public static final int ERROR_FIELD_NUMBER = 2;
        private static final RestoreStatus DEFAULT_INSTANCE = new RestoreStatus();
        private static volatile Parser<RestoreStatus> PARSER = null;
        public static final int RESTORE_ID_FIELD_NUMBER = 3;
        public static final int STATE_FIELD_NUMBER = 1;
        private int bitField0_;
        private PBCommon.Error error_;
        private String restoreId_ = "";
        private int state_;

        public enum RestoreState implements Internal.EnumLite {
            NONE(0),
            INITIATE_RESTORE_AWAITING_ACCEPT(1),
            INITIAL_RESTORE_COMPLETED(2),
            FAILED(3),
            UNKNOWN(4),
            OK(5),
            COMPLETED(6),
            UNRECOGNIZED(-1);

            public final int value;

            private RestoreState(int i) {
                this.value = i;
            }

            public static RestoreState forNumber(int i) {
                if (i == 0) {
                    return NONE;
                }
                if (i == 1) {
                    return INITIATE_RESTORE_AWAITING_ACCEPT;
                }
                if (i == 2) {
                    return INITIAL_RESTORE_COMPLETED;
                }
                if (i == 3) {
                    return FAILED;
                }
                if (i == 4) {
                    return UNKNOWN;
                }
                if (i == 5) {
                    return OK;
                }
                if (i != 6) {
                    return null;
                }
                return COMPLETED;
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            public static final class RestoreStateVerifier implements Internal.EnumVerifier {
                @Override
                public final boolean isInRange(int i) {
                    return RestoreState.forNumber(i) != null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RestoreStatus, Builder> implements RestoreStatusOrBuilder {
            public Builder(GeneratedMessageLite defaultInstance) {
                super((RestoreStatus) defaultInstance);
            }
        }

        private RestoreStatus() {
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void clearRestoreId() {
            this.restoreId_ = getDefaultInstance().getRestoreId();
        }

        private void clearState() {
            this.state_ = 0;
        }

        public static RestoreStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeError(PBCommon.Error error) {
            if (error != null) {
                PBCommon.Error error2 = this.error_;
                if (error2 == null || error2 == PBCommon.Error.getDefaultInstance()) {
                    this.error_ = error;
                } else {
                    this.error_ = (PBCommon.Error) ((PBCommon.Error.Builder) PBCommon.Error.newBuilder(this.error_).mergeFrom(error)).buildPartial();
                }
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static RestoreStatus parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (RestoreStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RestoreStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<RestoreStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setError(PBCommon.Error error) {
            if (error != null) {
                this.error_ = error;
                this.bitField0_ |= 1;
                return;
            }
            throw new NullPointerException();
        }

        private void setRestoreId(String str) {
            if (str != null) {
                this.restoreId_ = str;
                return;
            }
            throw new NullPointerException();
        }

        private void setRestoreIdBytes(ByteString byteString) {
            if (byteString != null) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.restoreId_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        private void setState(RestoreState restoreState) {
            this.state_ = restoreState.getNumber();
        }

        private void setStateValue(int i) {
            this.state_ = i;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RestoreStatus();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\f\u0002\u1009\0\u0003\u0208", new Object[]{"bitField0_", "state_", "error_", "restoreId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RestoreStatus> parser = PARSER;
                    if (parser == null) {
                        synchronized (RestoreStatus.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                default:
                    throw null;
            }
        }

        public PBCommon.Error getError() {
            PBCommon.Error error = this.error_;
            return error == null ? PBCommon.Error.getDefaultInstance() : error;
        }

        public String getRestoreId() {
            return this.restoreId_;
        }

        public ByteString getRestoreIdBytes() {
            return ByteString.copyFromUtf8(this.restoreId_);
        }

        public RestoreState getState() {
            RestoreState forNumber = RestoreState.forNumber(this.state_);
            return forNumber == null ? RestoreState.UNRECOGNIZED : forNumber;
        }

        public int getStateValue() {
            return this.state_;
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(RestoreStatus restoreStatus) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(restoreStatus);
        }

        public static RestoreStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RestoreStatus) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RestoreStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(RestoreStatus.class, DEFAULT_INSTANCE);
        }

        public static RestoreStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RestoreStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static RestoreStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static RestoreStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static RestoreStatus parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RestoreStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RestoreStatus parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static RestoreStatus parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (RestoreStatus) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }

    public interface RestoreStatusOrBuilder extends MessageLiteOrBuilder {
    }
}
