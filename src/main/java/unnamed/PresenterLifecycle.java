package unnamed;

/**
 * A presenter that follows its page's lifecycle.
 */
public interface PresenterLifecycle {
    void onResume();

    void onPause();

    void onDestroy();
}
