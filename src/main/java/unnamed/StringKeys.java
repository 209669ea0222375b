/*
 * Groups four constant strings in a nested interface; each is implicitly public static final and
 * is decoded once when KeyTable is first initialized.
 */
package unnamed;

public interface StringKeys {
    interface KeyTable {
        String keyA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
