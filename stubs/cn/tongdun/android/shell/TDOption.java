package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

/**
 * Stand-in for the Tongdun device-fingerprint SDK (not on Maven Central): the options FMAgent.Builder makes.
 */
public class TDOption {
    final boolean production;
    final FMCallback callback;

    TDOption(boolean production, FMCallback callback) {
        this.production = production;
        this.callback = callback;
    }
}
