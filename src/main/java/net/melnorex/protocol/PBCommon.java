package net.melnorex.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;


public final class PBCommon {

    public interface AcknowledgeReceiptOrBuilder extends MessageLiteOrBuilder {}

    public interface ErrorOrBuilder extends MessageLiteOrBuilder {}

    public static final class AcknowledgeReceipt extends GeneratedMessageLite<AcknowledgeReceipt, AcknowledgeReceipt.Builder> implements AcknowledgeReceiptOrBuilder {
        public static final int ACKNOWLEDGE_ID_FIELD_NUMBER = 1;
        private static final AcknowledgeReceipt DEFAULT_INSTANCE;
        public static final int ERROR_FIELD_NUMBER = 2;
        private static volatile Parser<AcknowledgeReceipt> PARSER = null;
        private long acknowledgeId_;
        private int bitField0_;
        private Error error_;

        public static final class Builder extends GeneratedMessageLite.Builder<AcknowledgeReceipt, AcknowledgeReceipt.Builder> implements AcknowledgeReceiptOrBuilder {
            public Builder(AcknowledgeReceipt defaultInstance) {
                super(defaultInstance);
            }

            public final Builder setAcknowledgeId(long value) {
                copyOnWrite();
                ((AcknowledgeReceipt) this.instance).setAcknowledgeId(value);
                return this;
            }

            public final Builder setError(Error value) {
                copyOnWrite();
                ((AcknowledgeReceipt) this.instance).setError(value);
                return this;
            }
        }

        static {
            AcknowledgeReceipt defaultInstance = new AcknowledgeReceipt();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(AcknowledgeReceipt.class, defaultInstance);
        }

        private AcknowledgeReceipt() {}

        public static void access$1100(AcknowledgeReceipt receipt, Error value) {
            receipt.mergeError(value);
        }

        public static void access$1200(AcknowledgeReceipt receipt) {
            receipt.clearError();
        }

        public static void access$900(AcknowledgeReceipt receipt) {
            receipt.clearAcknowledgeId();
        }

        public static AcknowledgeReceipt getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AcknowledgeReceipt acknowledgeReceipt) {
            return DEFAULT_INSTANCE.createBuilder(acknowledgeReceipt);
        }

        public static AcknowledgeReceipt parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (AcknowledgeReceipt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AcknowledgeReceipt parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (AcknowledgeReceipt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static AcknowledgeReceipt parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AcknowledgeReceipt parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static AcknowledgeReceipt parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AcknowledgeReceipt parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static AcknowledgeReceipt parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AcknowledgeReceipt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AcknowledgeReceipt parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AcknowledgeReceipt parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static AcknowledgeReceipt parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AcknowledgeReceipt parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Parser<AcknowledgeReceipt> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearAcknowledgeId() {
            this.acknowledgeId_ = 0;
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void mergeError(Error value) {
            value.getClass();
            Error error = this.error_;
            if (error == null || error == Error.getDefaultInstance()) {
                this.error_ = value;
            } else {
                this.error_ = ((Error.Builder) Error.newBuilder(this.error_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        public final void setAcknowledgeId(long value) {
            this.acknowledgeId_ = value;
        }

        public final void setError(Error value) {
            value.getClass();
            this.error_ = value;
            this.bitField0_ |= 1;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u1009\u0000", new Object[]{"bitField0_", "acknowledgeId_", "error_"});
                case 3:
                    return new AcknowledgeReceipt();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AcknowledgeReceipt> parser = PARSER;
                    if (parser == null) {
                        Class<AcknowledgeReceipt> cls = AcknowledgeReceipt.class;
                        synchronized (cls) {
                            Parser<AcknowledgeReceipt> parser2 = PARSER;
                            if (parser2 == null) {
                                parser2 = new DefaultInstanceBasedParser<AcknowledgeReceipt>(DEFAULT_INSTANCE);
                                PARSER = parser2;
                            }
                            parser = parser2;
                        }
                    }
                    return parser;
                default:
                    throw null;
            }
        }

        public long getAcknowledgeId() {
            return this.acknowledgeId_;
        }

        public Error getError() {
            Error error = this.error_;
            return error == null ? Error.getDefaultInstance() : error;
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }
    }

    public static final class Error extends GeneratedMessageLite<Error, Error.Builder> implements ErrorOrBuilder {
        public static final int ADDITIONAL_INT_FIELD_NUMBER = 2;
        public static final int CODE_FIELD_NUMBER = 1;
        private static final Error DEFAULT_INSTANCE;
        private static volatile Parser<Error> PARSER;
        private int additionalInt_;
        private int code_;

        public static final class Builder extends GeneratedMessageLite.Builder<Error, Error.Builder> implements ErrorOrBuilder {
            public Builder(Error defaultInstance) {
                super(defaultInstance);
            }

            public final Builder setCodeValue(int value) {
                copyOnWrite();
                ((Error) this.instance).setCodeValue(value);
                return this;
            }
        }

        public enum ErrorCode implements Internal.EnumLite {
            NONE(0),
            UNAUTHORIZED(1),
            SERVER_ERROR(2),
            BAD_REQUEST(3),
            GENERIC_FAILURE(4),
            MISSING_PERMISSION(5),
            MISSING_MEDIA_ITEM(6),
            FAILED_SENDING_MEDIA_ITEM(7),
            NOT_FOUND(8),
            DECLINED(9),
            HAS_EXISTING_BACKUP(10),
            NOT_READY_FOR_RESTORE(11),
            LIMIT_REACHED(12),
            UNRECOGNIZED(-1);

            public final int value;

            public static final class ErrorCodeVerifier implements Internal.EnumVerifier {
                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int number) {
                    ErrorCode result = ErrorCode.forNumber(number);
                    return result != null;
                }
            }

            ErrorCode(int value1) {
                this.value = value1;
            }

            public static ErrorCode forNumber(int value1) {
                switch (value1) {
                    case 0:
                        return NONE;
                    case 1:
                        return UNAUTHORIZED;
                    case 2:
                        return SERVER_ERROR;
                    case 3:
                        return BAD_REQUEST;
                    case 4:
                        return GENERIC_FAILURE;
                    case 5:
                        return MISSING_PERMISSION;
                    case 6:
                        return MISSING_MEDIA_ITEM;
                    case 7:
                        return FAILED_SENDING_MEDIA_ITEM;
                    case 8:
                        return NOT_FOUND;
                    case 9:
                        return DECLINED;
                    case 10:
                        return HAS_EXISTING_BACKUP;
                    case 11:
                        return NOT_READY_FOR_RESTORE;
                    case 12:
                        return LIMIT_REACHED;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }

        static {
            Error error = new Error();
            DEFAULT_INSTANCE = error;
            GeneratedMessageLite.registerDefaultInstance(Error.class, error);
        }

        private Error() {}

        public static void access$300(Error error) {
            error.clearCode();
        }

        public static void access$400(Error error, int value) {
            error.setAdditionalInt(value);
        }

        public static void access$500(Error error) {
            error.clearAdditionalInt();
        }

        public static Error getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Error error) {
            return DEFAULT_INSTANCE.createBuilder(error);
        }

        public static Error parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return (Error) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Error parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Error) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Error parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Error parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Error parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Error parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Error parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Error parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Error parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Error parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Error parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Error parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Parser<Error> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearAdditionalInt() {
            this.additionalInt_ = 0;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        private void setAdditionalInt(int value) {
            this.additionalInt_ = value;
        }

        public final void setCode(ErrorCode value) {
            this.code_ = value.getNumber();
        }

        public final void setCodeValue(int value) {
            this.code_ = value;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0004", new Object[]{"code_", "additionalInt_"});
                case 3:
                    return new Error();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<Error> parser = PARSER;
                    if (parser == null) {
                        Class<Error> cls = Error.class;
                        synchronized (cls) {
                            Parser<Error> parser2 = PARSER;
                            if (parser2 == null) {
                                parser2 = new DefaultInstanceBasedParser<Error>(DEFAULT_INSTANCE);
                                PARSER = parser2;
                            }
                            parser = parser2;
                        }
                    }
                    return parser;
                default:
                    throw null;
            }
        }

        public int getAdditionalInt() {
            return this.additionalInt_;
        }

        public ErrorCode getCode() {
            ErrorCode result = ErrorCode.forNumber(this.code_);
            return result == null ? ErrorCode.UNRECOGNIZED : result;
        }

        public int getCodeValue() {
            return this.code_;
        }
    }
}
