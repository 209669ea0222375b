/*
 * Groups constant values for the web layer: four plain integer status codes and three sets of
 * string constants. Each string is built by StringDecoder.decode when its nested interface is
 * first initialized, so the values exist only at run time. A failure inside the decoder shows up
 * as an initialization error on first access to that interface.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * Web 相关常量定义
 */
public interface WebConstants {

    /**
     * 状态值
     */
    interface StatusCodes {
        /**
         * Interface fields are implicitly public static final, so these integers are compile-time
         * constants copied into callers, and changing one needs every user rebuilt.
         */
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
    }

    interface FirstStrings {
        /**
         * Decoded values are not compile-time constants, so reads go through this interface's
         * static initializer, which runs once.
         */
        String FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface SecondStrings {
        String FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String EIGHTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String NINTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ELEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TWELFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRTEENTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ThirdStrings {
        String FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
        String THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
