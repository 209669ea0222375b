/*
 * Callback with a start signal, text messages and a final ActionEvent result.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface CallbackListener {
    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onStart();

    void onMessage(String msg);

    void onResult(ActionEvent event);
}
