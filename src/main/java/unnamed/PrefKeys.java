/*
 * Holds two preference name strings, each decoded from a byte-array pair on first initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {

    String prefNameA = StringDecoder.decode( new byte[]{}, new byte[]{});
    String prefNameB = StringDecoder.decode( new byte[]{}, new byte[]{});
}
