package com.obrirex.juicer.filtering.tempfiles;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LikedContentInfo {
    private LikedContentInfo() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public interface LikedContentsInfoOrBuilder extends MessageOrBuilder {
        int getContentID(int i);

        int getContentIDCount();

        List<Integer> getContentIDList();
    }

    public static final class LikedContentsInfo extends GeneratedMessage implements LikedContentsInfoOrBuilder {
        public static Parser<LikedContentsInfo> PARSER = new AbstractParser<LikedContentsInfo>() {
            public LikedContentsInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LikedContentsInfo(input, extensionRegistry);
            }
        };
        private static final LikedContentsInfo defaultInstance = new LikedContentsInfo(true);
        public static final int CONTENTID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private List<Integer> contentID_;
        private int memoizedSerializedSize;
        private byte memoizedIsInitialized;
        private final UnknownFieldSet unknownFields;

        static {
            defaultInstance.initFields();
        }

        private LikedContentsInfo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private LikedContentsInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static LikedContentsInfo getDefaultInstance() {
            return defaultInstance;
        }

        public LikedContentsInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private LikedContentsInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (true) {
                if (done) {
                    break;
                }
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    done = true;
                                }
                                continue;
                            case 8:
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.contentID_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                this.contentID_.add(Integer.valueOf(input.readInt32()));
                                continue;
                            case 10:
                                // packed encoding: a length-delimited run of varints
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if ((mutable_bitField0_ & 1) != 1 && input.getBytesUntilLimit() > 0) {
                                    this.contentID_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.contentID_.add(Integer.valueOf(input.readInt32()));
                                }
                                input.popLimit(limit);
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.contentID_ = Collections.unmodifiableList(this.contentID_);
                    }
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 1) == 1) {
                this.contentID_ = Collections.unmodifiableList(this.contentID_);
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LikedContentInfo.internal_static_LikedContentsInfo_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return LikedContentInfo.internal_static_LikedContentsInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(LikedContentsInfo.class, Builder.class);
        }

        public Parser<LikedContentsInfo> getParserForType() {
            return PARSER;
        }

        public List<Integer> getContentIDList() {
            return this.contentID_;
        }

        public int getContentIDCount() {
            return this.contentID_.size();
        }

        public int getContentID(int index) {
            return this.contentID_.get(index).intValue();
        }

        private void initFields() {
            this.contentID_ = Collections.emptyList();
        }

        public final boolean isInitialized() {
            boolean z = true;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    z = false;
                }
                return z;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.contentID_.size(); i++) {
                output.writeInt32(1, this.contentID_.get(i).intValue());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0 + 0;
            int dataSize2 = 0;
            for (int i = 0; i < this.contentID_.size(); i++) {
                dataSize2 += CodedOutputStream.computeInt32SizeNoTag(this.contentID_.get(i).intValue());
            }
            // one tag byte per element
            int size3 = size2 + dataSize2 + (getContentIDList().size() * 1) + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static LikedContentsInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LikedContentsInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LikedContentsInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LikedContentsInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LikedContentsInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LikedContentsInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static LikedContentsInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static LikedContentsInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static LikedContentsInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static LikedContentsInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LikedContentsInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements LikedContentsInfoOrBuilder {
            private int bitField0_;
            private List<Integer> contentID_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return LikedContentInfo.internal_static_LikedContentsInfo_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return LikedContentInfo.internal_static_LikedContentsInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(LikedContentsInfo.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LikedContentsInfo.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.contentID_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LikedContentInfo.internal_static_LikedContentsInfo_descriptor;
            }

            public LikedContentsInfo getDefaultInstanceForType() {
                return LikedContentsInfo.getDefaultInstance();
            }

            public LikedContentsInfo build() {
                LikedContentsInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public LikedContentsInfo buildPartial() {
                LikedContentsInfo result = new LikedContentsInfo(this);
                int from_bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 1) == 1) {
                    this.contentID_ = Collections.unmodifiableList(this.contentID_);
                    this.bitField0_ &= -2;
                }
                result.contentID_ = this.contentID_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof LikedContentsInfo) {
                    return mergeFrom((LikedContentsInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(LikedContentsInfo other) {
                if (other != LikedContentsInfo.getDefaultInstance()) {
                    if (!other.contentID_.isEmpty()) {
                        if (this.contentID_.isEmpty()) {
                            this.contentID_ = other.contentID_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureContentIDIsMutable();
                            this.contentID_.addAll(other.contentID_);
                        }
                        onChanged();
                    }
                    mergeUnknownFields(other.getUnknownFields());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LikedContentsInfo parsedMessage = null;
                try {
                    parsedMessage = LikedContentsInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LikedContentsInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureContentIDIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.contentID_ = new ArrayList<>(this.contentID_);
                    this.bitField0_ |= 1;
                }
            }

            public List<Integer> getContentIDList() {
                return Collections.unmodifiableList(this.contentID_);
            }

            public int getContentIDCount() {
                return this.contentID_.size();
            }

            public int getContentID(int index) {
                return this.contentID_.get(index).intValue();
            }

            public Builder setContentID(int index, int value) {
                ensureContentIDIsMutable();
                this.contentID_.set(index, Integer.valueOf(value));
                onChanged();
                return this;
            }

            public Builder addContentID(int value) {
                ensureContentIDIsMutable();
                this.contentID_.add(Integer.valueOf(value));
                onChanged();
                return this;
            }

            public Builder addAllContentID(Iterable<? extends Integer> values) {
                ensureContentIDIsMutable();
                com.google.protobuf.GeneratedMessage.Builder.addAll(values, this.contentID_);
                onChanged();
                return this;
            }

            public Builder clearContentID() {
                this.contentID_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.Descriptor internal_static_LikedContentsInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_LikedContentsInfo_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0016LikedContentInfo.proto\"&\n\u0011LikedContentsInfo\u0012\u0011\n\tContentID\u0018\u0001 \u0003(\u0005"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                LikedContentInfo.descriptor = root;
                LikedContentInfo.internal_static_LikedContentsInfo_descriptor = (Descriptors.Descriptor) LikedContentInfo.getDescriptor().getMessageTypes().get(0);
                LikedContentInfo.internal_static_LikedContentsInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(LikedContentInfo.internal_static_LikedContentsInfo_descriptor, new String[]{"ContentID"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
