package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * The core's MMKV stores, one per name.
 */
public class MmkvUtils {
    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
