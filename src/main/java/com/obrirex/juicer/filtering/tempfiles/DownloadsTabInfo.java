/*
 * Defines three message types for a downloads list, each made of an immutable message class, a
 * mutable Builder, and a read-only OrBuilder interface that both implement. DownloadsInfo holds a
 * repeated list of DownloadItemInfo entries, and each DownloadItemInfo can hold one nested
 * DownloadProgressInfo. Bytes become a message through each class's PARSER, whose private
 * constructor reads tags in a loop. A message becomes bytes through writeTo, after
 * getSerializedSize has cached the sizes. Whether each optional field is present is kept in a
 * bitField0_ mask, which buildPartial and mergeFrom carry between a message and its builder. The
 * static block at the end builds the file descriptor that getDescriptor, reflection and the field
 * accessor tables depend on.
 */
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadsTabInfo {
	/**
	 * The constructor is private, so the outer class is never instantiated and acts only as a
	 * holder for the nested types and the shared descriptor fields.
	 */
	private DownloadsTabInfo() {
	}

	/**
	 * The body is empty, so calling this leaves the given registry exactly as it was.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view shared by DownloadsInfo and DownloadsInfo.Builder, so code that only reads
	 * the item list can accept either one without building a message first.
	 */
	public interface DownloadsInfoOrBuilder extends MessageOrBuilder {

		List<DownloadItemInfo> getDownloadItemInfoList();

		DownloadItemInfo getDownloadItemInfo(int index);

		int getDownloadItemInfoCount();

		List<? extends DownloadItemInfoOrBuilder> getDownloadItemInfoOrBuilderList();

		DownloadItemInfoOrBuilder getDownloadItemInfoOrBuilder(int index);
	}

	/**
	 * Immutable top-level message holding an ordered, repeated list of DownloadItemInfo entries
	 * under field number 1, with no other fields of its own.
	 */
	public static final class DownloadsInfo extends com.google.protobuf.GeneratedMessage
			implements DownloadsInfoOrBuilder {
		/**
		 * Used by Builder.buildPartial, which assigns downloadItemInfo_ right after this returns.
		 * Only the unknown fields are taken from the builder here.
		 */
		private DownloadsInfo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only to create defaultInstance. Nothing is set here except empty unknown fields, so
		 * the list stays null until the static block calls initFields.
		 */
		private DownloadsInfo(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared empty message returned by getDefaultInstance. mergeFrom compares against it by
		 * identity to skip merging an empty message.
		 */
		private static final DownloadsInfo defaultInstance = new DownloadsInfo(true);

		static {
			// Runs after the noInit constructor, so the default instance ends up with an empty
			// list instead of null.
			defaultInstance.initFields();
		}

		public static DownloadsInfo getDefaultInstance() {
			return defaultInstance;
		}

		public DownloadsInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Holds every field whose tag this class does not recognise, so that writeTo can write
		 * those fields back out unchanged.
		 */
		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Parsing constructor reached only through PARSER. It starts from the defaults, then reads
		 * tag/value pairs until the input ends or an end-group tag appears.
		 */
		private DownloadsInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			// Bit 1 records that downloadItemInfo_ has been replaced by a fresh ArrayList. Until
			// then the field still points at the shared empty list from initFields, which cannot
			// be added to.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 when the input is exhausted, and that is the normal way
					// the loop ends.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							// parseUnknownField stores the field in unknownFields and returns
							// true. It returns false on an end-group tag, which ends this message.
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						// Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
						// 10. Each occurrence adds one item, so three such tags yield a list of
						// three. No break is needed because this is the last case.
						case 10:
							// True only on the first item, so the ArrayList is created once and
							// later items are appended to it.
							if ((mutable_bitField0_ & 0x1) != 1) {
								this.downloadItemInfo_ = new ArrayList<DownloadItemInfo>();
								mutable_bitField0_ |= 1;
							}
							// readMessage reads a length prefix and then parses exactly that many
							// bytes with the nested PARSER, so a malformed item fails this whole
							// parse.
							this.downloadItemInfo_.add(input.readMessage(DownloadItemInfo.PARSER, extensionRegistry));
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching the half-filled message lets Builder.mergeFrom keep whatever was read
				// before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Any other I/O failure is rewrapped so that callers see only
				// InvalidProtocolBufferException, still carrying the partial message.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// The finally block runs on both success and failure, so even a partial message
				// exposes the list through an unmodifiable wrapper.
				if ((mutable_bitField0_ & 0x1) == 1) {
					this.downloadItemInfo_ = Collections.unmodifiableList(this.downloadItemInfo_);
				}
				this.unknownFields = unknownFields.build();
				// The library call freezes extension state. This class declares no extensions, so
				// the call has no visible effect on the fields here.
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			// The static field is filled in by the assigner in the static block at the end, so
			// this stays null until the outer class has been initialised.
			return DownloadsTabInfo.internal_static_DownloadsInfo_descriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			// The reflective accessor table is bound to the concrete message and builder classes
			// lazily, the first time reflection needs it.
			return DownloadsTabInfo.internal_static_DownloadsInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DownloadsInfo.class, Builder.class);
		}

		/**
		 * Only parsePartialFrom is supplied. AbstractParser builds every parseFrom and
		 * parseDelimitedFrom overload on top of it and checks isInitialized afterwards, which is
		 * always true here.
		 */
		public static Parser<DownloadsInfo> PARSER = new AbstractParser<DownloadsInfo>() {
			public DownloadsTabInfo.DownloadsInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new DownloadsTabInfo.DownloadsInfo(input, extensionRegistry);
			}
		};

		public Parser<DownloadsInfo> getParserForType() {
			return PARSER;
		}

		/**
		 * Wire field number of the repeated item list. It must match the 1 used in the tag, in
		 * writeTo and in getSerializedSize.
		 */
		public static final int DOWNLOADITEMINFO_FIELD_NUMBER = 1;
		/**
		 * Set by initFields, by the parsing constructor, or by Builder.buildPartial, and not
		 * reassigned after construction.
		 */
		private List<DownloadItemInfo> downloadItemInfo_;

		public List<DownloadItemInfo> getDownloadItemInfoList() {
			// Returns the stored list itself with no copy or wrapper, so repeated calls return the
			// same object.
			return this.downloadItemInfo_;
		}

		public List<? extends DownloadsTabInfo.DownloadItemInfoOrBuilder> getDownloadItemInfoOrBuilderList() {
			// The same list is returned under a wider element type, because every DownloadItemInfo
			// is also a DownloadItemInfoOrBuilder.
			return this.downloadItemInfo_;
		}

		public int getDownloadItemInfoCount() {
			return this.downloadItemInfo_.size();
		}

		public DownloadsTabInfo.DownloadItemInfo getDownloadItemInfo(int index) {
			// An index outside 0 to count-1 throws IndexOutOfBoundsException from List.get.
			return this.downloadItemInfo_.get(index);
		}

		public DownloadsTabInfo.DownloadItemInfoOrBuilder getDownloadItemInfoOrBuilder(int index) {
			return this.downloadItemInfo_.get(index);
		}

		/**
		 * Resets the list to the shared immutable empty list, so an unparsed or default message
		 * has zero items and not null.
		 */
		private void initFields() {
			this.downloadItemInfo_ = Collections.emptyList();
		}

		/**
		 * Cache for isInitialized: -1 means not yet computed and 1 means initialized. A byte is
		 * enough for these values.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * The message has no required fields, so the first call stores 1 and every call returns
		 * true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;
			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * getSerializedSize is called first so that every item's size is cached before
		 * writeMessage writes each length prefix. Items go out in list order as field 1, followed
		 * by the unknown fields.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			for (int i = 0; i < this.downloadItemInfo_.size(); i++) {
				output.writeMessage(1, this.downloadItemInfo_.get(i));
			}
			getUnknownFields().writeTo(output);
		}

		/**
		 * Cache for getSerializedSize, where -1 means not yet computed. It is safe to keep because
		 * the message never changes after construction.
		 */
		private int memoizedSerializedSize = -1;

		/**
		 * Adds up the encoded size of each item plus the unknown fields, then caches the total.
		 * Example: two items of 5 and 130 bytes cost (1 tag + 1 length + 5) + (1 tag + 2 length +
		 * 130) = 140 bytes, because a length of 128 or more needs a two-byte varint.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			for (int i = 0; i < this.downloadItemInfo_.size(); i++) {
				// computeMessageSize counts the tag, the varint length prefix and the item's own
				// serialized size, and that item size is itself memoised.
				size += CodedOutputStream.computeMessageSize(1, this.downloadItemInfo_.get(i));
			}

			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Java serialization is handed to the superclass's replacement object instead of writing
		 * this class's fields directly.
		 */
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Each parseFrom overload hands its input to PARSER. The overloads with a registry pass it
		 * through to the parsing constructor for any unknown fields.
		 */
		public static DownloadsInfo parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DownloadsInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DownloadsInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DownloadsInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DownloadsInfo parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static DownloadsInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix and then exactly that many bytes, so several messages can
		 * be stored back to back in one stream. It returns null when the stream is already at its
		 * end.
		 */
		public static DownloadsInfo parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static DownloadsInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static DownloadsInfo parseFrom(CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static DownloadsInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Returns a fresh builder holding the shared empty list, not linked to any parent builder.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(DownloadsInfo prototype) {
			// Copies the prototype into a new builder through mergeFrom. The prototype's list is
			// shared without copying until the builder first changes it.
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Creates a builder linked to a parent, so its onChanged calls reach the parent. Nested
		 * field builders use this path.
		 */
		protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of DownloadsInfo. It keeps the items either in a plain list or, once
		 * nested builders are requested, in a RepeatedFieldBuilder, and each accessor checks which
		 * one is in use.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> implements DownloadsTabInfo.DownloadsInfoOrBuilder {
			/**
			 * Bit 1 means downloadItemInfo_ is a private ArrayList owned by this builder and may
			 * be changed in place. When clear, the list may be shared with a built message or be
			 * the empty list, so it must be copied before any change.
			 */
			private int bitField0_;
			private List<DownloadItemInfo> downloadItemInfo_;
			/**
			 * Null until getDownloadItemInfoFieldBuilder first runs. From then on it owns the
			 * items and downloadItemInfo_ is null.
			 */
			private RepeatedFieldBuilder<DownloadItemInfo, DownloadItemInfo.Builder, DownloadsTabInfo.DownloadItemInfoOrBuilder> downloadItemInfoBuilder_;

			public static final Descriptors.Descriptor getDescriptor() {
				return DownloadsTabInfo.internal_static_DownloadsInfo_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return DownloadsTabInfo.internal_static_DownloadsInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DownloadsTabInfo.DownloadsInfo.class, Builder.class);
			}

			/**
			 * Starts from the shared empty list with bit 1 clear, so the first add copies it into
			 * an ArrayList.
			 */
			private Builder() {
				this.downloadItemInfo_ = Collections.emptyList();
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				this.downloadItemInfo_ = Collections.emptyList();

				maybeForceBuilderInitialization();
			}

			/**
			 * When the library's alwaysUseFieldBuilders flag is set, the RepeatedFieldBuilder is
			 * created at once instead of on first demand.
			 */
			private void maybeForceBuilderInitialization() {
				if (DownloadsTabInfo.DownloadsInfo.alwaysUseFieldBuilders)
					getDownloadItemInfoFieldBuilder();
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * super.clear resets the unknown fields. On the plain-list path, masking with -2
			 * (which is ~1) drops ownership, because the list is replaced with the shared empty
			 * one.
			 */
			public Builder clear() {
				super.clear();
				if (this.downloadItemInfoBuilder_ == null) {
					this.downloadItemInfo_ = Collections.emptyList();
					this.bitField0_ &= -2;
				} else {
					this.downloadItemInfoBuilder_.clear();
				}
				return this;
			}

			public Builder clone() {
				// Clones by building a partial message and merging it into a fresh builder. Both
				// builders then see the list without owning it, so each copies before its next
				// change.
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return DownloadsTabInfo.internal_static_DownloadsInfo_descriptor;
			}

			public DownloadsTabInfo.DownloadsInfo getDefaultInstanceForType() {
				return DownloadsTabInfo.DownloadsInfo.getDefaultInstance();
			}

			/**
			 * Builds through buildPartial and then checks initialization. Because isInitialized is
			 * always true, no exception is thrown in practice.
			 */
			public DownloadsTabInfo.DownloadsInfo build() {
				DownloadsTabInfo.DownloadsInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Hands the current items to a new message. On the plain path the owned ArrayList is
			 * wrapped and its ownership bit is cleared first, so a later builder edit copies it
			 * instead of changing the list the message now holds.
			 */
			public DownloadsTabInfo.DownloadsInfo buildPartial() {
				DownloadsTabInfo.DownloadsInfo result = new DownloadsTabInfo.DownloadsInfo(this);
				int from_bitField0_ = this.bitField0_;
				if (this.downloadItemInfoBuilder_ == null) {
					if ((this.bitField0_ & 0x1) == 1) {
						this.downloadItemInfo_ = Collections.unmodifiableList(this.downloadItemInfo_);
						this.bitField0_ &= -2;
					}
					result.downloadItemInfo_ = this.downloadItemInfo_;
				} else {
					// On the field-builder path the RepeatedFieldBuilder produces the list for the
					// message from its current items and nested builders.
					result.downloadItemInfo_ = this.downloadItemInfoBuilder_.build();
				}
				// onBuilt lets the base builder record that the current state has been built.
				onBuilt();
				return result;
			}

			/**
			 * A message of this same type takes the typed merge below. Any other message goes
			 * through the library's descriptor-driven merge.
			 */
			public Builder mergeFrom(Message other) {
				if ((other instanceof DownloadsTabInfo.DownloadsInfo)) {
					return mergeFrom((DownloadsTabInfo.DownloadsInfo) other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Appends the other message's items after the existing ones, so [a] merged with [b, c]
			 * gives [a, b, c]. Nothing happens when merging the default instance.
			 */
			public Builder mergeFrom(DownloadsTabInfo.DownloadsInfo other) {
				if (other == DownloadsTabInfo.DownloadsInfo.getDefaultInstance()) return this;
				if (this.downloadItemInfoBuilder_ == null) {
					if (!other.downloadItemInfo_.isEmpty()) {
						// When this builder has no items, the other list is shared without
						// copying. Clearing bit 1 makes the first later change copy it.
						if (this.downloadItemInfo_.isEmpty()) {
							this.downloadItemInfo_ = other.downloadItemInfo_;
							this.bitField0_ &= -2;
						} else {
							ensureDownloadItemInfoIsMutable();
							this.downloadItemInfo_.addAll(other.downloadItemInfo_);
						}
						onChanged();
					}
				} else if (!other.downloadItemInfo_.isEmpty()) {
					// An empty field builder is thrown away and replaced by the shared list, the
					// same way as on the plain path. It is created again only if the flag asks for
					// eager builders.
					if (this.downloadItemInfoBuilder_.isEmpty()) {
						this.downloadItemInfoBuilder_.dispose();
						this.downloadItemInfoBuilder_ = null;
						this.downloadItemInfo_ = other.downloadItemInfo_;
						this.bitField0_ &= -2;
						this.downloadItemInfoBuilder_ = (DownloadsTabInfo.DownloadsInfo.alwaysUseFieldBuilders ? getDownloadItemInfoFieldBuilder() : null);
					} else {
						this.downloadItemInfoBuilder_.addAllMessages(other.downloadItemInfo_);
					}
				}

				// Unknown fields from the other message are merged in as well, so merging never
				// drops them.
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				// There are no required fields, so a builder is always ready to build.
				return true;
			}

			/**
			 * Parses a complete message from the stream and merges it in. If parsing fails, the
			 * partial message attached to the exception is still merged in the finally block
			 * before the exception is rethrown.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				DownloadsTabInfo.DownloadsInfo parsedMessage = null;
				try {
					parsedMessage = DownloadsTabInfo.DownloadsInfo.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (DownloadsTabInfo.DownloadsInfo) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Copy-on-write guard called before every in-place list change. It copies the current
			 * list into a new ArrayList and takes ownership only once.
			 */
			private void ensureDownloadItemInfoIsMutable() {
				if ((this.bitField0_ & 0x1) != 1) {
					this.downloadItemInfo_ = new ArrayList<DownloadItemInfo>(this.downloadItemInfo_);
					this.bitField0_ |= 1;
				}
			}

			/**
			 * Returns a read-only view of the live list on the plain path, so later builder
			 * changes show through it.
			 */
			public List<DownloadsTabInfo.DownloadItemInfo> getDownloadItemInfoList() {
				if (this.downloadItemInfoBuilder_ == null) {
					return Collections.unmodifiableList(this.downloadItemInfo_);
				}
				return this.downloadItemInfoBuilder_.getMessageList();
			}

			public int getDownloadItemInfoCount() {
				if (this.downloadItemInfoBuilder_ == null) {
					return this.downloadItemInfo_.size();
				}
				// Once the field builder exists, the count comes from it, because
				// downloadItemInfo_ is null by then.
				return this.downloadItemInfoBuilder_.getCount();
			}

			public DownloadsTabInfo.DownloadItemInfo getDownloadItemInfo(int index) {
				if (this.downloadItemInfoBuilder_ == null) {
					return this.downloadItemInfo_.get(index);
				}
				return this.downloadItemInfoBuilder_.getMessage(
						index);
			}

			/**
			 * Replaces the item at index. Only the plain path rejects null here; on the
			 * field-builder path the value is handed to the RepeatedFieldBuilder as is.
			 */
			public Builder setDownloadItemInfo(int index, DownloadsTabInfo.DownloadItemInfo value) {
				if (this.downloadItemInfoBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureDownloadItemInfoIsMutable();
					this.downloadItemInfo_.set(index, value);
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setDownloadItemInfo(int index, DownloadsTabInfo.DownloadItemInfo.Builder builderForValue) {
				if (this.downloadItemInfoBuilder_ == null) {
					ensureDownloadItemInfoIsMutable();
					// The given builder is built at once, so later changes to it do not affect the
					// stored item.
					this.downloadItemInfo_.set(index, builderForValue.build());
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends one item at the end. Null is refused on the plain path before the list is
			 * copied for ownership.
			 */
			public Builder addDownloadItemInfo(DownloadsTabInfo.DownloadItemInfo value) {
				if (this.downloadItemInfoBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureDownloadItemInfoIsMutable();
					this.downloadItemInfo_.add(value);
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.addMessage(value);
				}
				return this;
			}

			/**
			 * Inserts at index and shifts later items one place to the right. The index must lie
			 * between 0 and the current count.
			 */
			public Builder addDownloadItemInfo(int index, DownloadsTabInfo.DownloadItemInfo value) {
				if (this.downloadItemInfoBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureDownloadItemInfoIsMutable();
					this.downloadItemInfo_.add(index, value);
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addDownloadItemInfo(DownloadsTabInfo.DownloadItemInfo.Builder builderForValue) {
				if (this.downloadItemInfoBuilder_ == null) {
					ensureDownloadItemInfoIsMutable();
					this.downloadItemInfo_.add(builderForValue.build());
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addDownloadItemInfo(int index, DownloadsTabInfo.DownloadItemInfo.Builder builderForValue) {
				if (this.downloadItemInfoBuilder_ == null) {
					ensureDownloadItemInfoIsMutable();
					this.downloadItemInfo_.add(index, builderForValue.build());
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends every element of values in iteration order, after making sure this builder
			 * owns the list.
			 */
			public Builder addAllDownloadItemInfo(Iterable<? extends DownloadsTabInfo.DownloadItemInfo> values) {
				if (this.downloadItemInfoBuilder_ == null) {
					ensureDownloadItemInfoIsMutable();
					GeneratedMessage.Builder.addAll(values, this.downloadItemInfo_);
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Replaces the list with the shared empty one and drops ownership, so the old list,
			 * which may be shared, is never changed.
			 */
			public Builder clearDownloadItemInfo() {
				if (this.downloadItemInfoBuilder_ == null) {
					this.downloadItemInfo_ = Collections.emptyList();
					this.bitField0_ &= -2;
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.clear();
				}
				return this;
			}

			/**
			 * Removes the item at index after ensuring ownership, shifting later items one place
			 * to the left.
			 */
			public Builder removeDownloadItemInfo(int index) {
				if (this.downloadItemInfoBuilder_ == null) {
					ensureDownloadItemInfoIsMutable();
					this.downloadItemInfo_.remove(index);
					onChanged();
				} else {
					this.downloadItemInfoBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Calling this switches storage to the field builder for good, and the returned nested
			 * builder stays linked, so edits to it show up in the next build.
			 */
			public DownloadsTabInfo.DownloadItemInfo.Builder getDownloadItemInfoBuilder(int index) {
				return (DownloadsTabInfo.DownloadItemInfo.Builder) getDownloadItemInfoFieldBuilder().getBuilder(index);
			}

			/**
			 * On the field-builder path this may return a live nested builder instead of a built
			 * message.
			 */
			public DownloadsTabInfo.DownloadItemInfoOrBuilder getDownloadItemInfoOrBuilder(int index) {
				if (this.downloadItemInfoBuilder_ == null) {
					return this.downloadItemInfo_.get(index);
				}
				return this.downloadItemInfoBuilder_.getMessageOrBuilder(
						index);
			}

			public List<? extends DownloadsTabInfo.DownloadItemInfoOrBuilder> getDownloadItemInfoOrBuilderList() {
				if (this.downloadItemInfoBuilder_ != null) {
					return this.downloadItemInfoBuilder_.getMessageOrBuilderList();
				}
				return Collections.unmodifiableList(this.downloadItemInfo_);
			}

			/**
			 * Appends a new item that starts from DownloadItemInfo's default instance and returns
			 * its builder for in-place editing.
			 */
			public DownloadsTabInfo.DownloadItemInfo.Builder addDownloadItemInfoBuilder() {
				return (DownloadsTabInfo.DownloadItemInfo.Builder) getDownloadItemInfoFieldBuilder().addBuilder(
						DownloadsTabInfo.DownloadItemInfo.getDefaultInstance());
			}

			public DownloadsTabInfo.DownloadItemInfo.Builder addDownloadItemInfoBuilder(int index) {
				return (DownloadsTabInfo.DownloadItemInfo.Builder) getDownloadItemInfoFieldBuilder().addBuilder(
						index, DownloadsTabInfo.DownloadItemInfo.getDefaultInstance());
			}

			public List<DownloadsTabInfo.DownloadItemInfo.Builder> getDownloadItemInfoBuilderList() {
				return getDownloadItemInfoFieldBuilder().getBuilderList();
			}

			/**
			 * Creates the RepeatedFieldBuilder once, giving it the current list, whether that list
			 * is owned ((bitField0_ & 1) == 1), the parent and the clean flag. It then nulls
			 * downloadItemInfo_, so every later access goes through the field builder.
			 */
			private RepeatedFieldBuilder<DownloadsTabInfo.DownloadItemInfo, DownloadsTabInfo.DownloadItemInfo.Builder, DownloadsTabInfo.DownloadItemInfoOrBuilder> getDownloadItemInfoFieldBuilder() {
				if (this.downloadItemInfoBuilder_ == null) {
					this.downloadItemInfoBuilder_ = new RepeatedFieldBuilder<DownloadsTabInfo.DownloadItemInfo, DownloadsTabInfo.DownloadItemInfo.Builder, DownloadsTabInfo.DownloadItemInfoOrBuilder>(this.downloadItemInfo_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());

					this.downloadItemInfo_ = null;
				}
				return this.downloadItemInfoBuilder_;
			}
		}
	}

	/**
	 * Read-only view shared by DownloadProgressInfo and its Builder, with presence checks for each
	 * optional field.
	 */
	public interface DownloadProgressInfoOrBuilder extends MessageOrBuilder {
		boolean hasMessage();

		String getMessage();

		ByteString getMessageBytes();

		boolean hasProgressValue();

		double getProgressValue();

		boolean hasProgressVisible();

		boolean getProgressVisible();
	}

	/**
	 * Immutable message with three optional fields: a text message, a double progress value and a
	 * boolean visibility flag, each with its own presence bit.
	 */
	public static final class DownloadProgressInfo extends GeneratedMessage
			implements DownloadsTabInfo.DownloadProgressInfoOrBuilder {
		private DownloadProgressInfo(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private DownloadProgressInfo(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final DownloadProgressInfo defaultInstance = new DownloadProgressInfo(true);

		static {
			defaultInstance.initFields();
		}

		public static DownloadProgressInfo getDefaultInstance() {
			return defaultInstance;
		}

		public DownloadProgressInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Parsing constructor reached only through PARSER. It reads tags until the input ends,
		 * setting each field's presence bit when its tag appears.
		 */
		private DownloadProgressInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						// Tag 10 is field 1, length-delimited: (1 << 3) | 2. The raw bytes are
						// kept and only decoded to a String when getMessage is called.
						case 10:
							this.bitField0_ |= 1;
							this.message_ = input.readBytes();
							break;
						// Tag 17 is field 2 with wire type 1 (fixed 64-bit): (2 << 3) | 1 = 17,
						// read as a little-endian double.
						case 17:
							this.bitField0_ |= 2;
							this.progressValue_ = input.readDouble();
							break;
						// Tag 24 is field 3 as a varint: (3 << 3) | 0 = 24. As the last case it
						// needs no break, since the order of cases in the switch does not change
						// matching.
						case 24:
							this.bitField0_ |= 4;
							this.progressVisible_ = input.readBool();
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return DownloadsTabInfo.internal_static_DownloadProgressInfo_descriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return DownloadsTabInfo.internal_static_DownloadProgressInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DownloadProgressInfo.class, Builder.class);
		}

		public static Parser<DownloadProgressInfo> PARSER = new AbstractParser<DownloadProgressInfo>() {
			public DownloadsTabInfo.DownloadProgressInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new DownloadsTabInfo.DownloadProgressInfo(input, extensionRegistry);
			}
		};

		public Parser<DownloadProgressInfo> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence mask: 1 for message, 2 for progressValue, 4 for progressVisible. A bit is set
		 * only when the field was parsed or came from a builder that had it set.
		 */
		private int bitField0_;

		public static final int MESSAGE_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString. The getters below swap the representation in
		 * place and cache the form they produce.
		 */
		private Object message_;

		public boolean hasMessage() {
			return (this.bitField0_ & 0x1) == 1;
		}

		/**
		 * Decodes the stored bytes as UTF-8 and keeps the String only when the bytes are valid
		 * UTF-8. Invalid bytes stay stored unchanged, so writeTo still writes the original bytes,
		 * while each call decodes them again.
		 */
		public String getMessage() {
			Object ref = this.message_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.message_ = s;
			}
			return s;
		}

		/**
		 * Encodes a stored String once and caches the ByteString, so writeTo and getSerializedSize
		 * do not encode it again. A later getMessage decodes once more.
		 */
		public ByteString getMessageBytes() {
			Object ref = this.message_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.message_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int PROGRESSVALUE_FIELD_NUMBER = 2;
		private double progressValue_;

		/**
		 * Tells apart a field that was never set from one explicitly set to 0.0. getProgressValue
		 * returns 0.0 in both cases.
		 */
		public boolean hasProgressValue() {
			return (this.bitField0_ & 0x2) == 2;
		}

		public double getProgressValue() {
			return this.progressValue_;
		}

		public static final int PROGRESSVISIBLE_FIELD_NUMBER = 3;
		private boolean progressVisible_;

		public boolean hasProgressVisible() {
			return (this.bitField0_ & 0x4) == 4;
		}

		public boolean getProgressVisible() {
			return this.progressVisible_;
		}

		/**
		 * Defaults used when a field is absent: an empty String, 0.0 and false. These values are
		 * never written out because the presence bits stay clear.
		 */
		private void initFields() {
			this.message_ = "";
			this.progressValue_ = 0.0D;
			this.progressVisible_ = false;
		}

		private byte memoizedIsInitialized = -1;

		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;
			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes only fields whose presence bit is set, in field order 1, 2, 3. A field set
		 * explicitly to its default value is still written.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeBytes(1, getMessageBytes());
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeDouble(2, this.progressValue_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeBool(3, this.progressVisible_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Sums the bytes of each present field and caches the total. Example: message "abc" costs
		 * 1 tag + 1 length + 3 = 5, progressValue costs 1 + 8 = 9, and progressVisible costs 1 + 1
		 * = 2, giving 16 bytes with no unknown fields.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeBytesSize(1, getMessageBytes());
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeDoubleSize(2, this.progressValue_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				size += CodedOutputStream.computeBoolSize(3, this.progressVisible_);
			}

			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static DownloadProgressInfo parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DownloadProgressInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DownloadProgressInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DownloadProgressInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DownloadProgressInfo parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static DownloadProgressInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static DownloadProgressInfo parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static DownloadProgressInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static DownloadProgressInfo parseFrom(CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static DownloadProgressInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(DownloadProgressInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Returns a builder linked to a parent, so nested edits made through
		 * DownloadItemInfo.Builder reach that parent.
		 */
		protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart holding the three values plus its own presence mask, which
		 * buildPartial copies bit by bit into the message.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> implements DownloadsTabInfo.DownloadProgressInfoOrBuilder {
			private int bitField0_;

			public static final Descriptors.Descriptor getDescriptor() {
				return DownloadsTabInfo.internal_static_DownloadProgressInfo_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return DownloadsTabInfo.internal_static_DownloadProgressInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DownloadsTabInfo.DownloadProgressInfo.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * The message has no nested message fields, so there is nothing to create eagerly and
			 * the block is empty.
			 */
			private void maybeForceBuilderInitialization() {
				if (DownloadsTabInfo.DownloadProgressInfo.alwaysUseFieldBuilders) {
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets each value to its default and clears its bit: -2 is ~1, -3 is ~2 and -5 is
			 * ~4.
			 */
			public Builder clear() {
				super.clear();
				this.message_ = "";
				this.bitField0_ &= -2;
				this.progressValue_ = 0.0D;
				this.bitField0_ &= -3;
				this.progressVisible_ = false;
				this.bitField0_ &= -5;
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return DownloadsTabInfo.internal_static_DownloadProgressInfo_descriptor;
			}

			public DownloadsTabInfo.DownloadProgressInfo getDefaultInstanceForType() {
				return DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance();
			}

			public DownloadsTabInfo.DownloadProgressInfo build() {
				DownloadsTabInfo.DownloadProgressInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies each presence bit and each value into a new message. The message_ object is
			 * shared as is, because String and ByteString are both immutable.
			 */
			public DownloadsTabInfo.DownloadProgressInfo buildPartial() {
				DownloadsTabInfo.DownloadProgressInfo result = new DownloadsTabInfo.DownloadProgressInfo(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.message_ = this.message_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.progressValue_ = this.progressValue_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				result.progressVisible_ = this.progressVisible_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if ((other instanceof DownloadsTabInfo.DownloadProgressInfo)) {
					return mergeFrom((DownloadsTabInfo.DownloadProgressInfo) other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Copies only the fields the other message has set, overwriting this builder's values.
			 * The message_ object is taken in whichever form it is stored, with no decoding.
			 */
			public Builder mergeFrom(DownloadsTabInfo.DownloadProgressInfo other) {
				if (other == DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance()) return this;
				if (other.hasMessage()) {
					this.bitField0_ |= 1;
					this.message_ = other.message_;
					onChanged();
				}
				if (other.hasProgressValue()) {
					setProgressValue(other.getProgressValue());
				}
				if (other.hasProgressVisible()) {
					setProgressVisible(other.getProgressVisible());
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Stream merge. A partly parsed message is still merged in before the parse error is
			 * rethrown.
			 */
			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				DownloadsTabInfo.DownloadProgressInfo parsedMessage = null;
				try {
					parsedMessage = DownloadsTabInfo.DownloadProgressInfo.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (DownloadsTabInfo.DownloadProgressInfo) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private Object message_ = "";

			public boolean hasMessage() {
				return (this.bitField0_ & 0x1) == 1;
			}

			/**
			 * Unlike the message getter, this keeps the decoded String whether or not the bytes
			 * were valid UTF-8, so from then on the builder holds the String form.
			 */
			public String getMessage() {
				Object ref = this.message_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.message_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getMessageBytes() {
				Object ref = this.message_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.message_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Rejects null with NullPointerException, sets bit 1 and stores the String.
			 */
			public Builder setMessage(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.message_ = value;
				onChanged();
				return this;
			}

			public Builder clearMessage() {
				// Masking with -2 clears bit 1, and the value goes back to the default instance's
				// message, so hasMessage becomes false.
				this.bitField0_ &= -2;
				this.message_ = DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance().getMessage();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes without any UTF-8 check. A later getMessage or getMessageBytes
			 * decides how they are read.
			 */
			public Builder setMessageBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1;
				this.message_ = value;
				onChanged();
				return this;
			}

			private double progressValue_;

			public boolean hasProgressValue() {
				return (this.bitField0_ & 0x2) == 2;
			}

			public double getProgressValue() {
				return this.progressValue_;
			}

			/**
			 * Any double is accepted, including NaN and infinities, and it is stored and written
			 * as its 8-byte value.
			 */
			public Builder setProgressValue(double value) {
				this.bitField0_ |= 2;
				this.progressValue_ = value;
				onChanged();
				return this;
			}

			/**
			 * Masking with -3 clears bit 2, and the value returns to 0.0.
			 */
			public Builder clearProgressValue() {
				this.bitField0_ &= -3;
				this.progressValue_ = 0.0D;
				onChanged();
				return this;
			}

			private boolean progressVisible_;

			public boolean hasProgressVisible() {
				return (this.bitField0_ & 0x4) == 4;
			}

			public boolean getProgressVisible() {
				return this.progressVisible_;
			}

			/**
			 * Sets bit 4 even when the value is false, so an explicit false is written out.
			 */
			public Builder setProgressVisible(boolean value) {
				this.bitField0_ |= 4;
				this.progressVisible_ = value;
				onChanged();
				return this;
			}

			public Builder clearProgressVisible() {
				this.bitField0_ &= -5;
				this.progressVisible_ = false;
				onChanged();
				return this;
			}
		}
	}

	/**
	 * Read-only view shared by DownloadItemInfo and its Builder. It covers two int fields, one
	 * nested progress message and eight text fields, each with a presence check.
	 */
	public interface DownloadItemInfoOrBuilder extends MessageOrBuilder {
		boolean hasContentID();

		int getContentID();

		boolean hasDownloadState();

		int getDownloadState();

		boolean hasDownloadProgressInfo();

		DownloadsTabInfo.DownloadProgressInfo getDownloadProgressInfo();

		DownloadsTabInfo.DownloadProgressInfoOrBuilder getDownloadProgressInfoOrBuilder();

		boolean hasThumbUrl();

		String getThumbUrl();

		ByteString getThumbUrlBytes();

		boolean hasDisplayName();

		String getDisplayName();

		ByteString getDisplayNameBytes();

		boolean hasContentType();

		String getContentType();

		ByteString getContentTypeBytes();

		boolean hasContentSize();

		String getContentSize();

		ByteString getContentSizeBytes();

		boolean hasTotalTime();

		String getTotalTime();

		ByteString getTotalTimeBytes();

		boolean hasDownloadSpeed();

		String getDownloadSpeed();

		ByteString getDownloadSpeedBytes();

		boolean hasDownloadLocation();

		String getDownloadLocation();

		ByteString getDownloadLocationBytes();

		boolean hasOutputSetting();

		String getOutputSetting();

		ByteString getOutputSettingBytes();
	}

	/**
	 * Immutable message for one list entry with eleven optional fields. Field n keeps its presence
	 * in bit 1 << (n - 1) of bitField0_.
	 */
	public static final class DownloadItemInfo extends GeneratedMessage
			implements DownloadsTabInfo.DownloadItemInfoOrBuilder {
		private DownloadItemInfo(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private DownloadItemInfo(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		private static final DownloadItemInfo defaultInstance = new DownloadItemInfo(true);

		static {
			defaultInstance.initFields();
		}

		public static DownloadItemInfo getDefaultInstance() {
			return defaultInstance;
		}

		public DownloadItemInfo getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Parsing constructor reached only through PARSER. It reads tags until the input ends, and
		 * every recognised tag sets its field's presence bit.
		 */
		private DownloadItemInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default:
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						// Tags 8 and 16 are fields 1 and 2 as varints: (1 << 3) | 0 = 8 and (2 <<
						// 3) | 0 = 16, each read as int32.
						case 8:
							this.bitField0_ |= 1;
							this.contentID_ = input.readInt32();
							break;
						case 16:
							this.bitField0_ |= 2;
							this.downloadState_ = input.readInt32();
							break;
						// Tag 26 is field 3, length-delimited: (3 << 3) | 2. This is the nested
						// progress message.
						case 26:
							DownloadsTabInfo.DownloadProgressInfo.Builder subBuilder = null;
							// When field 3 appears again, the earlier value becomes a builder and
							// the new one is merged into it. Fields set in the later copy win, and
							// fields absent from it keep their earlier values.
							if ((this.bitField0_ & 0x4) == 4) {
								subBuilder = this.downloadProgressInfo_.toBuilder();
							}
							this.downloadProgressInfo_ = input.readMessage(DownloadsTabInfo.DownloadProgressInfo.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(this.downloadProgressInfo_);
								this.downloadProgressInfo_ = subBuilder.buildPartial();
							}
							this.bitField0_ |= 4;
							break;
						// Tags 34 through 90 are fields 4 to 11, all length-delimited: field 11
						// gives (11 << 3) | 2 = 90. Each keeps its raw bytes until its String
						// getter is called.
						case 34:
							this.bitField0_ |= 8;
							this.thumbUrl_ = input.readBytes();
							break;
						case 42:
							this.bitField0_ |= 16;
							this.displayName_ = input.readBytes();
							break;
						case 50:
							this.bitField0_ |= 32;
							this.contentType_ = input.readBytes();
							break;
						case 58:
							this.bitField0_ |= 64;
							this.contentSize_ = input.readBytes();
							break;
						case 66:
							this.bitField0_ |= 128;
							this.totalTime_ = input.readBytes();
							break;
						case 74:
							this.bitField0_ |= 256;
							this.downloadSpeed_ = input.readBytes();
							break;
						case 82:
							this.bitField0_ |= 512;
							this.downloadLocation_ = input.readBytes();
							break;
						// As the last case it needs no break. The switch matches by tag value
						// regardless of the order of the cases.
						case 90:
							this.bitField0_ |= 1024;
							this.outputSetting_ = input.readBytes();
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return DownloadsTabInfo.internal_static_DownloadItemInfo_descriptor;
		}

		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return DownloadsTabInfo.internal_static_DownloadItemInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DownloadItemInfo.class, Builder.class);
		}

		public static Parser<DownloadItemInfo> PARSER = new AbstractParser<DownloadItemInfo>() {
			public DownloadsTabInfo.DownloadItemInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new DownloadsTabInfo.DownloadItemInfo(input, extensionRegistry);
			}
		};

		public Parser<DownloadItemInfo> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence mask with bit 1 << (n - 1) for field n. For example, field 11 (outputSetting)
		 * uses 1 << 10 = 1024 = 0x400.
		 */
		private int bitField0_;

		public static final int CONTENTID_FIELD_NUMBER = 1;
		private int contentID_;

		public boolean hasContentID() {
			return (this.bitField0_ & 0x1) == 1;
		}

		public int getContentID() {
			return this.contentID_;
		}

		public static final int DOWNLOADSTATE_FIELD_NUMBER = 2;
		private int downloadState_;

		public boolean hasDownloadState() {
			return (this.bitField0_ & 0x2) == 2;
		}

		public int getDownloadState() {
			return this.downloadState_;
		}

		public static final int DOWNLOADPROGRESSINFO_FIELD_NUMBER = 3;
		/**
		 * Never null. initFields sets it to DownloadProgressInfo's default instance, so the
		 * getters below return that instance when field 3 is absent.
		 */
		private DownloadsTabInfo.DownloadProgressInfo downloadProgressInfo_;

		public boolean hasDownloadProgressInfo() {
			return (this.bitField0_ & 0x4) == 4;
		}

		public DownloadsTabInfo.DownloadProgressInfo getDownloadProgressInfo() {
			return this.downloadProgressInfo_;
		}

		public DownloadsTabInfo.DownloadProgressInfoOrBuilder getDownloadProgressInfoOrBuilder() {
			return this.downloadProgressInfo_;
		}

		public static final int THUMBURL_FIELD_NUMBER = 4;
		/**
		 * Holds either a String or a ByteString, like every text field in this class, and the
		 * getters swap the representation in place.
		 */
		private Object thumbUrl_;

		public boolean hasThumbUrl() {
			return (this.bitField0_ & 0x8) == 8;
		}

		/**
		 * Decodes UTF-8 and caches the String only when the bytes are valid. Otherwise the
		 * original bytes stay stored for writeTo. The other seven text getters below follow the
		 * same steps.
		 */
		public String getThumbUrl() {
			Object ref = this.thumbUrl_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.thumbUrl_ = s;
			}
			return s;
		}

		/**
		 * Encodes a stored String once and caches the ByteString, so serialization reuses it. The
		 * same pattern applies to each text field's Bytes getter.
		 */
		public ByteString getThumbUrlBytes() {
			Object ref = this.thumbUrl_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.thumbUrl_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int DISPLAYNAME_FIELD_NUMBER = 5;
		private Object displayName_;

		public boolean hasDisplayName() {
			return (this.bitField0_ & 0x10) == 16;
		}

		public String getDisplayName() {
			Object ref = this.displayName_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.displayName_ = s;
			}
			return s;
		}

		public ByteString getDisplayNameBytes() {
			Object ref = this.displayName_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.displayName_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int CONTENTTYPE_FIELD_NUMBER = 6;
		private Object contentType_;

		public boolean hasContentType() {
			return (this.bitField0_ & 0x20) == 32;
		}

		public String getContentType() {
			Object ref = this.contentType_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.contentType_ = s;
			}
			return s;
		}

		public ByteString getContentTypeBytes() {
			Object ref = this.contentType_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.contentType_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int CONTENTSIZE_FIELD_NUMBER = 7;
		private Object contentSize_;

		public boolean hasContentSize() {
			return (this.bitField0_ & 0x40) == 64;
		}

		public String getContentSize() {
			Object ref = this.contentSize_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.contentSize_ = s;
			}
			return s;
		}

		public ByteString getContentSizeBytes() {
			Object ref = this.contentSize_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.contentSize_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int TOTALTIME_FIELD_NUMBER = 8;
		private Object totalTime_;

		public boolean hasTotalTime() {
			return (this.bitField0_ & 0x80) == 128;
		}

		public String getTotalTime() {
			Object ref = this.totalTime_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.totalTime_ = s;
			}
			return s;
		}

		public ByteString getTotalTimeBytes() {
			Object ref = this.totalTime_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.totalTime_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int DOWNLOADSPEED_FIELD_NUMBER = 9;
		private Object downloadSpeed_;

		public boolean hasDownloadSpeed() {
			return (this.bitField0_ & 0x100) == 256;
		}

		public String getDownloadSpeed() {
			Object ref = this.downloadSpeed_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.downloadSpeed_ = s;
			}
			return s;
		}

		public ByteString getDownloadSpeedBytes() {
			Object ref = this.downloadSpeed_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.downloadSpeed_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int DOWNLOADLOCATION_FIELD_NUMBER = 10;
		private Object downloadLocation_;

		public boolean hasDownloadLocation() {
			return (this.bitField0_ & 0x200) == 512;
		}

		public String getDownloadLocation() {
			Object ref = this.downloadLocation_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.downloadLocation_ = s;
			}
			return s;
		}

		public ByteString getDownloadLocationBytes() {
			Object ref = this.downloadLocation_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.downloadLocation_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public static final int OUTPUTSETTING_FIELD_NUMBER = 11;
		private Object outputSetting_;

		public boolean hasOutputSetting() {
			// Field 11's bit is 0x400, so the mask test compares against 1024.
			return (this.bitField0_ & 0x400) == 1024;
		}

		public String getOutputSetting() {
			Object ref = this.outputSetting_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.outputSetting_ = s;
			}
			return s;
		}

		public ByteString getOutputSettingBytes() {
			Object ref = this.outputSetting_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				this.outputSetting_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		/**
		 * Defaults for an absent field: 0 for both ints, the progress default instance, and an
		 * empty String for each text field. The presence bits stay clear, so none of these is
		 * written out.
		 */
		private void initFields() {
			this.contentID_ = 0;
			this.downloadState_ = 0;
			this.downloadProgressInfo_ = DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance();
			this.thumbUrl_ = "";
			this.displayName_ = "";
			this.contentType_ = "";
			this.contentSize_ = "";
			this.totalTime_ = "";
			this.downloadSpeed_ = "";
			this.downloadLocation_ = "";
			this.outputSetting_ = "";
		}

		private byte memoizedIsInitialized = -1;

		/**
		 * Nested progress messages have no required fields either, so there is nothing to check
		 * and the result is always true.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;
			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes the present fields in field order 1 to 11, then the unknown fields.
		 * getSerializedSize runs first so the nested message's length prefix is already cached.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeInt32(1, this.contentID_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeInt32(2, this.downloadState_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeMessage(3, this.downloadProgressInfo_);
			}
			if ((this.bitField0_ & 0x8) == 8) {
				output.writeBytes(4, getThumbUrlBytes());
			}
			if ((this.bitField0_ & 0x10) == 16) {
				output.writeBytes(5, getDisplayNameBytes());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				output.writeBytes(6, getContentTypeBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				output.writeBytes(7, getContentSizeBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				output.writeBytes(8, getTotalTimeBytes());
			}
			if ((this.bitField0_ & 0x100) == 256) {
				output.writeBytes(9, getDownloadSpeedBytes());
			}
			if ((this.bitField0_ & 0x200) == 512) {
				output.writeBytes(10, getDownloadLocationBytes());
			}
			if ((this.bitField0_ & 0x400) == 1024) {
				output.writeBytes(11, getOutputSettingBytes());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Sums each present field's size and caches the total. Example: contentID 300 costs 1 tag
		 * byte + 2 varint bytes = 3, while a negative int32 costs 1 + 10 = 11, because it is
		 * sign-extended to 64 bits.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeInt32Size(1, this.contentID_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeInt32Size(2, this.downloadState_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				// Counts the tag, the length prefix and the nested message's own memoised size.
				size += CodedOutputStream.computeMessageSize(3, this.downloadProgressInfo_);
			}

			if ((this.bitField0_ & 0x8) == 8) {
				size += CodedOutputStream.computeBytesSize(4, getThumbUrlBytes());
			}
			if ((this.bitField0_ & 0x10) == 16) {
				size += CodedOutputStream.computeBytesSize(5, getDisplayNameBytes());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				size += CodedOutputStream.computeBytesSize(6, getContentTypeBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				size += CodedOutputStream.computeBytesSize(7, getContentSizeBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				size += CodedOutputStream.computeBytesSize(8, getTotalTimeBytes());
			}
			if ((this.bitField0_ & 0x100) == 256) {
				size += CodedOutputStream.computeBytesSize(9, getDownloadSpeedBytes());
			}
			if ((this.bitField0_ & 0x200) == 512) {
				size += CodedOutputStream.computeBytesSize(10, getDownloadLocationBytes());
			}
			if ((this.bitField0_ & 0x400) == 1024) {
				size += CodedOutputStream.computeBytesSize(11, getOutputSettingBytes());
			}

			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static DownloadItemInfo parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DownloadItemInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DownloadItemInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static DownloadItemInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static DownloadItemInfo parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static DownloadItemInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static DownloadItemInfo parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static DownloadItemInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static DownloadItemInfo parseFrom(CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static DownloadItemInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(DownloadItemInfo prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart. The nested progress message is held either as a plain value or,
		 * once a nested builder is requested, in a SingleFieldBuilder.
		 */
		public static final class Builder extends GeneratedMessage.Builder<Builder> implements DownloadsTabInfo.DownloadItemInfoOrBuilder {
			private int bitField0_;

			public static final Descriptors.Descriptor getDescriptor() {
				return DownloadsTabInfo.internal_static_DownloadItemInfo_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return DownloadsTabInfo.internal_static_DownloadItemInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(DownloadsTabInfo.DownloadItemInfo.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * Creates the progress field builder at once only when the library's
			 * alwaysUseFieldBuilders flag is set.
			 */
			private void maybeForceBuilderInitialization() {
				if (DownloadsTabInfo.DownloadItemInfo.alwaysUseFieldBuilders)
					getDownloadProgressInfoFieldBuilder();
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field and clears its bit with ~(1 << k): -2, -3, -5, up to -1025 for
			 * bit 1024. The nested progress message is reset through its field builder if one
			 * exists.
			 */
			public Builder clear() {
				super.clear();
				this.contentID_ = 0;
				this.bitField0_ &= -2;
				this.downloadState_ = 0;
				this.bitField0_ &= -3;
				if (this.downloadProgressInfoBuilder_ == null) {
					this.downloadProgressInfo_ = DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance();
				} else {
					this.downloadProgressInfoBuilder_.clear();
				}
				this.bitField0_ &= -5;
				this.thumbUrl_ = "";
				this.bitField0_ &= -9;
				this.displayName_ = "";
				this.bitField0_ &= -17;
				this.contentType_ = "";
				this.bitField0_ &= -33;
				this.contentSize_ = "";
				this.bitField0_ &= -65;
				this.totalTime_ = "";
				this.bitField0_ &= -129;
				this.downloadSpeed_ = "";
				this.bitField0_ &= -257;
				this.downloadLocation_ = "";
				this.bitField0_ &= -513;
				this.outputSetting_ = "";
				this.bitField0_ &= -1025;
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return DownloadsTabInfo.internal_static_DownloadItemInfo_descriptor;
			}

			public DownloadsTabInfo.DownloadItemInfo getDefaultInstanceForType() {
				return DownloadsTabInfo.DownloadItemInfo.getDefaultInstance();
			}

			public DownloadsTabInfo.DownloadItemInfo build() {
				DownloadsTabInfo.DownloadItemInfo result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies the presence bits and values into a new message. The nested progress value is
			 * always copied whether or not its bit is set, so an absent field carries the default
			 * instance or whatever the field builder holds.
			 */
			public DownloadsTabInfo.DownloadItemInfo buildPartial() {
				DownloadsTabInfo.DownloadItemInfo result = new DownloadsTabInfo.DownloadItemInfo(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.contentID_ = this.contentID_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.downloadState_ = this.downloadState_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				if (this.downloadProgressInfoBuilder_ == null) {
					result.downloadProgressInfo_ = this.downloadProgressInfo_;
				} else {
					// On the field-builder path the nested message is built now, so later edits to
					// its builder need another build to show up.
					result.downloadProgressInfo_ = this.downloadProgressInfoBuilder_.build();
				}
				if ((from_bitField0_ & 0x8) == 8) {
					to_bitField0_ |= 8;
				}
				result.thumbUrl_ = this.thumbUrl_;
				if ((from_bitField0_ & 0x10) == 16) {
					to_bitField0_ |= 16;
				}
				result.displayName_ = this.displayName_;
				if ((from_bitField0_ & 0x20) == 32) {
					to_bitField0_ |= 32;
				}
				result.contentType_ = this.contentType_;
				if ((from_bitField0_ & 0x40) == 64) {
					to_bitField0_ |= 64;
				}
				result.contentSize_ = this.contentSize_;
				if ((from_bitField0_ & 0x80) == 128) {
					to_bitField0_ |= 128;
				}
				result.totalTime_ = this.totalTime_;
				if ((from_bitField0_ & 0x100) == 256) {
					to_bitField0_ |= 256;
				}
				result.downloadSpeed_ = this.downloadSpeed_;
				if ((from_bitField0_ & 0x200) == 512) {
					to_bitField0_ |= 512;
				}
				result.downloadLocation_ = this.downloadLocation_;
				if ((from_bitField0_ & 0x400) == 1024) {
					to_bitField0_ |= 1024;
				}
				result.outputSetting_ = this.outputSetting_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(Message other) {
				if ((other instanceof DownloadsTabInfo.DownloadItemInfo)) {
					return mergeFrom((DownloadsTabInfo.DownloadItemInfo) other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Scalars and text fields the other message has set overwrite this builder's values.
			 * The nested progress message is merged field by field through
			 * mergeDownloadProgressInfo instead of being replaced.
			 */
			public Builder mergeFrom(DownloadsTabInfo.DownloadItemInfo other) {
				if (other == DownloadsTabInfo.DownloadItemInfo.getDefaultInstance()) return this;
				if (other.hasContentID()) {
					setContentID(other.getContentID());
				}
				if (other.hasDownloadState()) {
					setDownloadState(other.getDownloadState());
				}
				if (other.hasDownloadProgressInfo()) {
					mergeDownloadProgressInfo(other.getDownloadProgressInfo());
				}
				if (other.hasThumbUrl()) {
					this.bitField0_ |= 8;
					this.thumbUrl_ = other.thumbUrl_;
					onChanged();
				}
				if (other.hasDisplayName()) {
					this.bitField0_ |= 16;
					this.displayName_ = other.displayName_;
					onChanged();
				}
				if (other.hasContentType()) {
					this.bitField0_ |= 32;
					this.contentType_ = other.contentType_;
					onChanged();
				}
				if (other.hasContentSize()) {
					this.bitField0_ |= 64;
					this.contentSize_ = other.contentSize_;
					onChanged();
				}
				if (other.hasTotalTime()) {
					this.bitField0_ |= 128;
					this.totalTime_ = other.totalTime_;
					onChanged();
				}
				if (other.hasDownloadSpeed()) {
					this.bitField0_ |= 256;
					this.downloadSpeed_ = other.downloadSpeed_;
					onChanged();
				}
				if (other.hasDownloadLocation()) {
					this.bitField0_ |= 512;
					this.downloadLocation_ = other.downloadLocation_;
					onChanged();
				}
				if (other.hasOutputSetting()) {
					this.bitField0_ |= 1024;
					this.outputSetting_ = other.outputSetting_;
					onChanged();
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
				DownloadsTabInfo.DownloadItemInfo parsedMessage = null;
				try {
					parsedMessage = DownloadsTabInfo.DownloadItemInfo.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (DownloadsTabInfo.DownloadItemInfo) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int contentID_;

			public boolean hasContentID() {
				return (this.bitField0_ & 0x1) == 1;
			}

			public int getContentID() {
				return this.contentID_;
			}

			/**
			 * Stores any int, including negatives, and sets bit 1 so the value is written even
			 * when it is 0.
			 */
			public Builder setContentID(int value) {
				this.bitField0_ |= 1;
				this.contentID_ = value;
				onChanged();
				return this;
			}

			public Builder clearContentID() {
				this.bitField0_ &= -2;
				this.contentID_ = 0;
				onChanged();
				return this;
			}

			private int downloadState_;

			public boolean hasDownloadState() {
				return (this.bitField0_ & 0x2) == 2;
			}

			public int getDownloadState() {
				return this.downloadState_;
			}

			public Builder setDownloadState(int value) {
				this.bitField0_ |= 2;
				this.downloadState_ = value;
				onChanged();
				return this;
			}

			public Builder clearDownloadState() {
				this.bitField0_ &= -3;
				this.downloadState_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Starts as the default instance and becomes null once
			 * getDownloadProgressInfoFieldBuilder hands it to the SingleFieldBuilder.
			 */
			private DownloadsTabInfo.DownloadProgressInfo downloadProgressInfo_ = DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance();

			/**
			 * Null until a nested builder is requested. After that it owns the nested value and
			 * every accessor reads from it.
			 */
			private SingleFieldBuilder<DownloadsTabInfo.DownloadProgressInfo, DownloadsTabInfo.DownloadProgressInfo.Builder, DownloadsTabInfo.DownloadProgressInfoOrBuilder> downloadProgressInfoBuilder_;

			public boolean hasDownloadProgressInfo() {
				return (this.bitField0_ & 0x4) == 4;
			}

			/**
			 * Reads from whichever holder is active, so the result is never null on either path.
			 */
			public DownloadsTabInfo.DownloadProgressInfo getDownloadProgressInfo() {
				if (this.downloadProgressInfoBuilder_ == null) {
					return this.downloadProgressInfo_;
				}
				return this.downloadProgressInfoBuilder_.getMessage();
			}

			/**
			 * Replaces the nested message and sets bit 4. Only the plain path rejects null here.
			 */
			public Builder setDownloadProgressInfo(DownloadsTabInfo.DownloadProgressInfo value) {
				if (this.downloadProgressInfoBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					this.downloadProgressInfo_ = value;
					onChanged();
				} else {
					this.downloadProgressInfoBuilder_.setMessage(value);
				}
				this.bitField0_ |= 4;
				return this;
			}

			/**
			 * The given builder is built at once, so later changes to it are not seen through this
			 * builder.
			 */
			public Builder setDownloadProgressInfo(DownloadsTabInfo.DownloadProgressInfo.Builder builderForValue) {
				if (this.downloadProgressInfoBuilder_ == null) {
					this.downloadProgressInfo_ = builderForValue.build();
					onChanged();
				} else {
					this.downloadProgressInfoBuilder_.setMessage(builderForValue.build());
				}
				this.bitField0_ |= 4;
				return this;
			}

			/**
			 * If a non-default value is already present, the new value is merged into a copy of
			 * it. Example: {message "a", progressValue 0.5} merged with {progressValue 0.75} gives
			 * message "a" and 0.75. Otherwise the new value replaces it outright.
			 */
			public Builder mergeDownloadProgressInfo(DownloadsTabInfo.DownloadProgressInfo value) {
				if (this.downloadProgressInfoBuilder_ == null) {
					if (((this.bitField0_ & 0x4) == 4) && (this.downloadProgressInfo_ != DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance())) {
						this.downloadProgressInfo_ = DownloadsTabInfo.DownloadProgressInfo.newBuilder(this.downloadProgressInfo_).mergeFrom(value).buildPartial();
					} else {
						this.downloadProgressInfo_ = value;
					}
					onChanged();
				} else {
					this.downloadProgressInfoBuilder_.mergeFrom(value);
				}
				this.bitField0_ |= 4;
				return this;
			}

			/**
			 * Puts the default instance back and clears bit 4 with -5, so the nested field is no
			 * longer written.
			 */
			public Builder clearDownloadProgressInfo() {
				if (this.downloadProgressInfoBuilder_ == null) {
					this.downloadProgressInfo_ = DownloadsTabInfo.DownloadProgressInfo.getDefaultInstance();
					onChanged();
				} else {
					this.downloadProgressInfoBuilder_.clear();
				}
				this.bitField0_ &= -5;
				return this;
			}

			/**
			 * Sets bit 4 at once, so the nested field counts as present even if the caller never
			 * edits the returned builder. It also switches storage to the field builder for good.
			 */
			public DownloadsTabInfo.DownloadProgressInfo.Builder getDownloadProgressInfoBuilder() {
				this.bitField0_ |= 4;
				onChanged();
				return (DownloadsTabInfo.DownloadProgressInfo.Builder) getDownloadProgressInfoFieldBuilder().getBuilder();
			}

			/**
			 * May return a live nested builder instead of a built message once the field builder
			 * exists.
			 */
			public DownloadsTabInfo.DownloadProgressInfoOrBuilder getDownloadProgressInfoOrBuilder() {
				if (this.downloadProgressInfoBuilder_ != null) {
					return this.downloadProgressInfoBuilder_.getMessageOrBuilder();
				}
				return this.downloadProgressInfo_;
			}

			/**
			 * Creates the SingleFieldBuilder once from the current value, the parent and the clean
			 * flag, then nulls the plain field so later reads go through the field builder.
			 */
			private SingleFieldBuilder<DownloadsTabInfo.DownloadProgressInfo, DownloadsTabInfo.DownloadProgressInfo.Builder, DownloadsTabInfo.DownloadProgressInfoOrBuilder> getDownloadProgressInfoFieldBuilder() {
				if (this.downloadProgressInfoBuilder_ == null) {
					this.downloadProgressInfoBuilder_ = new SingleFieldBuilder<DownloadsTabInfo.DownloadProgressInfo, DownloadsTabInfo.DownloadProgressInfo.Builder, DownloadsTabInfo.DownloadProgressInfoOrBuilder>(this.downloadProgressInfo_, getParentForChildren(), isClean());

					this.downloadProgressInfo_ = null;
				}
				return this.downloadProgressInfoBuilder_;
			}

			private Object thumbUrl_ = "";

			public boolean hasThumbUrl() {
				return (this.bitField0_ & 0x8) == 8;
			}

			/**
			 * Unlike the message getter, this caches the decoded String whether or not the bytes
			 * were valid UTF-8. Every text getter in this builder does the same.
			 */
			public String getThumbUrl() {
				Object ref = this.thumbUrl_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.thumbUrl_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getThumbUrlBytes() {
				Object ref = this.thumbUrl_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.thumbUrl_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Rejects null, sets bit 8 and stores the String, which is encoded only when
			 * serialized or when the Bytes getter is called.
			 */
			public Builder setThumbUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.thumbUrl_ = value;
				onChanged();
				return this;
			}

			/**
			 * Masking with -9 clears bit 8, and the value comes from the default instance's
			 * getter, so hasThumbUrl becomes false.
			 */
			public Builder clearThumbUrl() {
				this.bitField0_ &= -9;
				this.thumbUrl_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getThumbUrl();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes without checking for valid UTF-8. The other Bytes setters below
			 * behave the same way with their own bits.
			 */
			public Builder setThumbUrlBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.thumbUrl_ = value;
				onChanged();
				return this;
			}

			private Object displayName_ = "";

			public boolean hasDisplayName() {
				return (this.bitField0_ & 0x10) == 16;
			}

			public String getDisplayName() {
				Object ref = this.displayName_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.displayName_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getDisplayNameBytes() {
				Object ref = this.displayName_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.displayName_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 16 (0x10), which is field 5's place in the mask.
			 */
			public Builder setDisplayName(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.displayName_ = value;
				onChanged();
				return this;
			}

			public Builder clearDisplayName() {
				this.bitField0_ &= -17;
				this.displayName_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getDisplayName();
				onChanged();
				return this;
			}

			public Builder setDisplayNameBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.displayName_ = value;
				onChanged();
				return this;
			}

			private Object contentType_ = "";

			public boolean hasContentType() {
				return (this.bitField0_ & 0x20) == 32;
			}

			public String getContentType() {
				Object ref = this.contentType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.contentType_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getContentTypeBytes() {
				Object ref = this.contentType_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.contentType_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 32 (0x20) for field 6. Null is refused before anything changes.
			 */
			public Builder setContentType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.contentType_ = value;
				onChanged();
				return this;
			}

			public Builder clearContentType() {
				this.bitField0_ &= -33;
				this.contentType_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getContentType();
				onChanged();
				return this;
			}

			public Builder setContentTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.contentType_ = value;
				onChanged();
				return this;
			}

			private Object contentSize_ = "";

			public boolean hasContentSize() {
				return (this.bitField0_ & 0x40) == 64;
			}

			public String getContentSize() {
				Object ref = this.contentSize_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.contentSize_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getContentSizeBytes() {
				Object ref = this.contentSize_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.contentSize_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 64 (0x40) for field 7. The value is free text and is not parsed as a number
			 * here.
			 */
			public Builder setContentSize(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.contentSize_ = value;
				onChanged();
				return this;
			}

			public Builder clearContentSize() {
				this.bitField0_ &= -65;
				this.contentSize_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getContentSize();
				onChanged();
				return this;
			}

			public Builder setContentSizeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.contentSize_ = value;
				onChanged();
				return this;
			}

			private Object totalTime_ = "";

			public boolean hasTotalTime() {
				return (this.bitField0_ & 0x80) == 128;
			}

			public String getTotalTime() {
				Object ref = this.totalTime_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.totalTime_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getTotalTimeBytes() {
				Object ref = this.totalTime_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.totalTime_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 128 (0x80) for field 8. The value is stored as given, with no format check.
			 */
			public Builder setTotalTime(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 128;
				this.totalTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearTotalTime() {
				this.bitField0_ &= -129;
				this.totalTime_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getTotalTime();
				onChanged();
				return this;
			}

			public Builder setTotalTimeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 128;
				this.totalTime_ = value;
				onChanged();
				return this;
			}

			private Object downloadSpeed_ = "";

			public boolean hasDownloadSpeed() {
				return (this.bitField0_ & 0x100) == 256;
			}

			public String getDownloadSpeed() {
				Object ref = this.downloadSpeed_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.downloadSpeed_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getDownloadSpeedBytes() {
				Object ref = this.downloadSpeed_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.downloadSpeed_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 256 (0x100) for field 9. The value is stored as given.
			 */
			public Builder setDownloadSpeed(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 256;
				this.downloadSpeed_ = value;
				onChanged();
				return this;
			}

			public Builder clearDownloadSpeed() {
				this.bitField0_ &= -257;
				this.downloadSpeed_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getDownloadSpeed();
				onChanged();
				return this;
			}

			public Builder setDownloadSpeedBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 256;
				this.downloadSpeed_ = value;
				onChanged();
				return this;
			}

			private Object downloadLocation_ = "";

			public boolean hasDownloadLocation() {
				return (this.bitField0_ & 0x200) == 512;
			}

			public String getDownloadLocation() {
				Object ref = this.downloadLocation_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.downloadLocation_ = s;
					return s;
				}
				return (String) ref;

			}

			public ByteString getDownloadLocationBytes() {
				Object ref = this.downloadLocation_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.downloadLocation_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 512 (0x200) for field 10. The value is stored as a plain String with no
			 * path checks.
			 */
			public Builder setDownloadLocation(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 512;
				this.downloadLocation_ = value;
				onChanged();
				return this;
			}

			public Builder clearDownloadLocation() {
				this.bitField0_ &= -513;
				this.downloadLocation_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getDownloadLocation();
				onChanged();
				return this;
			}

			public Builder setDownloadLocationBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 512;
				this.downloadLocation_ = value;
				onChanged();
				return this;
			}

			private Object outputSetting_ = "";

			public boolean hasOutputSetting() {
				return (this.bitField0_ & 0x400) == 1024;
			}

			public String getOutputSetting() {
				Object ref = this.outputSetting_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					this.outputSetting_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getOutputSettingBytes() {
				Object ref = this.outputSetting_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					this.outputSetting_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Sets bit 1024 (0x400) for field 11.
			 */
			public Builder setOutputSetting(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1024;
				this.outputSetting_ = value;
				onChanged();
				return this;
			}

			/**
			 * Masking with -1025 clears bit 1024 and restores the default instance's value.
			 */
			public Builder clearOutputSetting() {
				this.bitField0_ &= -1025;
				this.outputSetting_ = DownloadsTabInfo.DownloadItemInfo.getDefaultInstance().getOutputSetting();
				onChanged();
				return this;
			}

			public Builder setOutputSettingBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1024;
				this.outputSetting_ = value;
				onChanged();
				return this;
			}
		}
	}

	/**
	 * Root descriptor of all three message types. The assigner sets it once during static
	 * initialisation and getDescriptor returns it.
	 */
	private static Descriptors.FileDescriptor descriptor;
	/**
	 * Per-message descriptors and reflective accessor tables. The nested classes' getDescriptor
	 * and internalGetFieldAccessorTable methods read these fields.
	 */
	private static Descriptors.Descriptor internal_static_DownloadItemInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DownloadItemInfo_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_DownloadProgressInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DownloadProgressInfo_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_DownloadsInfo_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_DownloadsInfo_fieldAccessorTable;

	static {
		// Serialized descriptor of the message definitions, split into pieces joined with +. The
		// library parses it as a whole and it is not meant to be edited by hand.
		String[] descriptorData = {
				"\n\026DownloadsTabInfo.proto\"\u00a3\002\n\020DownloadIt" +
						"emInfo\022\024\n\tContentID\030\001 \001(\005:\0010\022\030\n\rDownload" +
						"State\030\002 \001(\005:\0010\0223\n\024DownloadProgressInfo\030\003" +
						" \001(\0132\025.DownloadProgressInfo\022\020\n\bThumbUrl\030" +
						"\004 \001(\t\022\023\n\013DisplayName\030\005 \001(\t\022\023\n\013ContentTyp" +
						"e\030\006 \001(\t\022\023\n\013ContentSize\030\007 \001(\t\022\021\n\tTotalTim" +
						"e\030\b \001(\t\022\025\n\rDownloadSpeed\030\t \001(\t\022\030\n\020Downl" +
						"oadLocation\030\n \001(\t\022\025\n\rOutputSetting\030\013 \001(\t" +
						"\"a\n\024DownloadProgressInfo\022\017\n\007Message\030\001 \001(" +
						"\t\022\030\n\rProgressValue\030\002 \001(\001:\0010\022\036\n\017Progress" +
						"Visible\030\003 \001(\b:\005false\"<\n\rDownloadsInfo\022+\n" +
						"\020DownloadItemInfo\030\001 \003(\0132\021.DownloadItemIn" +
						"fo"
		};
		// Callback that internalBuildGeneratedFileFrom runs once the root descriptor exists.
		// Indexes 0, 1 and 2 must match the order of message types in descriptorData, and each
		// name array must list that type's fields in field-number order.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				DownloadsTabInfo.descriptor = root;
				DownloadsTabInfo.internal_static_DownloadItemInfo_descriptor = ((Descriptors.Descriptor) DownloadsTabInfo.getDescriptor().getMessageTypes().get(0));
				// Accessor tables find methods by these names, so "ContentID" maps to
				// getContentID, hasContentID and setContentID. Renaming a getter without changing
				// its name here breaks reflective access.
				DownloadsTabInfo.internal_static_DownloadItemInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DownloadsTabInfo.internal_static_DownloadItemInfo_descriptor, new String[]{"ContentID", "DownloadState", "DownloadProgressInfo", "ThumbUrl", "DisplayName", "ContentType", "ContentSize", "TotalTime", "DownloadSpeed", "DownloadLocation", "OutputSetting"});

				DownloadsTabInfo.internal_static_DownloadProgressInfo_descriptor = getDescriptor().getMessageTypes().get(1);
				DownloadsTabInfo.internal_static_DownloadProgressInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DownloadsTabInfo.internal_static_DownloadProgressInfo_descriptor, new String[]{"Message", "ProgressValue", "ProgressVisible"});

				DownloadsTabInfo.internal_static_DownloadsInfo_descriptor = getDescriptor().getMessageTypes().get(2);
				DownloadsTabInfo.internal_static_DownloadsInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(DownloadsTabInfo.internal_static_DownloadsInfo_descriptor, new String[]{"DownloadItemInfo"});
				// No extensions are declared, so no extension registry is returned.
				return null;
			}
		};
		// Builds the root descriptor from descriptorData with no dependency files and then runs
		// the assigner, so every descriptor field is set when this static block finishes.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
	}

	/**
	 * Returns the root descriptor the assigner stored. It is available once the outer class has
	 * finished static initialisation.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}
