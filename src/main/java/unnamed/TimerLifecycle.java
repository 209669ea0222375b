package unnamed;

/**
 * A timer that follows the app's screens: resume/pause as a screen comes and goes, start/stop around one timing.
 */
public interface TimerLifecycle {
    void resume();

    void startTiming();

    void pause();

    void stopTiming();
}
