/*
 * Parses the route string into a Uri and lets ARouter open the matching page from the given
 * context.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 按路由地址（ARouter 路径，可带参数）打开页面。
 */
public class RouteNavigator {

    private RouteNavigator() {
    }

    public static void navigate(String uri, Context context) {
        ARouter.getInstance().build(Uri.parse(uri)).navigation(context);
    }
}
