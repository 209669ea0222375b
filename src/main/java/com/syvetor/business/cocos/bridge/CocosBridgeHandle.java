/*
 * Routes string-named calls from the Cocos side to methods on one bound Java object, found by
 * reflection, and sends asynchronous results back as scripts run on the GL thread. bindBridge must
 * run before call does anything; until then, or after recycle, call returns an empty string. The
 * target object and the surface view are static, so one binding is shared process-wide and a later
 * bind replaces the earlier one.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.RouterServiceManager;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only to queue callback scripts; when null, results from completion handlers are
     * dropped.
     */
    private static GLSurfaceView sCocos2dxGLSurfaceView;
    private static Object sCocosBridgeObj;

    public static void bindBridge(
            Object cocosBridgeObj,
            GLSurfaceView cocos2dxGLSurfaceView
    ) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    /**
     * Returns the target method's result via toString, or an empty string when nothing is bound,
     * func is empty, the method is missing, param is not valid JSON, or the invocation throws.
     */
    public static String call(
            final String func,
            final String param,
            final String callbackId
    ) {
        String retStr = "";

        if (sCocosBridgeObj == null || TextUtils.isEmpty(func)) {
            return retStr;
        }
        Class sCocosBridgeClass = sCocosBridgeObj.getClass();
        try {
            // A non-empty callbackId asks for the variant that takes a CompletionHandler.
            boolean withCompletionHandler = !TextUtils.isEmpty(callbackId);
            Method method = null;

            JSONObject jsonObject = new JSONObject(param);

            if (withCompletionHandler) {
                try {
                    // getDeclaredMethod only sees methods declared on the bound object's own
                    // class, not inherited ones, so bridge methods must be declared there.
                    method = sCocosBridgeClass.getDeclaredMethod(func, new Class<?>[]{JSONObject.class, CompletionHandler.class});
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to the one-argument variant; the call then runs synchronously and
                    // no callback is ever sent for this callbackId.
                    method = sCocosBridgeClass.getDeclaredMethod(func, new Class<?>[]{JSONObject.class});
                    withCompletionHandler = false;
                }
            } else {
                method = sCocosBridgeClass.getDeclaredMethod(func, new Class<?>[]{JSONObject.class});
            }

            // Lets private or package-private bridge methods be invoked too.
            method.setAccessible(true);

            Object ret = null;
            if (withCompletionHandler) {
                // complete sends a final result and setProgressData an intermediate one, each
                // tagged with the same callbackId.
                ret = method.invoke(sCocosBridgeObj, jsonObject, new CompletionHandler<String>() {
                    @Override
                    public void complete(String retValue) {
                        sendCallBackMsg(true, retValue, callbackId);
                    }

                    @Override
                    public void complete() {
                        sendCallBackMsg(true, "", callbackId);
                    }

                    @Override
                    public void setProgressData(String value) {
                        sendCallBackMsg(false, value, callbackId);
                    }
                });
            } else {
                ret = method.invoke(sCocosBridgeObj, jsonObject);
            }
            // A void or null-returning method yields an empty string rather than "null".
            if (ret == null) {
                ret = "";
            }
            retStr = ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retStr;
    }

    // Builds the callback script for the given callback id and queues it on the GL thread
    private static void sendCallBackMsg(boolean isComplete, String result, String callbackId) {
        try {
            if (result == null) {
                result = "";
            }
            // The result is URL-encoded, a pattern in it is replaced, and it is then formatted
            // with the callback id into the script template.
            String script = String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    callbackId,
                    URLEncoder.encode(
                            result,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    ).replaceAll(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    )
            );
            if (sCocos2dxGLSurfaceView != null) {
                sCocos2dxGLSurfaceView.queueEvent(() -> evaluateScript(script));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void evaluateScript(String script) {
        RouterServiceManager.getInstance().getCocosService().evalString(script);
    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
