// Stand-in for the GDT (Tencent ads) SDK's ADSize (com.qq.e.ads.nativ), which Maven Central doesn't serve: the size
// asked for an express ad (the stand-in's plain views take their container's size).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
