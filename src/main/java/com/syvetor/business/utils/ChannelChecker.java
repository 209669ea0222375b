/*
 * Answers yes-or-no and string questions about how this build is distributed by comparing inputs
 * against decoded string constants. The inputs are the channel that ChannelReader reports for a
 * Context, the static AppConstants2.pathFragment, and, for some checks, the UserManager user ID or
 * Build.MANUFACTURER. All methods are static, and the only class state is defaultChannel and the
 * whitelist filled once in the static initializer. Apart from those two fields, each constant is
 * decoded anew at the comparison that uses it. Most checks re-read the channel on each call
 * instead of caching it, and several combine others in a fixed order: isExcludedChannel chains the
 * restricted lists, and isFullyEnabled joins store, first-launch, channel and manufacturer tests.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants2;
import unnamed.ChannelReader;
import unnamed.UserManager;

public class ChannelChecker {

    /**
     * Decoded once when the class initializes. isDefaultChannel, getChannelList,
     * isVerifiedChannel, isDefaultOrSpecialChannel and shouldShowFeature all compare against it,
     * so changing it moves every one of them together.
     */
    public static final String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled only by the static block below and read only by isExcludedChannel. contains() matches
     * by equals, so an entry counts only on an exact, case-sensitive channel match.
     */
    private static final List<String> whitelistedChannels = new ArrayList<>();

    static {
        // Twelve entries are added in sequence. Only membership is tested, so their order does not
        // affect the lookup and a repeated entry changes nothing.
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        whitelistedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Calls equals on the channel itself, so ChannelReader.getChannel must not return null here.
     * The reversed comparisons elsewhere, as in isSpecificChannel, give false for a null channel
     * instead.
     */
    public static boolean isDefaultChannel(Context mContext) {
        return ChannelReader.getChannel(mContext)
                .equals(defaultChannel);
    }

    /**
     * Returns true at the first hit, in this order: the whitelist, then lists A, B, C, E and D,
     * with E checked before D. Each step calls ChannelReader.getChannel again. Because the chain
     * stops early, a whitelisted channel produces no log line here, while any channel that reaches
     * isRestrictedChannelC always makes C log, hit or miss.
     */
    public static boolean isExcludedChannel(Context mContext) {
        if (whitelistedChannels.contains(ChannelReader.getChannel(mContext))) {
            return true;
        } else if (isRestrictedChannel(mContext)) {
            return true;
        } else if (isRestrictedChannelB(mContext)) {
            return true;
        } else if (isRestrictedChannelC(mContext)) {
            return true;
        } else if (isRestrictedChannelE(mContext)) {
            return true;
        } else if (isRestrictedChannelD(mContext)) {
            return true;
        }
        return false;
    }

    /**
     * Eight exact matches against decoded constants are joined with ||, so evaluation stops at the
     * first equal one. A match is logged with the channel appended before returning true; a miss
     * returns false without logging.
     */
    public static boolean isRestrictedChannel(Context mContext) {
        // Used below as the receiver of equals, so a null channel would throw rather than count as
        // a miss.
        String channel = ChannelReader.getChannel(mContext);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same shape as isRestrictedChannel with its own eight constants. Besides isExcludedChannel,
     * isFullyEnabled also depends on this list, so editing it changes both results.
     */
    public static boolean isRestrictedChannelB(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /** Whether the install is a natural one, as {@link NatureChannelChecker} last learned; null while unknown. */
    public static Boolean isNatureChannel() {
        // Returns the shared Boolean unchanged. Assigning it straight to a boolean while it is
        // null throws NullPointerException, so callers test for null first.
        return NatureChannelChecker.natureChannel;
    }

    /**
     * The decoded constant is the receiver of equals, so a null channel simply gives false.
     */
    public static boolean isSpecificChannel(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(channel);
    }

    /**
     * Unlike the other restricted lists, this one logs on both outcomes, each time with the
     * channel appended, so every call leaves exactly one log line.
     */
    public static boolean isRestrictedChannelC(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return false;
        }
    }

    /**
     * Eight-constant exact match like the others. isExcludedChannel consults it last, after E, so
     * it decides that result only when none of the earlier checks matched.
     */
    public static boolean isRestrictedChannelD(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same eight-way exact match. In isExcludedChannel it runs before isRestrictedChannelD,
     * despite the letter order.
     */
    public static boolean isRestrictedChannelE(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps pathFragment to a string through seven exact-match branches, with a decoded fallback
     * when none matches. The Context parameter is not read, so the result depends only on
     * pathFragment. The first branch whose constant equals pathFragment wins, so if two branch
     * constants were ever equal, the later branch could never be reached.
     */
    public static String getChannelInfo(Context mContext) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Same pathFragment lookup shape as getChannelInfo, with its own seven pairs and fallback. It
     * takes no Context, and any pathFragment outside the seven gets the final default.
     */
    public static String getChannelType() {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * isFirstLaunch() is read once into shouldDisplay, but isSpecialStore, isRestrictedChannelB
     * and isSpecificManufacturer can each run twice: once to build the log line and again for the
     * result. So a channel in list B is logged while the message is built and possibly again in
     * the return.
     */
    public static boolean isFullyEnabled(Context mContext) {
        boolean shouldDisplay = AppConfigManager.getInstance()
                .isFirstLaunch();

        // String concatenation runs all three checks unconditionally, even when an earlier
        // condition in the return below would short-circuit.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialStore() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldDisplay + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRestrictedChannelB(mContext) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecificManufacturer());

        // All four must hold, and && stops at the first false. For example, when isSpecialStore()
        // is false, none of the later checks is run a second time.
        return isSpecialStore() && shouldDisplay

                && isRestrictedChannelB(mContext)

                && isSpecificManufacturer();
    }

    /**
     * consumeOneTimeFlag() is called before the region test and regardless of its outcome, so
     * whatever it does happens on every call, even when the result is false. Moving the call into
     * the && after isSpecialRegion() would skip it for other regions.
     */
    public static boolean isFeatureEnabled() {
        boolean shouldDisplay = AppConfigManager.getInstance()
                .consumeOneTimeFlag();

        return isSpecialRegion() && shouldDisplay;
    }

    /**
     * True when pathFragment exactly equals any of six decoded constants. equals is called on each
     * constant, so a null pathFragment gives false rather than throwing.
     */
    public static boolean isSpecialStore() {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppConstants2.pathFragment)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isSpecialStore, the first test is a prefix match via startsWith, so any pathFragment
     * beginning with that constant qualifies; the other four tests are exact matches. startsWith
     * is called on developerPath, so pathFragment must not be null here.
     */
    public static boolean isSpecialRegion() {
        String developerPath = AppConstants2.pathFragment;

        if (developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(developerPath)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(developerPath)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(developerPath)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(developerPath)) {
            return true;
        }
        return false;
    }

    /**
     * Build.MANUFACTURER is compared with equals, which is case-sensitive, so a device reporting
     * the same maker in different letter case does not match.
     */
    public static boolean isSpecificManufacturer() {
        String deviceManufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
        return deviceManufacturer.equals(Build.MANUFACTURER);
    }

    /**
     * Builds a fresh two-element list on each call: the getChannelInfo result for the application
     * context first, then defaultChannel. Nothing removes duplicates, so both entries are kept
     * even when they are equal.
     */
    public static List<String> getChannelList() {
        List<String> channelList = new ArrayList<>();
        channelList.add(getChannelInfo(AppContextHolder.getApplication()));
        channelList.add(defaultChannel);
        return channelList;

    }

    /**
     * Returns true for every pathFragment except one. For that one the result is whatever
     * needsGiftPrompt() returns, and needsGiftPrompt is consulted only in that case.
     */
    public static boolean isFeatureAllowed() {


        String developerPath = AppConstants2.pathFragment;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(developerPath)) {
            if (AppConfigManager.getInstance().needsGiftPrompt()) {

                return true;
            } else {

                return false;
            }
        }
        return true;
    }


    /**
     * The user ID comes from a chained call, so getAccountInfo() must return an object here. When
     * both the channel and the user ID equal defaultChannel, the result is true for any
     * pathFragment. The five further channel and user pairs are tried only when pathFragment
     * equals one of two constants.
     */
    public static boolean isVerifiedChannel(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        String Key = UserManager.getInstance()
                .getAccountInfo()
                .getUserId();

        if (defaultChannel.equals(channel) && defaultChannel.equals(Key)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;

        }


        // Example: with a pathFragment outside both constants and a channel other than
        // defaultChannel, the method skips this block and returns false without checking any pair.
        if (AppConstants2.pathFragment.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppConstants2.pathFragment.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each branch needs both the channel and the user ID to match its own pair. A matching
            // channel with a different user ID falls through to the next branch, and each hit
            // writes its own log line before returning true.
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;

            }
        }

        return false;
    }


    /**
     * Follows isVerifiedChannel without the user ID: defaultChannel passes under any pathFragment,
     * and five further channels pass only under the two pathFragment values below. No account
     * lookup happens here.
     */
    public static boolean isDefaultOrSpecialChannel(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        if (defaultChannel.equals(channel)) {
            return true;

        }

        if (AppConstants2.pathFragment.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppConstants2.pathFragment.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel)) {
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel)) {
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel)) {
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel)) {
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel)) {
                return true;

            }
        }


        return false;
    }

    /**
     * Works as an exclusion list. It returns false only when pathFragment is one of two constants
     * and the channel and user ID together match one of five pairs. Every other case returns true,
     * including any other pathFragment. The defaultChannel check that opens isVerifiedChannel has
     * no counterpart here.
     */
    public static boolean isAllowedAccount(Context mContext) {
        String channel = ChannelReader.getChannel(mContext);
        // Fetched even when pathFragment matches neither constant, so getAccountInfo() must return
        // an object on every call.
        String Key = UserManager.getInstance()
                .getAccountInfo()
                .getUserId();


        if (AppConstants2.pathFragment.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppConstants2.pathFragment.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Key)) {

                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(Key)) {

                return false;
            }
        }

        return true;
    }

    /**
     * A single prefix test on pathFragment, of the same kind as the startsWith check that opens
     * isSpecialRegion.
     */
    public static boolean isPrefixStore() {
        String developerPath = AppConstants2.pathFragment;

        if (developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;

        }
        return false;
    }

    /**
     * Returns false whenever isFirstLaunch() is false, before looking at pathFragment or the
     * channel. Otherwise the prefixes are tried in order and the first match selects the rule, so
     * overlapping prefixes are resolved by position.
     */
    public static boolean shouldShowFeature() {
        boolean Show = AppConfigManager.getInstance()
                .isFirstLaunch();
        if (Show) {
            String developerPath = AppConstants2.pathFragment;

            // Example: a pathFragment starting with this prefix returns true without reading the
            // channel.
            if (developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;


            } else if ((developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                // Under this prefix two channels pass: a decoded constant or defaultChannel. The
                // channel is read separately for each comparison, through the application Context.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelReader.getChannel(AppContextHolder.getApplication()))) {
                    return true;


                } else if (defaultChannel.equals(ChannelReader.getChannel(AppContextHolder.getApplication()))) {
                    return true;

                }
                return false;

            } else if ((developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                // This prefix and the next two each accept exactly one channel. The last returns
                // the comparison directly, which behaves the same as the if-and-return form of the
                // others.
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelReader.getChannel(AppContextHolder.getApplication()))) {
                    return true;

                }
                return false;

            } else if ((developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelReader.getChannel(AppContextHolder.getApplication()))) {
                    return true;

                }
                return false;

            } else if (developerPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ChannelReader.getChannel(AppContextHolder.getApplication()));
            }

        }

        // Reached when isFirstLaunch() is false or when pathFragment starts with none of the five
        // prefixes.
        return false;
    }
}
