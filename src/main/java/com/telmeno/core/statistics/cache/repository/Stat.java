package com.telmeno.core.statistics.cache.repository;

/**
 * One statistics event kept on the device until it is uploaded (a row of the stat table).
 */
public class Stat {
    public long id;
    public String sessionId;
    public String eventName;
    /** The event's parameters as JSON text. */
    public String content;
    /** When the event was recorded (ms). */
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + id + ", " + eventName + ", " + content + "}";
    }
}
