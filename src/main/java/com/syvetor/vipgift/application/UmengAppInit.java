/*
 * Prepares Umeng before the subclass's own startup runs. It turns debug off and ties Umeng logging
 * to that flag, pre-initialises Umeng with the manifest app key and channel, and selects automatic
 * page collection. It then registers a ConfigManager callback whose builder is disabled and which
 * reports every code and data as not enabled.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelReader;
import unnamed.ConfigBuilder;
import unnamed.ConfigCallback;
import unnamed.ConfigManager;
import unnamed.DebugFlags;

public class UmengAppInit extends BaseAppInit {
    private final boolean disabledFlag;

    public UmengAppInit(Application application) {
        super(application);
        this.disabledFlag = false;
    }

    @Override
    public void initSdk() {
        // MainAppInit calls this method first, so all of its later DebugFlags reads for ads, the
        // WebView cache and crash settings come after this reset.
        DebugFlags.setDebug(false);
        UMConfigure.setLogEnabled(DebugFlags.isDebug());

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelName = String.valueOf(ChannelReader.getChannel(application));

        // This is only the pre-init; the full UMConfigure.init happens in MainAppInit.initUmeng,
        // inside the consent-gated path.
        UMConfigure.preInit(application, appKey, channelName);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        ConfigBuilder configBuilder = ConfigBuilder.newBuilder()
                .enabled(false)
                .offset(0)
                .count(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        ConfigManager.register(new ConfigCallback(configBuilder) {

            @Override
            public boolean isEnabled(int code, String data) {
                // Returns false for any code and data, so this callback never reports a config as
                // enabled.
                return false;
            }
        });
    }
}
