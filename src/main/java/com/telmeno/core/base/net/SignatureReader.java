package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.syvetor.business.net.NetRequestParams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The core's net helpers: the app's signing certificate and the base of the core's API addresses.
 */
public class SignatureReader {

    /** The MD5 of the app's signing certificate in hex, "" when it can't be read. */
    public static String readSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The header of the core's own requests: the device and app fields the app gives the core. */
    public static org.json.JSONObject getRequestHeader(Context context) {
        return com.telmeno.core.adcore.core.AdCoreConfig.getParams().getRequestParamsProvider().getRequestParams();
    }

    /** A copy of the event signed with the app's signing certificate (its MD5, under "sign"). */
    public static org.json.JSONObject read(org.json.JSONObject event) {
        try {
            org.json.JSONObject signed = new org.json.JSONObject(event.toString());
            signed.put("sign", readSignature(com.telmeno.core.adcore.core.AdCoreConfig.getContext()));
            return signed;
        } catch (org.json.JSONException e) {
            return event;
        }
    }

    /** The base of the core's API addresses: the app's server host (the debug host setting when set). */
    public static String getSignature() {
        return NetRequestParams.getHost(true);
    }
}
