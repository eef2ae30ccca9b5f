package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ItemPreviewData {

    private static Descriptors.Descriptor internal_static_KeywordScoresProperty_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_KeywordScoresProperty_fieldAccessorTable;

    // A keyword together with its score range
    public static final class KeywordScoresProperty extends GeneratedMessage implements KeywordScoresPropertyOrBuilder {

        /**
         * These numbers must match the tags in the parsing constructor and the numbers passed to
         * writeTo and getSerializedSize.
         */
        public static final int KEYWORD_FIELD_NUMBER = 1;
        public static final int SCORE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;

        public static Parser<KeywordScoresProperty> PARSER = new AbstractParser<KeywordScoresProperty>() {
            @Override
            public KeywordScoresProperty parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new KeywordScoresProperty(input, extensionRegistry);
            }
        };

        /**
         * This instance is created before the static block below runs, so its fields are only set
         * by the initFields call there. The static block must stay after this declaration.
         */
        private static final KeywordScoresProperty defaultInstance = new KeywordScoresProperty(true);

        /**
         * -1 means not yet checked, 0 means false and 1 means true. This message has no required
         * fields, so the check always ends at true.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        // Holds either a String or a ByteString
        private Object keyword_;
        private final UnknownFieldSet unknownFields;
        private ScoreRange score_;

        static {
            defaultInstance.initFields();
        }

        private KeywordScoresProperty(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        /**
         * The flag is never read; it only selects this overload, which skips initFields and has no
         * unknown fields.
         */
        private KeywordScoresProperty(boolean noInit) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static KeywordScoresProperty getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public KeywordScoresProperty getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private KeywordScoresProperty(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input has no more bytes for this message.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. The bytes
                        // are stored undecoded, and UTF-8 decoding waits until getKeyword asks for
                        // it.
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 1;
                            keyword_ = bs;
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint), since (2 << 3) | 0 = 16. If
                        // field numbers or types change, these case labels must change with them.
                        case 16: {
                            int rawValue = input.readEnum();
                            ScoreRange value = ScoreRange.valueOf(rawValue);
                            // An enum number this build does not know goes back under field 2 as a
                            // varint. That way it survives re-serialising, while hasScore stays
                            // false and getScore returns the default.
                            if (value == null) {
                                // Unrecognised enum values are kept as unknown fields
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                bitField0_ |= 2;
                                score_ = value;
                            }
                            break;
                        }
                        default:
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message the same way tag 0 does.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are built even when parsing fails, so the unfinished message
                // attached to the exception is never left with a half-made field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ItemPreviewData.internal_static_KeywordScoresProperty_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ItemPreviewData.internal_static_KeywordScoresProperty_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    KeywordScoresProperty.class, KeywordScoresProperty.Builder.class);
        }

        @Override
        public Parser<KeywordScoresProperty> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasKeyword() {
            // Bit 1 marks keyword as present and bit 2 marks score. Builder and message use the
            // same layout, which buildPartial relies on.
            return (bitField0_ & 1) == 1;
        }

        @Override
        public String getKeyword() {
            Object ref = keyword_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the
            // original bytes are kept, so getKeywordBytes and writeTo still emit exactly what was
            // read.
            if (bs.isValidUtf8()) {
                keyword_ = s;
            }
            return s;
        }

        @Override
        public ByteString getKeywordBytes() {
            Object ref = keyword_;
            if (ref instanceof String) {
                // The encoded form replaces the String, so later size and write calls reuse it
                // instead of encoding again.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                keyword_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasScore() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public ScoreRange getScore() {
            return score_;
        }

        /**
         * These are the values getters return when a field is absent. They must match the
         * Builder's field initialisers and clear().
         */
        private void initFields() {
            keyword_ = "";
            score_ = ScoreRange.Default;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // The size is memoized before writing, so a length computed beforehand matches the
            // bytes written here.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getKeywordBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeEnum(2, score_.getNumber());
            }
            // Unknown fields, including unrecognised score values, are written after the known
            // fields, so their position can differ from the input order.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Caching is sound because a built
            // message never changes. For example, keyword "ab" alone gives 1 tag byte + 1 length
            // byte + 2 data bytes = 4.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getKeywordBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeEnumSize(2, score_.getNumber());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Java serialization goes through the superclass, which replaces this object with its
            // protobuf-encoded form.
            return super.writeReplace();
        }

        public static KeywordScoresProperty parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KeywordScoresProperty parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KeywordScoresProperty parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KeywordScoresProperty parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KeywordScoresProperty parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static KeywordScoresProperty parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A varint length prefix is read first, so several messages can share one stream.
         */
        public static KeywordScoresProperty parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static KeywordScoresProperty parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static KeywordScoresProperty parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static KeywordScoresProperty parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KeywordScoresProperty.Builder newBuilder() {
            return KeywordScoresProperty.Builder.create();
        }

        @Override
        public KeywordScoresProperty.Builder newBuilderForType() {
            return newBuilder();
        }

        public static KeywordScoresProperty.Builder newBuilder(KeywordScoresProperty prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public KeywordScoresProperty.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected KeywordScoresProperty.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            KeywordScoresProperty.Builder builder = new KeywordScoresProperty.Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessage.Builder<KeywordScoresProperty.Builder>
                implements KeywordScoresPropertyOrBuilder {

            private int bitField0_;
            private Object keyword_ = "";
            private ScoreRange score_ = ScoreRange.Default;

            public static final Descriptors.Descriptor getDescriptor() {
                return ItemPreviewData.internal_static_KeywordScoresProperty_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ItemPreviewData.internal_static_KeywordScoresProperty_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        KeywordScoresProperty.class, KeywordScoresProperty.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (KeywordScoresProperty.alwaysUseFieldBuilders) {
                }
            }

            private static KeywordScoresProperty.Builder create() {
                return new KeywordScoresProperty.Builder();
            }

            @Override
            public KeywordScoresProperty.Builder clear() {
                super.clear();
                keyword_ = "";
                // Each value is reset together with its has bit, so hasKeyword and hasScore report
                // false afterwards.
                bitField0_ &= ~1;
                score_ = ScoreRange.Default;
                bitField0_ &= ~2;
                return this;
            }

            @Override
            public KeywordScoresProperty.Builder clone() {
                // buildPartial is used so a clone never throws for an uninitialised state.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ItemPreviewData.internal_static_KeywordScoresProperty_descriptor;
            }

            @Override
            public KeywordScoresProperty getDefaultInstanceForType() {
                return KeywordScoresProperty.getDefaultInstance();
            }

            @Override
            public KeywordScoresProperty build() {
                KeywordScoresProperty result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeywordScoresProperty buildPartial() {
                KeywordScoresProperty result = new KeywordScoresProperty(this);
                // Values are copied whatever the has bits say, and only the has bits decide what
                // counts as present. keyword_ is shared as a reference, whether it holds a String
                // or a ByteString.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.keyword_ = keyword_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.score_ = score_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public KeywordScoresProperty.Builder mergeFrom(Message other) {
                if (other instanceof KeywordScoresProperty) {
                    return mergeFrom((KeywordScoresProperty) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public KeywordScoresProperty.Builder mergeFrom(KeywordScoresProperty other) {
                // Merging the default instance changes nothing, so the identity check returns
                // early.
                if (other == KeywordScoresProperty.getDefaultInstance()) {
                    return this;
                }
                if (other.hasKeyword()) {
                    bitField0_ |= 1;
                    // The raw String or ByteString is copied across without decoding, which keeps
                    // invalid UTF-8 bytes unchanged.
                    keyword_ = other.keyword_;
                    onChanged();
                }
                if (other.hasScore()) {
                    setScore(other.getScore());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public KeywordScoresProperty.Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                // A failed parse still merges whatever was read before the exception is rethrown.
                // If the exception carries no message, nothing is merged.
                KeywordScoresProperty parsedMessage = null;
                try {
                    parsedMessage = KeywordScoresProperty.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (KeywordScoresProperty) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasKeyword() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public String getKeyword() {
                Object ref = keyword_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    keyword_ = s;
                }
                return s;
            }

            @Override
            public ByteString getKeywordBytes() {
                Object ref = keyword_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    keyword_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public KeywordScoresProperty.Builder setKeyword(String value) {
                // Null is rejected, so keyword_ is never null and the instanceof casts in the
                // getters stay valid.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                keyword_ = value;
                onChanged();
                return this;
            }

            public KeywordScoresProperty.Builder clearKeyword() {
                bitField0_ &= ~1;
                // The keyword resets to the default instance's value, the same as initFields.
                keyword_ = KeywordScoresProperty.getDefaultInstance().getKeyword();
                onChanged();
                return this;
            }

            public KeywordScoresProperty.Builder setKeywordBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                keyword_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasScore() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public ScoreRange getScore() {
                return score_;
            }

            /**
             * Null is rejected, so score_ always has a number for writeTo and getSerializedSize.
             */
            public KeywordScoresProperty.Builder setScore(ScoreRange value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 2;
                score_ = value;
                onChanged();
                return this;
            }

            public KeywordScoresProperty.Builder clearScore() {
                bitField0_ &= ~2;
                score_ = ScoreRange.Default;
                onChanged();
                return this;
            }
        }
    }

    public interface KeywordScoresPropertyOrBuilder extends MessageOrBuilder {

        String getKeyword();

        ByteString getKeywordBytes();

        ScoreRange getScore();

        boolean hasKeyword();

        boolean hasScore();
    }
}
