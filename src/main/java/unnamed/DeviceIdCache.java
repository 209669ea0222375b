/*
 * Keeps one identifier per process, first looked up in a line-based text file on external storage
 * and otherwise taken from DeviceInfo2.getAndroidId and appended to that file so later runs find
 * it. The first call fixes the file path and the cached value. Every later call returns the cached
 * value without touching the file, even if it passes a different idTag.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdCache {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the unsynchronized fast-path read sees a value written inside the lock by
     * another thread, as double-checked locking needs.
     */
    private static volatile String cachedId;
    /**
     * Built lazily on the first call to loadOrCreateId, outside the lock.
     */
    private static String idFilePath = null;

    // Reads the id stored under idTag from a file on external storage; if none is found,
    // takes the device id and appends it to that file.
    public static String loadOrCreateId(Context context, String idTag) {
        long startTime = System.currentTimeMillis();
        if (idFilePath == null) {
            idFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (cachedId != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1691034858938L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedId;
        }
        // The second check inside the lock covers a thread that filled the cache while this one
        // was waiting.
        synchronized (DeviceIdCache.class) {
            if (cachedId != null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1691034858938L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cachedId;
            }
            File idFile = new File(idFilePath);
            // Failures of mkdirs and createNewFile are ignored; if the file still does not exist,
            // opening it below throws into the empty catch and the method falls through to
            // creating a new id.
            if (!idFile.exists()) {
                idFile.getParentFile().mkdirs();
                try {
                    idFile.createNewFile();
                } catch (IOException e) {

                }
            }
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(idFile))) {
                String line;
                // Every line is scanned and the last match wins, so with two lines starting with
                // idTag the later value is used; for a line made of tag, separator and value,
                // split gives values[1] as the value. Because split takes a regular expression and
                // the match is startsWith, a tag that prefixes another tag also matches that tag's
                // lines.
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.startsWith(idTag)) {
                        String[] values = line.split(separator);
                        if (values.length >= 2) {
                            cachedId = values[1];
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Reached when no line matched or the stored value was empty; the file is opened in
            // append mode, so existing entries stay intact.
            if (TextUtils.isEmpty(cachedId)) {
                cachedId = DeviceInfo2.getAndroidId(context);
                try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(idFile, true))) {
                    // Writing the line break first keeps the new entry apart from a last line that
                    // has no trailing newline.
                    bufferedWriter.newLine();
                    bufferedWriter.write(idTag + separator + cachedId);
                    bufferedWriter.flush();
                } catch (Exception e) {

                }
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1691034858938L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedId;
        }
    }
}
