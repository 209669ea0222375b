/*
 * Filters tagged events and writes each accepted one as a text file under a date-named folder on
 * external storage, doing the disk work on a background thread. logEventJson and logEventDebug
 * drop events whose extracted tag is in ignoredTags, and only when DebugFlags is enabled do they
 * format a line and pass it to logError or logWarning. Those two differ only in the prefix they
 * hand to writeLogToFile. writeLogToFile builds a file name from that prefix, the tag and the time
 * of day, and gets its folder from prepareLogDir. Before returning today's folder, prepareLogDir
 * prunes the base directory down to its three most recently modified entries.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugFlags;

public class CrashLogger {

    /**
     * logEventJson logs an event only when its severity is at least this value. For example, 499
     * is skipped and 500 is written.
     */
    public static final int minSeverity = 500;

    /**
     * Holds the tags to drop. It is filled once during class initialisation and compared against
     * the result of extractTag, not against the raw tag.
     */
    private static final Set<String> ignoredTags = new HashSet<String>();
    static {
        ignoredTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ignoredTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ignoredTags.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private CrashLogger() {}

    /**
     * Uses the holder idiom: INSTANCE is built when SingletonHolder is first loaded, which happens
     * on the first call here, and the JVM's class-initialisation locking makes that creation
     * thread-safe.
     */
    public static CrashLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void logEventJson(String tag, String message, JSONObject eventmap) {
        // extractTag returns null when the markers are missing. HashSet.contains accepts a null
        // lookup, so such a tag goes on to the severity check instead of throwing.
        if (this.ignoredTags.contains(extractTag(tag))) {
            return;
        }

        // optInt returns 0 when the key is absent or not numeric, so such events fall below
        // minSeverity and are not written.
        int severity = eventmap.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (severity >= minSeverity && DebugFlags.isEnabled()) {
            logError(tag, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), tag, message, severity));
        }
    }

    public void logEventDebug(String tag, String message, JSONObject data) {
        if (this.ignoredTags.contains(extractTag(tag))) {
            return;
        }

        if (DebugFlags.isEnabled()) {
            // data must be non-null because its toString() is called. Both the JSON and the
            // message end up in the warning file's content.
            logWarning(tag, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), tag, message, data.toString()));
        }
    }

    /**
     * Differs from logWarning only in the prefix, which becomes the start of the file name through
     * formatLogEntry.
     */
    public void logError(String tag, String message) {
        writeLogToFile(StringDecoder.decode(new byte[] {}, new byte[] {}), tag, message);
    }

    public void logWarning(String tag, String message) {
        writeLogToFile(StringDecoder.decode(new byte[] {}, new byte[] {}), tag, message);
    }

    /**
     * Finds a start marker and an end marker. It returns the text that begins 6 characters after
     * the start marker and runs up to the end marker. If either marker is missing, it returns
     * null. If the end marker sits before the start marker plus 6, substring throws.
     */
    private String extractTag(String tag) {
        String extractedTag = null;
        int markerIndex = tag.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (markerIndex != -1 && tag.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})) != -1) {
            extractedTag = tag.substring(markerIndex + 6, tag.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }

        return extractedTag;
    }

    /**
     * Uses the same two-marker scheme as extractTag, with an offset of 5, and then joins tag,
     * separator and message. writeLogToFile calls it with the prefix as tag and the event tag as
     * message.
     */
    private String formatLogEntry(String tag, String message) {

        String realMessage = message;
        int markerIndex = realMessage.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (markerIndex != -1 && realMessage.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})) != -1) {
            realMessage = realMessage.substring(markerIndex + 5, realMessage.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        return tag + StringDecoder.decode(new byte[] {}, new byte[] {}) + realMessage;
    }

    private void writeLogToFile(String logPrefix, String tag, String message) {

        // The write happens asynchronously, so logError and logWarning return before the file
        // exists.
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {

            @Override
            public void run() {
                String entryName = formatLogEntry(logPrefix, tag);

                String date = DateUtils.format(new Date(ServerClock.getInstance().now()), DateStyle.YYYY_MM_DD);
                // This is null only when listing the base directory fails.
                String dstFolder = prepareLogDir(date);

                if (dstFolder != null) {
                    String time = DateUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
                    String msg = StringDecoder.decode(new byte[] {}, new byte[] {});
                    entryName = String.format(msg, entryName, time);
                    // normalizeText is applied to the file-name part only, not to the folder path.
                    String dstFilePath = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), dstFolder, normalizeText(entryName));
                    FileUtils2.writeTextFile(dstFilePath, message, false);
                }
            }
        });
    }

    private String normalizeText(String text) {
        // replaceAll treats its first argument as a regular expression.
        return text.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private String prepareLogDir(String date) {
        String baseDir = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), Environment.getExternalStorageDirectory());
        File baseFile = new File(baseDir);
        // The result of mkdirs is ignored. listFiles on the next lines returns null if the
        // directory still does not exist or cannot be read.
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }

        //clear older log base
        File[] files = baseFile.listFiles();
        if (files == null) { return null; }
        // Sorts oldest first. Comparing the sign of the long difference avoids the overflow that
        // casting it to int would cause.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) return 1;
                else if (diff == 0) return 0;
                else return -1;
            }
        });
        int length = files.length;
        // With 5 entries, indices 0 and 1 (the two oldest) are deleted, which leaves the 3 newest.
        if (length > 3) {
            for (int i = 0; i < length - 3; i++) {
                FileUtils2.deleteRecursively(files[i].getAbsolutePath());
            }
        }

        // An existing folder for the date is reused. Every branch returns its absolute path
        // whether mkdirs succeeds or not.
        File folder = new File(baseDir + StringDecoder.decode(new byte[] {}, new byte[] {}) + date);
        if (!folder.exists()) {
            if (folder.mkdirs()) {
                return folder.getAbsolutePath();
            } else {
                return folder.getAbsolutePath();
            }
        }
        return folder.getAbsolutePath();
    }


    private static class SingletonHolder {
        private final static CrashLogger INSTANCE = new CrashLogger();
    }

}
