/*
 * Holds one string constant, decoded once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyConstants2 {
    public static final String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
