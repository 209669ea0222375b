/*
 * Implements GiftStore as a lazily created singleton. The enabled flag lives only in an in-memory
 * map, so it returns to its default after each process start. The time string and one id set go to
 * cache preferences, while the set read by countUnseen and written by saveIds goes to user
 * preferences. Preference writes are flushed with applyAsync, and every key is decoded again on
 * each call.
 */
package unnamed;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftStoreImpl implements GiftStore {

    /**
     * In-memory only; its values are lost when the process ends and are never written to
     * preferences.
     */
    private Map<String, Boolean> cache;

    private GiftStoreImpl() {
        cache = new HashMap<>();
    }

    /**
     * INSTANCE is created the first time getInstance touches Holder, and JVM class initialization
     * makes that happen once.
     */
    private static class Holder {
        private static final GiftStoreImpl INSTANCE = new GiftStoreImpl();
    }

    public static GiftStoreImpl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Falls back to defaultValue both when the key is absent and when it maps to null, so a null
     * Boolean is never unboxed.
     */
    private boolean getBoolean(String key, boolean defaultValue) {
        if (!cache.containsKey(key)) {
            return defaultValue;
        }
        if (cache.get(key) == null) {
            return defaultValue;
        }
        return cache.get(key);
    }

    @Override
    public void setEnabled(boolean enabled) {
        cache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled() {
        // Reports true until setEnabled has stored a value in the map.
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void recordTime() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Stores the server-clock time as formatted text in the YYYY_MM_DD_HH_MM_SS style rather
        // than as milliseconds.
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(ServerClock.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefsHelper.applyAsync();
    }

    @Override
    public String getString() {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        // Returns an empty string when no time has been recorded yet.
        return prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public int countUnseen(Set<String> ids) {
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppContextHolder.getApplication());
        Set<String> set = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (ids != null) {
            // Changes the caller's set so that it keeps only ids absent from the stored set; for
            // example, ids {a, b, c} against stored {b} leave {a, c} and return 2. A null argument
            // returns 0.
            ids.removeAll(set);
            return ids.size();
        }
        return 0;
    }

    @Override
    public void saveIds(Set<String> ids) {
        if (ids == null) {
            return;
        }
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppContextHolder.getApplication());
        // Replaces the stored set as a whole instead of merging it with earlier ids.
        prefsHelper.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
        prefsHelper.applyAsync();
    }

    @Override
    public boolean containsId(String id) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        Set<String> set = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        return set.contains(id);
    }

    @Override
    public void addId(String id) {
        PrefsHelper prefsHelper = PrefsHelper.getCachePrefs(AppContextHolder.getApplication());
        Set<String> set = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        // The id is added to the set read above, which is then written back whole; adding an id
        // already present leaves the set unchanged.
        set.add(id);
        prefsHelper.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefsHelper.applyAsync();
    }
}
