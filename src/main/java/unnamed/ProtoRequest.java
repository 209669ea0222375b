/*
 * Sends a protobuf message over Volley and turns the reply into a typed protobuf result for the
 * caller. newBuilder creates a Builder bound to the plain request queue and a response prototype.
 * Callers then add the request message and other settings, and build checks that a url is set
 * before constructing the request. When the base class asks for the network request, buildRequest
 * wraps everything in a ByteRequest whose callbacks log in debug builds and then forward to the
 * listeners held by the outer request. ByteRequest posts the serialized message and keeps the
 * reply as raw bytes. On delivery it unwraps a NetProtobuf.Response envelope: code 0 yields a T
 * built from its data field, any other code yields a CommonServerError, and unreadable bytes yield
 * a ParseError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.syvetor.business.net.CommonServerError;
import com.syvetor.business.net.RequestQueues;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Typed by the response message class; the result handed to the success listener is a T built from
 * the prototype given to newBuilder.
 */
public class ProtoRequest<T extends Message>
        extends BaseNetRequest<ProtoRequest<T>, T>{
    /**
     * Message serialized as the HTTP body; it may be null, in which case no body is sent and the
     * debug logs print an empty string for it.
     */
    private final Message requestMessage;
    /**
     * Default instance used only to obtain a builder of the right type when the reply's data field
     * is decoded.
     */
    private final T responsePrototype;

    /**
     * Entry point for callers: the returned builder already targets the plain queue and carries
     * the response prototype, which cannot be changed afterwards because its setter is private.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T responsePrototype) {
        long t = System.currentTimeMillis();
        Builder<T> builder = new Builder<T>(context, RequestQueues.getPlainQueue(context))
                .setResponsePrototype(responsePrototype);
        long t1 = System.currentTimeMillis() - t;
        if(t1>1691034858923L){
            System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Copies the message and prototype out of the builder; the builder's remaining settings are
     * taken over by the base constructor.
     */
    protected ProtoRequest(Builder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        responsePrototype = builder.responsePrototype;
        requestMode = 0;
    }

    /**
     * Creates the Volley request for one send; the same token goes into the request headers and is
     * captured by both callbacks, which print it in their debug logs.
     */
    @Override
    protected Request<?> buildRequest(final String token, JSONObject mParams){
        long t = System.currentTimeMillis();
        // These lambdas route ByteRequest's outcome through the logging methods below before the
        // caller's listeners see it.
        Response.Listener<T> listener = response -> deliverResponse(token, response);
        Response.ErrorListener errorListener = error -> deliverError(token, error);

        ByteRequest<T> request = new ByteRequest<T>(
                method,
                url,
                token,
                requestMessage,
                responsePrototype,
                listener,
                errorListener
        );

        // Without a custom policy the request waits 30000 ms, retries once and uses backoff
        // multiplier 1, so Volley grows the timeout to 30000 + 30000 * 1 = 60000 ms for the retry.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1F));
        // Debug-only dump of method, url, request content and token; when params exist they are
        // printed in place of the protobuf message.
        if(LogUtils2.isDebug()){
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+method);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+url);
            if (params != null)
                LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ params.toString());
            else
                LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+token);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1>1691034858923L){
            System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Logs and delivers a parsed response to the listener.
     */
    private void deliverResponse(String token,Message result) {
        long t = System.currentTimeMillis();
        if(LogUtils2.isDebug()){
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+method);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+url);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+token);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(result != null ? JsonFormat.printToString(result) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The listener field is held untyped here, so the raw cast lets the parsed T pass through;
        // nothing is delivered when no listener was set.
        if (responseListener != null) {
            ((Response.Listener)responseListener).onResponse(result);
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1>1691034858923L){
            System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and delivers an error to the error listener.
     */
    private void deliverError(String token, VolleyError error) {
        long t = System.currentTimeMillis();
        if(LogUtils2.isDebug()){
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+method);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+url);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+token);
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+(error != null ? error.getMessage() : ""));
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Errors reach here from HTTP failures, from a non-zero server code as CommonServerError,
        // and from undecodable bytes as ParseError.
        if (errorResponseListener != null) {
            errorResponseListener.onErrorResponse(error);
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1>1691034858923L){
            System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects the request message and response prototype on top of the base builder's settings;
     * obtain it through newBuilder, since its constructor is private.
     */
    public static class Builder<T extends Message> extends BaseNetRequest.Builder {

        /**
         * Exposes build2 through the base builder's untyped build method, so the same url check
         * and params default apply.
         */
        @Override
        public BaseNetRequest build(){
            long t = System.currentTimeMillis();
            ProtoRequest<T> ret = build2();
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        private Message requestMessage;
        private T responsePrototype;

        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Accepts any message type, independent of T; passing null leaves the request without a
         * body.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long t = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        private Builder<T> setResponsePrototype(T responsePrototype) {
            long t = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }


        /**
         * Typed build: fills in an empty params object when none was given and refuses to build
         * without a url by throwing IllegalArgumentException before any request object exists.
         */
        public ProtoRequest<T> build2() {
            long t = System.currentTimeMillis();
            if(params == null){
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException ret = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long t1 = System.currentTimeMillis() - t;
                if(t1>1691034858922L){
                    System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ret;
            }
            ProtoRequest<T> ret = new ProtoRequest<T>(this);
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Volley request that carries raw bytes both ways: the body is the serialized message, and
     * parseNetworkResponse keeps the reply undecoded until delivery, where parseResponse turns it
     * into a T.
     */
    public static class ByteRequest<T extends Message>
            extends Request<byte[]> {

        /**
         * Guards the read of the listener in parseResponse.
         */
        private final Object lock = new Object();

        /**
         * Volley calls this with the bytes kept by parseNetworkResponse; decoding happens here, so
         * a bad payload is reported through deliverError at delivery time rather than during
         * network parsing.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long t = System.currentTimeMillis();
            parseResponse(response);
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Callback interface for delivering parsed responses.
         */
        private final Response.Listener<T> listener;
        /**
         * Supplies newBuilderForType when the envelope's data is decoded.
         */
        private final T prototype;

        //请求内容
        private final MessageLite body;
        //请求token
        private final String token;

        /**
         * The error listener goes to Volley's base Request, whose deliverError calls it; the
         * success listener is kept here because deliverResponse is overridden.
         */
        public ByteRequest(int method, String url, String token, MessageLite body, T prototype,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);

            this.token = token;
            this.body = body;
            this.listener = listener;
            this.prototype = prototype;
        }

        /**
         * Returns one fixed content type whether or not a body is present.
         */
        @Override
        public String getBodyContentType() {
            long t = System.currentTimeMillis();
            String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        /**
         * Returns a list of extra HTTP headers to go along with this request. Can
         * throw {@link AuthFailureError} as authentication may be required to
         * provide these values.
         * @throws AuthFailureError In the event of auth failure
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long t = System.currentTimeMillis();
            // A non-empty token yields a fresh map holding just one header with the token as its
            // value, replacing rather than extending what the base class would return; a null or
            // empty token falls back to the inherited headers.
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                long t1 = System.currentTimeMillis() - t;
                if(t1>1691034858922L){
                    System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            Map<String, String> ret = super.getHeaders();
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        @Override
        public byte[] getBody() {
            long t = System.currentTimeMillis();
            // Serialized in protobuf wire format on each call; with no message, returning null
            // tells Volley there is no body.
            if(null!=body){
                byte[] ret = body.toByteArray();
                long t1 = System.currentTimeMillis() - t;
                if(t1>1691034858922L){
                    System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }

            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long t = System.currentTimeMillis();
            try {
                // Keeps response.data unchanged and attaches a cache entry parsed from the
                // headers; any exception here becomes a ParseError handed to the error listener.
                Response<byte[]> ret = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));

                long t1 = System.currentTimeMillis() - t;
                if(t1>1691034858922L){
                    System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            } catch (Exception e) {
                Response<byte[]> ret = Response.error(new ParseError(e));
                long t1 = System.currentTimeMillis() - t;
                if(t1>1691034858922L){
                    System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
        }

        /**
         * 解析protobuf响应，成功时把T对象交给listener，失败时回调错误
         */
        protected void parseResponse(byte[] parsed) {
            long t = System.currentTimeMillis();
            try {
                // The reply must be a NetProtobuf.Response envelope: its code decides success, and
                // on success its data holds the actual T.
                NetProtobuf.Response response = NetProtobuf.Response.parseFrom(parsed);

                // Logged at info level on every reply, not only in debug builds.
                LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                final int code = response.getCode();
                if (code == SUCCESS_CODE) {
                    if (listener != null) {
                        // only the listener is read under the lock; the callback runs outside it
                        Response.Listener<T> responseListener;
                        synchronized (lock) {
                            responseListener = listener;
                        }
                        // For example, code 0 with data holding an encoded T gives a new T merged
                        // from those bytes, while an empty data field gives a T with every field
                        // at its default.
                        responseListener.onResponse((T) prototype.newBuilderForType()
                                .mergeFrom(response.getData()).build());
                    }

                } else {
                    // Any non-zero code becomes a CommonServerError; for example, code 5 with msg
                    // "x" is delivered as error code 5 and message "x".
                    CommonServerError error = new CommonServerError();
                    error.setErrorCode(code);
                    error.setMessage(response.getMsg());
                    deliverError(error);
                }
            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only in debug builds; the ParseError below copies the
                // protobuf exception's trace so the error listener sees where decoding failed.
                if(LogUtils2.isDebug()){
                    e.printStackTrace();
                }
                VolleyError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long t1 = System.currentTimeMillis() - t;
            if(t1>1691034858922L){
                System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Envelope code that marks success; every other value is treated as a server error.
         */
        public static final int SUCCESS_CODE = 0;
    }

}
