/*
 * Four control calls with no return value, so callers get no confirmation of the new state.
 */
package unnamed;

/**
 * 可启停、可暂停的定时任务（AdLoadManager 按状态切换）。
 */
public interface TaskController {

    void start2();

    void stop();

    void pause();

    void resume();
}
