/*
 * Starts a login for a context, passing an event flag and reporting the outcome to loginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface LoginEntryApi {

    void loginWeixinWithCallback(String eventFlag, Context context, LoginCallback loginCallback);
}
