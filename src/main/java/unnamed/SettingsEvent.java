package unnamed;

/**
 * The app's settings changed; the main screen refreshes (EventBus, see MainSubscriberIndex).
 */
public class SettingsEvent {
}
