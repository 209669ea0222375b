/*
 * Carries only the handler through which the home page answers whoever asked.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * 页面或游戏询问启动状态（是否冷启动），首页收到后用 handler 回答。
 */
public class HomeEvent {

    private final CompletionHandler handler;

    public HomeEvent(CompletionHandler handler) {
        this.handler = handler;
    }

    public CompletionHandler getHandler() {
        return handler;
    }
}
