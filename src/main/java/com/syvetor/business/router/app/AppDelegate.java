/*
 * The interface declares only getters, so each value is whatever the implementation returns. Two
 * of them, getIntValueA and getIntValueO, return int; every other getter returns a String.
 */
package com.syvetor.business.router.app;

/**
 * The app-level values (keys, ids, paths) that the app hands to the business module: UserManager.setAppServiceRef(...)
 * takes an implementation, and unnamed.AppConstants2 reads each value once from it.
 */
public interface AppDelegate {
    /**
     * This and getIntValueO return a primitive, so an implementation cannot return null here to
     * mean that a value is absent.
     */
    int getIntValueA();
    String getValueB();
    String getValueC();
    String getValueD();
    String getValueE();
    String getValueF();
    String getValueG();
    String getValueH();
    String getValueI();
    String getValueJ();
    String getValueK();
    String getValueL();
    String getValueM();
    String getValueN();
    String getValueO();
    String getValueP();
    String getValueX();
    String getValueY();
    String getValueZ();
    /**
     * The Cap getters are members separate from the lower-case getters with the same letter, for
     * example getValueCapB and getValueB. An implementation supplies each one on its own.
     */
    String getValueCapB();
    String getValueCapC();
    String getValueCapD();
    String getValueCapE();
    String getValueCapF();
    String getValueCapG();
    String getValueCapH();
    String getValueCapI();
    String getValueCapJ();
    String getValueCapK();
    String getValueCapL();
    String getValueCapM();
    String getPathFragment();
    int getIntValueO();
    String getValueCapP();
    String getValueCapQ();
    String getValueCapR();
    String getValueCapT();
    String getValueCapU();
    String getValueCapV();
    String getValueCapW();
    String getValueCapX();
    String getValueCapY();
    String getValueCapZ();
    String getValueAa();
    String getValueAb();
    String getValueAc();
    String getValueAd();
    String getValueAe();
    String getValueAf();
    String getValueAg();
    String getValueAh();
    String getValueAi();
}
