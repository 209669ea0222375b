/*
 * Keeps one long in a PrefsStore plus a copy in the lastValue field; setLastValue writes both, and
 * getLastValue returns the field, reloading it from storage when it looks older than thirty
 * seconds.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class TimestampStore {

  private static final int TIMEOUT_MS = 30 * 1000; // 30秒超时

  private final PrefsStore store;
  
  private long lastValue = 0;
  
  public TimestampStore() {
    store = new PrefsStore(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public void setLastValue(long newValue) {
    long dur_start = System.currentTimeMillis();
    store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
    lastValue = newValue;

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858734L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public long getLastValue() {
    long dur_start = System.currentTimeMillis();
    // lastValue is compared as a wall-clock time in milliseconds: at 0, as after construction, the
    // difference exceeds 30,000 and storage is read, while a value within the last 30 s is
    // returned without a read.
    if (System.currentTimeMillis()-lastValue > TIMEOUT_MS) {
      lastValue = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    long value = lastValue;

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858734L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return value;
  }
  /**
   * Returns the fixed 30,000 ms window that getLastValue uses.
   */
  public long getTimeoutMs() {
    long dur_start = System.currentTimeMillis();

    long dur_end = System.currentTimeMillis() - dur_start;
    if(dur_end > 1691034858734L ){
      System.out.println(dur_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return TIMEOUT_MS;
  }
}
