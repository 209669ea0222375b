/*
 * Declares the three callbacks that DailyQuotaTracker implements, along with a decoded tag
 * constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventTracker {
  /**
   * As an interface field this is implicitly public, static and final, and it is decoded once when
   * the interface is initialised.
   */
  String DEFAULT_TAG = StringDecoder.decode(new byte[]{},
          new byte[]{});

  int tryAcquire(String key, String playType, String bidId, boolean isFinalCancel, boolean newAdDownloaded);

  void onImpression(String key, String playType, String bidId);

  void onEvent(String key, String playType, String bidId, int ecpm, String bidToken);
}
