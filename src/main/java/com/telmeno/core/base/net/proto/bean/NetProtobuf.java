package com.telmeno.core.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.telmeno.core.gdtcore.bidding.pb.PbMessage;

/**
 * The envelope of the app server's protobuf answers (the build runs no protoc, so its schema is built in code):
 * {@code message Response { int32 code = 1; string msg = 2; bytes data = 3; }}; data holds the answer's own message.
 */
public final class NetProtobuf {
    private static final Descriptors.FileDescriptor FILE = PbMessage.schema("net.proto", "net",
            "Response: int32 code = 1; string msg = 2; bytes data = 3");

    private NetProtobuf() {
    }

    public static final class Response extends PbMessage {
        Response(DynamicMessage message) {
            super(message);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Builder().mergeFrom(data).build();
        }

        public int getCode() {
            return (Integer) get("code");
        }

        public String getMsg() {
            return (String) get("msg");
        }

        public ByteString getData() {
            return (ByteString) get("data");
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        public static final class Builder extends PbMessage.Builder<Response, Builder> {
            Builder() {
                super(FILE.findMessageTypeByName("Response"), Response::new);
            }
        }
    }
}
