/*
 * Registers the business group's two activity routes in ARouter's atlas. Each RouteMeta carries
 * the activity class, its path, the group name and a map from extra names to type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.scenead.SenceAdLaunchActivity;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The business group's routes, as ARouter's annotation processor writes them: the screens whose extras the
 * {@code $$ARouter$$Autowired} classes fill, with those extras' names (8 = String).
 */
public class ARouter$$Group$$business implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Map<String, Integer> shareParams = new HashMap<>();
        // The map's key is the extra's name, decoded at run time; the injector uses the type code
        // to read that extra as a String.
        shareParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        atlas.put("/business/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class,
                "/business/share", "business", shareParams, -1, -2147483648));

        Map<String, Integer> sceneAdParams = new HashMap<>();
        sceneAdParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        sceneAdParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        // -1 and Integer.MIN_VALUE are the @Route defaults for priority and extras, so neither was
        // set for these routes.
        atlas.put("/business/sceneAdLaunch", RouteMeta.build(RouteType.ACTIVITY, SenceAdLaunchActivity.class,
                "/business/sceneAdLaunch", "business", sceneAdParams, -1, -2147483648));
    }
}
