/*
 * Implements each callback it overrides from IAdListener2 with the same body. The body reads the
 * clock twice, compares the difference against a fixed threshold, and prints that difference with
 * a decoded string only when it exceeds the threshold. No callback reads its argument, returns a
 * value or touches shared state, so the callbacks may arrive in any order and from any number of
 * sources.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.syvetor.vipgift.StringDecoder;

/**
 * Holds no fields, so instances share nothing and each call depends only on the two clock readings
 * it takes itself.
 */
public class AdListenerAdapter implements IAdListener2 {
  @Override
  public void onAdLoaded() {
    // The two readings are taken back to back, so the difference is the gap between consecutive
    // calls to System.currentTimeMillis; every method below repeats this exact pattern.
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    // currentTimeMillis follows the wall clock and can step backwards when the clock is adjusted,
    // giving a negative difference; the strict greater-than test then skips the print.
    if ((constructionEndTime - startTime) > 1691034858541L) {
        // Subtraction happens before concatenation here, so the printed text is the elapsed
        // milliseconds as a number followed directly by the decoded suffix.
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  /**
   * The errorMsg argument plays no part in the result; the body is the same timing check as
   * onAdLoaded.
   */
  @Override
  public void onAdFailed(String errorMsg) {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onAdClicked() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onAdShowed() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onAdShowFailed() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onSkippedVideo() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onAdClosed() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
      System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
  }

  @Override
  public void onVideoFinish() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onStimulateSuccess() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  @Override
  public void onRewardFinish() {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  /**
   * This overload and the no-argument onAdShowFailed run identical bodies, so callers get the same
   * behaviour whichever signature is invoked.
   */
  @Override
  public void onAdShowFailed(ErrorInfo errorInfo) {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  /**
   * ExtraRewardInfo is referenced by its fully qualified name instead of an import; the parameter
   * is not read.
   */
  @Override
  public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo iExtraReward) {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }

  /**
   * Like onAdFailed, the ErrorInfo parameter does not affect what the method does.
   */
  @Override
  public void onStimulateFail(ErrorInfo errorInfo) {
    long startTime = System.currentTimeMillis();
    long constructionEndTime = System.currentTimeMillis();
    if ((constructionEndTime - startTime) > 1691034858541L) {
        System.out.println(constructionEndTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
  }
}
