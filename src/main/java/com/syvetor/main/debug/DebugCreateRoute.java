/*
 * Builds a debug page with one edit item. Entering a value that starts with "/" opens it as an
 * ARouter path from the activity the page was built for.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * The debug page that opens any of the app's ARouter routes: type the route's path and it is opened.
 */
class DebugCreateRoute {

    DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Routes").appendItem(new DebugModelItemEditFac().create(
                new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String showTitle() {
                        return "Open a route (path)";
                    }

                    @Override
                    public String defaultValue() {
                        return "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String path) {
                        // Empty input, or input without a leading slash, returns false and opens
                        // nothing. For example, "a/b" is rejected, while "/a/b" is tried.
                        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
                            return false;
                        }
                        // Navigation starts from the activity passed to getDebugModel, not from
                        // the context given to this callback.
                        ARouter.getInstance().build(path).navigation(activity);
                        return true;
                    }
                }));
    }
}
