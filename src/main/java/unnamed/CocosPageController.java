/*
 * Lets the game switch back-key handling and resume/pause notifications, and reach the hosting
 * activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 游戏页面可由游戏控制的部分：是否接管返回键、是否把 onResume/onPause 通知给游戏。
 */
public interface CocosPageController {

    Activity getActivity();

    void enableOnBackPressed(boolean value);

    void callbackWhenResumAndPause(boolean value);
}
