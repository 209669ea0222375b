/*
 * Holds eleven server key strings, each set by StringDecoder.decode from a pair of byte arrays.
 * They are implicitly public static final but are not compile-time constants. Reading any one of
 * them initializes the interface and runs all eleven decodes in declaration order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ServerKeys {

    String serverKeyA = StringDecoder.decode( new byte[]{}, new byte[]{});
    String serverKeyB = StringDecoder.decode( new byte[]{}, new byte[]{});
    String serverKeyC = StringDecoder.decode( new byte[]{}, new byte[]{});

    String serverKeyD = StringDecoder.decode( new byte[]{}, new byte[]{});

    String serverKeyE = StringDecoder.decode( new byte[]{}, new byte[]{});
    String serverKeyF = StringDecoder.decode( new byte[]{}, new byte[]{});

    String serverKeyG = StringDecoder.decode( new byte[]{}, new byte[]{});
    String serverKeyH = StringDecoder.decode( new byte[]{}, new byte[]{});

    String serverKeyI = StringDecoder.decode( new byte[]{}, new byte[]{});
    String serverKeyJ = StringDecoder.decode( new byte[]{}, new byte[]{});

    String serverKeyK = StringDecoder.decode( new byte[]{}, new byte[]{});
}
