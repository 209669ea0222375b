/*
 * Keeps one tagged entry in a text file on external storage, and does so only when AdCoreConfig
 * reports debug mode. Each call reads every existing line and drops those that start with the
 * current log prefix. It then rewrites the file with the kept lines followed by one new prefixed
 * entry, so repeated calls replace the tagged line instead of piling up copies. The file path is
 * worked out on first use and cached in a static field.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    /**
     * Placed between the log prefix and the entry text in the written line.
     */
    private static final String LOG_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays null until the first call made in debug mode, then holds the cached path.
     */
    private static String logFilePath=null;

    /**
     * Rewrites the file on external storage, replacing any earlier line that starts
     * with the log prefix by a new one holding the given entry.
     */
    public static void appendLogEntry(String logEntry){
        if(!AdCoreConfig.isDebug()) {
            return;
        }

        // The path is resolved after the debug check, so a non-debug call never touches external
        // storage.
        if(logFilePath == null) {
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // A null or empty entry writes nothing and does not create the file.
        if ( !TextUtils.isEmpty(logEntry)) {
            File file = new File(logFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                // If the file cannot be created, the error is swallowed and the reader below fails
                // and prints its stack trace.
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            String prevCnt = "";
            BufferedReader reader = null;
            BufferedWriter writer = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line=null;
                while ((line = reader.readLine()) !=null){
                    // Only prefixed lines are dropped. For example, "a", "PFX:x", "b" with prefix
                    // "PFX" leaves prevCnt as "a\nb\n".
                    if(!line.startsWith(AdCoreConfig.getLogPrefix())){
                        prevCnt += line +"\n";
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Opened with append false, which truncates the file; this runs only after the
                // whole file has been read into prevCnt.
                writer = new BufferedWriter(new FileWriter(file, false));
                writer.write(prevCnt);
                // No newline follows, so the new entry is the last line.
                writer.write(AdCoreConfig.getLogPrefix()+LOG_SEPARATOR+logEntry);
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
