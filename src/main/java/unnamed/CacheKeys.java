/*
 * Holds five cache key strings, each made by StringDecoder.decode from a pair of byte arrays when
 * the interface is first initialized; the fields are implicitly public static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface CacheKeys {

    String cacheKeyA = StringDecoder.decode( new byte[]{}, new byte[]{});

    String cacheKeyB = StringDecoder.decode( new byte[]{}, new byte[]{});

    String cacheKeyC = StringDecoder.decode( new byte[]{}, new byte[]{});

    String cacheKeyD = StringDecoder.decode( new byte[]{}, new byte[]{});

    String cacheKeyE = StringDecoder.decode( new byte[]{}, new byte[]{});
}
