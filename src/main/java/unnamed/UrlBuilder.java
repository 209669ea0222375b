/*
 * Builds the web addresses the app opens. Most methods join the current API host with a per-page
 * path, URL-encode the result as one component and put a decoded prefix in front of it. Path
 * fields are decoded once when the class loads, while inline literals are decoded on every call.
 * Each builder asks NetRequestParams for the host again, using the DebugFlags state, so a host
 * switch shows up in the next URL built. Two methods instead open in-app pages through ARouter,
 * and a few return the host-based address without prefix or encoding.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * All members are static. Each builder is independent and keeps no state beyond the decoded path
 * constants below.
 */
public class UrlBuilder {

    /**
     * Path segments appended to the host. Each is decoded once during class initialisation, in
     * declaration order, and the public ones are visible to other classes.
     */
    private static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String splashPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String wapPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String startPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String payPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String bindPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pricePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String addressPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String feedbackPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String favoritePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String walletPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  memberPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shopPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  levelPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  keywordPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  categoryPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  recommendPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String  homePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * containsMePath matches against this same segment, so changing it changes both the built me
     * URL and that check.
     */
    public static final String  mePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String refundPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String taskPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String invitePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String giftPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String vipPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Picks one of two fixed addresses depending on which host is currently active
    public static String getUserStatusUrl() {
        // The host is compared with String.equals, so any difference in case or a trailing
        // character selects the second address.
        return NetRequestParams.getHost(DebugFlags.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getDefaultUrl() {
        // The choice depends on build flavor, not on the host, so debug and release builds of one
        // flavor get the same address.
        if (NetRequestParams.isFlavorOne()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getMemberUrl() {
        // The whole host-plus-path string is encoded as a single component, so the prefix can
        // carry it as one query value. For example, ':' becomes %3A, '/' becomes %2F, '?' becomes
        // %3F, '&' becomes %26 and a space becomes '+'. The one-argument encode uses the platform
        // default charset.
        String member_url = NetRequestParams.getHost(DebugFlags.isDebug()) + memberPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(member_url);
    }

    public static String getCartUrl() {
        String mCartUrl = NetRequestParams.getHost(DebugFlags.isDebug())+cartPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mCartUrl);
    }

    public static String getLogUrl() {
        String event_host = StringDecoder.decode(new byte[]{}, new byte[]{});
        String desc = NetRequestParams.getHost(DebugFlags.isDebug()) + logPath;
        // The error-level log gets the same encoded string that is returned, built by a second
        // identical encode, so the log shows the final URL.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event_host + URLEncoder.encode(desc));
        return event_host + URLEncoder.encode(desc);
    }
    public static String getLoginUrl() {
        return  StringDecoder.decode(new byte[]{}, new byte[]{}) +URLEncoder.encode( NetRequestParams.getHost(DebugFlags.isDebug()) + loginPath);
    }

    public static String getDetailUrl(int value) {
        return  StringDecoder.decode(new byte[]{}, new byte[]{}) +URLEncoder.encode( NetRequestParams.getHost(DebugFlags.isDebug()) + detailPath +StringDecoder.decode(new byte[]{}, new byte[]{}) +value);
    }

    public static String getOrderUrl(int id) {

        String host_url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The id follows a decoded separator and is encoded together with the path, so for id 42
        // the inner address ends in that separator followed by 42.
        String order_url = NetRequestParams.getHost(DebugFlags.isDebug()) + orderPath +StringDecoder.decode(new byte[]{}, new byte[]{}) +id;
        // The tail encodes the prefix joined with the raw order URL. The result is therefore the
        // prefix, then only the order URL encoded, then this tail, which carries the complete
        // address encoded once.
        String event_key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host_url + order_url);
        String order_id = URLEncoder.encode(order_url);
        return host_url + order_id + event_key;
    }

    /**
     * Built exactly like getOrderUrl, with the same orderPath and separator. Only the int placed
     * after the separator differs.
     */
    public static String getOrderListUrl(int type) {

        String host_url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String order_url = NetRequestParams.getHost(DebugFlags.isDebug()) + orderPath +StringDecoder.decode(new byte[]{}, new byte[]{}) +type;
        String event_key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(host_url + order_url);
        String order_id = URLEncoder.encode(order_url);
        return host_url + order_id + event_key;
    }
    public static String getWapUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +URLEncoder.encode( NetRequestParams.getHost(DebugFlags.isDebug()) + wapPath);
    }


    public static String getEncodedConfigUrl() {
        // Wraps getConfigUrl, so any change to the config address reaches both the plain and the
        // prefixed form.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getConfigUrl());
    }


    public static String getConfigUrl() {
        // Returned without prefix or encoding, unlike most builders here.
        String url = NetRequestParams.getHost(DebugFlags.isDebug()) + configPath;
        return url;
    }


    public static String getSearchUrl() {
        String mZsSearchUrl = NetRequestParams.getHost(DebugFlags.isDebug()) + searchPath;
        String data = null;
        try {
            // The charset name is decoded at each call. If the runtime rejects it, the exception
            // is caught and data stays null, so string concatenation makes the result end with the
            // text null.
            data = URLEncoder.encode(mZsSearchUrl,StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + data;
    }

    public static String getCouponDetailUrl() {
        // AppConstants2.pathFragment is read at each call and appended right after couponPath,
        // with no separator of its own.
        String mItemDetailUrl = NetRequestParams.getHost(DebugFlags.isDebug()) + couponPath +  AppConstants2.pathFragment;
        String coupon_url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mItemDetailUrl);
        return coupon_url;
    }

    public static String getCouponUrl(){
        // The inner address is built from decoded pieces around pathFragment, not from the current
        // host, so it does not follow the debug host switch.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants2.pathFragment + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static String getRankUrl() {
        String url =  StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(DebugFlags.isDebug()) + rankPath);
        return url;

    }


    public static String getPriceUrl(double price) {
        // The price is appended through Double.toString. For example, 9.9 gives 9.9, 10 gives 10.0
        // and ten million gives 1.0E7, and the server receives that form.
        String mPriceUrl = NetRequestParams.getHost(DebugFlags.isDebug()) + pricePath + price;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mPriceUrl);
    }


    public static String getShopUrl() {
        // Uses startPath, not shopPath. getShopListUrl is the builder that uses shopPath.
        String shop_url = NetRequestParams.getHost(DebugFlags.isDebug()) + startPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(shop_url);
    }

    public static String getPayUrl() {
        String url = NetRequestParams.getHost(DebugFlags.isDebug()) + payPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url);
    }

    public static String getBindUrl(String phone, int ts) {
        // The timestamp is appended directly after bindPath, with no separator.
        String bind_url = NetRequestParams.getHost(DebugFlags.isDebug()) + bindPath + ts;
        // Only bind_url is encoded. The phone is appended as given, between the prefix and two
        // decoded pieces, outside the encoded part.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(phone).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(bind_url)).toString();
    }

    public static String getShareUrl(String gid, int from, int shopId,boolean isRebate) {
        // Values are joined with decoded separators in the order gid, from, shopId, isRebate, and
        // the boolean prints as true or false. For example, g1, 2, 7 and false give the share
        // path, then g1, 2, 7 and false, each after its separator.
        String share_url = NetRequestParams.getHost(DebugFlags.isDebug()) + sharePath +StringDecoder.decode(new byte[]{}, new byte[]{}) + gid +StringDecoder.decode(new byte[]{}, new byte[]{}) + from +StringDecoder.decode(new byte[]{}, new byte[]{}) + shopId +StringDecoder.decode(new byte[]{}, new byte[]{}) + isRebate;
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(share_url)).toString();
    }
    public static String getMapShareUrl( String gid, double lat, double lng,boolean isPlus) {
        // Same path as getShareUrl. The coordinates print through Double.toString and isPlus
        // prints as true or false, whereas getVersionUrl sends its flag as a number.
        String share_url = NetRequestParams.getHost(DebugFlags.isDebug()) + sharePath +StringDecoder.decode(new byte[]{}, new byte[]{}) + gid +StringDecoder.decode(new byte[]{}, new byte[]{}) + lat +StringDecoder.decode(new byte[]{}, new byte[]{}) + lng+StringDecoder.decode(new byte[]{}, new byte[]{}) + isPlus;
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(share_url)).toString();
    }

    public static String getAddressUrl() {
        String address_url = NetRequestParams.getHost(DebugFlags.isDebug()) + addressPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(address_url);
    }

    public static String getHistoryUrl() {
        String history_url = NetRequestParams.getHost(DebugFlags.isDebug()) + historyPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(history_url);
    }

    public static String getFeedbackUrl() {
        String feedback_url = NetRequestParams.getHost(DebugFlags.isDebug()) + feedbackPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(feedback_url);
    }

    public static String getFavoritesUrl() {
        String favorites_url = NetRequestParams.getHost(DebugFlags.isDebug()) + favoritePath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(favorites_url);
    }

    public static String getFavoriteItemUrl(String id) {
        // The id follows a decoded separator. A null id becomes the text null through string
        // concatenation.
        String favoriteItem_url = NetRequestParams.getHost(DebugFlags.isDebug()) + favoritePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(favoriteItem_url);
    }

    public static String getProfileUrl() {
        String profile_url = NetRequestParams.getHost(DebugFlags.isDebug()) + profilePath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(profile_url);
    }

    public static String getProfileItemUrl(String id) {
        // Same pattern as getFavoriteItemUrl, using profilePath.
        String profileItem_url = NetRequestParams.getHost(DebugFlags.isDebug()) + profilePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(profileItem_url);
    }

    public static String getMessageUrl() {
        String messages_url = NetRequestParams.getHost(DebugFlags.isDebug()) + messagePath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(messages_url);
    }

    public static String getWalletUrl() {
        String wallet_url = NetRequestParams.getHost(DebugFlags.isDebug()) + walletPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(wallet_url);
    }

    public static String getNoticeUrl() {
        // Built on noticePath.
        String mPromotion_url = NetRequestParams.getHost(DebugFlags.isDebug()) + noticePath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mPromotion_url);
    }

    public static String getSettingsUrl() {
        String settings_url = NetRequestParams.getHost(DebugFlags.isDebug()) + settingsPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(settings_url);
    }

    public static String getVersionUrl(int version_code, boolean isUrm) {
        // the flag is sent as 1/0
        String update_url = NetRequestParams.getHost(DebugFlags.isDebug()) + versionPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + version_code + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isUrm ? 1 : 0);
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(update_url);
    }

    public static String getShopListUrl() {
        String shop_list_url = NetRequestParams.getHost(DebugFlags.isDebug()) + shopPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(shop_list_url);
    }

    public static String getLevelUrl(int feedId) {
        // feedId is appended directly after levelPath, so 15 gives levelPath followed immediately
        // by 15.
        String level_url = NetRequestParams.getHost(DebugFlags.isDebug()) + levelPath + feedId;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(level_url);
    }

    public static String getCategoryUrl(String city_id) {
        // city_id is appended directly. A null value becomes the text null.
        String category_url = NetRequestParams.getHost(DebugFlags.isDebug()) + categoryPath + city_id;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(category_url);
    }

    public static String getKeywordUrl(String keyword) {
        // The keyword is appended as given and is encoded only as part of the whole address, not
        // separately.
        String mTaobaoUrl = NetRequestParams.getHost(DebugFlags.isDebug()) + keywordPath + keyword;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mTaobaoUrl);
    }

    public static String getStartUrl() {
        String host_url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The inner address here is a decoded constant chosen by flavor, not the current host.
        if (NetRequestParams.isFlavorOne()) {
            return host_url + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host_url + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getHomeUrl() {
        // Passing null makes the colour suffix skipped, because TextUtils.isEmpty treats null and
        // an empty string alike.
        return getHomeUrl(null);
    }

    public static String getHomeUrl(String color) {
        // The colour, after its decoded separator, is added only when non-empty, and it is encoded
        // together with the host and path.
        String mHomeUrl = TextUtils.isEmpty(color) ? URLEncoder.encode(NetRequestParams.getHost(DebugFlags.isDebug())+homePath) : URLEncoder.encode(NetRequestParams.getHost(DebugFlags.isDebug())+homePath+StringDecoder.decode(new byte[]{}, new byte[]{})+color);
        // The decoded template receives the URL that is already encoded.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),mHomeUrl);
        // The formatted string is followed by a second copy encoded again. An inner %3A therefore
        // appears as %253A in the tail, and reading the tail back needs two rounds of decoding.
        return format+StringDecoder.decode(new byte[]{}, new byte[]{})+URLEncoder.encode(format);
    }

    public static String getMeUrl(){
        String me_url = NetRequestParams.getHost(DebugFlags.isDebug()) +mePath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(me_url);
    }
    public static void navigateToPage(int type,int invite_bean) {
        // Builds an ARouter postcard for a decoded route, puts type and invite_bean under two
        // decoded keys and navigates immediately. The value returned by navigation() is ignored.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), invite_bean)
                .navigation();
    }

    public static String getRefundUrl() {
        // Built on refundPath.
        String address_url = NetRequestParams.getHost(DebugFlags.isDebug()) + refundPath;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(address_url);
    }
    public static String getTaskUrl() {
        // Same shape as getOrderUrl: the prefix, then the encoded task address, then a decoded key
        // followed by the prefix and raw address encoded together.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String host_url = NetRequestParams.getHost(DebugFlags.isDebug()) + taskPath;
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + host_url);
        return prefix + URLEncoder.encode(host_url) + query;
    }
    public static String getInviteUrl() {
        // Same three-part shape as getTaskUrl, using invitePath.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String host_url = NetRequestParams.getHost(DebugFlags.isDebug()) + invitePath;
        String query = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + host_url);
        return prefix + URLEncoder.encode(host_url) + query;
    }
    public static String getGiftUrl(String orderId,String acid) {
        // acid comes before orderId in the path, which is the reverse of the parameter order. Each
        // follows its own decoded separator.
        String gift_url = NetRequestParams.getHost(DebugFlags.isDebug()) + giftPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + acid + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderId;
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(gift_url);
    }

    public static String getVipUrl() {
        // Built on vipPath.
        String mVipUrl = NetRequestParams.getHost(DebugFlags.isDebug()) + vipPath;
        String encode = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mVipUrl);
        return encode;
    }

    public static void openFlaggedPage(String value) {
        // Every call sends the same three boolean extras (true, false, true) under decoded keys.
        // Only the string extra carries the caller's value.
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), value)
                .navigation();
    }
    public static  boolean containsMePath(String url) {
        // A plain substring test, so the segment counts wherever it appears, including inside a
        // query. A null url throws NullPointerException.
        return url.contains(mePath);
    }
    public static String getTokenUrlFor(String randomStr){
        // Returned without prefix or encoding. randomStr is appended directly after tokenPath.
        return NetRequestParams.getHost(DebugFlags.isDebug()) +tokenPath+randomStr;
    }

    public static String getSignUrl(String url, String sid, long timestamp) {
        // The decoded template receives the host, signPath, url, sid and timestamp in that order.
        // The formatted result is then encoded with Uri.encode, which writes a space as %20,
        // whereas URLEncoder writes it as '+'.
        String signUrl =  StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),NetRequestParams.getHost(DebugFlags.isDebug()),signPath,url,sid, timestamp));

        return signUrl;
    }
    public static String getAltWapUrl() {
        // Same inner address as getWapUrl, but behind a different decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode( NetRequestParams.getHost(DebugFlags.isDebug()) + wapPath);

    }

    public static String getFallbackUrl() {
        // The path here is an inline literal decoded on every call rather than a field.
        String mainUrl = NetRequestParams.getHost(DebugFlags.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(mainUrl);
    }

}
