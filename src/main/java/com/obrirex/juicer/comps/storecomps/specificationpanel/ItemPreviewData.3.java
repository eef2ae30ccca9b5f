package com.obrirex.juicer.comps.storecomps.specificationpanel;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemPreviewData {
    private static Descriptors.Descriptor internal_static_ContentSpecialInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_ContentSpecialInfo_fieldAccessorTable;

    public interface ContentSpecialInfoOrBuilder extends MessageOrBuilder {
        ContentPanelInfo getPanelList(final int index);

        boolean hasContentId();

        int getContentId();

        List<ContentPanelInfo> getPanelListList();

        int getPanelListCount();

        ContentPanelInfoOrBuilder getPanelListOrBuilder(final int index);

        List<? extends ContentPanelInfoOrBuilder> getPanelListOrBuilderList();
    }

    /**
     * Immutable message with an optional int32 contentId (field 1, presence tracked in bitField0_)
     * and a repeated panelList (field 2).
     */
    public static final class ContentSpecialInfo extends GeneratedMessage implements ContentSpecialInfoOrBuilder {

        private int bitField0_;
        public static final int CONTENTID_FIELD_NUMBER = 1;
        private int contentId_;
        public static final int PANELLIST_FIELD_NUMBER = 2;
        private List<ContentPanelInfo> panelList_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;
        public static Parser<ContentSpecialInfo> PARSER;
        private static final ContentSpecialInfo defaultInstance;

        /**
         * Fields are left at their defaults here. buildPartial assigns them right after
         * construction.
         */
        private ContentSpecialInfo(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. Fields stay unset until initFields runs.
         */
        private ContentSpecialInfo(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ContentSpecialInfo getDefaultInstance() {
            return ContentSpecialInfo.defaultInstance;
        }

        public ContentSpecialInfo getDefaultInstanceForType() {
            return ContentSpecialInfo.defaultInstance;
        }


        private ContentSpecialInfo(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the end of the input was reached.
                        case 0: {
                            done = true;
                            continue;
                        }
                        default: {
                            // Unrecognized fields are kept in unknownFields and written back out
                            // by writeTo. A false return, for example on an end-group tag, stops
                            // parsing.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8.
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.contentId_ = input.readInt32();
                            continue;
                        }
                        // Tag 18 is field 2 with length-delimited wire type: (2 << 3) | 2 = 18.
                        // Each occurrence appends one panel, so repeated entries are kept in wire
                        // order and duplicates are not merged.
                        case 18: {
                            // the first panel replaces the shared empty list with a mutable one
                            if ((mutable_bitField0_ & 0x2) != 0x2) {
                                this.panelList_ = new ArrayList<ContentPanelInfo>();
                                mutable_bitField0_ |= 0x2;
                            }
                            this.panelList_.add(input.readMessage(ContentPanelInfo.PARSER, extensionRegistry));
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception.
                // Builder.mergeFrom(CodedInputStream, ...) recovers it with getUnfinishedMessage
                // and merges whatever fields were read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // This runs in finally, so even a partly parsed message attached to a thrown
                // exception ends up with an unmodifiable list and built unknown fields. Without
                // it, the unfinished message would share a mutable ArrayList.
                if ((mutable_bitField0_ & 0x2) == 0x2) {
                    this.panelList_ = Collections.unmodifiableList(this.panelList_);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ItemPreviewData.internal_static_ContentSpecialInfo_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ItemPreviewData.internal_static_ContentSpecialInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ContentSpecialInfo.class, Builder.class);
        }

        public Parser<ContentSpecialInfo> getParserForType() {
            return ContentSpecialInfo.PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasContentId() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        public int getContentId() {
            return this.contentId_;
        }

        public List<ContentPanelInfo> getPanelListList() {
            // Returned without a copy. The parsing constructor and buildPartial hand over either
            // the shared empty list or an unmodifiable one.
            return this.panelList_;
        }

        public List<? extends ContentPanelInfoOrBuilder> getPanelListOrBuilderList() {
            return this.panelList_;
        }

        public int getPanelListCount() {
            return this.panelList_.size();
        }

        public ContentPanelInfo getPanelList(final int index) {
            return this.panelList_.get(index);
        }

        public ContentPanelInfoOrBuilder getPanelListOrBuilder(final int index) {
            return this.panelList_.get(index);
        }

        private void initFields() {
            this.contentId_ = 0;
            this.panelList_ = Collections.emptyList();
        }

        /**
         * The memo byte means -1 unknown, 0 false, 1 true. No field here is required, so the check
         * always ends true.
         */
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(final CodedOutputStream output) throws IOException {
            // Computing the size first fills the memoized sizes before any bytes are written, so
            // the length prefixes written for nested messages come from cached values.
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeInt32(1, this.contentId_);
            }
            for (int i = 0; i < this.panelList_.size(); ++i) {
                output.writeMessage(2, this.panelList_.get(i));
            }
            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // This counts one tag byte plus the varint. For example, contentId 300 takes 1 + 2
                // = 3 bytes, and any negative value takes 1 + 10 = 11.
                size += CodedOutputStream.computeInt32Size(1, this.contentId_);
            }
            for (int i = 0; i < this.panelList_.size(); ++i) {
                // This counts the tag, the length varint and the body. A 5-byte panel adds 1 + 1 +
                // 5 = 7.
                size += CodedOutputStream.computeMessageSize(2, this.panelList_.get(i));
            }
            size += this.getUnknownFields().getSerializedSize();
            // Caching the size is valid only because the message never changes after construction.
            // The value -1 means not yet computed.
            return this.memoizedSerializedSize = size;
        }

        /**
         * Java serialization uses GeneratedMessage's replacement form rather than these fields.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ContentSpecialInfo parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data);
        }

        public static ContentSpecialInfo parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ContentSpecialInfo parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data);
        }

        public static ContentSpecialInfo parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ContentSpecialInfo parseFrom(final InputStream input) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input);
        }

        public static ContentSpecialInfo parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Unlike parseFrom, this reads a varint length prefix first and returns null if the stream
         * ends before any byte.
         */
        public static ContentSpecialInfo parseDelimitedFrom(final InputStream input) throws IOException {
            return ContentSpecialInfo.PARSER.parseDelimitedFrom(input);
        }

        public static ContentSpecialInfo parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return ContentSpecialInfo.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ContentSpecialInfo parseFrom(final CodedInputStream input) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input);
        }

        public static ContentSpecialInfo parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(final ContentSpecialInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        static {
            ContentSpecialInfo.PARSER = new AbstractParser<ContentSpecialInfo>() {
                public ContentSpecialInfo parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ContentSpecialInfo(input, extensionRegistry);
                }
            };
            // The noInit constructor leaves panelList_ null. initFields must run before the
            // default instance is used, or getPanelListCount on it would throw.
            defaultInstance = new ContentSpecialInfo(true);
            ContentSpecialInfo.defaultInstance.initFields();
        }

        /**
         * Mutable builder. Bit 0x1 of bitField0_ marks contentId as set, and bit 0x2 marks
         * panelList_ as a private ArrayList. The panels live either in panelList_ or in
         * panelListBuilder_, never in both at once.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ContentSpecialInfoOrBuilder
        {
            private int bitField0_;
            private int contentId_;
            private List<ContentPanelInfo> panelList_;
            private RepeatedFieldBuilder<ContentPanelInfo, ContentPanelInfo.Builder, ContentPanelInfoOrBuilder> panelListBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ItemPreviewData.internal_static_ContentSpecialInfo_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ItemPreviewData.internal_static_ContentSpecialInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ContentSpecialInfo.class, Builder.class);
            }

            private Builder() {
                this.panelList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.panelList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // With the global flag set, the field builder is created at once, so only the
                // field-builder paths are used.
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getPanelListFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.contentId_ = 0;
                // 0xFFFFFFFE clears bit 0x1 (contentId presence), and 0xFFFFFFFD clears bit 0x2
                // (list ownership).
                this.bitField0_ &= 0xFFFFFFFE;
                if (this.panelListBuilder_ == null) {
                    this.panelList_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                }
                else {
                    this.panelListBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                // Cloning goes through buildPartial, which freezes the list, so both builders
                // start out sharing it until one of them copies.
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ItemPreviewData.internal_static_ContentSpecialInfo_descriptor;
            }

            public ContentSpecialInfo getDefaultInstanceForType() {
                return ContentSpecialInfo.getDefaultInstance();
            }

            public ContentSpecialInfo build() {
                final ContentSpecialInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ContentSpecialInfo buildPartial() {
                final ContentSpecialInfo result = new ContentSpecialInfo(this);
                final int from_bitField0_ = this.bitField0_;
                // Only the presence bit 0x1 carries over to the message. Bit 0x2 describes list
                // ownership inside the builder and has no meaning in a built message.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                // The value is copied even when it is unset. It is then 0, and hasContentId on the
                // result is false.
                result.contentId_ = this.contentId_;
                if (this.panelListBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) == 0x2) {
                        // The built message and the builder now share one frozen list. Clearing
                        // bit 0x2 makes the next edit in the builder copy it first through
                        // ensurePanelListIsMutable, so edits never reach a built message.
                        this.panelList_ = Collections.unmodifiableList(this.panelList_);
                        this.bitField0_ &= 0xFFFFFFFD;
                    }
                    result.panelList_ = this.panelList_;
                }
                else {
                    result.panelList_ = this.panelListBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof ContentSpecialInfo) {
                    return this.mergeFrom((ContentSpecialInfo)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final ContentSpecialInfo other) {
                // The identity check makes merging the shared default instance a no-op.
                if (other == ContentSpecialInfo.getDefaultInstance()) {
                    return this;
                }
                // Only a present contentId overrides this one, but an explicitly set 0 in other
                // does override it.
                if (other.hasContentId()) {
                    this.setContentId(other.getContentId());
                }
                if (this.panelListBuilder_ == null) {
                    if (!other.panelList_.isEmpty()) {
                        if (this.panelList_.isEmpty()) {
                            // The other message's list is adopted without copying. It is
                            // immutable, so bit 0x2 is cleared and the first local edit copies it.
                            this.panelList_ = other.panelList_;
                            this.bitField0_ &= 0xFFFFFFFD;
                        }
                        else {
                            this.ensurePanelListIsMutable();
                            this.panelList_.addAll(other.panelList_);
                        }
                        this.onChanged();
                    }
                }
                else if (!other.panelList_.isEmpty()) {
                    if (this.panelListBuilder_.isEmpty()) {
                        // When the field builder holds nothing, it is dropped and the other list
                        // is adopted directly, as in the plain-list branch. A field builder is
                        // only recreated when alwaysUseFieldBuilders is set.
                        this.panelListBuilder_.dispose();
                        this.panelListBuilder_ = null;
                        this.panelList_ = other.panelList_;
                        this.bitField0_ &= 0xFFFFFFFD;
                        this.panelListBuilder_ = (GeneratedMessage.alwaysUseFieldBuilders ? this.getPanelListFieldBuilder() : null);
                    }
                    else {
                        this.panelListBuilder_.addAllMessages(other.panelList_);
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                ContentSpecialInfo parsedMessage = null;
                try {
                    parsedMessage = ContentSpecialInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ContentSpecialInfo)e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    // Merging happens in finally, so fields read before a parse error still land
                    // in this builder even though the exception is rethrown.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasContentId() {
                return (this.bitField0_ & 0x1) == 0x1;
            }

            public int getContentId() {
                return this.contentId_;
            }

            public Builder setContentId(final int value) {
                this.bitField0_ |= 0x1;
                this.contentId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearContentId() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.contentId_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * Copy-on-write: the list is copied only when it is still shared, meaning the empty
             * list, a built message's list or another message's list.
             */
            private void ensurePanelListIsMutable() {
                if ((this.bitField0_ & 0x2) != 0x2) {
                    this.panelList_ = new ArrayList<ContentPanelInfo>(this.panelList_);
                    this.bitField0_ |= 0x2;
                }
            }

            public List<ContentPanelInfo> getPanelListList() {
                if (this.panelListBuilder_ == null) {
                    // This is a read-only view, not a snapshot: later edits through this builder
                    // show up in it.
                    return Collections.unmodifiableList(this.panelList_);
                }
                return this.panelListBuilder_.getMessageList();
            }

            public int getPanelListCount() {
                if (this.panelListBuilder_ == null) {
                    return this.panelList_.size();
                }
                return this.panelListBuilder_.getCount();
            }

            public ContentPanelInfo getPanelList(final int index) {
                if (this.panelListBuilder_ == null) {
                    return this.panelList_.get(index);
                }
                return this.panelListBuilder_.getMessage(index);
            }

            public Builder setPanelList(final int index, final ContentPanelInfo value) {
                if (this.panelListBuilder_ == null) {
                    // Null is rejected here only on the plain-list path. The field-builder path
                    // leaves that to RepeatedFieldBuilder.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensurePanelListIsMutable();
                    this.panelList_.set(index, value);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setPanelList(final int index, final ContentPanelInfo.Builder builderForValue) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    // builderForValue.build() throws if the nested builder is not initialized,
                    // before anything in this list changes.
                    this.panelList_.set(index, builderForValue.build());
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addPanelList(final ContentPanelInfo value) {
                if (this.panelListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(value);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addPanelList(final int index, final ContentPanelInfo value) {
                if (this.panelListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(index, value);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addPanelList(final ContentPanelInfo.Builder builderForValue) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(builderForValue.build());
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPanelList(final int index, final ContentPanelInfo.Builder builderForValue) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(index, builderForValue.build());
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllPanelList(final Iterable<? extends ContentPanelInfo> values) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.panelList_);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Assigning the shared empty list, rather than clearing in place, leaves any
             * previously built message's list untouched.
             */
            public Builder clearPanelList() {
                if (this.panelListBuilder_ == null) {
                    this.panelList_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.clear();
                }
                return this;
            }

            /**
             * This takes the int overload, so it removes by position and throws if the index is
             * out of range.
             */
            public Builder removePanelList(final int index) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    this.panelList_.remove(index);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Calling this, or any of the *Builder accessors below, switches the list permanently
             * to the field-builder mode.
             */
            public ContentPanelInfo.Builder getPanelListBuilder(final int index) {
                return this.getPanelListFieldBuilder().getBuilder(index);
            }

            public ContentPanelInfoOrBuilder getPanelListOrBuilder(final int index) {
                if (this.panelListBuilder_ == null) {
                    return this.panelList_.get(index);
                }
                return this.panelListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ContentPanelInfoOrBuilder> getPanelListOrBuilderList() {
                if (this.panelListBuilder_ != null) {
                    return this.panelListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.panelList_);
            }

            public ContentPanelInfo.Builder addPanelListBuilder() {
                return this.getPanelListFieldBuilder().addBuilder(ContentPanelInfo.getDefaultInstance());
            }

            public ContentPanelInfo.Builder addPanelListBuilder(final int index) {
                return this.getPanelListFieldBuilder().addBuilder(index, ContentPanelInfo.getDefaultInstance());
            }

            public List<ContentPanelInfo.Builder> getPanelListBuilderList() {
                return this.getPanelListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<ContentPanelInfo, ContentPanelInfo.Builder, ContentPanelInfoOrBuilder> getPanelListFieldBuilder() {
                if (this.panelListBuilder_ == null) {
                    // Ownership of the list passes to the field builder here, and panelList_
                    // becomes null. From now on every accessor takes the panelListBuilder_ branch,
                    // so code must never read panelList_ directly once the builder exists. The
                    // boolean tells the field builder whether the list is already a private
                    // mutable copy (bit 0x2) or a shared one it must copy before editing.
                    this.panelListBuilder_ = new RepeatedFieldBuilder<ContentPanelInfo, ContentPanelInfo.Builder, ContentPanelInfoOrBuilder>(this.panelList_, (this.bitField0_ & 0x2) == 0x2, this.getParentForChildren(), this.isClean());
                    this.panelList_ = null;
                }
                return this.panelListBuilder_;
            }


        }
    }

}
