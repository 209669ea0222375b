package unnamed;

/**
 * Called on each tick of a TickerTimer.
 */
public interface CounterCallback {
    void accept(int value);
}
