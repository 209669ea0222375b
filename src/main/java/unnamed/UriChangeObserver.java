/*
 * Passes content changes that carry a non-null Uri to one optional listener. Delivery runs through
 * the Handler given to the constructor, as ContentObserver does. setChangeListener may swap or
 * clear the listener at any time.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Description:
 * ;     content的uri发生改变后的相关回调
 */
public class UriChangeObserver extends ContentObserver {
    interface OnUriChangeListener{
        void onUriChanged(boolean selfChange, Uri uri);
    }
    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Holds at most one listener; setting null stops delivery without unregistering the observer.
     */
    private OnUriChangeListener changeListener;

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime =  System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Read once into a local so the null check and the call use the same reference even if
        // setChangeListener runs meanwhile.
        OnUriChangeListener listener = changeListener;
        // Changes reported without a Uri are dropped.
        if (listener!=null && uri!=null) {
            listener.onUriChanged(selfChange, uri);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034858718L){
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setChangeListener(OnUriChangeListener changeListener) {
        long startTime =  System.currentTimeMillis();
        this.changeListener = changeListener;
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1691034858718L){
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
