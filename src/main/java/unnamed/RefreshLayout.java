/*
 * finishRefresh returns a RefreshLayout, so calls on the layout can be chained.
 */
package unnamed;

/**
 * 下拉刷新布局：头部和监听器拿到的就是它，刷新完成后由调用方结束刷新。
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();
}
