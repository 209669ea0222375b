/*
 * Declares a store for an enabled flag, a recorded time string and sets of string ids, plus four
 * preference key names produced by StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStore {

    String KEY_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SET = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void recordTime();

    String getString();

    /**
     * GiftStoreImpl removes already seen ids from the passed set, so callers should pass a set
     * they can give up.
     */
    int countUnseen(Set<String> ids);

    void saveIds(Set<String> ids);

    boolean containsId(String id);

    void addId(String id);
}
