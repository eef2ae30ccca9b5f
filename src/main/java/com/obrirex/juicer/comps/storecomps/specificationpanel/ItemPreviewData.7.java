package com.obrirex.juicer.comps.storecomps.specificationpanel;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generated protocol buffer holder for the panel preview messages. The static descriptor and
 * accessor table are shared by the nested message and builder types.
 */
public final class ItemPreviewData {

    private static Descriptors.Descriptor internal_static_GroupZonePanelInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_GroupZonePanelInfo_fieldAccessorTable;

    /**
     * Message bit layout: 0x1 maxCellWidth, 0x2 minCellWidth, 0x4 originalWidth, 0x8
     * originalHeight, 0x10 enableDropShadow. The repeated groupsAndZones field has no presence
     * bit.
     */
    public static final class GroupZonePanelInfo extends GeneratedMessage implements GroupZonePanelInfoOrBuilder {
        private int bitField0_;
        private int maxCellWidth_;
        private List<Filter.FilterNode> groupsAndZones_;
        private int minCellWidth_;
        private int originalWidth_;
        private int originalHeight_;
        private boolean enableDropShadow_;

        /**
         * Builder bit layout: 0x1 to 0x8 as in the message, 0x10 means groupsAndZones_ is a
         * private mutable copy this builder may write to, and 0x20 means enableDropShadow is set.
         * The negative masks clear one bit each, so -2 is ~1, -17 is ~16 and -33 is ~32.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements GroupZonePanelInfoOrBuilder {
            private int bitField0_;
            private int maxCellWidth_;
            private int minCellWidth_;
            private int originalWidth_;
            private int originalHeight_;
            private List<Filter.FilterNode> groupsAndZones_ = Collections.emptyList();
            private RepeatedFieldBuilder<Filter.FilterNode, Filter.FilterNode.Builder, Filter.FilterNodeOrBuilder> groupsAndZonesBuilder_;
            /**
             * enableDropShadow defaults to true, not false, so clear() and clearEnableDropShadow()
             * reset it to true.
             */
            private boolean enableDropShadow_ = true;

            public static final Descriptors.Descriptor getDescriptor() {
                return ItemPreviewData.internal_static_GroupZonePanelInfo_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                // Binds the reflection accessors on first use; later calls reuse them.
                return ItemPreviewData.internal_static_GroupZonePanelInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ItemPreviewData.GroupZonePanelInfo.class, ItemPreviewData.GroupZonePanelInfo.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * A builder made with a parent passes its changes up to that parent's builder.
             */
            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When field builders are forced, the list moves into the RepeatedFieldBuilder at
                // once and groupsAndZones_ is null from then on.
                if (ItemPreviewData.GroupZonePanelInfo.alwaysUseFieldBuilders) {
                    getGroupsAndZonesFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.maxCellWidth_ = 0;
                this.bitField0_ &= -2;
                this.minCellWidth_ = 0;
                this.bitField0_ &= -3;
                this.originalWidth_ = 0;
                this.bitField0_ &= -5;
                this.originalHeight_ = 0;
                this.bitField0_ &= -9;
                // Once a field builder exists, groupsAndZones_ is null, so the clear has to go
                // through the builder.
                if (this.groupsAndZonesBuilder_ == null) {
                    this.groupsAndZones_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                } else {
                    this.groupsAndZonesBuilder_.clear();
                }
                this.enableDropShadow_ = true;
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                // buildPartial freezes the list, so the clone and this builder share it until
                // either writes, and then the writer copies it first.
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ItemPreviewData.internal_static_GroupZonePanelInfo_descriptor;
            }

            public ItemPreviewData.GroupZonePanelInfo getDefaultInstanceForType() {
                return ItemPreviewData.GroupZonePanelInfo.getDefaultInstance();
            }

            public ItemPreviewData.GroupZonePanelInfo build() {
                ItemPreviewData.GroupZonePanelInfo result = buildPartial();
                // isInitialized() is always true, so this throw is never reached for this message.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ItemPreviewData.GroupZonePanelInfo buildPartial() {
                ItemPreviewData.GroupZonePanelInfo result = new ItemPreviewData.GroupZonePanelInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.maxCellWidth_ = this.maxCellWidth_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.minCellWidth_ = this.minCellWidth_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.originalWidth_ = this.originalWidth_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.originalHeight_ = this.originalHeight_;
                // If the builder owns a mutable list, it is wrapped read-only and bit 0x10 is
                // dropped before the message takes it. Any later edit here then copies instead of
                // changing the built message.
                if (this.groupsAndZonesBuilder_ == null) {
                    if ((this.bitField0_ & 16) == 16) {
                        this.groupsAndZones_ = Collections.unmodifiableList(this.groupsAndZones_);
                        this.bitField0_ &= -17;
                    }

                    result.groupsAndZones_ = this.groupsAndZones_;
                } else {
                    result.groupsAndZones_ = this.groupsAndZonesBuilder_.build();
                }

                // The repeated field has no presence bit, so enableDropShadow moves down to bit 0x10 in the message.
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 16;
                }

                result.enableDropShadow_ = this.enableDropShadow_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ItemPreviewData.GroupZonePanelInfo) {
                    return this.mergeFrom((ItemPreviewData.GroupZonePanelInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ItemPreviewData.GroupZonePanelInfo other) {
                // Merging the default instance changes nothing, so it returns early.
                if (other == ItemPreviewData.GroupZonePanelInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasMaxCellWidth()) {
                        this.setMaxCellWidth(other.getMaxCellWidth());
                    }

                    if (other.hasMinCellWidth()) {
                        this.setMinCellWidth(other.getMinCellWidth());
                    }

                    if (other.hasOriginalWidth()) {
                        this.setOriginalWidth(other.getOriginalWidth());
                    }

                    if (other.hasOriginalHeight()) {
                        this.setOriginalHeight(other.getOriginalHeight());
                    }

                    // Only a non-empty list is merged. An empty list on this side takes the other
                    // message's immutable list by reference and clears bit 0x10, so the first
                    // later write copies it.
                    if (this.groupsAndZonesBuilder_ == null) {
                        if (!other.groupsAndZones_.isEmpty()) {
                            if (this.groupsAndZones_.isEmpty()) {
                                this.groupsAndZones_ = other.groupsAndZones_;
                                this.bitField0_ &= -17;
                            } else {
                                this.ensureGroupsAndZonesIsMutable();
                                this.groupsAndZones_.addAll(other.groupsAndZones_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.groupsAndZones_.isEmpty()) {
                        // An empty field builder is dropped in favour of the other list. It is
                        // rebuilt right away only when field builders are forced.
                        if (this.groupsAndZonesBuilder_.isEmpty()) {
                            this.groupsAndZonesBuilder_.dispose();
                            this.groupsAndZonesBuilder_ = null;
                            this.groupsAndZones_ = other.groupsAndZones_;
                            this.bitField0_ &= -17;
                            this.groupsAndZonesBuilder_ = ItemPreviewData.GroupZonePanelInfo.alwaysUseFieldBuilders ? this.getGroupsAndZonesFieldBuilder() : null;
                        } else {
                            this.groupsAndZonesBuilder_.addAllMessages(other.groupsAndZones_);
                        }
                    }

                    if (other.hasEnableDropShadow()) {
                        this.setEnableDropShadow(other.getEnableDropShadow());
                    }

                    // Unknown fields from the other message are kept, so fields this version does
                    // not know survive a merge.
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            /**
             * The message has no required fields, so every builder counts as initialized.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error the partly read message is still merged in the finally block before
             * the exception goes on. Fields read before the error stay in this builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Object parsedMessage = null;

                try {
                    parsedMessage = (ItemPreviewData.GroupZonePanelInfo) ItemPreviewData.GroupZonePanelInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ItemPreviewData.GroupZonePanelInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom((ItemPreviewData.GroupZonePanelInfo) parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasMaxCellWidth() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getMaxCellWidth() {
                return this.maxCellWidth_;
            }

            /**
             * Values are not range checked, so zero and negative widths are stored as given.
             */
            public Builder setMaxCellWidth(int value) {
                this.bitField0_ |= 1;
                this.maxCellWidth_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMaxCellWidth() {
                this.bitField0_ &= -2;
                this.maxCellWidth_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasMinCellWidth() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getMinCellWidth() {
                return this.minCellWidth_;
            }

            public Builder setMinCellWidth(int value) {
                this.bitField0_ |= 2;
                this.minCellWidth_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMinCellWidth() {
                this.bitField0_ &= -3;
                this.minCellWidth_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasOriginalWidth() {
                return (this.bitField0_ & 4) == 4;
            }

            public int getOriginalWidth() {
                return this.originalWidth_;
            }

            public Builder setOriginalWidth(int value) {
                this.bitField0_ |= 4;
                this.originalWidth_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearOriginalWidth() {
                this.bitField0_ &= -5;
                this.originalWidth_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasOriginalHeight() {
                return (this.bitField0_ & 8) == 8;
            }

            public int getOriginalHeight() {
                return this.originalHeight_;
            }

            public Builder setOriginalHeight(int value) {
                this.bitField0_ |= 8;
                this.originalHeight_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearOriginalHeight() {
                this.bitField0_ &= -9;
                this.originalHeight_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * Copy on write: the first change after sharing or building copies the list into a new
             * ArrayList and marks it owned with bit 0x10.
             */
            private void ensureGroupsAndZonesIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.groupsAndZones_ = new ArrayList<>(this.groupsAndZones_);
                    this.bitField0_ |= 16;
                }

            }

            /**
             * Without a field builder this returns a read-only view, so callers must use the add,
             * set and remove methods to change the list.
             */
            public List<Filter.FilterNode> getGroupsAndZonesList() {
                return this.groupsAndZonesBuilder_ == null ? Collections.unmodifiableList(this.groupsAndZones_) : this.groupsAndZonesBuilder_.getMessageList();
            }

            public int getGroupsAndZonesCount() {
                return this.groupsAndZonesBuilder_ == null ? this.groupsAndZones_.size() : this.groupsAndZonesBuilder_.getCount();
            }

            public Filter.FilterNode getGroupsAndZones(int index) {
                return this.groupsAndZonesBuilder_ == null ? (Filter.FilterNode)this.groupsAndZones_.get(index) : (Filter.FilterNode)this.groupsAndZonesBuilder_.getMessage(index);
            }

            public Builder setGroupsAndZones(int index, Filter.FilterNode value) {
                if (this.groupsAndZonesBuilder_ == null) {
                    // The null check guards only the plain-list path.
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.set(index, value);
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.setMessage(index, value);
                }

                return this;
            }

            /**
             * The nested builder is built at call time, so later changes to builderForValue are
             * not seen here.
             */
            public Builder setGroupsAndZones(int index, Filter.FilterNode.Builder builderForValue) {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addGroupsAndZones(Filter.FilterNode value) {
                if (this.groupsAndZonesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.add(value);
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addGroupsAndZones(int index, Filter.FilterNode value) {
                if (this.groupsAndZonesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.add(index, value);
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addGroupsAndZones(Filter.FilterNode.Builder builderForValue) {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addGroupsAndZones(int index, Filter.FilterNode.Builder builderForValue) {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            /**
             * Elements are appended in iteration order after the existing ones.
             */
            public Builder addAllGroupsAndZones(Iterable<? extends Filter.FilterNode> values) {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.ensureGroupsAndZonesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.groupsAndZones_);
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearGroupsAndZones() {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.groupsAndZones_ = Collections.emptyList();
                    this.bitField0_ &= -17;
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.clear();
                }

                return this;
            }

            /**
             * An index out of range throws from the list or from the field builder, and nothing is
             * removed.
             */
            public Builder removeGroupsAndZones(int index) {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.ensureGroupsAndZonesIsMutable();
                    this.groupsAndZones_.remove(index);
                    this.onChanged();
                } else {
                    this.groupsAndZonesBuilder_.remove(index);
                }

                return this;
            }

            /**
             * Asking for an element builder moves the whole field into a RepeatedFieldBuilder for
             * good. After that, groupsAndZones_ stays null until clear() or a merge replaces it.
             */
            public Filter.FilterNode.Builder getGroupsAndZonesBuilder(int index) {
                return (Filter.FilterNode.Builder)this.getGroupsAndZonesFieldBuilder().getBuilder(index);
            }

            public Filter.FilterNodeOrBuilder getGroupsAndZonesOrBuilder(int index) {
                return this.groupsAndZonesBuilder_ == null ? (Filter.FilterNodeOrBuilder)this.groupsAndZones_.get(index) : (Filter.FilterNodeOrBuilder)this.groupsAndZonesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends Filter.FilterNodeOrBuilder> getGroupsAndZonesOrBuilderList() {
                return this.groupsAndZonesBuilder_ != null ? this.groupsAndZonesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.groupsAndZones_);
            }

            /**
             * The new element starts as the FilterNode default instance and is appended at the
             * end.
             */
            public Filter.FilterNode.Builder addGroupsAndZonesBuilder() {
                return (Filter.FilterNode.Builder)this.getGroupsAndZonesFieldBuilder().addBuilder(Filter.FilterNode.getDefaultInstance());
            }

            public Filter.FilterNode.Builder addGroupsAndZonesBuilder(int index) {
                return (Filter.FilterNode.Builder)this.getGroupsAndZonesFieldBuilder().addBuilder(index, Filter.FilterNode.getDefaultInstance());
            }

            public List<Filter.FilterNode.Builder> getGroupsAndZonesBuilderList() {
                return this.getGroupsAndZonesFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current list to the field builder, with bit 0x10 telling it whether it may
             * write to that list or must copy it first. Nulling groupsAndZones_ keeps one source
             * of truth, and every accessor checks which form is live.
             */
            private RepeatedFieldBuilder<Filter.FilterNode, Filter.FilterNode.Builder, Filter.FilterNodeOrBuilder> getGroupsAndZonesFieldBuilder() {
                if (this.groupsAndZonesBuilder_ == null) {
                    this.groupsAndZonesBuilder_ = new RepeatedFieldBuilder<>(this.groupsAndZones_, (this.bitField0_ & 16) == 16, this.getParentForChildren(), this.isClean());
                    this.groupsAndZones_ = null;
                }

                return this.groupsAndZonesBuilder_;
            }

            public boolean hasEnableDropShadow() {
                return (this.bitField0_ & 32) == 32;
            }

            public boolean getEnableDropShadow() {
                return this.enableDropShadow_;
            }

            public Builder setEnableDropShadow(boolean value) {
                this.bitField0_ |= 32;
                this.enableDropShadow_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearEnableDropShadow() {
                // Clearing resets to the default of true rather than to false.
                this.bitField0_ &= -33;
                this.enableDropShadow_ = true;
                this.onChanged();
                return this;
            }
        }

    }

    public interface GroupZonePanelInfoOrBuilder extends MessageOrBuilder {
        boolean hasMaxCellWidth();

        int getMaxCellWidth();

        boolean hasMinCellWidth();

        int getMinCellWidth();

        boolean hasOriginalWidth();

        int getOriginalWidth();

        boolean hasOriginalHeight();

        int getOriginalHeight();

        List<Filter.FilterNode> getGroupsAndZonesList();

        Filter.FilterNode getGroupsAndZones(int index);

        int getGroupsAndZonesCount();

        List<? extends Filter.FilterNodeOrBuilder> getGroupsAndZonesOrBuilderList();

        Filter.FilterNodeOrBuilder getGroupsAndZonesOrBuilder(int index);

        boolean hasEnableDropShadow();

        boolean getEnableDropShadow();
    }

    /**
     * Field numbers are wire tags, not declaration order, e.g. panelName is 1 and groupZoneInfo is
     * 9. Changing any of them breaks reading data already written.
     */
    public static final class ContentPanelInfo extends GeneratedMessage implements ContentPanelInfoOrBuilder {
        public static final int CONTENTLIST_FIELD_NUMBER = 5;
        public static final int CONTENTSPECINFO_FIELD_NUMBER = 6;
        public static final int DISPLAYTYPE_FIELD_NUMBER = 4;
        public static final int GROUPZONEINFO_FIELD_NUMBER = 9;
        public static final int ISDEFAULT_FIELD_NUMBER = 3;
        public static final int LINKCONTENTID_FIELD_NUMBER = 8;
        public static final int PANELDISPLAYTYPE_FIELD_NUMBER = 7;
        public static final int PANELNAME_FIELD_NUMBER = 1;
        public static final int PANELUID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Each parse runs the stream constructor, which reads the fields straight from the input.
         */
        public static Parser<ContentPanelInfo> PARSER = new AbstractParser<ContentPanelInfo>() {
            @Override
            public ContentPanelInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ContentPanelInfo(input, extensionRegistry);
            }
        };
        /**
         * The default instance uses the no-input constructor, and initFields in the static block
         * below then fills in its field defaults.
         */
        private static final ContentPanelInfo defaultInstance = new ContentPanelInfo(true);
        /**
         * -1 marks a value not yet computed. The first call to isInitialized or getSerializedSize
         * stores the result here.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        private Object panelName_;
        private final UnknownFieldSet unknownFields;
        private int panelUid_;
        private boolean isDefault_;
        private Filter.NodeDisplayType displayType_;
        private ContentListInfo contentList_;
        private ContentSpecInfo contentSpecInfo_;
        private PanelDisplayType panelDisplayType_;
        private int linkContentId_;
        private GroupZonePanelInfo groupZoneInfo_;

        static {
            // This must run after defaultInstance is assigned above, because static initializers
            // run in source order and the field would still be null earlier.
            defaultInstance.initFields();
        }
    }

}
