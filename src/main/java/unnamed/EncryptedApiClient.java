/*
 * Builds and sends JSON POST requests to several endpoints, each URL coming from buildUrl on a
 * decoded path segment. Three submit methods put order-like fields plus a nonce into an inner
 * object, encrypt its JSON text with AESUtils and send only the ciphertext under one key. The
 * remaining methods post plain JSON. Prices pass through roundAmount to become three-decimal
 * strings, and nextNonce advances the shared nonceSeed field on every encrypted submit. Exceptions
 * are printed, not rethrown, so results arrive only through the listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedApiClient extends com.telmeno.core.base.net.BaseNetController {

    /**
     * Starts from the current millis plus the hash of a random UUID, so instances created in the
     * same millisecond are likely to start from different seeds; later additions wrap on overflow
     * instead of throwing.
     */
    private long nonceSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    // Advances the seed by the current nano time and returns it
    private long nextNonce() {
        long s = System.currentTimeMillis();
        try {
            // Each call adds the current nano time to the running value. For example, seed 1000
            // plus nanoTime 500 returns 1500, and the next call starts from 1500.
            nonceSeed += System.nanoTime();
            return nonceSeed;
        } finally {
            // Every method in this class wraps its body in this same timing try/finally. It runs
            // after the return value is computed and prints only when elapsed millis exceed the
            // fixed threshold.
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    protected EncryptedApiClient(Context context) {
        super(context);
    }

    /**
     * Returns the decoded API path the base controller works with; the timing in finally does not
     * change the result.
     */
    @Override
    protected String getApiPath() {
        long s = System.currentTimeMillis();
        try {

            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Price and weight are boxed Doubles, so null means the field is left out. The String fields
     * are put even when null, and org.json's put with a null value removes the key, so null
     * strings are dropped too.
     */
    public void submitOrder(String name,
                            int size,
                            Double price,
                            String tag,
                            Double weight,
                            String specifications,
                            String deliveryType,
                            String color,
                            String date,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject plainObject = new JSONObject();
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), size);
                if (price != null) {
                    // Rounded to three decimals and sent as text: 12.3456 becomes "12.346".
                    jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), roundAmount(price).toString());
                }

                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
                if (weight != null) {
                    // Weight is sent as a raw JSON number, without the rounding applied to price.
                    jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), weight.doubleValue());
                }

                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), color);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), specifications);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), date);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), deliveryType);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                // The nonce goes in last, so two submissions with identical fields still produce
                // different plaintext and different ciphertext.
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

                // Logs the parameters in plain form under a decoded tag before they are encrypted.
                LogUtils2.verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonParams.toString());
                // The whole JSON text is encrypted as one string, and only the ciphertext goes
                // into plainObject, so the request body carries a single field.
                String encrypt = AESUtils.encrypt(jsonParams.toString());
                plainObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
                // Uses NetRequest.requestBuilder with the inherited context field instead of the
                // inherited requestBuilder().
                com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                        .url(path)
                        .json(plainObject)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                // Failures during building or encryption are only printed; neither listener is
                // called by this code.
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * The data string is placed unchanged under one key; this method performs no encryption
     * itself. The request goes through NetRequest.requestBuilder(context).
     */
    public void postEncrypted(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject object = new JSONObject();

                object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                        .url(path)
                        .json(object)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Same body shape as postEncrypted but sent through the inherited requestBuilder().
     */
    public void postJson(String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject object = new JSONObject();

                object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                requestBuilder().url(path)
                        .json(object)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Encrypts size, the optional rounded price, name and a fresh nonce. Unlike submitEncrypted,
     * it does not log the plain parameters first.
     */
    public void submitEncryptedSimple(String name, int size, Double price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject plainObject = new JSONObject();
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), size);
                if (price != null) {
                    jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), roundAmount(price).toString());
                }

                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
                String encrypt = AESUtils.encrypt(jsonParams.toString());
                plainObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
                com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                        .url(path)
                        .json(plainObject)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Sends an empty JSON object, so the decoded path alone identifies the request.
     */
    public void requestBase(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonParams = new JSONObject();
                requestBuilder().url(path)
                        .json(jsonParams)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Sends a single field holding cid; a null cid removes the key and leaves the body empty.
     */
    public void postData(String cid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), cid);
                requestBuilder().url(path)
                        .json(jsonParams)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Same fields and encryption as submitEncryptedSimple, but the plain parameters are logged
     * before encryption.
     */
    public void submitEncrypted(String name, int size, Double price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject plainObject = new JSONObject();
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), size);
                if (price != null) {
                    jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), roundAmount(price).toString());
                }

                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), name);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());

                LogUtils2.verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonParams.toString());
                String encrypt = AESUtils.encrypt(jsonParams.toString());
                plainObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encrypt);
                com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                        .url(path)
                        .json(plainObject)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    /**
     * Puts status as a number and title as a string; a null title drops that key.
     */
    public void postIdAndData(String title, int status, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long s = System.currentTimeMillis();
        try {

            String path = buildUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), status);
                jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                requestBuilder().url(path)
                        .json(jsonParams)
                        .success(listener)
                        .fail(errorListener)
                        .method(Request.Method.POST)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    public BigDecimal roundAmount(double amount) {
        long s = System.currentTimeMillis();
        try {
            // Going through Double.toString gives BigDecimal the shortest decimal form of the
            // double: 0.1 becomes 0.1 rather than its long binary expansion. NaN or Infinity
            // yields text that the BigDecimal constructor rejects with NumberFormatException,
            // which the callers' catch blocks absorb.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(amount));
            // HALF_UP at scale 3 turns 2.0005 into 2.001 and pads 1.5 to 1.500, so toString on the
            // result gives "1.500".
            bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);
            return bigDecimal;
        } finally {
            long elapsed = System.currentTimeMillis() - s;
            if (elapsed > 1691034858863L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

}
