package com.telmeno.core.base.common.ad;

/**
 * A request for the ad of one ad position.
 */
public class SceneAdRequest {
    private final String adPositionId;
    private String scene;
    private String source;

    public SceneAdRequest(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    /** The scene the ad is shown in, null when not told. */
    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /** Where the request comes from (e.g. the page's title), null when not told. */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
