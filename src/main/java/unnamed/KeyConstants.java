/*
 * Groups string constants, each produced at class initialisation by StringDecoder.decode, into two
 * top-level keys and two nested groups of 28 and 1. Fields in an interface are implicitly public
 * static final, so these are shared constants. Because decode runs at initialisation, they are not
 * compile-time constants and cannot be used as switch case labels or annotation values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyConstants {
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Names here repeat those of the outer interface, such as keyA and keyB. In a class that
     * implements both interfaces, an unqualified keyA is ambiguous and must be qualified, for
     * example KeyConstants.KeyConstantsA.keyA.
     */
    interface KeyConstantsA {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The underscore forms continue the lettered series after keyZ. They are separate fields,
         * not aliases of keyA and keyB.
         */
        String keyA_ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB_ = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Single-constant group. Reading keyA here initialises only this nested interface, not the
     * outer one.
     */
    interface KeyConstantsB {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
