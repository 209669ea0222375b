/*
 * Posts a JSON string to a URL and hands the typed reply to a RequestCallback. send passes the
 * text through the subclass's encryptor, wraps it under one decoded key, and posts it through the
 * NetRequest builder, whose Volley listeners route to handleSuccess or handleError. On success the
 * reply goes through the decryptor and is reparsed, and fastjson binds it to the class that the
 * concrete subclass gave as its generic type argument. Either hook may return null to skip its
 * step.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmeno.core.base.net.CallbackDispatcher;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;

public abstract class JsonRequest<T> {

    /**
     * The callback is not invoked here; only the listeners built below pass it on, and it may be
     * null.
     */
    void send(Context context, String url, String json, RequestCallback<T> callback){

		long startTime = System.currentTimeMillis();

		DebugLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

        JSONObject requestParams = encryptParams(json);

        Response.Listener<JSONObject> listener = response -> handleSuccess(callback, response);
        Response.ErrorListener errorListener = error -> handleError(callback, error);
        NetRequest.requestBuilder(context).url(url)
                .method(Request.Method.POST)
                .json(requestParams)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private void handleSuccess(RequestCallback<T> callback, JSONObject response) {

		long startTime = System.currentTimeMillis();

		DebugLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        // With no callback the reply is only logged; it is not decrypted or parsed.
        if(callback != null) {
            T callbackContent = parseResponse(response);
            // A null result, from a failed parse or an unresolved type, is still dispatched as
            // success; the fallback text only affects the log.
            DebugLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + (callbackContent == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : callbackContent));
            CallbackDispatcher.dispatchSuccess(callback, callbackContent);
        }

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * The method is static because it needs no subclass hook; the error message may be null and is
     * passed on unchanged.
     */
    private static void handleError(RequestCallback<?> callback, VolleyError error) {

		long startTime = System.currentTimeMillis();

		DebugLogger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        if(callback != null)
            CallbackDispatcher.dispatchFailure(callback, error.getMessage());

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private JSONObject encryptParams(String plainText){

		long startTime = System.currentTimeMillis();

		String encryptedParamsStr = plainText;
        // A null encryptor sends the JSON text as is, still wrapped under the same key;
        // DefaultJsonRequest returns an RsaEncryptor, so its body carries the transformed text.
        if(getEncryptor() != null)
            encryptedParamsStr = getEncryptor().transform(plainText);

        JSONObject jsonParams = new JSONObject();
        // If put throws, the stack trace is printed and an empty object is posted instead of
        // failing the send.
        try {
            jsonParams.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedParamsStr);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return jsonParams;
    }

    private JSONObject decryptResponse(JSONObject jsonObject){

		long startTime = System.currentTimeMillis();

		if(jsonObject == null){

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034859061L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		// The decryptor works on text, so the object is serialized first and reparsed afterward,
		// even when no decryptor is set.
		String plainStr = jsonObject.toString();

        if(getDecryptor() != null)
            plainStr = getDecryptor().transform(plainStr);

        JSONObject decryptedJsonObject = null;

        // Transformed text that is not valid JSON yields null here, which parseResponse turns into
        // a null result.
        try {
            decryptedJsonObject = new JSONObject(plainStr);
        } catch (JSONException exception){
            exception.printStackTrace();
        }

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return decryptedJsonObject;
    }

    private T parseResponse(JSONObject jsonObject) {

		long startTime = System.currentTimeMillis();

		JSONObject decryptedJsonObject = decryptResponse(jsonObject);
        Class<T> type = getResponseType();
        T result = null;

        if(decryptedJsonObject == null) {

			long costTime = System.currentTimeMillis() - startTime;
			if (costTime > 1691034859061L) {
				System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

        // Without a resolvable type the result stays null rather than failing.
        if(type != null)
            result = JSON.parseObject(decryptedJsonObject.toString(), getResponseType());

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
    }

    private Class<T> getResponseType(){
		long startTime = System.currentTimeMillis();

		// Reads the type argument that the concrete class gave to its direct superclass; for
		// GameAccountLoginApi that is DefaultJsonRequest<GameAccountLoginResponse>, which gives
		// GameAccountLoginResponse.class.
		Type genType = getClass().getGenericSuperclass();
        Class<T> entityClass = null;
        if(genType != null){
            // The cast sits outside the try, so a subclass one level further down, whose
            // superclass is not parameterized, throws ClassCastException here.
            Type[] types = ((ParameterizedType)genType).getActualTypeArguments();
            try{
                // Erasure leaves the Class check as the only runtime test; an argument that is a
                // type variable or a parameterized type fails it, the exception is printed, and
                // null is returned.
                entityClass =  (Class<T>) types[0];
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

		long costTime = System.currentTimeMillis() - startTime;
		if (costTime > 1691034859061L) {
			System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return  entityClass;
    }

    /**
     * Returns the cipher for request bodies, or null to send plain text; it is called up to twice
     * per send, so it should return the same object each time.
     */
    protected abstract StringCipher getEncryptor();
    protected abstract StringCipher getDecryptor();
}
