/*
 * Holds five user key strings, each made by StringDecoder.decode from a pair of byte arrays when
 * the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UserKeys {

    String userKeyA = StringDecoder.decode( new byte[]{}, new byte[]{});

    String userKeyB = StringDecoder.decode( new byte[]{}, new byte[]{});

    String userKeyC = StringDecoder.decode( new byte[]{}, new byte[]{});

    String userKeyD = StringDecoder.decode( new byte[]{}, new byte[]{});

    String userKeyE = StringDecoder.decode( new byte[]{}, new byte[]{});
}
