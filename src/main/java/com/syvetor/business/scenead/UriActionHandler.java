/*
 * Reads a URI string from params.data under a decoded key and, when it is neither null nor empty,
 * opens it through RouteNavigator with the given context; otherwise it does nothing.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class UriActionHandler implements ActionHandler {

    @Override
    public void handle(Context context, ActionParams params) {
        if (params.data != null) {
            String uri = params.data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(uri)) {
                RouteNavigator.navigate(uri, context);
            }
        }
    }
}
