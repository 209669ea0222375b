package com.telmeno.core.base.common.constants;

import android.os.Environment;

/**
 * The folders the core writes to.
 */
public final class PathConstants {
    /** The public folder the core's downloads go to. */
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;

    private PathConstants() {
    }
}
