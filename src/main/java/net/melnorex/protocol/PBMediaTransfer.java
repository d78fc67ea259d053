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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;


public final class PBMediaTransfer {

    public static final class Media extends GeneratedMessageLite<Media, Media.Builder> implements MediaOrBuilder {
        private static final Media DEFAULT_INSTANCE;
        public static final int CAPTION_FIELD_NUMBER = 2;
        public static final int CAPTURE_DATE_FIELD_NUMBER = 9;
        public static final int CENTER_POINT_X_FIELD_NUMBER = 3;
        public static final int CENTER_POINT_Y_FIELD_NUMBER = 4;
        public static final int CONTENT_ID_FIELD_NUMBER = 10;
        public static final int ERROR_FIELD_NUMBER = 11;
        public static final int EXTRA_FIELD_NUMBER = 8;
        public static final int FILE_EXTENSION_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 6;
        private static volatile Parser<Media> PARSER = null;
        public static final int SCALE_TYPE_FIELD_NUMBER = 12;
        public static final int SIZE_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 7;
        private String caption_ = "";
        private long captureDate_;
        private float centerPointX_;
        private float centerPointY_;
        private long contentId_;
        private PBCommon.Error error_;
        private long id_;
        private int scaleType_;
        private int size_;
        private int type_;
        private int bitField0_ = 0;
        private String fileExtension_ = "";
        private Internal.ProtobufList<Extra> extra_ = GeneratedMessageLite.emptyProtobufList();

        public static final class Builder extends GeneratedMessageLite.Builder<Media, Builder> implements MediaOrBuilder {
            public Builder(GeneratedMessageLite generatedMessageLite) {
                super((Media) generatedMessageLite);
            }

            public final Builder setCaption(String value) {
                copyOnWrite();
                ((Media) this.instance).setCaption(value);
                return this;
            }

            public final Builder setContentId(long value) {
                copyOnWrite();
                ((Media) this.instance).setContentId(value);
                return this;
            }

            public final Builder setSize(int value) {
                copyOnWrite();
                ((Media) this.instance).setSize(value);
                return this;
            }

            public final Builder setId(long value) {
                copyOnWrite();
                ((Media) this.instance).setId(value);
                return this;
            }

            public final Builder setFileExtension(String value) {
                copyOnWrite();
                ((Media) this.instance).setFileExtension(value);
                return this;
            }

            public final Builder setCaptureDate(long value) {
                copyOnWrite();
                ((Media) this.instance).setCaptureDate(value);
                return this;
            }

            public final Builder setCenterPointX(float value) {
                copyOnWrite();
                ((Media) this.instance).setCenterPointX(value);
                return this;
            }

            public final Builder setCenterPointY(float value) {
                copyOnWrite();
                ((Media) this.instance).setCenterPointY(value);
                return this;
            }

            /**
             * Sets the one extra file a media carries (a greeting's zip, a video's preview); null
             * leaves none.
             */
            public final Builder setExtra(Extra value) {
                copyOnWrite();
                ((Media) this.instance).clearExtra();
                if (value != null) {
                    ((Media) this.instance).addExtra(value);
                }
                return this;
            }

            public final Builder setScaleType(ScaleType value) {
                copyOnWrite();
                ((Media) this.instance).setScaleType(value);
                return this;
            }

            public final Builder setTypeValue(int value) {
                copyOnWrite();
                ((Media) this.instance).setTypeValue(value);
                return this;
            }
        }

        public static final class Extra extends GeneratedMessageLite<Extra, Extra.Builder> implements ExtraOrBuilder {
            private static final Extra DEFAULT_INSTANCE;
            public static final int FILE_EXTENSION_FIELD_NUMBER = 2;
            private static volatile Parser<Extra> PARSER = null;
            public static final int SIZE_FIELD_NUMBER = 1;
            private String fileExtension_ = "";
            private int size_;

            public static final class Builder extends GeneratedMessageLite.Builder<Extra, Builder> implements ExtraOrBuilder {
                public Builder(GeneratedMessageLite generatedMessageLite) {
                    super((Extra) generatedMessageLite);
                }

                public final Builder setFileExtension(String value) {
                    copyOnWrite();
                    ((Extra) this.instance).setFileExtension(value);
                    return this;
                }

                public final Builder setSize(int value) {
                    copyOnWrite();
                    ((Extra) this.instance).setSize(value);
                    return this;
                }
            }

            private void clearFileExtension() {
                this.fileExtension_ = getDefaultInstance().getFileExtension();
            }

            private void clearSize() {
                this.size_ = 0;
            }

            public static Extra getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Extra prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public final void setFileExtension(String value) {
                value.getClass();
                this.fileExtension_ = value;
            }

            private void setFileExtensionBytes(ByteString value) {
                checkByteStringIsUtf8(value);
                this.fileExtension_ = value.toStringUtf8();
            }

            public final void setSize(int value) {
                this.size_ = value;
            }

            @Override
            public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                MethodToInvoke methodToInvoke = method;
                switch (methodToInvoke) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Extra();
                    case NEW_BUILDER:
                        return new Builder(DEFAULT_INSTANCE);
                    case BUILD_MESSAGE_INFO:
                        Object[] objArr = new Object[2];
                        objArr[0] = "size_";
                        objArr[1] = "fileExtension_";
                        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002Ȉ", objArr);
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Extra> parser = PARSER;
                        if (parser == null) {
                            synchronized (Extra.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    case GET_MEMOIZED_IS_INITIALIZED:
                        return Byte.valueOf((byte) 1);
                    default:
                        throw null;
                }
            }

            public String getFileExtension() {
                return this.fileExtension_;
            }

            public ByteString getFileExtensionBytes() {
                return ByteString.copyFromUtf8(this.fileExtension_);
            }

            public int getSize() {
                return this.size_;
            }

            public static Extra parseDelimitedFrom(InputStream input) throws IOException {
                return (Extra) parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Extra parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Extra) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Extra parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Extra parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Extra parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Extra parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Extra parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Extra parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Extra parseFrom(InputStream input) throws IOException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Extra parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Extra parseFrom(CodedInputStream input) throws IOException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Extra parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Extra) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Parser<Extra> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            static {
                Extra extra = new Extra();
                DEFAULT_INSTANCE = extra;
                GeneratedMessageLite.registerDefaultInstance(Extra.class, extra);
            }
        }

        public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        }

        public enum ScaleType implements Internal.EnumLite {
            NONE(0),
            FIT_INSIDE(1),
            CENTER_POINT_CROP(2),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<ScaleType> internalValueMap = new Internal.EnumLiteMap<ScaleType>() {
                @Override
                public final ScaleType findValueByNumber(int i) {
                    return ScaleType.forNumber(i);
                }
            };
            public final int number;

            public static final class ScaleTypeVerifier implements Internal.EnumVerifier {
                @Override
                public final boolean isInRange(int number) {
                    return forNumber(number) != null;
                }
            }

            public static ScaleType forNumber(int value) {
                if (value == 0) {
                    return NONE;
                }
                if (value == 1) {
                    return FIT_INSIDE;
                }
                if (value != 2) {
                    return null;
                }
                return CENTER_POINT_CROP;
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            ScaleType(int number) {
                this.number = number;
            }
        }

        public enum Type implements Internal.EnumLite {
            PICTURE(0),
            PROFILE_PICTURE(1),
            VIDEO_WITH_THUMB(2),
            PICTURE_THUMB(3),
            GREETING(4),
            GREETING_THUMB(5),
            VIDEO_THUMB(6),
            VIDEO_THUMB_FULL(7),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                @Override
                public final Type findValueByNumber(int i) {
                    return Type.forNumber(i);
                }
            };
            public final int number;

            public static final class TypeVerifier implements Internal.EnumVerifier {
                @Override
                public final boolean isInRange(int number) {
                    return forNumber(number) != null;
                }
            }

            public static Type forNumber(int value) {
                switch (value) {
                    case 0:
                        return PICTURE;
                    case 1:
                        return PROFILE_PICTURE;
                    case 2:
                        return VIDEO_WITH_THUMB;
                    case 3:
                        return PICTURE_THUMB;
                    case 4:
                        return GREETING;
                    case 5:
                        return GREETING_THUMB;
                    case 6:
                        return VIDEO_THUMB;
                    case 7:
                        return VIDEO_THUMB_FULL;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            Type(int number) {
                this.number = number;
            }
        }

        private void addAllExtra(Iterable<? extends Extra> iterable) {
            ensureExtraIsMutable();
            AbstractMessageLite.addAll(iterable, (List<? super Extra>) this.extra_);
        }

        public final void addExtra(Extra value) {
            value.getClass();
            ensureExtraIsMutable();
            this.extra_.add(value);
        }

        private void addExtra(int i, Extra value) {
            value.getClass();
            ensureExtraIsMutable();
            this.extra_.add(i, value);
        }

        private void clearCaption() {
            this.caption_ = getDefaultInstance().getCaption();
        }

        private void clearCaptureDate() {
            this.captureDate_ = 0;
        }

        private void clearCenterPointX() {
            this.centerPointX_ = 0.0f;
        }

        private void clearCenterPointY() {
            this.centerPointY_ = 0.0f;
        }

        private void clearContentId() {
            this.contentId_ = 0;
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void clearExtra() {
            this.extra_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearFileExtension() {
            this.fileExtension_ = getDefaultInstance().getFileExtension();
        }

        private void clearId() {
            this.id_ = 0;
        }

        private void clearScaleType() {
            this.scaleType_ = 0;
        }

        private void clearSize() {
            this.size_ = 0;
        }

        private void clearType() {
            this.type_ = 0;
        }

        private void ensureExtraIsMutable() {
            Internal.ProtobufList<Extra> tmp = this.extra_;
            if (!tmp.isModifiable()) {
                this.extra_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static Media getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeError(PBCommon.Error other) {
            other.getClass();
            PBCommon.Error tmp = this.error_;
            if (tmp != null && tmp != PBCommon.Error.getDefaultInstance()) {
                this.error_ = (PBCommon.Error) ((PBCommon.Error.Builder) PBCommon.Error.newBuilder(this.error_).mergeFrom(other)).buildPartial();
            } else {
                this.error_ = other;
            }
            this.bitField0_ |= 1;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Media prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private void removeExtra(int i) {
            ensureExtraIsMutable();
            this.extra_.remove(i);
        }

        private void setCaption(String value) {
            value.getClass();
            this.caption_ = value;
        }

        private void setCaptionBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.caption_ = value.toStringUtf8();
        }

        public final void setCaptureDate(long value) {
            this.captureDate_ = value;
        }

        public final void setCenterPointX(float value) {
            this.centerPointX_ = value;
        }

        public final void setCenterPointY(float value) {
            this.centerPointY_ = value;
        }

        private void setContentId(long value) {
            this.contentId_ = value;
        }

        private void setError(PBCommon.Error value) {
            value.getClass();
            this.error_ = value;
            this.bitField0_ |= 1;
        }

        private void setExtra(int i, Extra value) {
            value.getClass();
            ensureExtraIsMutable();
            this.extra_.set(i, value);
        }

        private void setFileExtension(String value) {
            value.getClass();
            this.fileExtension_ = value;
        }

        private void setFileExtensionBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.fileExtension_ = value.toStringUtf8();
        }

        private void setId(long value) {
            this.id_ = value;
        }

        public final void setScaleType(ScaleType value) {
            this.scaleType_ = value.getNumber();
        }

        private void setScaleTypeValue(int value) {
            this.scaleType_ = value;
        }

        private void setSize(int value) {
            this.size_ = value;
        }

        public final void setType(Type value) {
            this.type_ = value.getNumber();
        }

        public final void setTypeValue(int value) {
            this.type_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Media();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = new Object[14];
                    objArr[0] = "bitField0_";
                    objArr[1] = "size_";
                    objArr[2] = "caption_";
                    objArr[3] = "centerPointX_";
                    objArr[4] = "centerPointY_";
                    objArr[5] = "fileExtension_";
                    objArr[6] = "id_";
                    objArr[7] = "type_";
                    objArr[8] = "extra_";
                    objArr[9] = Extra.class;
                    objArr[10] = "captureDate_";
                    objArr[11] = "contentId_";
                    objArr[12] = "error_";
                    objArr[13] = "scaleType_";
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0001\u0001\f\f\u0000\u0001\u0000\u0001\u0004\u0002Ȉ\u0003\u0001\u0004\u0001\u0005Ȉ\u0006\u0010\u0007\f\b\u001b\t\u0010\n\u0010\u000b\u1009\u0000\f\f", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Media> parser = PARSER;
                    if (parser == null) {
                        synchronized (Media.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        public String getCaption() {
            return this.caption_;
        }

        public ByteString getCaptionBytes() {
            return ByteString.copyFromUtf8(this.caption_);
        }

        public long getCaptureDate() {
            return this.captureDate_;
        }

        public float getCenterPointX() {
            return this.centerPointX_;
        }

        public float getCenterPointY() {
            return this.centerPointY_;
        }

        public long getContentId() {
            return this.contentId_;
        }

        public PBCommon.Error getError() {
            PBCommon.Error error = this.error_;
            return error == null ? PBCommon.Error.getDefaultInstance() : error;
        }

        public Extra getExtra(int index) {
            return (Extra) this.extra_.get(index);
        }

        public int getExtraCount() {
            return this.extra_.size();
        }

        public List<Extra> getExtraList() {
            return this.extra_;
        }

        public ExtraOrBuilder getExtraOrBuilder(int index) {
            return (ExtraOrBuilder) this.extra_.get(index);
        }

        public List<? extends ExtraOrBuilder> getExtraOrBuilderList() {
            return this.extra_;
        }

        public String getFileExtension() {
            return this.fileExtension_;
        }

        public ByteString getFileExtensionBytes() {
            return ByteString.copyFromUtf8(this.fileExtension_);
        }

        public long getId() {
            return this.id_;
        }

        public ScaleType getScaleType() {
            ScaleType result = ScaleType.forNumber(this.scaleType_);
            return result == null ? ScaleType.UNRECOGNIZED : result;
        }

        public int getScaleTypeValue() {
            return this.scaleType_;
        }

        public int getSize() {
            return this.size_;
        }

        public Type getType() {
            Type result = Type.forNumber(this.type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Media parseDelimitedFrom(InputStream input) throws IOException {
            return (Media) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Media parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Media) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Media parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Media parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Media parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Media parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Media parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Media parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Media parseFrom(InputStream input) throws IOException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Media parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Media parseFrom(CodedInputStream input) throws IOException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Media parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Media) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<Media> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            Media media = new Media();
            DEFAULT_INSTANCE = media;
            GeneratedMessageLite.registerDefaultInstance(Media.class, media);
        }
    }

    public interface MediaOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class MediaUpdate extends GeneratedMessageLite<MediaUpdate, MediaUpdate.Builder> implements MediaUpdateOrBuilder {
        public static final int MEDIA_FIELD_NUMBER = 1;
        private static final MediaUpdate DEFAULT_INSTANCE;
        private static volatile Parser<MediaUpdate> PARSER;
        private int bitField0_ = 0;
        private Media media_;

        public static final class Builder extends GeneratedMessageLite.Builder<MediaUpdate, Builder> implements MediaUpdateOrBuilder {
            public Builder(GeneratedMessageLite generatedMessageLite) {
                super((MediaUpdate) generatedMessageLite);
            }

            public final Builder setMedia(Media value) {
                copyOnWrite();
                ((MediaUpdate) this.instance).setMedia(value);
                return this;
            }
        }

        private void clearMedia() {
            this.media_ = null;
            this.bitField0_ &= -2;
        }

        public static MediaUpdate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeMedia(Media other) {
            other.getClass();
            Media tmp = this.media_;
            if (tmp != null && tmp != Media.getDefaultInstance()) {
                this.media_ = (Media) ((Media.Builder) Media.newBuilder(this.media_).mergeFrom(other)).buildPartial();
            } else {
                this.media_ = other;
            }
            this.bitField0_ |= 1;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MediaUpdate prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public final void setMedia(Media value) {
            value.getClass();
            this.media_ = value;
            this.bitField0_ |= 1;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MediaUpdate();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = new Object[2];
                    objArr[0] = "bitField0_";
                    objArr[1] = "media_";
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MediaUpdate> parser = PARSER;
                    if (parser == null) {
                        synchronized (MediaUpdate.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        public Media getMedia() {
            Media media = this.media_;
            return media == null ? Media.getDefaultInstance() : media;
        }

        public boolean hasMedia() {
            return (this.bitField0_ & 1) != 0;
        }

        public static MediaUpdate parseDelimitedFrom(InputStream input) throws IOException {
            return (MediaUpdate) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaUpdate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaUpdate) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaUpdate parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaUpdate parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaUpdate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaUpdate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaUpdate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaUpdate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaUpdate parseFrom(InputStream input) throws IOException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaUpdate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaUpdate parseFrom(CodedInputStream input) throws IOException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaUpdate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaUpdate) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<MediaUpdate> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            MediaUpdate mediaUpdate = new MediaUpdate();
            DEFAULT_INSTANCE = mediaUpdate;
            GeneratedMessageLite.registerDefaultInstance(MediaUpdate.class, mediaUpdate);
        }
    }

    public interface MediaUpdateOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ResumeTransfer extends GeneratedMessageLite<ResumeTransfer, ResumeTransfer.Builder> implements ResumeTransferOrBuilder {
        public static final int CONTENT_ID_FIELD_NUMBER = 2;
        private static final ResumeTransfer DEFAULT_INSTANCE;
        public static final int MEDIA_ID_FIELD_NUMBER = 1;
        private static volatile Parser<ResumeTransfer> PARSER;
        private long contentId_;
        private long mediaId_;

        public static final class Builder extends GeneratedMessageLite.Builder<ResumeTransfer, Builder> implements ResumeTransferOrBuilder {
            public Builder(GeneratedMessageLite generatedMessageLite) {
                super((ResumeTransfer) generatedMessageLite);
            }

            public final Builder setContentId(long value) {
                copyOnWrite();
                ((ResumeTransfer) this.instance).setContentId(value);
                return this;
            }

            public final Builder setMediaId(long value) {
                copyOnWrite();
                ((ResumeTransfer) this.instance).setMediaId(value);
                return this;
            }
        }

        private void clearContentId() {
            this.contentId_ = 0;
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        public static ResumeTransfer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResumeTransfer prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public final void setContentId(long value) {
            this.contentId_ = value;
        }

        public final void setMediaId(long value) {
            this.mediaId_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ResumeTransfer();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = new Object[2];
                    objArr[0] = "mediaId_";
                    objArr[1] = "contentId_";
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0010\u0002\u0010", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ResumeTransfer> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResumeTransfer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        public long getContentId() {
            return this.contentId_;
        }

        public long getMediaId() {
            return this.mediaId_;
        }

        public static ResumeTransfer parseDelimitedFrom(InputStream input) throws IOException {
            return (ResumeTransfer) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResumeTransfer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ResumeTransfer) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResumeTransfer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResumeTransfer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResumeTransfer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResumeTransfer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResumeTransfer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResumeTransfer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResumeTransfer parseFrom(InputStream input) throws IOException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResumeTransfer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResumeTransfer parseFrom(CodedInputStream input) throws IOException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResumeTransfer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ResumeTransfer) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<ResumeTransfer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            ResumeTransfer resumeTransfer = new ResumeTransfer();
            DEFAULT_INSTANCE = resumeTransfer;
            GeneratedMessageLite.registerDefaultInstance(ResumeTransfer.class, resumeTransfer);
        }
    }

    public interface ResumeTransferOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ResumeTransferResponse extends GeneratedMessageLite<ResumeTransferResponse, ResumeTransferResponse.Builder> implements ResumeTransferResponseOrBuilder {
        public static final int CONTENT_ID_FIELD_NUMBER = 2;
        private static final ResumeTransferResponse DEFAULT_INSTANCE;
        public static final int MEDIA_ID_FIELD_NUMBER = 1;
        private static volatile Parser<ResumeTransferResponse> PARSER = null;
        public static final int RECEIVED_BYTES_FIELD_NUMBER = 3;
        private long contentId_;
        private long mediaId_;
        private int receivedBytes_;

        public static final class Builder extends GeneratedMessageLite.Builder<ResumeTransferResponse, Builder> implements ResumeTransferResponseOrBuilder {
            public Builder(GeneratedMessageLite generatedMessageLite) {
                super((ResumeTransferResponse) generatedMessageLite);
            }
        }

        private void clearContentId() {
            this.contentId_ = 0;
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        private void clearReceivedBytes() {
            this.receivedBytes_ = 0;
        }

        public static ResumeTransferResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResumeTransferResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        private void setContentId(long value) {
            this.contentId_ = value;
        }

        private void setMediaId(long value) {
            this.mediaId_ = value;
        }

        private void setReceivedBytes(int value) {
            this.receivedBytes_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ResumeTransferResponse();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = new Object[3];
                    objArr[0] = "mediaId_";
                    objArr[1] = "contentId_";
                    objArr[2] = "receivedBytes_";
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0010\u0002\u0010\u0003\u0004", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ResumeTransferResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResumeTransferResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        public long getContentId() {
            return this.contentId_;
        }

        public long getMediaId() {
            return this.mediaId_;
        }

        public int getReceivedBytes() {
            return this.receivedBytes_;
        }

        public static ResumeTransferResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (ResumeTransferResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResumeTransferResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ResumeTransferResponse) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResumeTransferResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResumeTransferResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResumeTransferResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResumeTransferResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResumeTransferResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ResumeTransferResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResumeTransferResponse parseFrom(InputStream input) throws IOException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResumeTransferResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResumeTransferResponse parseFrom(CodedInputStream input) throws IOException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ResumeTransferResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ResumeTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<ResumeTransferResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            ResumeTransferResponse resumeTransferResponse = new ResumeTransferResponse();
            DEFAULT_INSTANCE = resumeTransferResponse;
            GeneratedMessageLite.registerDefaultInstance(ResumeTransferResponse.class, resumeTransferResponse);
        }
    }

    public interface ResumeTransferResponseOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class MediaDataSegment extends GeneratedMessageLite<MediaDataSegment, MediaDataSegment.Builder> implements MediaDataSegmentOrBuilder {
        private static final MediaDataSegment DEFAULT_INSTANCE;
        public static final int DATA_FIELD_NUMBER = 1;
        private static volatile Parser<MediaDataSegment> PARSER = null;
        public static final int REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER = 16;
        private ByteString data_ = ByteString.EMPTY;
        private long requiresAcknowledgeReceiptId_;

        public static final class Builder extends GeneratedMessageLite.Builder<MediaDataSegment, Builder> implements MediaDataSegmentOrBuilder {
            public Builder(GeneratedMessageLite generatedMessageLite) {
                super((MediaDataSegment) generatedMessageLite);
            }

            public final Builder setData(ByteString value) {
                copyOnWrite();
                ((MediaDataSegment) this.instance).setData(value);
                return this;
            }

            public final Builder setRequiresAcknowledgeReceiptId(long value) {
                copyOnWrite();
                ((MediaDataSegment) this.instance).setRequiresAcknowledgeReceiptId(value);
                return this;
            }
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        private void clearRequiresAcknowledgeReceiptId() {
            this.requiresAcknowledgeReceiptId_ = 0;
        }

        public static MediaDataSegment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MediaDataSegment prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public final void setData(ByteString value) {
            value.getClass();
            this.data_ = value;
        }

        public final void setRequiresAcknowledgeReceiptId(long value) {
            this.requiresAcknowledgeReceiptId_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MediaDataSegment();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = new Object[2];
                    objArr[0] = "data_";
                    objArr[1] = "requiresAcknowledgeReceiptId_";
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0010\u0002\u0000\u0000\u0000\u0001\n\u0010\u0002", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MediaDataSegment> parser = PARSER;
                    if (parser == null) {
                        synchronized (MediaDataSegment.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        public ByteString getData() {
            return this.data_;
        }

        public long getRequiresAcknowledgeReceiptId() {
            return this.requiresAcknowledgeReceiptId_;
        }

        public static MediaDataSegment parseDelimitedFrom(InputStream input) throws IOException {
            return (MediaDataSegment) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaDataSegment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaDataSegment) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaDataSegment parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaDataSegment parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaDataSegment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaDataSegment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaDataSegment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaDataSegment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaDataSegment parseFrom(InputStream input) throws IOException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaDataSegment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaDataSegment parseFrom(CodedInputStream input) throws IOException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaDataSegment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaDataSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<MediaDataSegment> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            MediaDataSegment mediaDataSegment = new MediaDataSegment();
            DEFAULT_INSTANCE = mediaDataSegment;
            GeneratedMessageLite.registerDefaultInstance(MediaDataSegment.class, mediaDataSegment);
        }
    }

    public interface MediaDataSegmentOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class MultiPartMessage extends GeneratedMessageLite<MultiPartMessage, MultiPartMessage.Builder> implements MultiPartMessageOrBuilder {
        public static final int DATA_INDEX_FIELD_NUMBER = 3;
        private static final MultiPartMessage DEFAULT_INSTANCE;
        public static final int MESSAGE_DATA_FIELD_NUMBER = 4;
        public static final int MESSAGE_ID_FIELD_NUMBER = 1;
        public static final int MESSAGE_SIZE_FIELD_NUMBER = 2;
        private static volatile Parser<MultiPartMessage> PARSER;
        private int dataIndex_;
        private ByteString messageData_ = ByteString.EMPTY;
        private long messageId_;
        private int messageSize_;

        public static final class Builder extends GeneratedMessageLite.Builder<MultiPartMessage, Builder> implements MultiPartMessageOrBuilder {
            public Builder(GeneratedMessageLite generatedMessageLite) {
                super((MultiPartMessage) generatedMessageLite);
            }

            public final Builder setDataIndex(int value) {
                copyOnWrite();
                ((MultiPartMessage) this.instance).setDataIndex(value);
                return this;
            }

            public final Builder setMessageData(ByteString value) {
                copyOnWrite();
                ((MultiPartMessage) this.instance).setMessageData(value);
                return this;
            }

            public final Builder setMessageId(long value) {
                copyOnWrite();
                ((MultiPartMessage) this.instance).setMessageId(value);
                return this;
            }

            public final Builder setMessageSize(int value) {
                copyOnWrite();
                ((MultiPartMessage) this.instance).setMessageSize(value);
                return this;
            }
        }

        private void clearDataIndex() {
            this.dataIndex_ = 0;
        }

        private void clearMessageData() {
            this.messageData_ = getDefaultInstance().getMessageData();
        }

        private void clearMessageId() {
            this.messageId_ = 0;
        }

        private void clearMessageSize() {
            this.messageSize_ = 0;
        }

        public static MultiPartMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MultiPartMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public final void setDataIndex(int value) {
            this.dataIndex_ = value;
        }

        public final void setMessageData(ByteString value) {
            value.getClass();
            this.messageData_ = value;
        }

        public final void setMessageId(long value) {
            this.messageId_ = value;
        }

        public final void setMessageSize(int value) {
            this.messageSize_ = value;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            MethodToInvoke methodToInvoke = method;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MultiPartMessage();
                case NEW_BUILDER:
                    return new Builder(DEFAULT_INSTANCE);
                case BUILD_MESSAGE_INFO:
                    Object[] objArr = new Object[4];
                    objArr[0] = "messageId_";
                    objArr[1] = "messageSize_";
                    objArr[2] = "dataIndex_";
                    objArr[3] = "messageData_";
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0010\u0002\u0004\u0003\u0004\u0004\n", objArr);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<MultiPartMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (MultiPartMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        public int getDataIndex() {
            return this.dataIndex_;
        }

        public ByteString getMessageData() {
            return this.messageData_;
        }

        public long getMessageId() {
            return this.messageId_;
        }

        public int getMessageSize() {
            return this.messageSize_;
        }

        public static MultiPartMessage parseDelimitedFrom(InputStream input) throws IOException {
            return (MultiPartMessage) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MultiPartMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MultiPartMessage) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MultiPartMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MultiPartMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MultiPartMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MultiPartMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MultiPartMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MultiPartMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MultiPartMessage parseFrom(InputStream input) throws IOException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MultiPartMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MultiPartMessage parseFrom(CodedInputStream input) throws IOException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MultiPartMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MultiPartMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<MultiPartMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            MultiPartMessage multiPartMessage = new MultiPartMessage();
            DEFAULT_INSTANCE = multiPartMessage;
            GeneratedMessageLite.registerDefaultInstance(MultiPartMessage.class, multiPartMessage);
        }
    }

    public interface MultiPartMessageOrBuilder extends MessageLiteOrBuilder {
    }
}
