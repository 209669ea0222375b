/*
 * An implementation receives the Context and the action's params, and returns nothing.
 */
package com.syvetor.business.scenead;

import android.content.Context;

/**
 * 处理一个场景动作（由 ActionHandlerFactory 按动作名创建）。
 */
public interface ActionHandler {

    void handle(Context context, ActionParams params);
}
