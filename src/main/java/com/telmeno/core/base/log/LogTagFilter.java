package com.telmeno.core.base.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The log tags that are kept out of the log.
 */
public class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private final Set<String> filtered = new CopyOnWriteArraySet<>();

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return tag != null && filtered.contains(tag);
    }

    /** Lets the tags of the given kinds through and keeps the tags of every other kind out. */
    public void setEnabledConfigs(LogConfigE[] enabled) {
        Set<String> out = new java.util.HashSet<>();
        for (LogConfigE config : LogConfigE.values()) {
            out.add(config.getValue());
        }
        for (LogConfigE config : enabled) {
            out.remove(config.getValue());
        }
        filtered.retainAll(out);
        filtered.addAll(out);
    }
}
