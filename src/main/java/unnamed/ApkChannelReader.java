/*
 * Resolves a numeric channel string and caches it in the static channel field. A library helper is
 * asked first. If it gives nothing, the installed APK is scanned once for a zip entry whose name
 * starts with a decoded prefix. That entry name is split, and its second piece is kept only if it
 * parses as an int. The matched entry name stays cached in apkChannelEntry, so later calls reuse
 * it instead of reopening the archive.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    private static final String UNUSED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel;
    private static String apkChannelEntry;

    public static String getChannel(Context context) {
        // A non-empty cached value returns at once. Because channel is public, other code can also
        // preset or clear it.
        long startTime = System.currentTimeMillis(); if (!TextUtils.isEmpty(channel)) {
            long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return channel;
        }
        // A null or empty result from the helper falls through to the APK lookup.
        channel = com.telmeno.core.channel.library.ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // readChannelFromApk always leaves apkChannelEntry non-null through its finally block,
            // so the split below cannot hit null.
            if (apkChannelEntry == null) {
                readChannelFromApk(context);
            }
            // Only the second piece is used: an entry name that splits into three pieces yields
            // the middle one, and a name with no delimiter yields "".
            String[] entries = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (entries.length >= 2) {
                channel = entries[1];
            }
            // Non-numeric pieces, and numbers beyond int range such as 3000000000, reset channel
            // to "". That makes the next call ask the helper again, though it reuses the cached
            // entry name.
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1691034858661L) {System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));}; return channel;
    }

    /**
     * Synchronized on the class, so concurrent callers cannot scan the archive at the same time.
     */
    private synchronized static void readChannelFromApk(Context context) {
        long __startTime = System.currentTimeMillis(); String apkPath = context.getApplicationInfo().sourceDir;
        String targetPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String zipEntryName = entries.nextElement().getName();
                // If several entries match, the last one in enumeration order wins.
                if (zipEntryName.startsWith(targetPrefix)) {
                    apkChannelEntry = zipEntryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // An I/O failure or no match leaves "", which stops getChannel from rescanning and
            // keeps its split safe.
            if (apkChannelEntry == null) apkChannelEntry = "";
        }
        long __endTime = System.currentTimeMillis(); if (__endTime - __startTime > 1691034858661L) {System.out.println((__endTime - __startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }
}
