/*
 * Singleton flag store backed by the settings preferences. Each read and each write fetches those
 * preferences for the app context and uses one decoded key, and the value reads as false until it
 * has been written. The nested holder class creates the instance on the first getInstance call,
 * and class initialisation ensures there is only one.
 */
package unnamed;

import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class ToggleManager implements ToggleStore {

    private static class InstanceHolder {
        private static final ToggleManager instance = new ToggleManager();
    }

    public static ToggleManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean isEnabled() {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppContextHolder.getContext());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppContextHolder.getContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // The caller gets back whatever commitChanges reports for the write.
        return prefs.commitChanges();
    }
}
