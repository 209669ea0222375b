/*
 * Holds eight string constants, each built once through StringDecoder.decode when the interface is
 * first initialized, so code that uses them shares the same key values without repeating the
 * decode calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {

    String KEY_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SIXTH = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_SEVENTH = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_EIGHTH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
