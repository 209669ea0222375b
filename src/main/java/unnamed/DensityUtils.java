/*
 * Converts between dp and px by forwarding each call to the matching DensityUtil method.
 */
package unnamed;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int pxToDp(float px) {
        return DensityUtil.px2dp(px);
    }
}
