package unnamed;

/**
 * A stored on/off setting.
 */
public interface ToggleStore {
    boolean isEnabled();

    /** Stores the setting; false when it couldn't be written. */
    boolean setEnabled(boolean enabled);
}
