package com.telmeno.core.gdtcore.apk;

/**
 * What can be offered for an app that a GDT ad downloaded.
 */
public final class GdtApkType {
    public enum Type {
        /** Its APK is downloaded and not installed: offer to install it. */
        INSTALL,
        /** It is installed and not opened yet: offer to open it. */
        OPEN,
        /** There is no such app. */
        NO_APP
    }

    private GdtApkType() {
    }
}
