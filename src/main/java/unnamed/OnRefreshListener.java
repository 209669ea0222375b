/*
 * A single-method listener, so a lambda can serve as the pull-to-refresh start handler.
 */
package unnamed;

/**
 * 下拉刷新开始时回调。
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
