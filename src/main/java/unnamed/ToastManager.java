/*
 * Lazily creates a single holder of one reusable Toast and shows a message only when that toast is
 * not already on screen. The shown flag is set when show starts the toast. It is cleared when the
 * toast's view detaches, or, when there is no view, when the Toast callback reports it hidden.
 * Messages sent while the toast is visible are dropped, not queued.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class ToastManager implements View.OnAttachStateChangeListener {

    private static ToastManager instance;
    private final Toast toast;
    private boolean shown;

    public static ToastManager getInstance() {
        long _st = System.currentTimeMillis();
        if (instance == null) {
            // The lock is taken only while instance is still null, and the second check stops two
            // threads from each building one.
            synchronized (ToastManager.class) {
                if (instance == null)
                    instance = new ToastManager();
            }
        }
        try {
            return instance;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859064L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }


    }

    private ToastManager() {
        // Starts with empty text that show replaces. The context from AdCoreConfig must be
        // available by the first getInstance call.
        toast = Toast.makeText(AdCoreConfig.getContext(), "", Toast.LENGTH_SHORT);
        if (toast.getView() != null) {
            toast.getView().addOnAttachStateChangeListener(this);
        } else {
            // a text toast has no view when the app targets Android 11 or later: its callback tells the same
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastShown() {
                    // Passes null because both handlers ignore the view.
                    onViewAttachedToWindow(null);
                }

                @Override
                public void onToastHidden() {
                    onViewDetachedFromWindow(null);
                }
            });
        }
    }

    public synchronized void show(String message) {
        long _st = System.currentTimeMillis();
        try {
            // Set before toast.show, so a second call made before the view attaches is still
            // dropped.
            if (!shown) {
                shown = true;
                toast.setText(message);
                toast.show();
            }
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859064L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }


    }

    // 通过toast视图的attach状态跟踪toast当前是否正在显示

    @Override
    public void onViewAttachedToWindow(View view) {
        long _st = System.currentTimeMillis();
        try {
            LogUtils2.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            // Also marks the toast as shown when the toast system brings it up on its own.
            shown = true;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859064L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }


    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        long _st = System.currentTimeMillis();
        try {
            LogUtils2.info(StringDecoder.decode(new byte[]{ }, new byte[]{ }), StringDecoder.decode(new byte[]{ }, new byte[]{ }));

            // Clearing the flag lets the next show call through.
            shown = false;
        } finally {
            long _et = System.currentTimeMillis();
            long _wt = (_et - _st);
            if (_wt > 1691034859064L) {

                System.out.println(_wt + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            }

        }


    }
}
