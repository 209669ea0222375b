/*
 * Substitutes placeholders in text with a channel label or the app's display name, and maps
 * numeric channel ids to labels. resolveChannel computes the channel label from AdCoreConfig and
 * keeps it in the public static cachedChannel; applyToView and replaceInString both get the label
 * through resolveChannel. The app name is cached in cachedPackageTag on the first
 * replacePackageName call. Every substitution uses replaceAll, so the placeholder fields are
 * regular expressions and '$' or '\' in a substituted value has replacement-string meaning.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class PlaceholderUtils {

    private static String cachedPackageTag;
    /**
     * Public and writable from outside; once it is non-empty, resolveChannel returns it without
     * reading AdCoreConfig again.
     */
    public static String cachedChannel;
    public final static String placeholderPattern,packagePlaceholder;


    static {
        placeholderPattern = StringDecoder.decode(new byte[]{},new byte[]{});
        packagePlaceholder = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public static void applyToView(TextView textView) {
        if (textView == null) {
            return;
        }

        CharSequence text = textView.getText();
        // Only a plain String is rewritten; a Spanned or other CharSequence is left as it is.
        if (!(text instanceof String)) {
            return;
        }
        
        String replaced = ((String) text).replaceAll(placeholderPattern, resolveChannel());
        
        textView.setText(replaced);
    }

    public static String replaceInString(String origin){
        if(TextUtils.isEmpty(origin)){
            return origin;
        }
        return origin.replaceAll(placeholderPattern, resolveChannel());
    }

    public static String resolveChannel() {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        
        String channel = AdCoreConfig.getChannel();
        String resolved = StringDecoder.decode(new byte[]{},new byte[]{});
        
        // Defaults to empty so that missing params fall through to the channel comparison below.
        String platformChannel = "";
        if (AdCoreConfig.getParams() != null) {
            platformChannel = AdCoreConfig.getParams().getChannelType();
        }
        
        // Precedence: a non-empty channel type from AdCoreConfig params wins; otherwise one
        // specific channel value selects a second decoded label; otherwise the decoded default set
        // above stays.
        if (!TextUtils.isEmpty(platformChannel)) {
            resolved = platformChannel;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            resolved = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        
        // If the result is empty, the isEmpty check at the top makes the next call compute it
        // again.
        cachedChannel = resolved;
        return resolved;
    }
    
    public static String replacePackageName(Context context, String origin) {
        if (context == null || TextUtils.isEmpty(origin)) {
            return origin;
        }
        // The app name is looked up once, unless the lookup gave an empty result, in which case it
        // is tried again on the next call.
        if (TextUtils.isEmpty(cachedPackageTag)) {
            cachedPackageTag = AppUtils2.getAppName(context, context.getPackageName());
        }
        
        return origin.replaceAll(packagePlaceholder, cachedPackageTag);
    }

    /**
     * Labels that mapLabel returns for each channel-id range; they are public and non-final, so
     * other code can reassign them.
     */
    public static String label15100 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String label14000 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String label15000 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String label0 = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String label17400 = StringDecoder.decode(new byte[]{},new byte[]{});

    // Maps a numeric channel id to its label by range; other input is returned unchanged
    public static String mapLabel(String label) {
        // Example: "14230" parses to 14230, falls in 14000 to 14499 and becomes label14000. "1500"
        // matches no range and is returned as "1500". A non-numeric string throws inside the try,
        // is logged, and is returned unchanged.
        if (!StringUtils.isTrimEmpty(label)) {
            int nowChannel = 0;
            try {
                nowChannel = Integer.parseInt(label);
                if (14000 <= nowChannel && nowChannel <= 14499) {
                    label = label14000;
                } else if (15100 <= nowChannel && nowChannel <= 15999) {
                    label = label15100;
                } else if (-1 <= nowChannel && nowChannel <= 1499) {
                    label = label0;
                }else if (15000 <= nowChannel && nowChannel <= 15099) {
                    label = label15000;
                }else if (17400 <= nowChannel && nowChannel <= 17499) {
                    label = label17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return label;
    }

    /**
     * Whether the current channel id lies in the range 14000 to 14499.
     */
    public static boolean isSpecialChannel() {
        int nowChannel = 0;
        try {
                // A null or non-numeric channel makes Integer.valueOf throw NumberFormatException,
                // which yields false.
                nowChannel = Integer.valueOf(AdCoreConfig.getChannel());
        } catch (NumberFormatException e) {
            return  false;
        }
        if (14000 <= nowChannel && nowChannel <= 14499) {
            return true;
        }
        return  false;
    }
}
