package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemPreviewData {

  /**
   * has* reports whether the field was set. get* returns the value, or the default when the field
   * is unset.
   */
  public interface KeywordScoresPropertyOrBuilder
      extends MessageOrBuilder {

    boolean hasKeyword();

    String getKeyword();

    ByteString
        getKeywordBytes();

    boolean hasScore();

    ScoreRange getScore();
  }

  /**
   * Each string field can be read as a String or as its raw ByteString encoding.
   */
  public interface ContentSpecPropertyOrBuilder
      extends MessageOrBuilder {

    boolean hasSpecName();

    String getSpecName();

    ByteString
        getSpecNameBytes();

    boolean hasSpecValue();

    String getSpecValue();

    ByteString
        getSpecValueBytes();

    boolean hasAdditionalInfo();

    String getAdditionalInfo();

    ByteString
        getAdditionalInfoBytes();
  }

  /**
   * The list getters and their OrBuilder counterparts expose the same elements. Indexed getters
   * throw when the index is outside 0 to count-1.
   */
  public interface ContentSpecInfoOrBuilder
      extends MessageOrBuilder {

    List<ContentSpecProperty> 
        getContentSpecPropList();

    ContentSpecProperty getContentSpecProp(int index);

    int getContentSpecPropCount();

    List<? extends ContentSpecPropertyOrBuilder>
        getContentSpecPropOrBuilderList();

    ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(
        int index);

    List<KeywordScoresProperty> 
        getKeywordScorePropList();

    KeywordScoresProperty getKeywordScoreProp(int index);

    int getKeywordScorePropCount();

    List<? extends KeywordScoresPropertyOrBuilder>
        getKeywordScorePropOrBuilderList();

    KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(
        int index);

    boolean hasContentInfo();

    Contents.ContentInfo getContentInfo();

    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();
  }

  /**
   * Message with two repeated lists and one optional ContentInfo. Instances come from PARSER or
   * from Builder.
   */
  public static final class ContentSpecInfo extends GeneratedMessage
      implements ContentSpecInfoOrBuilder {
    /**
     * parsePartialFrom does not check initialization. Decoding errors surface as
     * InvalidProtocolBufferException from the constructor.
     */
    public static Parser<ContentSpecInfo> PARSER = new AbstractParser<ContentSpecInfo>() {
      @Override
      public ContentSpecInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ContentSpecInfo(input, extensionRegistry);
      }
    };

    private List<ContentSpecProperty> contentSpecProp_;
    private List<KeywordScoresProperty> keywordScoreProp_;
    private Contents.ContentInfo contentInfo_;
    /**
     * Presence and ownership flags for the fields above.
     */
    private int bitField0_;

    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ContentSpecInfoOrBuilder {
      /**
       * Bit 0x1 and bit 0x2 mean the builder owns a mutable copy of contentSpecProp_ and
       * keywordScoreProp_ respectively. Bit 0x4 means contentInfo has been set.
       */
      private int bitField0_;
      /**
       * Each field builder is null until first requested. While null, the plain field holds the
       * value. Once created, it replaces the plain field.
       */
      private SingleFieldBuilder<Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder> contentInfoBuilder_;
      private RepeatedFieldBuilder<ContentSpecProperty, ContentSpecProperty.Builder, ContentSpecPropertyOrBuilder> contentSpecPropBuilder_;
      private RepeatedFieldBuilder<KeywordScoresProperty, KeywordScoresProperty.Builder, KeywordScoresPropertyOrBuilder> keywordScorePropBuilder_;

      /**
       * Merging the default instance changes nothing, so it returns early. Otherwise repeated
       * fields are appended after the existing entries, and contentInfo is merged field by field
       * rather than replaced.
       */
      public Builder mergeFrom(ContentSpecInfo other) {
        if (other != ContentSpecInfo.getDefaultInstance()) {
          if (contentSpecPropBuilder_ == null) {
            if (!other.contentSpecProp_.isEmpty()) {
              // While this list is still empty, share the other message's list until a write needs a copy.
              if (contentSpecProp_.isEmpty()) {
                contentSpecProp_ = other.contentSpecProp_;
                // Clearing bit 0x1 marks the shared list as not owned, so the next write through
                // ensureContentSpecPropIsMutable copies it first. Without this, writes would alter
                // the other message's list.
                bitField0_ = (bitField0_ & ~0x00000001);
              } else {
                ensureContentSpecPropIsMutable();
                contentSpecProp_.addAll(other.contentSpecProp_);
              }
              onChanged();
            }
          } else if (!other.contentSpecProp_.isEmpty()) {
            // An empty field builder is dropped so the other message's list can be adopted
            // directly. It is rebuilt at once only when alwaysUseFieldBuilders is set, and
            // otherwise lazily on the next builder access.
            if (contentSpecPropBuilder_.isEmpty()) {
              contentSpecPropBuilder_.dispose();
              contentSpecPropBuilder_ = null;
              contentSpecProp_ = other.contentSpecProp_;
              bitField0_ = (bitField0_ & ~0x00000001);
              contentSpecPropBuilder_ = ContentSpecInfo.alwaysUseFieldBuilders
                  ? getContentSpecPropFieldBuilder() : null;
            } else {
              contentSpecPropBuilder_.addAllMessages(other.contentSpecProp_);
            }
          }
          // Same rules as contentSpecProp above, using ownership bit 0x2.
          if (keywordScorePropBuilder_ == null) {
            if (!other.keywordScoreProp_.isEmpty()) {
              if (keywordScoreProp_.isEmpty()) {
                keywordScoreProp_ = other.keywordScoreProp_;
                bitField0_ = (bitField0_ & ~0x00000002);
              } else {
                ensureKeywordScorePropIsMutable();
                keywordScoreProp_.addAll(other.keywordScoreProp_);
              }
              onChanged();
            }
          } else if (!other.keywordScoreProp_.isEmpty()) {
            if (keywordScorePropBuilder_.isEmpty()) {
              keywordScorePropBuilder_.dispose();
              keywordScorePropBuilder_ = null;
              keywordScoreProp_ = other.keywordScoreProp_;
              bitField0_ = (bitField0_ & ~0x00000002);
              keywordScorePropBuilder_ = ContentSpecInfo.alwaysUseFieldBuilders
                  ? getKeywordScorePropFieldBuilder() : null;
            } else {
              keywordScorePropBuilder_.addAllMessages(other.keywordScoreProp_);
            }
          }
          // Only a contentInfo the other message actually has is merged. An unset one leaves this
          // builder's value and bit 0x4 untouched.
          if (other.hasContentInfo()) {
            mergeContentInfo(other.getContentInfo());
          }
          mergeUnknownFields(other.getUnknownFields());
        }
        return this;
      }

      /**
       * No field is checked, so any builder state counts as initialized and build does not reject
       * missing values.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // If parsing fails partway, the finally block still merges whatever was read before the
        // error, and then the exception propagates. The builder therefore keeps the partial
        // fields.
        ContentSpecInfo parsedMessage = null;
        try {
          parsedMessage = ContentSpecInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ContentSpecInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private List<ContentSpecProperty> contentSpecProp_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write. Bit 0x1 set means contentSpecProp_ is a private ArrayList this builder may
       * modify. For example, after adopting another message's 3-element list (bit clear), the
       * first add copies those 3 entries, sets the bit, and then appends, giving 4.
       */
      private void ensureContentSpecPropIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          contentSpecProp_ = new ArrayList<ContentSpecProperty>(contentSpecProp_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Without a field builder this is a read-only view of the current list. A later
       * copy-on-write swaps in a new list, so a view taken earlier does not show later writes.
       */
      @Override
      public List<ContentSpecProperty> getContentSpecPropList() {
        return contentSpecPropBuilder_ == null ? java.util.Collections.unmodifiableList(contentSpecProp_)
            : contentSpecPropBuilder_.getMessageList();
      }

      @Override
      public int getContentSpecPropCount() {
        return contentSpecPropBuilder_ == null ? contentSpecProp_.size() : contentSpecPropBuilder_.getCount();
      }

      @Override
      public ContentSpecProperty getContentSpecProp(int index) {
        return contentSpecPropBuilder_ == null ? contentSpecProp_.get(index)
            : contentSpecPropBuilder_.getMessage(index);
      }

      /**
       * An out-of-range index throws IndexOutOfBoundsException from the list or the field builder.
       * Null is rejected before the list is touched.
       */
      public Builder setContentSpecProp(
          int index, ContentSpecProperty value) {
        if (contentSpecPropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentSpecPropIsMutable();
          contentSpecProp_.set(index, value);
          onChanged();
        } else {
          contentSpecPropBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setContentSpecProp(
          int index, ContentSpecProperty.Builder builderForValue) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.set(index, builderForValue.build());
          onChanged();
        } else {
          contentSpecPropBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Null is rejected explicitly only in list mode. In field-builder mode the field builder
       * handles it.
       */
      public Builder addContentSpecProp(ContentSpecProperty value) {
        if (contentSpecPropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(value);
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addContentSpecProp(
          int index, ContentSpecProperty value) {
        if (contentSpecPropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(index, value);
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addContentSpecProp(
          ContentSpecProperty.Builder builderForValue) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(builderForValue.build());
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addContentSpecProp(
          int index, ContentSpecProperty.Builder builderForValue) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(index, builderForValue.build());
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllContentSpecProp(
          Iterable<? extends ContentSpecProperty> values) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          AbstractMessageLite.Builder.addAll(
            values, contentSpecProp_);
          onChanged();
        } else {
          contentSpecPropBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Resets to the shared empty list and drops ownership, so the next write allocates a fresh
       * list. In field-builder mode the field builder stays in use.
       */
      public Builder clearContentSpecProp() {
        if (contentSpecPropBuilder_ == null) {
          contentSpecProp_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          contentSpecPropBuilder_.clear();
        }
        return this;
      }

      public Builder removeContentSpecProp(int index) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.remove(index);
          onChanged();
        } else {
          contentSpecPropBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Any call that hands out nested builders switches this field permanently into field-builder
       * mode.
       */
      public ContentSpecProperty.Builder getContentSpecPropBuilder(int index) {
        return getContentSpecPropFieldBuilder().getBuilder(index);
      }

      @Override
      public ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(
          int index) {
        return contentSpecPropBuilder_ == null ? contentSpecProp_.get(index)
            : contentSpecPropBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public List<? extends ContentSpecPropertyOrBuilder>
          getContentSpecPropOrBuilderList() {
        if (contentSpecPropBuilder_ != null) {
          return contentSpecPropBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(contentSpecProp_);
      }

      public ContentSpecProperty.Builder addContentSpecPropBuilder() {
        return getContentSpecPropFieldBuilder()
            .addBuilder(ContentSpecProperty.getDefaultInstance());
      }

      public ContentSpecProperty.Builder addContentSpecPropBuilder(int index) {
        return getContentSpecPropFieldBuilder()
            .addBuilder(index, ContentSpecProperty.getDefaultInstance());
      }

      public List<ContentSpecProperty.Builder> getContentSpecPropBuilderList() {
        return getContentSpecPropFieldBuilder().getBuilderList();
      }

      /**
       * Hands the current list to a new RepeatedFieldBuilder and nulls contentSpecProp_. From then
       * on every accessor must go through contentSpecPropBuilder_. The ownership bit tells the
       * field builder whether the list may be modified in place or must be copied first.
       */
      private RepeatedFieldBuilder<ContentSpecProperty, ContentSpecProperty.Builder, ContentSpecPropertyOrBuilder> getContentSpecPropFieldBuilder() {
        if (contentSpecPropBuilder_ == null) {
          contentSpecPropBuilder_ = new RepeatedFieldBuilder<>(contentSpecProp_,
              (bitField0_ & 0x00000001) == 0x00000001, getParentForChildren(), isClean());
          contentSpecProp_ = null;
        }
        return contentSpecPropBuilder_;
      }

      /**
       * Starts as the shared immutable empty list and is copied only on the first write.
       */
      private List<KeywordScoresProperty> keywordScoreProp_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for keywordScoreProp_, keyed on bit 0x2, with the same rules as
       * ensureContentSpecPropIsMutable.
       */
      private void ensureKeywordScorePropIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          keywordScoreProp_ = new ArrayList<KeywordScoresProperty>(keywordScoreProp_);
          bitField0_ |= 0x00000002;
        }
      }

      @Override
      public List<KeywordScoresProperty> getKeywordScorePropList() {
        return keywordScorePropBuilder_ == null ? java.util.Collections.unmodifiableList(keywordScoreProp_)
            : keywordScorePropBuilder_.getMessageList();
      }

      @Override
      public int getKeywordScorePropCount() {
        return keywordScorePropBuilder_ == null ? keywordScoreProp_.size() : keywordScorePropBuilder_.getCount();
      }

      @Override
      public KeywordScoresProperty getKeywordScoreProp(int index) {
        return keywordScorePropBuilder_ == null ? keywordScoreProp_.get(index)
            : keywordScorePropBuilder_.getMessage(index);
      }

      public Builder setKeywordScoreProp(
          int index, KeywordScoresProperty value) {
        if (keywordScorePropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.set(index, value);
          onChanged();
        } else {
          keywordScorePropBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setKeywordScoreProp(
          int index, KeywordScoresProperty.Builder builderForValue) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.set(index, builderForValue.build());
          onChanged();
        } else {
          keywordScorePropBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addKeywordScoreProp(KeywordScoresProperty value) {
        if (keywordScorePropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(value);
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addKeywordScoreProp(
          int index, KeywordScoresProperty value) {
        if (keywordScorePropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(index, value);
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addKeywordScoreProp(
          KeywordScoresProperty.Builder builderForValue) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(builderForValue.build());
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addKeywordScoreProp(
          int index, KeywordScoresProperty.Builder builderForValue) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(index, builderForValue.build());
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllKeywordScoreProp(
          Iterable<? extends KeywordScoresProperty> values) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          AbstractMessageLite.Builder.addAll(
            values, keywordScoreProp_);
          onChanged();
        } else {
          keywordScorePropBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Resets to the shared empty list and clears bit 0x2, so the next write copies.
       */
      public Builder clearKeywordScoreProp() {
        if (keywordScorePropBuilder_ == null) {
          keywordScoreProp_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          keywordScorePropBuilder_.clear();
        }
        return this;
      }

      public Builder removeKeywordScoreProp(int index) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.remove(index);
          onChanged();
        } else {
          keywordScorePropBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Switches keywordScoreProp permanently into field-builder mode.
       */
      public KeywordScoresProperty.Builder getKeywordScorePropBuilder(int index) {
        return getKeywordScorePropFieldBuilder().getBuilder(index);
      }

      @Override
      public KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(
          int index) {
        return keywordScorePropBuilder_ == null ? keywordScoreProp_.get(index)
            : keywordScorePropBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public List<? extends KeywordScoresPropertyOrBuilder>
          getKeywordScorePropOrBuilderList() {
        if (keywordScorePropBuilder_ != null) {
          return keywordScorePropBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(keywordScoreProp_);
      }

      public KeywordScoresProperty.Builder addKeywordScorePropBuilder() {
        return getKeywordScorePropFieldBuilder()
            .addBuilder(KeywordScoresProperty.getDefaultInstance());
      }

      public KeywordScoresProperty.Builder addKeywordScorePropBuilder(int index) {
        return getKeywordScorePropFieldBuilder()
            .addBuilder(index, KeywordScoresProperty.getDefaultInstance());
      }

      public List<KeywordScoresProperty.Builder> getKeywordScorePropBuilderList() {
        return getKeywordScorePropFieldBuilder().getBuilderList();
      }

      /**
       * Moves keywordScoreProp_ into the field builder and nulls it. The bit 0x2 value tells the
       * field builder whether the list is already owned.
       */
      private RepeatedFieldBuilder<KeywordScoresProperty, KeywordScoresProperty.Builder, KeywordScoresPropertyOrBuilder> getKeywordScorePropFieldBuilder() {
        if (keywordScorePropBuilder_ == null) {
          keywordScorePropBuilder_ = new RepeatedFieldBuilder<>(keywordScoreProp_,
              (bitField0_ & 0x00000002) == 0x00000002, getParentForChildren(), isClean());
          keywordScoreProp_ = null;
        }
        return keywordScorePropBuilder_;
      }

      /**
       * Holds the default instance until set. hasContentInfo depends only on bit 0x4, not on this
       * value.
       */
      private Contents.ContentInfo contentInfo_ = Contents.ContentInfo.getDefaultInstance();

      @Override
      public boolean hasContentInfo() {
        // Bit 0x4 records presence, so an explicitly set default-valued ContentInfo still reports
        // true.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      @Override
      public Contents.ContentInfo getContentInfo() {
        return contentInfoBuilder_ == null ? contentInfo_ : contentInfoBuilder_.getMessage();
      }

      /**
       * Bit 0x4 is set in both branches so hasContentInfo reports presence whether or not a field
       * builder exists. Null is rejected only when no field builder exists.
       */
      public Builder setContentInfo(Contents.ContentInfo value) {
        if (contentInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          contentInfo_ = value;
          onChanged();
        } else {
          contentInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

    }
  }
}
