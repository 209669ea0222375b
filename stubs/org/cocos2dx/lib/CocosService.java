// Stand-in for the game engine's side of the app's ICocosService (the Cocos2d-x runtime and its JS bridge aren't
// part of this build): it records, in order, each script the app evaluates in the game and each event it sends.
package org.cocos2dx.lib;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CocosService implements ICocosService {

    private final List<String> scripts = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void evalString(String script) {
        scripts.add(script);
    }

    @Override
    public void sendEvent(String event) {
        events.add(event);
    }

    public List<String> getScripts() {
        return scripts;
    }

    public List<String> getEvents() {
        return events;
    }
}
