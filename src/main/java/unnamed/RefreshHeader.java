/*
 * onStateChanged receives both the previous and the new RefreshState, and onFinish is told whether
 * the refresh succeeded.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新的头部：布局把状态变化和刷新结束告诉它。
 */
public interface RefreshHeader {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** @return 结束动画还要多久（毫秒） */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
