package com.telmeno.core.kuaishoucore.bidding.pb;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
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

/**
 * The protobuf messages of the Kuaishou server-side bidding through the app's server: the request (the SDK's bid
 * token and the positions) and the response (Kuaishou's own answer with its bids). Each message keeps its fields in
 * a DynamicMessage of the message's descriptor, so it serializes, parses and prints as any protobuf message.
 */
public final class KuaiShouS2SBiddingBean {

    private static final String PACKAGE = "kuaishoucore.bidding";
    private static final Descriptors.FileDescriptor FILE = buildFile();

    private KuaiShouS2SBiddingBean() {
    }

    private static Descriptors.FileDescriptor buildFile() {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("kuaishou_s2s_bidding.proto").setPackage(PACKAGE).setSyntax("proto3")
                .addMessageType(message("AdImpInfo", field("pos_id", 1, FieldDescriptorProto.Type.TYPE_INT64, null, false)))
                .addMessageType(message("Req",
                        field("sdk_token", 1, FieldDescriptorProto.Type.TYPE_STRING, null, false),
                        field("ad_imp_info", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, "AdImpInfo", true)))
                .addMessageType(message("AdBids",
                        field("bid_ecpm", 1, FieldDescriptorProto.Type.TYPE_INT64, null, false),
                        field("ecpm", 2, FieldDescriptorProto.Type.TYPE_INT64, null, false),
                        field("win_notice_url", 3, FieldDescriptorProto.Type.TYPE_STRING, null, false),
                        field("loss_notice_url", 4, FieldDescriptorProto.Type.TYPE_STRING, null, false)))
                .addMessageType(message("KsOriginResponse",
                        field("result", 1, FieldDescriptorProto.Type.TYPE_INT32, null, false),
                        field("error_msg", 2, FieldDescriptorProto.Type.TYPE_STRING, null, false),
                        field("ad_bids", 3, FieldDescriptorProto.Type.TYPE_MESSAGE, "AdBids", true)))
                .addMessageType(message("Resp",
                        field("ks_origin_response", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, "KsOriginResponse", false)))
                .build();
        try {
            return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder builder = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            builder.addField(field);
        }
        return builder.build();
    }

    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type,
                                              String messageType, boolean repeated) {
        FieldDescriptorProto.Builder builder = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setType(type).setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED
                        : FieldDescriptorProto.Label.LABEL_OPTIONAL);
        if (messageType != null) {
            builder.setTypeName("." + PACKAGE + "." + messageType);
        }
        return builder.build();
    }

    private static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    /** A message of this file, its fields in a DynamicMessage. */
    public abstract static class Msg extends AbstractMessage {
        final DynamicMessage data;

        Msg(DynamicMessage data) {
            this.data = data;
        }

        /** The same kind of message holding other data. */
        abstract Msg wrap(DynamicMessage data);

        Object get(String field) {
            return data.getField(data.getDescriptorForType().findFieldByName(field));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return data.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return data.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return data.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return data.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return data.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return data.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return data.getUnknownFields();
        }

        @Override
        public Msg getDefaultInstanceForType() {
            return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
        }

        @Override
        public MsgBuilder newBuilderForType() {
            return new MsgBuilder(this, DynamicMessage.newBuilder(getDescriptorForType()));
        }

        @Override
        public MsgBuilder toBuilder() {
            return new MsgBuilder(this, data.toBuilder());
        }

        @Override
        public Parser<Msg> getParserForType() {
            return new AbstractParser<Msg>() {
                @Override
                public Msg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                        throws InvalidProtocolBufferException {
                    try {
                        return newBuilderForType().mergeFrom(input, registry).buildPartial();
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e);
                    }
                }
            };
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            data.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return data.getSerializedSize();
        }
    }

    /** The builder of a message of this file, its fields in a DynamicMessage.Builder. */
    public static class MsgBuilder extends AbstractMessage.Builder<MsgBuilder> {
        private final Msg kind;
        final DynamicMessage.Builder data;

        MsgBuilder(Msg kind, DynamicMessage.Builder data) {
            this.kind = kind;
            this.data = data;
        }

        void set(String field, Object value) {
            data.setField(data.getDescriptorForType().findFieldByName(field), value);
        }

        @Override
        public Msg build() {
            return kind.wrap(data.build());
        }

        @Override
        public Msg buildPartial() {
            return kind.wrap(data.buildPartial());
        }

        @Override
        public MsgBuilder clear() {
            data.clear();
            return this;
        }

        @Override
        public MsgBuilder clone() {
            return new MsgBuilder(kind, data.clone());
        }

        @Override
        public MsgBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            data.mergeFrom(input, registry);
            return this;
        }

        @Override
        public boolean isInitialized() {
            return data.isInitialized();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return data.getDescriptorForType();
        }

        @Override
        public Msg getDefaultInstanceForType() {
            return kind.getDefaultInstanceForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return data.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return data.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return data.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return data.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return data.getRepeatedField(field, index);
        }

        @Override
        public MsgBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            data.setField(field, value);
            return this;
        }

        @Override
        public MsgBuilder clearField(Descriptors.FieldDescriptor field) {
            data.clearField(field);
            return this;
        }

        @Override
        public MsgBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            data.setRepeatedField(field, index, value);
            return this;
        }

        @Override
        public MsgBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            data.addRepeatedField(field, value);
            return this;
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return data.getUnknownFields();
        }

        @Override
        public MsgBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            data.setUnknownFields(unknownFields);
            return this;
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return data.newBuilderForField(field);
        }
    }

    /** The request: the SDK's bid token and the positions bid for. */
    public static final class Req extends Msg {
        private static final Req DEFAULT = new Req(DynamicMessage.getDefaultInstance(type("Req")));

        Req(DynamicMessage data) {
            super(data);
        }

        @Override
        Req wrap(DynamicMessage data) {
            return new Req(data);
        }

        public static Builder newBuilder() {
            return new Builder(DEFAULT.data.toBuilder());
        }

        public static final class Builder extends MsgBuilder {
            Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setSdkToken(String sdkToken) {
                set("sdk_token", sdkToken);
                return this;
            }

            public Builder addAdImpInfo(AdImpInfo adImpInfo) {
                data.addRepeatedField(data.getDescriptorForType().findFieldByName("ad_imp_info"), adImpInfo.data);
                return this;
            }

            @Override
            public Req build() {
                return (Req) super.build();
            }
        }
    }

    /** One position of the request. */
    public static final class AdImpInfo extends Msg {
        private static final AdImpInfo DEFAULT = new AdImpInfo(DynamicMessage.getDefaultInstance(type("AdImpInfo")));

        AdImpInfo(DynamicMessage data) {
            super(data);
        }

        @Override
        AdImpInfo wrap(DynamicMessage data) {
            return new AdImpInfo(data);
        }

        public static Builder newBuilder() {
            return new Builder(DEFAULT.data.toBuilder());
        }

        public static final class Builder extends MsgBuilder {
            Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setPosId(long posId) {
                set("pos_id", posId);
                return this;
            }

            @Override
            public AdImpInfo build() {
                return (AdImpInfo) super.build();
            }
        }
    }

    /** The app server's answer: Kuaishou's own response. */
    public static final class Resp extends Msg {
        private static final Resp DEFAULT = new Resp(DynamicMessage.getDefaultInstance(type("Resp")));

        Resp(DynamicMessage data) {
            super(data);
        }

        @Override
        Resp wrap(DynamicMessage data) {
            return new Resp(data);
        }

        public static Resp getDefaultInstance() {
            return DEFAULT;
        }

        public KsOriginResponse getKsOriginResponse() {
            return new KsOriginResponse((DynamicMessage) get("ks_origin_response"));
        }
    }

    /** Kuaishou's response: its result (1 = bids), the error's message and the bids. */
    public static final class KsOriginResponse extends Msg {
        KsOriginResponse(DynamicMessage data) {
            super(data);
        }

        @Override
        KsOriginResponse wrap(DynamicMessage data) {
            return new KsOriginResponse(data);
        }

        public int getResult() {
            return (Integer) get("result");
        }

        public String getErrorMsg() {
            return (String) get("error_msg");
        }

        public List<AdBids> getAdBidsList() {
            List<AdBids> bids = new ArrayList<>();
            for (Object bid : (List<?>) get("ad_bids")) {
                bids.add(new AdBids((DynamicMessage) bid));
            }
            return bids;
        }

        public AdBids getAdBids(int index) {
            return getAdBidsList().get(index);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(this);
        }

        public static final class Builder extends MsgBuilder {
            Builder(KsOriginResponse response) {
                super(response, response.data.toBuilder());
            }

            public Builder setAdBids(int index, AdBids adBids) {
                data.setRepeatedField(data.getDescriptorForType().findFieldByName("ad_bids"), index, adBids.data);
                return this;
            }

            @Override
            public KsOriginResponse build() {
                return (KsOriginResponse) super.build();
            }
        }
    }

    /** One bid: its price (cents), and the addresses to tell of a win or a loss. */
    public static final class AdBids extends Msg {
        AdBids(DynamicMessage data) {
            super(data);
        }

        @Override
        AdBids wrap(DynamicMessage data) {
            return new AdBids(data);
        }

        public long getBidEcpm() {
            return (Long) get("bid_ecpm");
        }

        public long getEcpm() {
            return (Long) get("ecpm");
        }

        public String getWinNoticeUrl() {
            return (String) get("win_notice_url");
        }

        public String getLossNoticeUrl() {
            return (String) get("loss_notice_url");
        }

        @Override
        public Builder toBuilder() {
            return new Builder(this);
        }

        public static final class Builder extends MsgBuilder {
            Builder(AdBids bids) {
                super(bids, bids.data.toBuilder());
            }

            public Builder setBidEcpm(long bidEcpm) {
                set("bid_ecpm", bidEcpm);
                return this;
            }

            public Builder setWinNoticeUrl(String winNoticeUrl) {
                set("win_notice_url", winNoticeUrl);
                return this;
            }

            @Override
            public AdBids build() {
                return (AdBids) super.build();
            }
        }
    }
}
