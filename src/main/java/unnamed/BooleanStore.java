/*
 * Wraps one boolean entry in a PrefsStore opened on the shared AdCoreConfig context; getFlag reads
 * it and setFlag writes it, both under the same fixed key and with no cached copy between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class BooleanStore {

  private final PrefsStore store;

  public BooleanStore() {
    store = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public boolean getFlag() {
    long dur_start = System.currentTimeMillis();
    // Passes true as the fallback, so an entry that setFlag never wrote comes back as true.
    boolean value = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),true);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858735L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }

  public void setFlag(boolean value) {
    long dur_start = System.currentTimeMillis();
    store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858735L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
