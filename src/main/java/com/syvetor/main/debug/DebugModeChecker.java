/*
 * Returns true when the PropertiesStore value read with two decoded arguments equals a decoded
 * expected value; Objects.equals keeps a null read from throwing.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Objects;

public class DebugModeChecker {

    public static boolean isDebugEnabled() {
        return Objects.equals(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
