package com.telmeno.core.encode;

import com.syvetor.base.utils.AesUtils;

/**
 * The core's AES encryption of request fields, with the core's own key.
 */
public class AESUtils {
    private static final String KEY = "adcore.encode.k1";
    private static final String IV = "adcore.encode.v1";

    public static String encrypt(String content) throws Exception {
        return AesUtils.encrypt(content, KEY, IV);
    }
}
