package unnamed;

/**
 * Schedules the next upload of the kept statistics events; the argument says who asked (for the log).
 */
public interface FlushScheduler {
    void scheduleFlush(int msg);
}
