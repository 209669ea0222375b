/*
 * Gathers debug pages in the order they are added and hands that list, with the stored context, to
 * DebugToolsActivity.start when start or show runs.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a debug panel: with(context).addModel(...).start() opens DebugToolsActivity with those pages.
 */
public class DebugToolsLauncher {
    private final Context context;
    /**
     * Each launcher owns its own list, and start passes this list itself; duplicates and nulls go
     * in as given.
     */
    private final List<DebugModel> models = new ArrayList<>();

    private DebugToolsLauncher(Context context) {
        this.context = context;
    }

    public static DebugToolsLauncher with(Context context) {
        return new DebugToolsLauncher(context);
    }

    /**
     * Returns a new launcher on each call, so pages added to an earlier one are not carried over.
     */
    public static DebugToolsLauncher getInstance(Context context) {
        return with(context);
    }

    public DebugToolsLauncher addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public DebugToolsLauncher addDebugModel(DebugModel model) {
        return addModel(model);
    }

    public void start() {
        DebugToolsActivity.start(context, models);
    }

    public void show() {
        start();
    }
}
