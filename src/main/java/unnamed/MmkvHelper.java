/*
 * Returns the MMKV store for the given name by delegating to a shared utility, handing its result
 * back unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV getMmkv(String name) {
       long startTime = System.currentTimeMillis();  MMKV r = com.telmeno.core.base.utils.MmkvUtils.getMmkv(name); long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858662L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return r;
    }
}
