/*
 * Builds the DebugModel for the debug-tools menu. It holds four buttons, each an anonymous
 * MISettingButton whose onClick runs one debug action. One button navigates through ARouter with a
 * string extra. One starts a social login and toasts the outcome. One opens DebugAdShowActivity.
 * One runs Alipay authorization, then sends the result to the main service and shows failures as a
 * JSON string in a toast. The handlers capture the activity passed to buildDebugModel and use it
 * for login, toasts and starting activities. Items are appended in this order: feedback route,
 * login, Alipay, ad screen.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionEvent;
import unnamed.LoginCallback2;
import unnamed.RouterServiceManager;

public class DebugMenuFactory {
    public DebugModel buildDebugModel(Activity activity) {
        // The button title, the route path, and the extra's key and value all come from
        // StringDecoder. navigation() is called without a context, so ARouter chooses one itself.
        DebugModelItem itemMineFeedback = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                ARouter.getInstance()
                        .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        });
        DebugModelItem itemLogin = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The login service gets the captured activity, not the context passed to onClick.
                // Each callback calls its LoginCallback2 super method before showing its own
                // toast.
                RouterServiceManager.getInstance().getAccountService().loginSocial(activity, new LoginCallback2() {

                    @Override
                    public void onSuccess(ActionEvent actionEvent) {
                        super.onSuccess(actionEvent);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String s) {
                        super.onFailure(s);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        DebugModelItem refreshHomeStep = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Opens the ad display debug screen, which loads and then shows two ads.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });
        DebugModelItem alipayAuth = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The onClick context goes to loginAlipay, while all results are shown on the
                // captured activity.
                RouterServiceManager.getInstance().getAccountService()
                        .loginAlipay(context, new AlipayAuthCallback() {
                            @Override
                            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                                try {
                                    // Volley listeners for the bind request: a response goes to
                                    // onBindSuccess, and an error goes to onBindError, which shows
                                    // a toast.
                                    final Response.Listener<JSONObject> bindSuccessListener = response -> onBindSuccess(response);
                                    final Response.ErrorListener bindErrorListener = (Response.ErrorListener) err -> onBindError(activity, err);

                                    RouterServiceManager.getInstance().getMainService().
                                            sendAlipayAuth(alipayAuthBean, bindSuccessListener, bindErrorListener);
                                } catch (Exception e) {
                                    // If building or sending the bind request throws, the toast
                                    // shows a two-field JSON object instead: a StringDecoder
                                    // string and the number 0.
                                    e.printStackTrace();
                                    JSONObject toolObject = new JSONObject();
                                    try {
                                        toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                    } catch (JSONException jsonException) {
                                        jsonException.printStackTrace();
                                    }
                                    ToastUtils2.show(activity, toolObject.toString());
                                }
                            }

                            private static void onBindSuccess(JSONObject response) {
                                JSONObject toolObject = new JSONObject();
                                try {
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Uses the same two-field shape as the other failures, with the Volley
                            // error's message as the first value. If getMessage() returns null,
                            // JSONObject.put removes that key, so only the 0 field appears.
                            private static void onBindError(Activity activity, VolleyError err) {
                                JSONObject toolObject = new JSONObject();
                                try {
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), err.getMessage());
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                ToastUtils2.show(activity, toolObject.toString());
                            }

                            @Override
                            public void onFailure(String s) {
                                JSONObject toolObject = new JSONObject();
                                try {
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils2.show(activity, toolObject.toString());
                            }

                            @Override
                            public void onCancel() {
                                JSONObject toolObject = new JSONObject();
                                try {
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    toolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils2.show(activity, toolObject.toString());
                            }
                        });
            }
        });    return DebugModel.newDebugModel(AppContextHolder.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemMineFeedback)
                .appendItem(itemLogin)
                .appendItem(alipayAuth)
                .appendItem(refreshHomeStep);
    }
}
