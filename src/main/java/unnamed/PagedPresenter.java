/*
 * Drives a paged list view. Subclasses implement loadData to fetch the page held in currentPage
 * and report back through handleResult, onDataLoaded or onError and postError. currentPage is both
 * the next page to request and the switch between the refresh and load-more view callbacks.
 */
package unnamed;

import com.syvetor.business.net.NetResponse;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedPresenter<IView extends PagedListView<Data>, Data> implements PresenterLifecycle {

    protected IView view;
    protected int currentPage;
    protected int firstPage = 1;

    protected List<NetResponse> requests = new ArrayList<>();

    public PagedPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Only requests a subclass has added to requests are cancelled here.
        for (NetResponse request : requests) {
            NetResponse.cancel(request);
        }
    }

    public abstract void loadData();

    public void refresh() {
        currentPage = firstPage;
        loadData();
    }

    /**
     * The page advances only on a non-empty result below totalPages. With firstPage 1 and
     * totalPages 3, page 1 replaces the data and moves to 2, and page 3 appends and calls
     * noMoreData.
     */
    protected void handleResult(int totalPages, List<Data> results) {
        if (results == null) {
            results = new ArrayList<>();
        }

        if (currentPage == firstPage) {
            view.setRefreshData(results);
            view.finishRefresh();
        } else {
            view.appendData(results);
            view.finishLoadMore();
        }

        if (results.isEmpty()) {
            view.noMoreData();
        } else {
            if (currentPage < totalPages) {
                currentPage++;
            } else {
                view.noMoreData();
            }
        }
    }

    protected void onDataLoaded(List<Data> results) {
        try {
            // Integer.MAX_VALUE keeps paging going until a page comes back empty.
            handleResult(Integer.MAX_VALUE, results);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    protected void onError(String message) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showRefreshError(message);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(message);
        }
    }

    protected void postError(final String message) {
        DelayedRunner.post(() -> dispatchError(message));
    }

    private void dispatchError(String message) {
        onError(message);
    }

}
