/*
 * Works out the app's channel code as a numeric string and caches it in a static field. Outside
 * debug mode the cache is returned if set; otherwise ChannelUtils is asked first, and only if that
 * gives nothing is the installed APK scanned, once, for a zip entry whose name starts with a
 * decoded prefix. The second piece of that entry name is taken as the channel. Any value that does
 * not parse as an int is replaced by defaultChannelId. setChannelId stores an int in the default
 * SharedPreferences under channelKey, which getChannel never reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取渠道编码。
 */
public class ChannelReader {
    /**
     * Cache shared by all callers; outside debug mode, any non-empty value makes getChannel return
     * at once.
     */
    public static String channel;

    // APK 中匹配到的渠道标识文件名
    private static String apkChannelEntry;

    // 存放渠道标识的键
    private final static String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 默认渠道号
    private static int defaultChannelId = AppConstants2.DEFAULT_CHANNEL_ID;

    public static String getChannel(Context context) {
        if (DebugFlags.isDebugMode()) {
            // Debug mode re-reads the property on every call and skips the cache; an empty result
            // later fails parsing and becomes the default id.
            channel = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            channel = ChannelUtils.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // Null means the APK has not been scanned yet; readChannelFromApk always leaves
                // this field non-null, so the split below is safe and the scan runs at most once.
                if (apkChannelEntry == null) {
                    readChannelFromApk(context);
                }
                String[] split = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // An entry name with no separator, or the empty string from a failed scan, splits
                // into one piece, so the channel stays empty.
                if (split.length >= 2) {
                    channel = split[1];
                }
            }
        }
        try {
            // The parse only validates. For example "" or "abc" throws, and the channel becomes
            // the default id as a string.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelId);
        }
        return channel;
    }

    /**
     * 遍历 APK 中的文件，记录以渠道前缀开头的文件名。
     */
    private static synchronized void readChannelFromApk(Context context) {
        // sourceDir is the path of the installed base APK, which is opened here as a zip.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channel = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> e = zipFile.entries();
            while (e.hasMoreElements()) {
                String name = ((ZipEntry) e.nextElement()).getName();
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A matching entry name aborts the scan through the catch below; any entry
                    // already matched stays recorded.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (name.startsWith(channel)) {
                    // No break, so when several entries match, the last one in zip order wins.
                    apkChannelEntry = name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // An empty string marks the scan as done even when it failed or found nothing.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }

    /**
     * 设置渠道标识，传入 -1 时使用默认渠道号。
     */
    public static void setChannelId(Context context, int id) {
        // -1 is a sentinel for the default channel id.
        if (id == -1) {
            saveChannelValue(context, defaultChannelId);
            return;
        }
        saveChannelValue(context, id);
    }

    private static void saveChannelValue(Context context, int channel) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(channelKey, channel);
        // apply writes to disk in the background; the in-memory value is visible at once.
        editor.apply();
    }

    private static int loadChannelValue(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives the default id when nothing was saved.
        return sharedPref.getInt(channelKey, defaultChannelId);
    }
}
