// Stand-in for the GDT (Tencent ads) SDK's AdData (com.qq.e.comm.pi), which Maven Central doesn't serve: the data
// bound to an express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    /** The ad's price in cents when it was bid for, else -1. */
    int getECPM();

    String getECPMLevel();
}
