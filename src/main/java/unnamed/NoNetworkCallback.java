package unnamed;

/**
 * 无网络弹窗的回调（由弹窗调用）。
 */
public interface NoNetworkCallback {
    /** The user asked to try again. */
    void onRetry();
}
