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


public final class PBRemoteManage {

    public interface GetMediaOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetMedia extends GeneratedMessageLite<GetMedia, GetMedia.Builder> implements GetMediaOrBuilder {
        private static final GetMedia DEFAULT_INSTANCE = new GetMedia();
        public static final int HEIGHT_FIELD_NUMBER = 3;
        public static final int MEDIA_ID_FIELD_NUMBER = 1;
        private static volatile Parser<GetMedia> PARSER = null;
        public static final int WIDTH_FIELD_NUMBER = 2;
        private int height_;
        private long mediaId_;
        private int width_;

        public static final class Builder extends GeneratedMessageLite.Builder<GetMedia, Builder> implements GetMediaOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((GetMedia) lite);
            }

            public final Builder setHeight(int value) {
                copyOnWrite();
                ((GetMedia) this.instance).setHeight(value);
                return this;
            }

            public final Builder setMediaId(long value) {
                copyOnWrite();
                ((GetMedia) this.instance).setMediaId(value);
                return this;
            }

            public final Builder setWidth(int value) {
                copyOnWrite();
                ((GetMedia) this.instance).setWidth(value);
                return this;
            }
        }

        private GetMedia() {
        }

        private void clearHeight() {
            this.height_ = 0;
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        private void clearWidth() {
            this.width_ = 0;
        }

        public static GetMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static GetMedia parseDelimitedFrom(InputStream input) throws IOException {
            return (GetMedia) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetMedia parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<GetMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setHeight(int value) {
            this.height_ = value;
        }

        public final void setMediaId(long value) {
            this.mediaId_ = value;
        }

        public final void setWidth(int value) {
            this.width_ = value;
        }

        public int getHeight() {
            return this.height_;
        }

        public long getMediaId() {
            return this.mediaId_;
        }

        public int getWidth() {
            return this.width_;
        }

        public static Builder newBuilder(GetMedia prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static GetMedia parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetMedia) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetMedia parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetMedia parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetMedia parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetMedia parseFrom(InputStream input) throws IOException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetMedia parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetMedia parseFrom(CodedInputStream input) throws IOException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetMedia parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new GetMedia();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"mediaId_", "width_", "height_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0010\u0002\u0004\u0003\u0004", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<GetMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetMedia.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GetMedia.class, DEFAULT_INSTANCE);
        }
    }

    public interface AllMediaIdsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class AllMediaIds extends GeneratedMessageLite<AllMediaIds, AllMediaIds.Builder> implements AllMediaIdsOrBuilder {
        private static final AllMediaIds DEFAULT_INSTANCE = new AllMediaIds();
        public static final int ERROR_FIELD_NUMBER = 2;
        private static volatile Parser<AllMediaIds> PARSER = null;
        public static final int SIZE_FIELD_NUMBER = 1;
        private int bitField0_;
        private PBCommon.Error error_;
        private int size_;

        public static final class Builder extends GeneratedMessageLite.Builder<AllMediaIds, Builder> implements AllMediaIdsOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((AllMediaIds) lite);
            }
        }

        private AllMediaIds() {
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void clearSize() {
            this.size_ = 0;
        }

        public static AllMediaIds getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeError(PBCommon.Error value) {
            value.getClass();
            if (this.error_ == null || this.error_ == PBCommon.Error.getDefaultInstance()) {
                this.error_ = value;
            } else {
                this.error_ = (PBCommon.Error) ((GeneratedMessageLite.Builder) PBCommon.Error.newBuilder(this.error_)).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AllMediaIds parseDelimitedFrom(InputStream input) throws IOException {
            return (AllMediaIds) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaIds parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<AllMediaIds> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setError(PBCommon.Error value) {
            value.getClass();
            this.error_ = value;
            this.bitField0_ |= 1;
        }

        private void setSize(int value) {
            this.size_ = value;
        }

        public PBCommon.Error getError() {
            return this.error_ == null ? PBCommon.Error.getDefaultInstance() : this.error_;
        }

        public int getSize() {
            return this.size_;
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(AllMediaIds prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AllMediaIds parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaIds) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllMediaIds parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaIds parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllMediaIds parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaIds parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllMediaIds parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaIds parseFrom(InputStream input) throws IOException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaIds parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllMediaIds parseFrom(CodedInputStream input) throws IOException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaIds parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new AllMediaIds();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"bitField0_", "size_", "error_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u1009\u0000", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AllMediaIds> parser = PARSER;
                    if (parser == null) {
                        synchronized (AllMediaIds.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(AllMediaIds.class, DEFAULT_INSTANCE);
        }
    }

    public interface AllMediaIdsSegmentOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class AllMediaIdsSegment extends GeneratedMessageLite<AllMediaIdsSegment, AllMediaIdsSegment.Builder> implements AllMediaIdsSegmentOrBuilder {
        private static final AllMediaIdsSegment DEFAULT_INSTANCE = new AllMediaIdsSegment();
        public static final int MEDIA_IDS_FIELD_NUMBER = 1;
        private static volatile Parser<AllMediaIdsSegment> PARSER = null;
        private int mediaIdsMemoizedSerializedSize = -1;
        private Internal.LongList mediaIds_ = emptyLongList();

        public static final class Builder extends GeneratedMessageLite.Builder<AllMediaIdsSegment, Builder> implements AllMediaIdsSegmentOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((AllMediaIdsSegment) lite);
            }
        }

        private AllMediaIdsSegment() {
        }

        private void addAllMediaIds(Iterable<? extends Long> values) {
            ensureMediaIdsIsMutable();
            AbstractMessageLite.addAll((Iterable) values, this.mediaIds_);
        }

        private void addMediaIds(long value) {
            ensureMediaIdsIsMutable();
            this.mediaIds_.addLong(value);
        }

        private void clearMediaIds() {
            this.mediaIds_ = emptyLongList();
        }

        private void ensureMediaIdsIsMutable() {
            Internal.LongList tmp = this.mediaIds_;
            if (!tmp.isModifiable()) {
                this.mediaIds_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static AllMediaIdsSegment getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AllMediaIdsSegment parseDelimitedFrom(InputStream input) throws IOException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaIdsSegment parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<AllMediaIdsSegment> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMediaIds(int index, long value) {
            ensureMediaIdsIsMutable();
            this.mediaIds_.setLong(index, value);
        }

        public long getMediaIds(int index) {
            return this.mediaIds_.getLong(index);
        }

        public int getMediaIdsCount() {
            return this.mediaIds_.size();
        }

        public List<Long> getMediaIdsList() {
            return this.mediaIds_;
        }

        public static Builder newBuilder(AllMediaIdsSegment prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AllMediaIdsSegment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllMediaIdsSegment parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaIdsSegment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllMediaIdsSegment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaIdsSegment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllMediaIdsSegment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaIdsSegment parseFrom(InputStream input) throws IOException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaIdsSegment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllMediaIdsSegment parseFrom(CodedInputStream input) throws IOException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaIdsSegment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaIdsSegment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new AllMediaIdsSegment();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"mediaIds_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u00010", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AllMediaIdsSegment> parser = PARSER;
                    if (parser == null) {
                        synchronized (AllMediaIdsSegment.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(AllMediaIdsSegment.class, DEFAULT_INSTANCE);
        }
    }

    public interface GetAllMediaIdsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GetAllMediaIds extends GeneratedMessageLite<GetAllMediaIds, GetAllMediaIds.Builder> implements GetAllMediaIdsOrBuilder {
        private static final GetAllMediaIds DEFAULT_INSTANCE = new GetAllMediaIds();
        private static volatile Parser<GetAllMediaIds> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<GetAllMediaIds, Builder> implements GetAllMediaIdsOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((GetAllMediaIds) lite);
            }
        }

        private GetAllMediaIds() {
        }

        public static GetAllMediaIds getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static GetAllMediaIds parseDelimitedFrom(InputStream input) throws IOException {
            return (GetAllMediaIds) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GetAllMediaIds parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<GetAllMediaIds> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder(GetAllMediaIds prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static GetAllMediaIds parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetAllMediaIds) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetAllMediaIds parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetAllMediaIds parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetAllMediaIds parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetAllMediaIds parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GetAllMediaIds parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GetAllMediaIds parseFrom(InputStream input) throws IOException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetAllMediaIds parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GetAllMediaIds parseFrom(CodedInputStream input) throws IOException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GetAllMediaIds parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GetAllMediaIds) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new GetAllMediaIds();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<GetAllMediaIds> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetAllMediaIds.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GetAllMediaIds.class, DEFAULT_INSTANCE);
        }
    }

    public interface DeleteMediaOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class DeleteMedia extends GeneratedMessageLite<DeleteMedia, DeleteMedia.Builder> implements DeleteMediaOrBuilder {
        private static final DeleteMedia DEFAULT_INSTANCE = new DeleteMedia();
        public static final int MEDIA_IDS_FIELD_NUMBER = 1;
        private static volatile Parser<DeleteMedia> PARSER = null;
        public static final int REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER = 16;
        private int mediaIdsMemoizedSerializedSize = -1;
        private Internal.LongList mediaIds_ = emptyLongList();
        private long requiresAcknowledgeReceiptId_;

        public static final class Builder extends GeneratedMessageLite.Builder<DeleteMedia, Builder> implements DeleteMediaOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((DeleteMedia) lite);
            }

            public final Builder addAllMediaIds(Iterable<? extends Long> values) {
                copyOnWrite();
                ((DeleteMedia) this.instance).addAllMediaIds(values);
                return this;
            }

            public final Builder setRequiresAcknowledgeReceiptId(long value) {
                copyOnWrite();
                ((DeleteMedia) this.instance).setRequiresAcknowledgeReceiptId(value);
                return this;
            }
        }

        private DeleteMedia() {
        }

        public final void addAllMediaIds(Iterable<? extends Long> values) {
            ensureMediaIdsIsMutable();
            AbstractMessageLite.addAll((Iterable) values, this.mediaIds_);
        }

        private void addMediaIds(long value) {
            ensureMediaIdsIsMutable();
            this.mediaIds_.addLong(value);
        }

        private void clearMediaIds() {
            this.mediaIds_ = emptyLongList();
        }

        private void clearRequiresAcknowledgeReceiptId() {
            this.requiresAcknowledgeReceiptId_ = 0;
        }

        private void ensureMediaIdsIsMutable() {
            Internal.LongList tmp = this.mediaIds_;
            if (!tmp.isModifiable()) {
                this.mediaIds_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static DeleteMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static DeleteMedia parseDelimitedFrom(InputStream input) throws IOException {
            return (DeleteMedia) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteMedia parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<DeleteMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMediaIds(int index, long value) {
            ensureMediaIdsIsMutable();
            this.mediaIds_.setLong(index, value);
        }

        public final void setRequiresAcknowledgeReceiptId(long value) {
            this.requiresAcknowledgeReceiptId_ = value;
        }

        public long getRequiresAcknowledgeReceiptId() {
            return this.requiresAcknowledgeReceiptId_;
        }

        public long getMediaIds(int index) {
            return this.mediaIds_.getLong(index);
        }

        public int getMediaIdsCount() {
            return this.mediaIds_.size();
        }

        public List<Long> getMediaIdsList() {
            return this.mediaIds_;
        }

        public static Builder newBuilder(DeleteMedia prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DeleteMedia parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeleteMedia) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteMedia parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteMedia parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteMedia parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteMedia parseFrom(InputStream input) throws IOException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteMedia parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteMedia parseFrom(CodedInputStream input) throws IOException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteMedia parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DeleteMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new DeleteMedia();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"mediaIds_", "requiresAcknowledgeReceiptId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0010\u0002\u0000\u0001\u0000\u00010\u0010\u0002", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<DeleteMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeleteMedia.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeleteMedia.class, DEFAULT_INSTANCE);
        }
    }

    public interface MediaMetaDataOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class MediaMetaData extends GeneratedMessageLite<MediaMetaData, MediaMetaData.Builder> implements MediaMetaDataOrBuilder {
        public static final int CAPTURE_DATE_FIELD_NUMBER = 4;
        private static final MediaMetaData DEFAULT_INSTANCE = new MediaMetaData();
        public static final int IS_VISIBLE_FIELD_NUMBER = 3;
        public static final int MEDIA_ID_FIELD_NUMBER = 1;
        private static volatile Parser<MediaMetaData> PARSER = null;
        public static final int RECEIVE_DATE_FIELD_NUMBER = 5;
        public static final int TYPE_FIELD_NUMBER = 2;
        private long captureDate_;
        private boolean isVisible_;
        private long mediaId_;
        private long receiveDate_;
        private int type_;

        public enum Type implements Internal.EnumLite {
            PICTURE(0),
            VIDEO(1),
            GREETING(2),
            UNRECOGNIZED(-1);

            public final int number;

            public static final class TypeVerifier implements Internal.EnumVerifier {
                @Override
                public boolean isInRange(int number) {
                    return Type.forNumber(number) != null;
                }
            }

            public static Type forNumber(int value) {
                switch (value) {
                    case 0:
                        return PICTURE;
                    case 1:
                        return VIDEO;
                    case 2:
                        return GREETING;
                    default:
                        return null;
                }
            }

            private Type(int value) {
                this.number = value;
            }

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MediaMetaData, Builder> implements MediaMetaDataOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((MediaMetaData) lite);
            }

            public final Builder setIsVisible(boolean value) {
                copyOnWrite();
                ((MediaMetaData) this.instance).setIsVisible(value);
                return this;
            }

            public final Builder setMediaId(long value) {
                copyOnWrite();
                ((MediaMetaData) this.instance).setMediaId(value);
                return this;
            }

            public final Builder setType(Type value) {
                copyOnWrite();
                ((MediaMetaData) this.instance).setType(value);
                return this;
            }
        }

        private MediaMetaData() {
        }

        private void clearCaptureDate() {
            this.captureDate_ = 0;
        }

        private void clearIsVisible() {
            this.isVisible_ = false;
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        private void clearReceiveDate() {
            this.receiveDate_ = 0;
        }

        private void clearType() {
            this.type_ = 0;
        }

        public static MediaMetaData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static MediaMetaData parseDelimitedFrom(InputStream input) throws IOException {
            return (MediaMetaData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaMetaData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<MediaMetaData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCaptureDate(long value) {
            this.captureDate_ = value;
        }

        public final void setIsVisible(boolean value) {
            this.isVisible_ = value;
        }

        public final void setMediaId(long value) {
            this.mediaId_ = value;
        }

        private void setReceiveDate(long value) {
            this.receiveDate_ = value;
        }

        public final void setType(Type value) {
            this.type_ = value.getNumber();
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        public long getCaptureDate() {
            return this.captureDate_;
        }

        public boolean getIsVisible() {
            return this.isVisible_;
        }

        public long getMediaId() {
            return this.mediaId_;
        }

        public long getReceiveDate() {
            return this.receiveDate_;
        }

        public Type getType() {
            Type result = Type.forNumber(this.type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public static Builder newBuilder(MediaMetaData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static MediaMetaData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaMetaData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaMetaData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaMetaData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaMetaData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaMetaData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MediaMetaData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MediaMetaData parseFrom(InputStream input) throws IOException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaMetaData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MediaMetaData parseFrom(CodedInputStream input) throws IOException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MediaMetaData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (MediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new MediaMetaData();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"mediaId_", "type_", "isVisible_", "captureDate_", "receiveDate_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0010\u0002\f\u0003\u0007\u0004\u0010\u0005\u0010", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<MediaMetaData> parser = PARSER;
                    if (parser == null) {
                        synchronized (MediaMetaData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(MediaMetaData.class, DEFAULT_INSTANCE);
        }
    }

    public interface AllMediaMetaDataOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class AllMediaMetaData extends GeneratedMessageLite<AllMediaMetaData, AllMediaMetaData.Builder> implements AllMediaMetaDataOrBuilder {
        private static final AllMediaMetaData DEFAULT_INSTANCE = new AllMediaMetaData();
        public static final int ERROR_FIELD_NUMBER = 2;
        public static final int MEDIA_META_DATA_ITEMS_FIELD_NUMBER = 1;
        private static volatile Parser<AllMediaMetaData> PARSER;
        private int bitField0_;
        private PBCommon.Error error_;
        private Internal.ProtobufList<MediaMetaData> mediaMetaDataItems_ = emptyProtobufList();

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AllMediaMetaData, Builder> implements AllMediaMetaDataOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((AllMediaMetaData) lite);
            }

            public final Builder addAllMediaMetaDataItems(Iterable<? extends MediaMetaData> values) {
                copyOnWrite();
                ((AllMediaMetaData) this.instance).addAllMediaMetaDataItems(values);
                return this;
            }
        }

        private AllMediaMetaData() {
        }

        public final void addAllMediaMetaDataItems(Iterable<? extends MediaMetaData> values) {
            ensureMediaMetaDataItemsIsMutable();
            AbstractMessageLite.addAll((Iterable) values, this.mediaMetaDataItems_);
        }

        private void addMediaMetaDataItems(int index, MediaMetaData value) {
            value.getClass();
            ensureMediaMetaDataItemsIsMutable();
            this.mediaMetaDataItems_.add(index, value);
        }

        private void addMediaMetaDataItems(MediaMetaData value) {
            value.getClass();
            ensureMediaMetaDataItemsIsMutable();
            this.mediaMetaDataItems_.add(value);
        }

        private void clearError() {
            this.error_ = null;
            this.bitField0_ &= -2;
        }

        private void clearMediaMetaDataItems() {
            this.mediaMetaDataItems_ = emptyProtobufList();
        }

        private void ensureMediaMetaDataItemsIsMutable() {
            Internal.ProtobufList<MediaMetaData> tmp = this.mediaMetaDataItems_;
            if (!tmp.isModifiable()) {
                this.mediaMetaDataItems_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static AllMediaMetaData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeError(PBCommon.Error value) {
            value.getClass();
            if (this.error_ == null || this.error_ == PBCommon.Error.getDefaultInstance()) {
                this.error_ = value;
            } else {
                this.error_ = (PBCommon.Error) ((GeneratedMessageLite.Builder) PBCommon.Error.newBuilder(this.error_)).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static AllMediaMetaData parseDelimitedFrom(InputStream input) throws IOException {
            return (AllMediaMetaData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaMetaData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<AllMediaMetaData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void removeMediaMetaDataItems(int index) {
            ensureMediaMetaDataItemsIsMutable();
            this.mediaMetaDataItems_.remove(index);
        }

        private void setError(PBCommon.Error value) {
            value.getClass();
            this.error_ = value;
            this.bitField0_ |= 1;
        }

        private void setMediaMetaDataItems(int index, MediaMetaData value) {
            value.getClass();
            ensureMediaMetaDataItemsIsMutable();
            this.mediaMetaDataItems_.set(index, value);
        }

        public PBCommon.Error getError() {
            return this.error_ == null ? PBCommon.Error.getDefaultInstance() : this.error_;
        }

        public MediaMetaData getMediaMetaDataItems(int index) {
            return (MediaMetaData) this.mediaMetaDataItems_.get(index);
        }

        public int getMediaMetaDataItemsCount() {
            return this.mediaMetaDataItems_.size();
        }

        public List<MediaMetaData> getMediaMetaDataItemsList() {
            return this.mediaMetaDataItems_;
        }

        public MediaMetaDataOrBuilder getMediaMetaDataItemsOrBuilder(int index) {
            return (MediaMetaDataOrBuilder) this.mediaMetaDataItems_.get(index);
        }

        public List<? extends MediaMetaDataOrBuilder> getMediaMetaDataItemsOrBuilderList() {
            return this.mediaMetaDataItems_;
        }

        public boolean hasError() {
            return (this.bitField0_ & 1) != 0;
        }

        public static Builder newBuilder(AllMediaMetaData prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AllMediaMetaData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaMetaData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllMediaMetaData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaMetaData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllMediaMetaData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaMetaData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AllMediaMetaData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AllMediaMetaData parseFrom(InputStream input) throws IOException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaMetaData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AllMediaMetaData parseFrom(CodedInputStream input) throws IOException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AllMediaMetaData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AllMediaMetaData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new AllMediaMetaData();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"bitField0_", "mediaMetaDataItems_", MediaMetaData.class, "error_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u1009\u0000", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<AllMediaMetaData> parser = PARSER;
                    if (parser == null) {
                        synchronized (AllMediaMetaData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(AllMediaMetaData.class, DEFAULT_INSTANCE);
        }
    }

    public interface ChangeMediaVisibilityOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class ChangeMediaVisibility extends GeneratedMessageLite<ChangeMediaVisibility, ChangeMediaVisibility.Builder> implements ChangeMediaVisibilityOrBuilder {
        private static final ChangeMediaVisibility DEFAULT_INSTANCE = new ChangeMediaVisibility();
        public static final int IS_VISIBLE_FIELD_NUMBER = 2;
        public static final int MEDIA_IDS_FIELD_NUMBER = 1;
        private static volatile Parser<ChangeMediaVisibility> PARSER = null;
        public static final int REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER = 16;
        private boolean isVisible_;
        private int mediaIdsMemoizedSerializedSize = -1;
        private Internal.LongList mediaIds_ = emptyLongList();
        private long requiresAcknowledgeReceiptId_;

        public static final class Builder extends GeneratedMessageLite.Builder<ChangeMediaVisibility, Builder> implements ChangeMediaVisibilityOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((ChangeMediaVisibility) lite);
            }

            public final Builder addAllMediaIds(Iterable<? extends Long> values) {
                copyOnWrite();
                ((ChangeMediaVisibility) this.instance).addAllMediaIds(values);
                return this;
            }

            public final Builder setIsVisible(boolean value) {
                copyOnWrite();
                ((ChangeMediaVisibility) this.instance).setIsVisible(value);
                return this;
            }

            public final Builder setRequiresAcknowledgeReceiptId(long value) {
                copyOnWrite();
                ((ChangeMediaVisibility) this.instance).setRequiresAcknowledgeReceiptId(value);
                return this;
            }
        }

        private ChangeMediaVisibility() {
        }

        public final void addAllMediaIds(Iterable<? extends Long> values) {
            ensureMediaIdsIsMutable();
            AbstractMessageLite.addAll((Iterable) values, this.mediaIds_);
        }

        private void addMediaIds(long value) {
            ensureMediaIdsIsMutable();
            this.mediaIds_.addLong(value);
        }

        private void clearIsVisible() {
            this.isVisible_ = false;
        }

        private void clearMediaIds() {
            this.mediaIds_ = emptyLongList();
        }

        private void clearRequiresAcknowledgeReceiptId() {
            this.requiresAcknowledgeReceiptId_ = 0;
        }

        private void ensureMediaIdsIsMutable() {
            Internal.LongList tmp = this.mediaIds_;
            if (!tmp.isModifiable()) {
                this.mediaIds_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static ChangeMediaVisibility getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ChangeMediaVisibility parseDelimitedFrom(InputStream input) throws IOException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMediaVisibility parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ChangeMediaVisibility> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setIsVisible(boolean value) {
            this.isVisible_ = value;
        }

        private void setMediaIds(int index, long value) {
            ensureMediaIdsIsMutable();
            this.mediaIds_.setLong(index, value);
        }

        public final void setRequiresAcknowledgeReceiptId(long value) {
            this.requiresAcknowledgeReceiptId_ = value;
        }

        public long getRequiresAcknowledgeReceiptId() {
            return this.requiresAcknowledgeReceiptId_;
        }

        public long getMediaIds(int index) {
            return this.mediaIds_.getLong(index);
        }

        public int getMediaIdsCount() {
            return this.mediaIds_.size();
        }

        public List<Long> getMediaIdsList() {
            return this.mediaIds_;
        }

        public boolean getIsVisible() {
            return this.isVisible_;
        }

        public static Builder newBuilder(ChangeMediaVisibility prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ChangeMediaVisibility parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChangeMediaVisibility parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMediaVisibility parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMediaVisibility parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMediaVisibility parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChangeMediaVisibility parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ChangeMediaVisibility parseFrom(InputStream input) throws IOException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMediaVisibility parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ChangeMediaVisibility parseFrom(CodedInputStream input) throws IOException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ChangeMediaVisibility parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ChangeMediaVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new ChangeMediaVisibility();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"mediaIds_", "isVisible_", "requiresAcknowledgeReceiptId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0010\u0003\u0000\u0001\u0000\u00010\u0002\u0007\u0010\u0002", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<ChangeMediaVisibility> parser = PARSER;
                    if (parser == null) {
                        synchronized (ChangeMediaVisibility.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ChangeMediaVisibility.class, DEFAULT_INSTANCE);
        }
    }

    public interface JumpToMediaOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class JumpToMedia extends GeneratedMessageLite<JumpToMedia, JumpToMedia.Builder> implements JumpToMediaOrBuilder {
        private static final JumpToMedia DEFAULT_INSTANCE = new JumpToMedia();
        public static final int MEDIA_ID_FIELD_NUMBER = 1;
        private static volatile Parser<JumpToMedia> PARSER;
        private long mediaId_;

        public static final class Builder extends GeneratedMessageLite.Builder<JumpToMedia, Builder> implements JumpToMediaOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((JumpToMedia) lite);
            }

            public final Builder setMediaId(long value) {
                copyOnWrite();
                ((JumpToMedia) this.instance).setMediaId(value);
                return this;
            }
        }

        private JumpToMedia() {
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        public static JumpToMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static JumpToMedia parseDelimitedFrom(InputStream input) throws IOException {
            return (JumpToMedia) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static JumpToMedia parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<JumpToMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setMediaId(long value) {
            this.mediaId_ = value;
        }

        public long getMediaId() {
            return this.mediaId_;
        }

        public static Builder newBuilder(JumpToMedia prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static JumpToMedia parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (JumpToMedia) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JumpToMedia parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JumpToMedia parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JumpToMedia parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JumpToMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static JumpToMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static JumpToMedia parseFrom(InputStream input) throws IOException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JumpToMedia parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static JumpToMedia parseFrom(CodedInputStream input) throws IOException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static JumpToMedia parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (JumpToMedia) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Dispatches on the ordinal of MethodToInvoke
            switch (method.ordinal()) {
                case 3:
                    return new JumpToMedia();
                case 4:
                    return new Builder(DEFAULT_INSTANCE);
                case 2:
                    Object[] objects = {"mediaId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0010", objects);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<JumpToMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (JumpToMedia.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 0:
                    return Byte.valueOf((byte) 1);
                default:
                    throw null;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(JumpToMedia.class, DEFAULT_INSTANCE);
        }
    }
}
