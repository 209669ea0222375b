/*
 * Nests an interface whose two option strings are decoded once, when that nested interface is
 * first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigHolder {

    public interface Options {
        String optionA = StringDecoder.decode( new byte[]{}, new byte[]{});
        String optionB = StringDecoder.decode( new byte[]{}, new byte[]{});
    }
}
