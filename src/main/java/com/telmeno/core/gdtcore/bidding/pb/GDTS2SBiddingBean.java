/*
 * Defines the request and response messages of a server-side bidding exchange as typed wrappers
 * over one protobuf schema. PbMessage.schema builds that schema from text when the class is first
 * used. The request types (Ext, App, Video, Imp, Geo, DeviceExt, Device, Req) offer only
 * newBuilder and setters. A caller builds the leaves first, passes them into their parents, and
 * ends with a Req that is written out through PbMessage.writeTo. The response types (Bid, SeatBid,
 * Resp) offer only getters: a Resp is decoded through the parser of Resp.getDefaultInstance(), and
 * nested items are wrapped again on every read. Every setter and getter reaches its field through
 * the schema name in its string literal.
 */
package com.telmeno.core.gdtcore.bidding.pb;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;

import java.util.List;

/**
 * The GDT server-side bidding messages (an OpenRTB-like request and its answer), sent through the app's server.
 */
public final class GDTS2SBiddingBean {
    /**
     * One string per message, in the format PbMessage.schema reads: the message name, a colon,
     * then fields separated by semicolons, each written as type, name, equals sign and number. A
     * type outside the scalar set, such as Video or Geo, names another message of this list and is
     * resolved as gdtcore.bidding.Video and so on. The schema is built once during class
     * initialisation, so a malformed line shows up as an ExceptionInInitializerError that wraps
     * the IllegalArgumentException thrown by schema().
     */
    private static final FileDescriptor FILE = PbMessage.schema("gdt_s2s_bidding.proto", "gdtcore.bidding",
            "Ext: string buyer_id = 1",
            "App: string id = 1; string bundle = 2; string name = 3",
            "Video: int32 w = 1; int32 h = 2",
            "Imp: string tagid = 1; string bidfloorcur = 2; Video video = 3",
            "Geo: string country = 1",
            "DeviceExt: string oaid = 1; string android_id = 2",
            "Device: string ua = 1; int32 w = 2; int32 h = 3; int32 connectiontype = 4; string ifa = 5;"
                    + " string make = 6; string model = 7; string os = 8; string osv = 9; string devicetype = 10;"
                    + " string language = 11; Geo geo = 12; DeviceExt ext = 13",
            "Req: repeated Imp imp = 1; App app = 2; Device device = 3; Ext ext = 4",
            "Bid: double price = 1; string nurl = 2; string lurl = 3",
            "SeatBid: repeated Bid bid = 1",
            "Resp: string token = 1; repeated SeatBid seatbid = 2; string nbr = 3");

    /**
     * Holds only the schema and the nested message classes, and cannot be instantiated from
     * outside.
     */
    private GDTS2SBiddingBean() {
    }

    /**
     * Looks up a message descriptor in FILE by its bare name. Every Builder constructor calls
     * this, so the string it passes must equal the name before the colon in a schema line.
     */
    private static Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    /**
     * Wraps the Ext message. Like every message class here, its constructor is package-private and
     * receives the DynamicMessage that a Builder or the parser produced.
     */
    public static final class Ext extends PbMessage {
        Ext(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * The concrete Builder narrows PbMessage's abstract newBuilderForType.
         * PbMessage.toBuilder, the parser and the default instance all go through this method, so
         * each message class must return its own Builder.
         */
        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        /**
         * B is this Builder itself, so the inherited set and add return Ext.Builder and calls can
         * be chained.
         */
        public static final class Builder extends PbMessage.Builder<Ext, Builder> {
            Builder() {
                // Ties the builder to the Ext descriptor, and to the constructor that wraps the
                // built DynamicMessage as an Ext.
                super(type("Ext"), Ext::new);
            }

            public Builder setBuyerId(String buyerId) {
                // The string is the schema's snake_case field name, not the Java method name, and
                // set looks it up on every call.
                return set("buyer_id", buyerId);
            }
        }
    }

    public static final class App extends PbMessage {
        App(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<App, Builder> {
            Builder() {
                super(type("App"), App::new);
            }

            public Builder setId(String id) {
                return set("id", id);
            }

            public Builder setBundle(String bundle) {
                return set("bundle", bundle);
            }

            public Builder setName(String name) {
                return set("name", name);
            }
        }
    }

    public static final class Video extends PbMessage {
        Video(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Video, Builder> {
            Builder() {
                super(type("Video"), Video::new);
            }

            /**
             * The int is boxed to Integer, which matches the int32 type that the schema gives w.
             */
            public Builder setW(int w) {
                return set("w", w);
            }

            public Builder setH(int h) {
                return set("h", h);
            }
        }
    }

    public static final class Imp extends PbMessage {
        Imp(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Imp, Builder> {
            Builder() {
                super(type("Imp"), Imp::new);
            }

            public Builder setTagid(String tagid) {
                return set("tagid", tagid);
            }

            public Builder setBidfloorcur(String bidfloorcur) {
                return set("bidfloorcur", bidfloorcur);
            }

            /**
             * The Video wrapper is unwrapped before it is stored, so the field holds a plain
             * DynamicMessage of type Video. Calling this again replaces the earlier value rather
             * than merging into it.
             */
            public Builder setVideo(Video video) {
                return set("video", video);
            }
        }
    }

    public static final class Geo extends PbMessage {
        Geo(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Geo, Builder> {
            Builder() {
                super(type("Geo"), Geo::new);
            }

            public Builder setCountry(String country) {
                return set("country", country);
            }
        }
    }

    public static final class DeviceExt extends PbMessage {
        DeviceExt(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<DeviceExt, Builder> {
            Builder() {
                super(type("DeviceExt"), DeviceExt::new);
            }

            public Builder setOaid(String oaid) {
                return set("oaid", oaid);
            }

            public Builder setAndroidId(String androidId) {
                return set("android_id", androidId);
            }
        }
    }

    /**
     * The largest request message: eleven scalar fields plus the nested Geo and DeviceExt, which
     * must be built before they are passed to setGeo and setExt.
     */
    public static final class Device extends PbMessage {
        Device(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Device, Builder> {
            Builder() {
                super(type("Device"), Device::new);
            }

            public Builder setUa(String ua) {
                return set("ua", ua);
            }

            public Builder setW(int w) {
                return set("w", w);
            }

            public Builder setH(int h) {
                return set("h", h);
            }

            /**
             * connectiontype is an int32 in the schema while devicetype is a string, so the two
             * setters take different Java types.
             */
            public Builder setConnectiontype(int connectiontype) {
                return set("connectiontype", connectiontype);
            }

            public Builder setIfa(String ifa) {
                return set("ifa", ifa);
            }

            public Builder setMake(String make) {
                return set("make", make);
            }

            public Builder setModel(String model) {
                return set("model", model);
            }

            public Builder setOs(String os) {
                return set("os", os);
            }

            public Builder setOsv(String osv) {
                return set("osv", osv);
            }

            public Builder setDevicetype(String devicetype) {
                return set("devicetype", devicetype);
            }

            public Builder setLanguage(String language) {
                return set("language", language);
            }

            public Builder setGeo(Geo geo) {
                return set("geo", geo);
            }

            public Builder setExt(DeviceExt ext) {
                return set("ext", ext);
            }
        }
    }

    /**
     * The root of the request: imp is repeated, while app, device and ext are single nested
     * messages.
     */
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
             * Appends one entry to the repeated imp field in call order; passing the same Imp
             * twice makes it appear twice.
             */
            public Builder addImp(Imp imp) {
                return add("imp", imp);
            }

            public Builder setApp(App app) {
                return set("app", app);
            }

            public Builder setDevice(Device device) {
                return set("device", device);
            }

            public Builder setExt(Ext ext) {
                return set("ext", ext);
            }
        }
    }

    /**
     * A read-only view of one bid in a response: there is no static newBuilder, and its Builder
     * below adds no setters.
     */
    public static final class Bid extends PbMessage {
        Bid(DynamicMessage message) {
            super(message);
        }

        /** The price bid, in cents. */
        public double getPrice() {
            // Unboxes the Double that protobuf uses for a double field. Under proto3 an absent
            // price reads as 0.0, not null.
            return (Double) get("price");
        }

        /** The URL to call when the bid wins. */
        public String getNurl() {
            // An absent URL reads as an empty string rather than null, so a null check alone does
            // not detect a missing URL.
            return (String) get("nurl");
        }

        /** The URL to call when the bid loses. */
        public String getLurl() {
            return (String) get("lurl");
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        /**
         * Needed because PbMessage requires newBuilderForType, which parsing and toBuilder use.
         * Fields are filled only through the inherited reflection setters or mergeFrom.
         */
        public static final class Builder extends PbMessage.Builder<Bid, Builder> {
            Builder() {
                super(type("Bid"), Bid::new);
            }
        }
    }

    public static final class SeatBid extends PbMessage {
        SeatBid(DynamicMessage message) {
            super(message);
        }

        /**
         * Returns a new list of new Bid wrappers on each call, empty when the group has no bids;
         * changing the returned list does not touch the message.
         */
        public List<Bid> getBidList() {
            return getList("bid", Bid::new);
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<SeatBid, Builder> {
            Builder() {
                super(type("SeatBid"), SeatBid::new);
            }
        }
    }

    /**
     * The top of the response: one token, any number of SeatBid groups that each hold Bids, and
     * the no-bid reason.
     */
    public static final class Resp extends PbMessage {
        Resp(DynamicMessage message) {
            super(message);
        }

        /**
         * Returns a new Resp object on every call, wrapping the empty DynamicMessage of the Resp
         * type. Its token and nbr read as "" and its seatbid as an empty list, and its
         * getParserForType returns a parser that turns bytes into a Resp.
         */
        public static Resp getDefaultInstance() {
            return new Builder().getDefaultInstanceForType();
        }

        /** The token the SDK loads the winning ad with. */
        public String getToken() {
            return (String) get("token");
        }

        public List<SeatBid> getSeatbidList() {
            // To reach every Bid, iterate this list and then each SeatBid's getBidList. Both
            // levels are wrapped again on every call, so keep the lists rather than calling these
            // getters repeatedly in a loop.
            return getList("seatbid", SeatBid::new);
        }

        /** Why there was no bid ("" when there was one). */
        public String getNbr() {
            return (String) get("nbr");
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        /**
         * Used by getDefaultInstance and by parsing, and has no setters of its own.
         */
        public static final class Builder extends PbMessage.Builder<Resp, Builder> {
            Builder() {
                super(type("Resp"), Resp::new);
            }
        }
    }
}
