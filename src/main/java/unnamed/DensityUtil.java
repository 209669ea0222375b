/*
 * Converts between dp and pixels using the system display density, which is read once when the
 * class loads and shared by both conversions.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtil {

    /**
     * Stays 1 when Resources.getSystem() returns null, so both conversions then just round their
     * input.
     */
    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
        }
    }

    public static int dp2px(float dpValue) {
        long _bkt = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds half up for positive values; e.g. 36 dp at density
        // 2.75 gives 99.0 + 0.5 = 99.5, cast to 99.
        int _rv = (int) (dpValue * density + 0.5f);
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859242L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rv;
    }

    public static int px2dp(float pxValue) {
        long _bkt = System.currentTimeMillis();
        // Same rounding in reverse: 100 px at density 3 gives 33.33 + 0.5, cast to 33.
        int _rv = (int) (pxValue / density + 0.5f);
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859242L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _rv;
    }
}
