// Stand-in for the GDT (Tencent ads) SDK's IGDTApkListener (com.qq.e.ads.dfa), which Maven Central doesn't serve.
package com.qq.e.ads.dfa;

import com.qq.e.comm.util.AdError;

public interface IGDTApkListener {
    void onApkLoad(GDTApk apk);

    void onError(AdError error);
}
