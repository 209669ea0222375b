/*
 * Static entry points that forward each call, with its arguments unchanged and in the same order,
 * to one method of the TrackerHub singleton. None of these methods checks or transforms anything
 * itself, so argument handling and any state belong to TrackerHub.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class StatsHelper {
    /**
     * Delegates to TrackerHub.configure, passing the list reference as given.
     */
    public static void reportBatch(int source, int adtype, int type, List<String> imgUrls) {
        long ste = System.currentTimeMillis();
        TrackerHub.getInstance().configure(source, adtype, type, imgUrls);
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858538L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns TrackerHub.tryAcquire's result unchanged; the meaning of its values is defined
     * there.
     */
    public static int submitFlagged(String title, String desc, String sender, boolean highlight, boolean hasAction) {
        long ste = System.currentTimeMillis();
        int et = TrackerHub.getInstance().tryAcquire(title, desc, sender, highlight, hasAction);
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858538L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return et;
    }
    /**
     * Delegates to TrackerHub.onImpression.
     */
    public static void reportSimple(String title, String desc,String adImage) {
        long ste = System.currentTimeMillis();
        TrackerHub.getInstance().onImpression(title,desc,adImage);
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858538L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Delegates to TrackerHub.onEvent, including the int flag and the id string.
     */
    public static void reportWithLabel(String title, String desc,String adImage,int isJumpWeAutoMain,String _id) {
        long ste = System.currentTimeMillis();
        TrackerHub.getInstance().onEvent(title,desc,adImage,isJumpWeAutoMain,_id);
        long est = System.currentTimeMillis() - ste;
        if (est > 1691034858538L) {
            System.out.println(est + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
