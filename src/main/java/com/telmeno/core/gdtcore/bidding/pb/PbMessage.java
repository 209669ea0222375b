/*
 * Implements protobuf's Message contract over a DynamicMessage, so that hand-written typed message
 * classes work without generated code. schema() turns one text line per message into a proto3
 * FileDescriptor. Subclasses pass a descriptor from it, together with their own constructor, to
 * the nested Builder, which collects fields by name in a DynamicMessage.Builder and wraps the
 * result. Reads, serialization and parsing all delegate to the wrapped DynamicMessage. Nested
 * typed messages are stored unwrapped, so every stored message value stays a plain DynamicMessage,
 * which getList relies on when it casts items.
 */
package com.telmeno.core.gdtcore.bidding.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A protobuf message whose schema is built in code (the build runs no protoc): its fields live in a
 * {@link DynamicMessage}; the bidding beans' typed messages extend it and read and write their fields by name.
 */
public abstract class PbMessage extends AbstractMessage {
    /**
     * Maps the scalar keywords of the schema text to protobuf field types. Any keyword not in this
     * map, such as float, is treated as a message name, and validation then fails unless the file
     * defines a message by that name.
     */
    private static final Map<String, FieldDescriptorProto.Type> SCALARS = Map.of(
            "string", FieldDescriptorProto.Type.TYPE_STRING, "int32", FieldDescriptorProto.Type.TYPE_INT32,
            "int64", FieldDescriptorProto.Type.TYPE_INT64, "double", FieldDescriptorProto.Type.TYPE_DOUBLE,
            "bool", FieldDescriptorProto.Type.TYPE_BOOL, "bytes", FieldDescriptorProto.Type.TYPE_BYTES);

    /**
     * The immutable data of this message. Subclasses read it through get and getList, and
     * Builder.unwrap takes it out when this message is nested inside another.
     */
    protected final DynamicMessage message;

    protected PbMessage(DynamicMessage message) {
        this.message = message;
    }

    /**
     * The message types of a proto3 file, from one line a message: {@code "Bid: double price = 1; repeated Seat
     * seat = 2"} (scalar types string, int32, int64, double, bool, bytes; any other type names a message of the file).
     */
    public static Descriptors.FileDescriptor schema(String fileName, String pkg, String... messages) {
        // proto3 syntax gives singular scalar fields no presence, so an unset string reads as ""
        // and an unset number as 0.
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName(fileName).setPackage(pkg).setSyntax("proto3");
        for (String line : messages) {
            // Splits only at the first colon. A line without a colon leaves nameAndFields with one
            // element, so index 1 below throws ArrayIndexOutOfBoundsException.
            String[] nameAndFields = line.split(":", 2);
            DescriptorProto.Builder type = DescriptorProto.newBuilder().setName(nameAndFields[0].trim());
            for (String spec : nameAndFields[1].split(";")) {
                // Example: the spec " double price = 1" becomes "double price   1" once "=" is
                // replaced, and splitting gives the words double, price and 1. An empty spec, such
                // as one left by a trailing semicolon, yields only the word "", and words[i + 1]
                // then throws.
                String[] words = spec.replace("=", " ").trim().split("\\s+");
                // A leading "repeated" shifts every other word one place to the right, so i
                // offsets the indexes of the type, name and number.
                boolean repeated = words[0].equals("repeated");
                int i = repeated ? 1 : 0;
                // The number must parse as an int, or a NumberFormatException escapes. Every
                // non-repeated field gets LABEL_OPTIONAL, the usual label for proto3 singular
                // fields.
                FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
                        .setName(words[i + 1]).setNumber(Integer.parseInt(words[i + 2]))
                        .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED
                                : FieldDescriptorProto.Label.LABEL_OPTIONAL);
                FieldDescriptorProto.Type scalar = SCALARS.get(words[i]);
                if (scalar != null) {
                    field.setType(scalar);
                } else {
                    // The leading dot makes the name fully qualified, for example Geo in package
                    // gdtcore.bidding becomes .gdtcore.bidding.Geo. It can therefore resolve only
                    // to a message declared in this same file.
                    field.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName("." + pkg + "." + words[i]);
                }
                type.addField(field);
            }
            file.addMessageType(type);
        }
        try {
            // Built with no dependency files, so messages can refer only to one another.
            // Validation rejects unknown type names and duplicate field numbers or names, and
            // these are reported as IllegalArgumentException.
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected Object get(String field) {
        // Looks the field up by name on every call. A repeated field yields a List, an unset
        // message field yields the default instance of its type, and an unset scalar yields the
        // boxed proto3 default.
        return message.getField(message.getDescriptorForType().findFieldByName(field));
    }

    /** The repeated message field's items, each as the typed message wrap makes of it. */
    protected <T> List<T> getList(String field, Function<DynamicMessage, T> wrap) {
        // Returns a new list on each call, so callers can keep or change it without affecting the
        // message; an unset repeated field gives an empty list.
        List<T> items = new ArrayList<>();
        // The cast holds because nested values are stored as DynamicMessage: Builder.unwrap strips
        // typed wrappers when values are set, and parsing fills in DynamicMessage values.
        for (Object item : (List<?>) get(field)) {
            items.add(wrap.apply((DynamicMessage) item));
        }
        return items;
    }

    /**
     * Re-declared abstract with a narrower return type, so that toBuilder,
     * getDefaultInstanceForType and the parser get this class's Builder and produce the typed
     * subclass.
     */
    @Override
    public abstract Builder<?, ?> newBuilderForType();

    @Override
    public Builder<?, ?> toBuilder() {
        // mergeFrom(this) passes through Builder.unwrap, which hands the wrapped DynamicMessage to
        // a builder of the same descriptor, so the copy keeps every field.
        return newBuilderForType().mergeFrom(this);
    }

    @Override
    public Message getDefaultInstanceForType() {
        return newBuilderForType().getDefaultInstanceForType();
    }

    @Override
    public Parser<? extends Message> getParserForType() {
        // Creates a new parser object on each call, and each parse starts from a new empty builder
        // of this message's type.
        return new AbstractParser<Message>() {
            @Override
            public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                try {
                    return newBuilderForType().mergeFrom(input, registry).buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    // InvalidProtocolBufferException extends IOException, so it is caught first
                    // and rethrown unchanged. Any other IOException is wrapped, because
                    // parsePartialFrom may throw only the protobuf exception.
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
            }
        };
    }

    @Override
    public Descriptor getDescriptorForType() {
        // From here on, the Message read and write methods delegate to the wrapped DynamicMessage,
        // so the equals, hashCode and toString inherited from AbstractMessage see the same fields.
        return message.getDescriptorForType();
    }

    @Override
    public Map<FieldDescriptor, Object> getAllFields() {
        return message.getAllFields();
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return message.hasField(field);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return message.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(FieldDescriptor field) {
        return message.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(FieldDescriptor field, int index) {
        return message.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return message.getUnknownFields();
    }

    @Override
    public boolean isInitialized() {
        // The proto3 files that schema() builds have no required fields, so there is nothing to
        // check.
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }

    /** Builds a typed message M: its fields are set by name into a DynamicMessage builder. */
    public abstract static class Builder<M extends PbMessage, B extends Builder<M, B>>
            extends AbstractMessage.Builder<B> {
        /**
         * Accumulates fields until build is called; both the typed setters and the reflection
         * overrides below write here.
         */
        private final DynamicMessage.Builder builder;
        /**
         * The subclass constructor, such as Bid::new, which wraps each built DynamicMessage in the
         * typed message.
         */
        private final Function<DynamicMessage, M> wrap;

        protected Builder(Descriptor type, Function<DynamicMessage, M> wrap) {
            this.builder = DynamicMessage.newBuilder(type);
            this.wrap = wrap;
        }

        /**
         * The unchecked cast holds as long as each subclass passes itself as B, as every Builder
         * in the bidding beans does.
         */
        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        private static Object unwrap(Object value) {
            // Replaces a typed wrapper with its DynamicMessage, and leaves strings, boxed numbers
            // and other Messages unchanged.
            return value instanceof PbMessage ? ((PbMessage) value).message : value;
        }

        protected B set(String field, Object value) {
            // findFieldByName returns null for a name that is not in the descriptor, so field
            // names must match the schema text exactly.
            builder.setField(builder.getDescriptorForType().findFieldByName(field), unwrap(value));
            return self();
        }

        protected B add(String field, Object value) {
            // Appends one element, and repeated fields keep insertion order.
            builder.addRepeatedField(builder.getDescriptorForType().findFieldByName(field), unwrap(value));
            return self();
        }

        @Override
        public M build() {
            // The initialization check in build cannot fail, because proto3 has no required
            // fields; the built message is wrapped by the subclass constructor.
            return wrap.apply(builder.build());
        }

        @Override
        public M buildPartial() {
            return wrap.apply(builder.buildPartial());
        }

        @Override
        public M getDefaultInstanceForType() {
            // Wraps the empty DynamicMessage of this type and does not read any fields set so far.
            return wrap.apply(DynamicMessage.getDefaultInstance(builder.getDescriptorForType()));
        }

        @SuppressWarnings("unchecked")
        @Override
        public B clone() {
            // Copies the current fields into a new builder of the same type: buildPartial takes a
            // snapshot of them, and mergeFrom unwraps that snapshot into the new builder.
            return (B) getDefaultInstanceForType().newBuilderForType().mergeFrom(buildPartial());
        }

        @Override
        public B mergeFrom(Message other) {
            // DynamicMessage.Builder.mergeFrom throws IllegalArgumentException for a message of
            // another type. Otherwise it follows protobuf merge rules, so repeated fields are
            // appended and nested messages are merged.
            builder.mergeFrom((Message) unwrap(other));
            return self();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            builder.mergeFrom(input, registry);
            return self();
        }

        @Override
        public Descriptor getDescriptorForType() {
            return builder.getDescriptorForType();
        }

        @Override
        public Message.Builder newBuilderForField(FieldDescriptor field) {
            return builder.newBuilderForField(field);
        }

        @Override
        public B setField(FieldDescriptor field, Object value) {
            // The reflection setters unwrap too, so a typed message set through the generic
            // Message.Builder API is stored the same way as through set and add.
            builder.setField(field, unwrap(value));
            return self();
        }

        @Override
        public B clearField(FieldDescriptor field) {
            builder.clearField(field);
            return self();
        }

        @Override
        public B setRepeatedField(FieldDescriptor field, int index, Object value) {
            builder.setRepeatedField(field, index, unwrap(value));
            return self();
        }

        @Override
        public B addRepeatedField(FieldDescriptor field, Object value) {
            builder.addRepeatedField(field, unwrap(value));
            return self();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            builder.setUnknownFields(unknownFields);
            return self();
        }

        @Override
        public Map<FieldDescriptor, Object> getAllFields() {
            return builder.getAllFields();
        }

        @Override
        public boolean hasField(FieldDescriptor field) {
            return builder.hasField(field);
        }

        @Override
        public Object getField(FieldDescriptor field) {
            return builder.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(FieldDescriptor field) {
            return builder.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(FieldDescriptor field, int index) {
            return builder.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return builder.getUnknownFields();
        }

        @Override
        public boolean isInitialized() {
            // As in the message's isInitialized, no required fields can exist, so there is nothing
            // to check.
            return true;
        }
    }
}
