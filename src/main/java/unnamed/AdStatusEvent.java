/*
 * adLoaded is final and set once in the constructor.
 */
package unnamed;

/**
 * 广告加载状态事件（EventBus）。
 */
public class AdStatusEvent {
    public final boolean adLoaded;

    public AdStatusEvent(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }
}
