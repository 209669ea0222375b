/*
 * Opens a device-specific settings screen, choosing the target by comparing getManufacturer()
 * against a chain of decoded strings. Each matching branch sets either a ComponentName or an
 * action on one shared Intent. The final else branch sets an action plus a URI built from the
 * app's own package name. After a successful launch a toast is shown; any exception is logged and
 * a second intent built from a single decoded action is started instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class AutoStartLauncher {

    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Needed because the context may not be an Activity, such as an application context,
            // and startActivity from such a context throws without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//使FLAG_ACTIVITY_NEW_TASK生效
            // Logs a decoded prefix followed by the manufacturer string, so the branch taken can
            // be traced in logcat.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{-1, -106, -1, -106, -1, -106, -1, -106, -1, -106, -1, -106, -1, -106, -1, -106, -1, -106,
                            48, 1, 70, 89, 92, 49, 51, 53, 94, 90, 73, 6, 48, 34, 94, 89, 90, 11, 49, 4, 111, 83, 105, 38}, new byte[]{}) + getManufacturer());
            // Stays null in the branches that only set an action, and setComponent(null) below
            // then leaves the intent resolved by its action alone.
            ComponentName componentName = null;
            // getManufacturer() is read again for each comparison, and equals is case-sensitive,
            // so a value differing only in letter case falls through to the else branch.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Explicit component from a package name and a class name, both decoded.
                componentName = new ComponentName(
                        StringDecoder.decode(new byte[]{35, 40, 45, 105, 45, 46, 53, 46, 110, 52, 37, 36, 53, 53, 41, 51, 57, 36, 37, 41, 52, 34, 50}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Only the action is set here, so componentName stays null.
                intent.setAction(StringDecoder.decode(new byte[]{125, -104, 115, -39, 114, -110, 106, -127, 48, -106, 112, -109, 108, -104, 119, -109, 48, -121,
                        123, -123, 115, -98, 109, -124, 119, -104, 112, -106, 107, -125, 113, -107, 113, -104, 106}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a "package/class" string and returns null if the
                // string has no slash.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{120, 27, 118, 90, 104, 21, 118, 7, 110, 26,
                        124, 90, 122, 26, 127, 6, 116, 29, 127, 90, 104, 25, 52, 90, 122, 4, 107, 90, 127, 21, 104, 28, 121, 27, 122, 6, 127, 90, 72, 25,
                        122, 6, 111, 57, 122, 26, 122, 19, 126, 6, 95, 21, 104, 28, 89, 27, 122, 6, 127, 53, 120, 0, 114, 2, 114, 0, 98}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-30, -61, -20, -126, -23, -39, -32, -37, -28, -59,
                        -81, -33, -8, -33, -11, -55, -20, -63, -32, -62, -32, -53, -28, -34, -82, -126, -14, -40, -32, -34, -11, -39, -15, -63, -26, -34,
                        -81, -39, -24, -126, -46, -40, -32, -34, -11, -39, -15, -30, -18, -34, -20, -51, -19, -19, -15, -36, -51, -59, -14, -40,
                        -64, -49, -11, -59, -9, -59, -11, -43}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{94, -69, 80, -6, 75, -67, 75, -69, 19, -92,
                        88, -90, 80, -67, 78, -89, 84, -69, 83, -71, 92, -70, 92, -77, 88, -90, 18, -6, 92, -73, 73, -67, 75, -67, 73, -83, 19, -106, 90, -121,
                        73, -75, 79, -96, 104, -92, 112, -75, 83, -75, 90, -79, 79, -107, 94, -96, 84, -94, 84, -96, 68}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{25, -52, 23, -115, 23, -58, 19, -39, 15, -115,
                        9, -62, 28, -58, 85, -115, 10, -58, 8, -50, 19, -48, 9, -54, 21, -51, 84, -16, 23, -62, 8, -41, 56, -28, 59, -64, 14, -54, 12, -54,
                        14, -38}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{114, 105, 124, 40, 114, 105, 125, 105, 99, 105,
                        98, 40, 98, 103, 119, 99, 114, 99, 127, 114, 116, 116, 62, 40, 98, 114, 112, 116, 101, 115, 97, 103, 97, 118, 63, 85, 101, 103, 99, 114,
                        100, 118, 80, 118, 97, 74, 120, 117, 101, 71, 114, 114, 120, 112, 120, 114, 104}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(
                        StringDecoder.decode(new byte[]{-110, 30, -100, 95, -120, 4, -99, 30, -97, 22, -33, 16, -97, 21, -125, 30, -104, 21, -33, 18,
                                -98, 30, -99, 2, -112, 23, -108}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Reached only when no branch matched; logs before setting up the generic screen.
                Log.e(StringDecoder.decode(new byte[]{-40, -5, -63, -24, -61, -61, -30, -62, -9, -48, -4, -46}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{-94, 52, -89, 40, -84, 51, -89, 116, -80, 63, -73, 46, -86, 52, -92, 41, -19, 27, -109, 10,
                        -113, 19, -128, 27, -105, 19, -116, 20, -100, 30, -122, 14, -126, 19, -113, 9, -100, 9, -122, 14, -105, 19, -115, 29, -112}, new byte[]{}));
                // Builds a URI whose scheme-specific part is this app's package name, with no
                // fragment, so the opened screen targets this app.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // A null component clears any explicit target and leaves resolution to the action.
            intent.setComponent(componentName);
            // Throws ActivityNotFoundException if nothing on the device handles the intent, which
            // sends control to the catch block.
            context.startActivity(intent);

            // Shown only if startActivity returned without throwing.
            ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{23, 7, 76, 101, 114, 5, 20, 5, 97, 105, 78, 12, 26, 11, 88, 105, 98, 35, 23, 6, 90, -14}, new byte[]{}));
        } catch (Exception e) {
            // Catches any Exception from building or launching. The fallback startActivity below
            // sits outside the try, so its own failure propagates to the caller.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // Fall back to a fresh intent built from a single action
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Returns the device maker string reported by the system build, the value every branch above
     * is matched against.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}
