/*
 * Wraps a single string entry in a PrefsStore opened on the AdCoreConfig context; getStoredString
 * reads and setStoredString writes the same fixed key, with no copy held between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class StringStore {

  private final PrefsStore store;

  public StringStore() {
    store = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public String getStoredString() {
    long dur_start = System.currentTimeMillis();
    // No fallback is passed, so an entry that was never written yields whatever
    // PrefsStore.getString returns for a missing key.
    String value = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858734L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }

  public void setStoredString(String text) {
    long dur_start = System.currentTimeMillis();
    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), text);

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858734L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
