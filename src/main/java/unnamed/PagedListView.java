package unnamed;

import java.util.List;

/**
 * A page that shows a list loaded page by page (PagedPresenter): the first page replaces the list, the next ones are
 * appended.
 */
public interface PagedListView<Data> {
    void setRefreshData(List<Data> data);

    void appendData(List<Data> data);

    void finishRefresh();

    void finishLoadMore();

    void noMoreData();

    void showRefreshError(String message);

    void showLoadMoreError(String message);
}
