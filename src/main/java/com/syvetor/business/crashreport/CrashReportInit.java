package com.syvetor.business.crashreport;

import com.syvetor.business.utils.AppContextHolder;

/**
 * Installs the app's crash handler ({@link CrashReporter}) through {@link CrashReportConfig}.
 */
public class CrashReportInit {

    public void init() {
        new CrashReportConfig().init(AppContextHolder.getApplication());
    }
}
