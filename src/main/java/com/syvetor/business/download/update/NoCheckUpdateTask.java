/*
 * Update check task that reports it cannot run and does nothing if run.
 */
package com.syvetor.business.download.update;

import unnamed.UpdateCheckTask;

public class NoCheckUpdateTask extends UpdateCheckTask {

    @Override
    protected boolean canRun() throws Exception {
        return false;
    }

    @Override
    protected void run() throws Exception {

    }
}
