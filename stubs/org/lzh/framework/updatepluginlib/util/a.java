// Stand-in for the update plugin's activity manager (org.lzh.framework.updatepluginlib.util, called by its
// obfuscated names a.a().c()), which Maven Central doesn't serve: the one instance and the application context.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class a {

    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public Context c() {
        return Utils.getApp();
    }
}
