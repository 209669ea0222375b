package com.telmeno.core.base.common.ad;

/**
 * Where a page was opened from: the statistics event name of the entry and the activity (customer) it belongs to.
 */
public class SceneAdPath {
    private final String activityEntrance;
    private final String activityId;

    public SceneAdPath(String activityEntrance, String activityId) {
        this.activityEntrance = activityEntrance;
        this.activityId = activityId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivityId() {
        return activityId;
    }
}
