/*
 * Login and logout calls, each reporting its outcome to a CallbackListener.
 */
package unnamed;

import android.content.Context;

public interface SocialLoginApi {

    void loginWeixin(Context context, CallbackListener listener);

    void logoutWeixin(Context context, CallbackListener listener);
}
