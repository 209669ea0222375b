// Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib), which isn't part of this build: the game runs on
// its own GL thread, and queueEvent runs the queued work there, one event after another, in order.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        glThread.execute(r);
    }
}
