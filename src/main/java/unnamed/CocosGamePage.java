/*
 * Builds a full-screen FrameLayout with the game's GL surface under an ad container of the same
 * size. It binds a CocosInterfaceImpl to that surface and releases the binding on destroy. Work
 * that must reach the engine goes through runOnGLThread.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * 游戏页面：游戏画面之上是信息流广告的容器；创建时把桥接对象绑定到游戏，游戏经 CocosBridgeHandle.call 调用它。
 */
public class CocosGamePage extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl bridge;

    @Override
    protected View onCreateView(Activity host, ViewGroup container) {
        FrameLayout root = new FrameLayout(host);
        glSurfaceView = new Cocos2dxGLSurfaceView(host);
        adContainer = new FeedAdContainerView(host);
        root.addView(glSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Because it is added after the surface, the ad container is drawn on top of the game.
        root.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, glSurfaceView);
        return root;
    }

    public FeedAdContainerView getContainer() {
        return adContainer;
    }

    /**
     * glSurfaceView is set only in onCreateView, so this must not be called before the view
     * exists. The runnable runs later on the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glSurfaceView.queueEvent(runnable);
    }

    @Override
    public void onDestroy() {
        // The bridge is destroyed before the handle is recycled and before the fragment's own
        // teardown.
        bridge.destroy();
        CocosBridgeHandle.recycle();
        super.onDestroy();
    }
}
