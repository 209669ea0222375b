/*
 * Two Alipay calls, login and logout. Each takes a Context and an AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

public interface AlipayLoginApi {

    void loginAlipay(Context context, AlipayAuthCallback listener);

    void logoutAlipay(Context context, AlipayAuthCallback loginCallback);
}
