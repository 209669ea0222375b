package com.telmeno.core.adcore.core;

/**
 * The device's advertising ids (OAID and the core's own device id, cdid).
 */
public class MdidInfo {
    String oaid;
    String cdid;

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
