/*
 * Implements CoinApi as a singleton that turns each coin call into an asynchronous request and
 * hands the outcome back through listener callbacks. Every public method first passes its work to
 * runWithLogin, which runs it at once or after a login attempt. That work calls one of two network
 * clients, coinNet or withdrawNet, with a Volley success listener and error listener. Success
 * handlers take a field from the JSONObject reply, often parse it with fastjson into a bean, and
 * pass it to notifySuccess. Every error path, failed authorization included, goes to
 * postErrorToListener, and both hand the listener call to MainThreadPoster.postToMainThread rather
 * than calling it in place.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.ali.AliUserLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no mutable state beyond the two final network clients, so one instance serves all callers
 * and requests do not share data with each other except through those clients.
 */
public class CoinManager implements CoinApi {

    /**
     * Client for the coin endpoints: configs, coin operations, user coin info and the history list
     * requested by fetchCoinHistory.
     */
    private final EncryptedApiClient coinNet;
    /**
     * Client for the record list, task list and account-binding endpoints, used by
     * fetchCoinRecords, fetchCoinTasks, bindWxAccount and bindAccount.
     */
    private final WithdrawNetController withdrawNet;

    /**
     * Returns the one shared instance held by SingletonHolder.
     */
    public static CoinManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reading INSTANCE triggers SingletonHolder's class initialization on the first call, so
        // the CoinManager and both of its network clients are built then, once, under the JVM's
        // class-initialization locking.
        CoinManager coinManager = SingletonHolder.INSTANCE;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return coinManager;
    }

    /**
     * Both clients are built from AdCoreConfig.getContext() at construction, so the context
     * returned when getInstance is first called is the one kept for the instance's life, since the
     * fields are final.
     */
    public CoinManager() {
        this.coinNet = new EncryptedApiClient(AdCoreConfig.getContext());
        this.withdrawNet = new WithdrawNetController(AdCoreConfig.getContext());
    }

    // Runs the action right away when a user id is known, otherwise after the ad-head login finishes either way.
    private void runWithLogin(final Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // If no IUserService is registered the runnable is never run, so the request is never sent
        // and neither listener of the caller receives a callback.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            // A missing login result and a result without a user id are treated the same: both
            // start a login before running the action.
            if (wxUserInfo == null || wxUserInfo.getUserId() == null) {
                // The action runs inside the login listener, so the request that follows is
                // dispatched from whatever thread loginByAdHead uses for its callbacks, not from
                // the caller's thread.
                userService.loginByAdHead(new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        CoinManager.runOnLoginSuccess(runnable, (WxUserLoginResult) obj);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        CoinManager.runOnLoginError(runnable, volleyError);
                    }
                });
            } else {
                // With a user id already present, the action runs synchronously, so the request is
                // dispatched before runWithLogin returns.
                runnable.run();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The login error is not passed on; a failed login becomes visible to the caller only if the
     * request that the runnable sends fails in turn.
     */
    private static void runOnLoginError(Runnable runnable, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        runnable.run();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The login result is ignored here; the action reads whatever state the user service holds
     * after login rather than taking the result as an argument.
     */
    private static void runOnLoginSuccess(Runnable runnable, WxUserLoginResult wxUserLoginResult) {
        long currentTimeMillis = System.currentTimeMillis();
        runnable.run();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the full config list through coinNet.requestBase; it takes the error listener
     * first, the reverse of the public fetchCoinConfigList order.
     */
    private void fetchCoinConfigs(final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // requestBase takes no argument from the caller, so every call asks for the same list.
        this.coinNet.requestBase(new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleResponse((JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858863L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Public only so onResponse can call it; it is not part of CoinApi.
            public void handleResponse(JSONObject response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // optString yields an empty string when the key is absent, and that string is
                // handed to JSON.parseArray as is, so the list passed on is whatever fastjson
                // returns for it.
                List configs = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                // CoinManager.this is needed because notifySuccess belongs to the outer class
                // while this code runs in the anonymous listener.
                CoinManager.this.notifySuccess(configs, callBackErrorListener, callBackListener);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858863L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Network or server failures reach the caller through the same posted path as
                // every other error in this class.
                CoinManager.this.postErrorToListener(volleyError, callBackErrorListener);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858864L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchCoinConfigList(CallBackListener<List<CoinConfig>> callBackListener, CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        final CallBackErrorListener callBackErrorListener2 = callBackErrorListener;
        final CallBackListener<List<CoinConfig>> callBackListener2 = callBackListener;
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                // Argument order is swapped here to match fetchCoinConfigs, which takes the error
                // listener first.
                fetchCoinConfigs(callBackErrorListener2, callBackListener2);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches one config identified by str through coinNet.postData and returns it as a single
     * CoinConfig rather than a list.
     */
    private void requestCoinConfig(String str, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.coinNet.postData(str, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleResponse((JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858864L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The nested object under the decoded key is turned back into text with toString
                // so fastjson can bind it to CoinConfig.
                CoinManager.this.notifySuccess(JSON.parseObject(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), CoinConfig.class), callBackErrorListener, callBackListener);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858864L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                CoinManager.this.postErrorToListener(volleyError, callBackErrorListener);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858864L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchCoinConfig(final String str, final CallBackListener<CoinConfig> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinConfig(str, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void operateCoinWithAd(final String str, final int i, final Double d, final String adKey, final CallBackListener<OperateCoinInfo> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The cache is consulted before the adKey null check, so the lookup happens whatever adKey
        // holds.
        StatisticsAdBean adBean = AdCacheManager.getInstance().getStatisticsBean(adKey);
        // Either a null key or a cache miss falls back to the request without ad fields; both
        // branches answer with an OperateCoinInfo.
        if (adKey == null || adBean == null) {
            runWithLogin(new Runnable() {
                @Override
                public void run() {
                    // Plain path: no ad data is sent, only str, i and d.
                    requestOperateCoin(str, i, d, callBackErrorListener, callBackListener);
                }
            });
        } else {
            // The five ad fields are read from the bean now, before login, and captured in finals,
            // so the request uses the values the bean held at call time even if login delays it.
            final String placementId = adBean.getPlacementId();
            final String adPositionType = String.valueOf(adBean.getAdPositionType());
            // Read as a primitive double; requestOperateCoinWithAd boxes it with Double.valueOf
            // when handing it to submitOrder.
            final double trueEcpm = adBean.getTrueEcpm();
            final String sourceId = adBean.getSourceId();
            final String adPosId = adBean.getAdPosId();
            runWithLogin(new Runnable() {
                @Override
                public void run() {
                    // adKey itself is sent alongside the copied ad fields, so the server receives
                    // both the key and the details looked up for it.
                    requestOperateCoinWithAd(str, i, d, adKey, trueEcpm, placementId, adPositionType, sourceId, adPosId, callBackErrorListener, callBackListener);
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the coin operation without ad data through coinNet.submitEncrypted and routes the
     * reply to handleOperateCoinResponse.
     */
    private void requestOperateCoin(final String str, final int i, final Double d, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // str, i and d go to the client unchanged; d is a boxed Double, so a null amount reaches
        // submitEncrypted as null.
        this.coinNet.submitEncrypted(str, i, d, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleOperateCoinResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleOperateCoinError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the OperateCoinInfo passed to the caller from two parts of the reply: a JSON string
     * parsed by fastjson and an optional nested object holding the actual coin amount.
     */
    private void handleOperateCoinResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The bean is parsed from the text of one field with fastjson, not from the org.json
        // object directly.
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        // optJSONObject returns null when the key is absent or holds something other than an
        // object, which skips the override below.
        JSONObject extra = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extra != null) {
            // optDouble falls back to -1.0 when the key is missing or not numeric: a value of 12.5
            // sets 12.5, a missing key sets -1.0, and a missing extra object leaves the field as
            // parsed.
            operateCoinInfo.setActualCoin(extra.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0d));
        }
        // The bean is posted after the override, so the listener sees the adjusted actual coin
        // value.
        notifySuccess(operateCoinInfo, callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps the Volley failure for the plain operation onto the shared error path.
     */
    private void handleOperateCoinError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the coin operation with the ad statistics captured by operateCoinWithAd through
     * coinNet.submitOrder.
     */
    private void requestOperateCoinWithAd(final String str, final int i, final Double d, final String adKey, final double trueEcpm, final String placementId, final String adPositionType, final String sourceId, final String adPosId, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // trueEcpm is boxed with Double.valueOf here because the client takes it as a Double
        // alongside the boxed d.
        this.coinNet.submitOrder(str, i, d, adKey, Double.valueOf(trueEcpm), placementId, adPositionType, sourceId, adPosId, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleOperateCoinWithAdResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleOperateCoinWithAdError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the ad-backed operation reply the same way as handleOperateCoinResponse: fastjson
     * bean from one field, then an optional actual-coin override with a -1.0 fallback.
     */
    private void handleOperateCoinWithAdResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject extra = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extra != null) {
            // Same fallback rule as the plain path: a missing or non-numeric value becomes -1.0,
            // and the call is skipped entirely when the nested object is absent.
            operateCoinInfo.setActualCoin(extra.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0d));
        }
        notifySuccess(operateCoinInfo, callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the ad-backed operation to the shared error path.
     */
    private void handleOperateCoinWithAdError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a coin operation by type through coinNet.submitEncryptedSimple; it takes no ad data
     * and its reply has the same shape as the other operation replies.
     */
    private void requestOperateCoinByType(String str, int i, Double d, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike requestOperateCoin, str, i and d are not final here because only the listeners
        // are captured by the anonymous classes.
        this.coinNet.submitEncryptedSimple(str, i, d, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleOperateCoinByTypeResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleOperateCoinByTypeError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same reply parsing as the other two operation handlers, so a change to the reply format must
     * be made in all three.
     */
    private void handleOperateCoinByTypeResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject extra = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extra != null) {
            operateCoinInfo.setActualCoin(extra.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0d));
        }
        notifySuccess(operateCoinInfo, callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the by-type operation to the shared error path.
     */
    private void handleOperateCoinByTypeError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void operateCoinByType(final String str, final int i, final Double d, final CallBackListener<OperateCoinInfo> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestOperateCoinByType(str, i, d, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends str and i through coinNet.postIdAndData and returns the reply without parsing it.
     */
    private void requestCoinOperation(final String str, final int i, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Of the coin requests here, this one takes an id and an int but no amount.
        this.coinNet.postIdAndData(str, i, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinOperationResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinOperationError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole reply object is passed to the listener as is, so the caller receives the raw
     * JSONObject and does its own field lookups.
     */
    private void handleCoinOperationResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        notifySuccess(response, callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of this request to the shared error path.
     */
    private void handleCoinOperationError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchCoinOperation(final String str, final int i, final CallBackListener<JSONObject> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinOperation(str, i, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the user's coin info through coinNet.postEncrypted and parses it into a
     * UserCoinInfo.
     */
    private void requestUserCoinInfo(String str, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only str is sent; listeners decide where the result and failure go.
        this.coinNet.postEncrypted(str, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleUserCoinInfoResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleUserCoinInfoError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchUserCoinInfo(final String str, final CallBackListener<UserCoinInfo> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestUserCoinInfo(str, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses one field of the reply into UserCoinInfo with fastjson before posting it.
     */
    private void handleUserCoinInfoResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // optString yields an empty string for a missing key, and that string goes to
        // JSON.parseObject as is, so the listener receives whatever fastjson returns for it.
        notifySuccess(JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class), callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the user coin info request to the shared error path.
     */
    private void handleUserCoinInfoError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a list through coinNet.postJson and hands back one array field of the reply.
     */
    private void requestCoinRecords(String str, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // This list comes from coinNet, while fetchCoinRecords and fetchCoinTasks read their lists
        // through withdrawNet.
        this.coinNet.postJson(str, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinRecordsResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinRecordsError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchCoinHistory(final String str, final CallBackListener<JSONArray> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinRecords(str, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extracts one array from the reply for fetchCoinHistory.
     */
    private void handleCoinRecordsResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // optJSONArray returns null when the key is absent or not an array, so the listener can
        // receive null instead of an empty array.
        notifySuccess(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the fetchCoinHistory request to the shared error path.
     */
    private void handleCoinRecordsError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a list through withdrawNet.fetchRecords; its reply goes to handleCoinTasksResponse,
     * not to a records-named handler.
     */
    private void requestCoinRecordsNet(String str, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // str is forwarded unchanged to the withdraw client.
        this.withdrawNet.fetchRecords(str, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinTasksResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinTasksError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchCoinRecords(final String str, final CallBackListener<JSONArray> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinRecordsNet(str, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serves fetchCoinRecords: extracts one array field and posts it, null when the field is
     * missing or not an array.
     */
    private void handleCoinTasksResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        notifySuccess(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the fetchCoinRecords request to the shared error path.
     */
    private void handleCoinTasksError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a list through withdrawNet.fetchTasks; its reply goes to handleCoinHistoryResponse.
     */
    private void requestCoinTasks(String str, final CallBackErrorListener callBackErrorListener, final CallBackListener callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // str is forwarded unchanged to the withdraw client.
        this.withdrawNet.fetchTasks(str, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinHistoryResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleCoinHistoryError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchCoinTasks(final String str, final CallBackListener<JSONArray> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                requestCoinTasks(str, callBackErrorListener, callBackListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serves fetchCoinTasks: extracts one array field and posts it, null when the field is missing
     * or not an array.
     */
    private void handleCoinHistoryResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        notifySuccess(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the fetchCoinTasks request to the shared error path.
     */
    private void handleCoinHistoryError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindWxAccount(final String str, final String str2, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                bindWxAccountIfNeeded(str, str2, callBackListener, callBackErrorListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the bind request at once when Wx info is already bound; otherwise starts authorizeWx
     * and sends it only after a successful authorization result.
     */
    private void bindWxAccountIfNeeded(final String str, final String str2, final CallBackListener callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // No null check is made on the service here; this method is reached only through
        // runWithLogin, which runs its action only after getService returned a non-null service.
        if (ServiceLocator.getService(IUserService.class).hasBindWxInfo()) {
            requestBindWx(str, str2, callBackListener, callBackErrorListener);
        } else {
            // The authorization callback, not this method, decides whether the bind request is
            // sent, so this method returns before any request exists on this path.
            AdCoreConfig.authorizeWx(AdCoreConfig.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Only a non-null result with code 0 counts as success; a null result or any
                    // other code ends the call with an error.
                    if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                        // The failure is wrapped in a new VolleyError so the caller receives it
                        // through the same CommonResp conversion as network errors.
                        postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener);
                    } else {
                        requestBindWx(str, str2, callBackListener, callBackErrorListener);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1691034858864L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1691034858864L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1691034858864L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends str and str2 to withdrawNet.bindWx and reports the outcome as a CommonResp.
     */
    private void requestBindWx(String str, String str2, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The reply is passed on even when the server rejects the bind; the caller tells the cases
        // apart by the code in CommonResp.
        this.withdrawNet.bindWx(str, str2, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleBindWxResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleBindWxError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBindWxResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // optInt falls back to -2 when the key is missing or not numeric, and it coerces numeric
        // strings, so a value of "0" gives 0 and a missing key gives -2.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // The message is set to an empty string, so callers get only the code from this reply.
        notifySuccess(new CommonResp(code, ""), callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the Wx bind request to the shared error path.
     */
    private void handleBindWxError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindAccount(final int i, final String str, final String str2, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        runWithLogin(new Runnable() {
            @Override
            public void run() {
                bindAccountIfNeeded(i, str, str2, callBackListener, callBackErrorListener);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Type 1 binds through WeChat, type 2 through Alipay; each asks for authorization first when not yet bound.
    private void bindAccountIfNeeded(final int i, final String str, final String str2, final CallBackListener callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // No null check here for the same reason as in bindWxAccountIfNeeded: runWithLogin runs
        // this only after getService returned a non-null service.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Any type other than 1 or 2 falls through both branches, so no request is sent and
        // neither listener is called.
        if (i == 1) {
            if (userService.hasBindWxInfo()) {
                requestBindAccount(i, str, str2, callBackListener, callBackErrorListener);
            } else {
                // Same authorization flow as bindWxAccountIfNeeded, except that success continues
                // into requestBindAccount with the type kept as i.
                AdCoreConfig.authorizeWx(AdCoreConfig.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Only a non-null result with code 0 sends the bind; anything else posts
                        // an error.
                        if (wxLoginResult == null || wxLoginResult.getResultCode() != 0) {
                            postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener);
                        } else {
                            requestBindAccount(i, str, str2, callBackListener, callBackErrorListener);
                        }
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1691034858864L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1691034858864L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1691034858864L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (i == 2) {
            // Sends the bind right away when Ali info is already bound.
            if (userService.hasBindAliInfo()) {
                requestBindAccount(i, str, str2, callBackListener, callBackErrorListener);
            } else if (ActivityUtils.getTopActivity() == null) {
                // Ali authorization needs an Activity; with none on top, the call ends with an
                // error instead of starting authorization.
                postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), callBackErrorListener);
            } else {
                // getTopActivity is read a second time for this call, after the null check above.
                AdCoreConfig.authorizeAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliUserLoginResult loginResult) {
                        // The login result is not used; a successful authorization only allows the
                        // bind request to go out.
                        long currentTimeMillis2 = System.currentTimeMillis();
                        requestBindAccount(i, str, str2, callBackListener, callBackErrorListener);
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1691034858865L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginFailure(String message) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // The error text is a prefix from StringDecoder.decode followed by the
                        // failure message, so the caller can see the reported reason.
                        postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + message), callBackErrorListener);
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1691034858865L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the type, str and str2 through withdrawNet.bindAccount and reports the outcome as a
     * CommonResp.
     */
    private void requestBindAccount(int i, String str, String str2, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // As with the Wx bind, a server-side rejection still arrives as a success callback
        // carrying its code.
        this.withdrawNet.bindAccount(i, str, str2, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleBindAccountResponse(callBackErrorListener, callBackListener, (JSONObject) obj);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleBindAccountError(callBackErrorListener, volleyError);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1691034858865L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBindAccountResponse(CallBackErrorListener callBackErrorListener, CallBackListener callBackListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same rule as the Wx bind: a missing or non-numeric code becomes -2, and numeric strings
        // are coerced to their int value.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        notifySuccess(new CommonResp(code, ""), callBackErrorListener, callBackListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes failures of the account bind request to the shared error path.
     */
    private void handleBindAccountError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        postErrorToListener(volleyError, callBackErrorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single exit for all failures: the conversion and the listener call happen inside a Runnable
     * given to MainThreadPoster.postToMainThread.
     */
    private void postErrorToListener(final VolleyError volleyError, final CallBackErrorListener callBackErrorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both arguments are captured as finals, so the posted Runnable uses the error and
        // listener given at this call even if it runs later.
        MainThreadPoster.postToMainThread(new Runnable() {
            @Override
            public void run() {
                notifyError(callBackErrorListener, volleyError);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener is skipped, so a caller can pass null to ignore failures.
     */
    private static void notifyError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        if (callBackErrorListener != null) {
            // CommonResp.dealByVolleyError turns the VolleyError into the object the listener
            // receives, so listeners never see the VolleyError itself.
            callBackErrorListener.onError(CommonResp.dealByVolleyError(volleyError));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single exit for all successes: the value is captured and handed to the listener inside a
     * Runnable posted through MainThreadPoster.postToMainThread; the error listener argument is
     * not read.
     */
    private <T> void notifySuccess(final T t, final CallBackErrorListener callBackErrorListener, final CallBackListener<T> callBackListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The value is captured as it is now, so a bean changed after this call is seen in its
        // changed state when the Runnable runs.
        MainThreadPoster.postToMainThread(new Runnable() {
            @Override
            public void run() {
                notifyListenerSuccess(callBackListener, t);
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener is skipped; the listener is raw here, so the value reaches onSuccess without
     * a type check.
     */
    private static void notifyListenerSuccess(CallBackListener callBackListener, Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        if (callBackListener != null) {
            callBackListener.onSuccess(obj);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1691034858865L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder idiom: the JVM does not initialize this class until getInstance reads INSTANCE, which
     * delays building the network clients until then.
     */
    private static class SingletonHolder {
        /**
         * Built once during class initialization; the JVM's class-initialization locking keeps
         * concurrent first calls from creating a second instance through this field.
         */
        private static final CoinManager INSTANCE = new CoinManager();
    }
}
