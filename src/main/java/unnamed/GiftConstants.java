/*
 * Groups shared constants: three integer state codes and ten string keys, each key produced by
 * StringDecoder.decode when its nested interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {

    interface StateCodes {
        /**
         * Interface fields are implicitly public static final, so these three distinct codes, 0 to
         * 2, are compile-time constants copied into callers.
         */
        int STATE_IDLE = 0, STATE_LOADING = 1, STATE_DONE = 2;
    }

    interface GiftKeys {
        /**
         * Because each key comes from a method call, it is not a compile-time constant; all ten
         * are computed once, when GiftKeys is first accessed.
         */
        String KEY_ONE   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FOUR  = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_FIVE  = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SIX   = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_NINE  = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TEN   = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
