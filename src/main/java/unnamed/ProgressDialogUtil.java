/*
 * Builds a platform ProgressDialog that back presses and outside taps cannot dismiss, returned
 * unshown as an AlertDialog, so the caller must show it and later dismiss it itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import android.app.ProgressDialog;

public class ProgressDialogUtil {

    public static AlertDialog createProgressDialog(Context context) {
        long _bkt = System.currentTimeMillis();
        AlertDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        long _elapsed = System.currentTimeMillis() - _bkt;
        if (_elapsed > 1691034859242L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }
}
