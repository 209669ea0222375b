package unnamed;

/**
 * A task kept (RouteHolder) until the main screen can run it.
 */
public interface PendingTask extends Runnable {
}
