/*
 * Wraps one private SharedPreferences file with typed getters and setters keyed by name. Every
 * write opens its own Editor, stores a single value and calls commit, so the write is persisted
 * synchronously and blocks the calling thread. When a key is absent, reads return fixed defaults:
 * an empty string, false, 0, 0f and 0L. getBooleanOrDefault lets the caller choose the default
 * instead. Each method prints its elapsed time only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PrefsStore {

    /**
     * Set once in the constructor. Android returns the same SharedPreferences object for the same
     * file name, so PrefsStore instances built with equal names see the same data.
     */
    private SharedPreferences prefs;

    public PrefsStore(Context context, String fileName) {
        // MODE_PRIVATE restricts the file to the calling app.
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String name, String value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        // A null value works like removing the key, so a later getString returns "".
        edit.putString(name, value);
        // The boolean from commit is discarded here, so callers cannot tell whether the write
        // reached storage. remove is the only method that returns it.
        edit.commit();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String name) {
        long start = System.currentTimeMillis();
        // A missing key reads as "", the same as a stored empty string. Use contains to tell the
        // two apart.
        String s = prefs.getString(name, "");
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public void putBoolean(String name, boolean value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(name, value);
        edit.commit();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns commit's result, which is true when the change was written to storage.
     */
    public boolean remove(String name) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(name);
        boolean commit = edit.commit();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commit;
    }

    public boolean getBoolean(String name) {
        long start = System.currentTimeMillis();
        // With the false default, a missing key reads the same as a stored false.
        boolean b = prefs.getBoolean(name, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public boolean getBooleanOrDefault(String name, boolean defaultValue) {
        long start = System.currentTimeMillis();
        // For example, with nothing stored, getBooleanOrDefault(k, true) returns true while
        // getBoolean(k) returns false.
        boolean b = prefs.getBoolean(name, defaultValue);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public boolean contains(String name) {
        long start = System.currentTimeMillis();
        // Lets callers tell a missing key from one that holds the default value.
        boolean contains = prefs.contains(name);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    public void putInt(String name, int value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(name, value);
        edit.commit();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String name) {
        long start = System.currentTimeMillis();
        // If the key was stored with another type, for example by putLong, this throws
        // ClassCastException instead of returning 0.
        int i = prefs.getInt(name, 0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public void putFloat(String name, float value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(name, value);
        edit.commit();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String name) {
        long start = System.currentTimeMillis();
        // The int literal 0 is widened to 0f as the default.
        float aFloat = prefs.getFloat(name, 0);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aFloat;
    }

    public void putLong(String name, long value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(name, value);
        edit.commit();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String name) {
        long start = System.currentTimeMillis();
        // The default 0L is also what a key set by putLong(name, 0) returns.
        long aLong = prefs.getLong(name, 0L);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1691034858942L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aLong;
    }
}
