/*
 * Defines two protobuf messages in code through PbMessage.schema and wraps each in a typed class.
 * Req is filled field by field through its builder with the token, scene ad id and position id;
 * Resp is read back field by field, its getters casting the dynamic values to Java types. Both
 * builders get their message type from the one FILE descriptor by name, so the names handed to
 * type() must match the names in the schema strings.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.gdtcore.bidding.pb.PbMessage;

import java.util.List;

/**
 * The CSJ (Pangle) server-side bidding messages, sent through the app's server: the SDK's bidding token for one
 * code id, and the winning ad's markup with its price and notice URLs.
 */
public final class CSJS2SBiddingBean {
    /**
     * The field numbers fix the wire format the server reads and writes; renaming a field here
     * also means changing the name string given to set() or get().
     */
    private static final FileDescriptor FILE = PbMessage.schema("csj_s2s_bidding.proto", "csjcore.bidding",
            "Req: string token = 1; string scene_ad_id = 2; string position_id = 3",
            "Resp: int32 status_code = 1; string desc = 2; string adm = 3; double price = 4;"
                    + " repeated string win_notice_url_list = 5; repeated string loss_notice_url_list = 6");

    private CSJS2SBiddingBean() {
    }

    private static Descriptor type(String name) {
        // FileDescriptor.findMessageTypeByName answers null for a name the schema does not define.
        return FILE.findMessageTypeByName(name);
    }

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
             * Each setter answers the builder itself, so calls chain:
             * newBuilder().setToken(t).setSceneAdId(s).setPositionId(p).
             */
            public Builder setToken(String token) {
                return set("token", token);
            }

            public Builder setSceneAdId(String sceneAdId) {
                return set("scene_ad_id", sceneAdId);
            }

            public Builder setPositionId(String positionId) {
                return set("position_id", positionId);
            }
        }
    }

    public static final class Resp extends PbMessage {
        Resp(DynamicMessage message) {
            super(message);
        }

        public static Resp getDefaultInstance() {
            return new Builder().getDefaultInstanceForType();
        }

        public int getStatusCode() {
            // The casts follow the schema types: int32 arrives as Integer, double as Double and
            // string as String, so a type change in the schema without a matching cast here throws
            // ClassCastException.
            return (Integer) get("status_code");
        }

        public String getDesc() {
            return (String) get("desc");
        }

        /** The winning ad's markup, which the SDK loads the ad with ("" when nothing won). */
        public String getAdm() {
            return (String) get("adm");
        }

        public double getPrice() {
            return (Double) get("price");
        }

        @SuppressWarnings("unchecked")
        public ProtocolStringList getWinNoticeUrlList_2() {
            // Each call copies the repeated field into a new list, so edits to the returned list
            // do not reach the message.
            return new LazyStringArrayList((List<String>) get("win_notice_url_list"));
        }

        @SuppressWarnings("unchecked")
        public ProtocolStringList getLossNoticeUrlList_2() {
            return new LazyStringArrayList((List<String>) get("loss_notice_url_list"));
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
}
