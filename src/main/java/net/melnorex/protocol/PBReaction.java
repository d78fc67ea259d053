package net.melnorex.protocol;

import com.google.protobuf.ByteString;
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


public final class PBReaction {
    public interface ReactionOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Reaction extends GeneratedMessageLite<Reaction, Reaction.Builder> implements ReactionOrBuilder {
        public static final int MEDIA_ID_FIELD_NUMBER = 2;
        private static volatile Parser<Reaction> PARSER;
        public static final int PUSH_INDEX_FIELD_NUMBER = 6;
        public static final int REACTION_ID_FIELD_NUMBER = 1;
        public static final int REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER = 5;
        public static final int TYPE_FIELD_NUMBER = 3;
        private static final Reaction DEFAULT_INSTANCE = new Reaction();
        private long mediaId_;
        private long pushIndex_;
        private long reactionId_;
        private long requiresAcknowledgeReceiptId_;
        private int type_;

        static {
            GeneratedMessageLite.registerDefaultInstance(Reaction.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Reaction, Builder> implements ReactionOrBuilder {
            public Builder(GeneratedMessageLite lite) {
                super((Reaction) lite);
            }
        }

        public enum ReactionType implements Internal.EnumLite {
            NONE(0),
            LOVE(1),
            LAUGH(2),
            SAD(3),
            SURPRISED(4),
            UNRECOGNIZED(-1);
            
            public final int number;

            public static final class ReactionTypeVerifier implements Internal.EnumVerifier {
                @Override // com.google.protobuf.Internal.EnumVerifier
                public final boolean isInRange(int i) {
                    return ReactionType.forNumber(i) != null;
                }
            }

            private ReactionType(int i) {
                this.number = i;
            }

            public static ReactionType forNumber(int i) {
                if (i == 0) {
                    return NONE;
                }
                if (i == 1) {
                    return LOVE;
                }
                if (i == 2) {
                    return LAUGH;
                }
                if (i == 3) {
                    return SAD;
                }
                if (i != 4) {
                    return null;
                }
                return SURPRISED;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.number;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        private Reaction() {
        }

        private void clearMediaId() {
            this.mediaId_ = 0;
        }

        private void clearPushIndex() {
            this.pushIndex_ = 0;
        }

        private void clearReactionId() {
            this.reactionId_ = 0;
        }

        private void clearRequiresAcknowledgeReceiptId() {
            this.requiresAcknowledgeReceiptId_ = 0;
        }

        private void clearType() {
            this.type_ = 0;
        }

        public static Reaction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Reaction parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Reaction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Reaction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMediaId(long j) {
            this.mediaId_ = j;
        }

        private void setPushIndex(long j) {
            this.pushIndex_ = j;
        }

        private void setReactionId(long j) {
            this.reactionId_ = j;
        }

        private void setRequiresAcknowledgeReceiptId(long j) {
            this.requiresAcknowledgeReceiptId_ = j;
        }

        private void setType(ReactionType reactionType) {
            this.type_ = reactionType.getNumber();
        }

        private void setTypeValue(int i) {
            this.type_ = i;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            int ordinal = methodToInvoke.ordinal();
            if (ordinal == 0) {
                return (byte) 1;
            }
            if (ordinal == 2) {
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0006\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0010\u0003\f\u0005\u0002\u0006\u0002", new Object[]{"reactionId_", "mediaId_", "type_", "requiresAcknowledgeReceiptId_", "pushIndex_"});
            } else if (ordinal == 3) {
                return new Reaction();
            } else {
                if (ordinal == 4) {
                    return new Builder(DEFAULT_INSTANCE);
                }
                if (ordinal == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (ordinal != 6) {
                    throw null;
                }
                Parser<Reaction> parser = PARSER;
                if (parser == null) {
                    synchronized (Reaction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }

        public long getMediaId() {
            return this.mediaId_;
        }

        public long getPushIndex() {
            return this.pushIndex_;
        }

        public long getReactionId() {
            return this.reactionId_;
        }

        public long getRequiresAcknowledgeReceiptId() {
            return this.requiresAcknowledgeReceiptId_;
        }

        public ReactionType getType() {
            ReactionType forNumber = ReactionType.forNumber(this.type_);
            return forNumber == null ? ReactionType.UNRECOGNIZED : forNumber;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public static Builder newBuilder(Reaction reaction) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(reaction);
        }

        public static Reaction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Reaction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Reaction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Reaction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Reaction parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Reaction parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static Reaction parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Reaction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Reaction parseFrom(com.google.protobuf.CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Reaction parseFrom(com.google.protobuf.CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }
    }
}
