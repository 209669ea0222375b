/*
 * Defines the request and response of another server-side bidding exchange as typed wrappers over
 * a schema built by PbMessage.schema, following the same pattern as the GDT beans. A caller builds
 * AdImpInfo entries and adds them, with the SDK token, to a Req. The answer is decoded as a Resp,
 * whose single nested KsOriginResponse carries the result code, an error message and the AdBids
 * list. KsOriginResponse and AdBids also offer toBuilder and setters, so a decoded bid can be
 * copied, changed and put back at its index.
 */
package com.telmeno.core.kuaishoucore.bidding.pb;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.telmeno.core.gdtcore.bidding.pb.PbMessage;

import java.util.List;

/**
 * The protobuf messages of the Kuaishou server-side bidding through the app's server: the request (the SDK's bid
 * token and the positions) and the response (Kuaishou's own answer with its bids).
 */
public final class KuaiShouS2SBiddingBean {
    /**
     * pos_id and both ecpm fields are int64, so they read as Long and their setters take long;
     * result is int32 and reads as Integer.
     */
    private static final FileDescriptor FILE = PbMessage.schema("kuaishou_s2s_bidding.proto", "kuaishoucore.bidding",
            "AdImpInfo: int64 pos_id = 1",
            "Req: string sdk_token = 1; repeated AdImpInfo ad_imp_info = 2",
            "AdBids: int64 bid_ecpm = 1; int64 ecpm = 2; string win_notice_url = 3; string loss_notice_url = 4",
            "KsOriginResponse: int32 result = 1; string error_msg = 2; repeated AdBids ad_bids = 3",
            "Resp: KsOriginResponse ks_origin_response = 1");

    private KuaiShouS2SBiddingBean() {
    }

    /**
     * The name must equal a message name declared in FILE.
     */
    private static Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    /** The request: the SDK's bid token and the positions bid for. */
    public static final class Req extends PbMessage {
        Req(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Req, Builder> {
            Builder() {
                super(type("Req"), Req::new);
            }

            /**
             * Stored as given; a token that is never set is not written out and reads back as "".
             */
            public Builder setSdkToken(String sdkToken) {
                return set("sdk_token", sdkToken);
            }

            public Builder addAdImpInfo(AdImpInfo adImpInfo) {
                return add("ad_imp_info", adImpInfo);
            }
        }
    }

    /** One position of the request. */
    public static final class AdImpInfo extends PbMessage {
        AdImpInfo(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<AdImpInfo, Builder> {
            Builder() {
                super(type("AdImpInfo"), AdImpInfo::new);
            }

            /**
             * Takes a long because pos_id is int64; an int argument is widened by Java before it
             * is boxed to Long.
             */
            public Builder setPosId(long posId) {
                return set("pos_id", posId);
            }
        }
    }

    /** The app server's answer: Kuaishou's own response. */
    public static final class Resp extends PbMessage {
        Resp(DynamicMessage message) {
            super(message);
        }

        public static Resp getDefaultInstance() {
            return new Builder().getDefaultInstanceForType();
        }

        public KsOriginResponse getKsOriginResponse() {
            // When the decoded message has no ks_origin_response, getField returns the default
            // KsOriginResponse, so this does not return null and getResult then reads 0.
            return new KsOriginResponse((DynamicMessage) get("ks_origin_response"));
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Resp, Builder> {
            Builder() {
                super(type("Resp"), Resp::new);
            }
        }
    }

    /** Kuaishou's response: its result (1 = bids), the error's message and the bids. */
    public static final class KsOriginResponse extends PbMessage {
        KsOriginResponse(DynamicMessage message) {
            super(message);
        }

        public int getResult() {
            // Reads 0 both when the server sent 0 and when the field was absent, because proto3
            // scalars carry no presence.
            return (Integer) get("result");
        }

        public String getErrorMsg() {
            return (String) get("error_msg");
        }

        public List<AdBids> getAdBidsList() {
            return getList("ad_bids", AdBids::new);
        }

        public AdBids getAdBids(int index) {
            // Rebuilds the whole wrapped list on each call before indexing, and throws
            // IndexOutOfBoundsException for an index outside 0 to size minus 1.
            return getAdBidsList().get(index);
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        @Override
        public Builder toBuilder() {
            // Does the same as PbMessage.toBuilder but is typed as this Builder, so setAdBids can
            // be called on the result without a cast.
            return newBuilderForType().mergeFrom(this);
        }

        public static final class Builder extends PbMessage.Builder<KsOriginResponse, Builder> {
            Builder() {
                super(type("KsOriginResponse"), KsOriginResponse::new);
            }

            public Builder setAdBids(int index, AdBids adBids) {
                // Only replaces an existing element, so the index must already exist. For example,
                // in a builder from toBuilder with three bids the indexes 0 to 2 are valid, while
                // on a new builder with no bids every index fails.
                return setRepeatedField(getDescriptorForType().findFieldByName("ad_bids"), index, adBids);
            }
        }
    }

    /** One bid: its price (cents), and the addresses to tell of a win or a loss. */
    public static final class AdBids extends PbMessage {
        AdBids(DynamicMessage message) {
            super(message);
        }

        public long getBidEcpm() {
            // Unboxes the Long of an int64 field, and both ecpm values read 0 when absent.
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
        public Builder newBuilderForType() {
            return new Builder();
        }

        @Override
        public Builder toBuilder() {
            // Typed for the same reason as KsOriginResponse.toBuilder, so that setBidEcpm can be
            // called on a copy of a decoded bid.
            return newBuilderForType().mergeFrom(this);
        }

        public static final class Builder extends PbMessage.Builder<AdBids, Builder> {
            Builder() {
                super(type("AdBids"), AdBids::new);
            }

            /**
             * Only bid_ecpm and win_notice_url have named setters; ecpm and loss_notice_url can be
             * changed only through mergeFrom or the reflection setters.
             */
            public Builder setBidEcpm(long bidEcpm) {
                return set("bid_ecpm", bidEcpm);
            }

            public Builder setWinNoticeUrl(String winNoticeUrl) {
                return set("win_notice_url", winNoticeUrl);
            }
        }
    }
}
