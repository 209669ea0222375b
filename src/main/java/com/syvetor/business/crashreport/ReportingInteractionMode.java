package com.syvetor.business.crashreport;

/**
 * How the user learns of a crash: {@link #NOTIFICATION} posts a notification that opens {@link CrashReportDialog}.
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}
