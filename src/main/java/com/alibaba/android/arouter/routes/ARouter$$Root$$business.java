package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The business module's route root, as ARouter's annotation processor writes it: ARouter.init finds it (by scanning
 * the app's dex, or from its own cache of that scan) and loads the groups it names.
 */
public class ARouter$$Root$$business implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("business", ARouter$$Group$$business.class);
    }
}
