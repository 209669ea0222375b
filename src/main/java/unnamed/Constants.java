/*
 * Groups string constants into nested interfaces for tags and settings, each value produced once
 * at class initialization by StringDecoder.decode from two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {

    interface TagConstants {
        String KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface TagValues {
            String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    interface SettingKeys {
        String  KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface SettingValues {
            String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
