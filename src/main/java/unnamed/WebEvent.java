package unnamed;

/**
 * A web page's notice to the main screen (EventBus, see MainSubscriberIndex).
 */
public class WebEvent {
}
