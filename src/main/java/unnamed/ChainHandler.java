/*
 * Links are joined with setNext and read back with getNext; handle receives the context and the
 * action content.
 */
package unnamed;

import android.content.Context;

/**
 * 动作派发链上的一环：能处理就处理，否则交给下一环（见 ChainDispatcher）。
 */
public interface ChainHandler {

    void setNext(ChainHandler next);

    ChainHandler getNext();

    boolean handle(Context context, String actionContent);
}
