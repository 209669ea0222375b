// Stand-in for the GDT (Tencent ads) SDK's NativeADUnifiedListener (com.qq.e.ads.nativ), which Maven Central doesn't
// serve.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onNoAD(AdError error);

    void onADLoaded(List<NativeUnifiedADData> ads);
}
