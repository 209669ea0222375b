/*
 * Shows a web page in a transparent, dialog-like screen. onCreate reads the URL and options from
 * the intent, sets up the views and web view, shows a loading state, then loads the page either by
 * POST with a JSON body or by GET with optional headers. The flags hasError, loadSuccess and
 * timeout are shared by the progress callback, the error callback, the retry button and a
 * 30-second timeout runnable, and together they decide whether content, loading or the error view
 * is shown. The page can take over back-press and resume/pause through the WebHost callbacks, and
 * onDestroy tears down the web view, the JavaScript interface and the pending timeout.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.WebViewHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.ConfigManager;

/**
 * 模拟 dialog 进行 webview 展示的功能。
 */
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebHost {

	/**
	 * Intent extra names read in initData, under which callers supply the POST flag, header flag,
	 * URL and JSON data.
	 */
	public static final String KEY_USE_POST = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
	public static final String KEY_WITH_HEAD = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
	public static final String KEY_URL = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
	public static final String KEY_DATA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});

	/**
	 * Read once per instance; it gates all debug logging here and is passed to web view setup.
	 */
	private final boolean DEBUG = DebugFlags.isDebug();
	private final String TAG = getClass().getSimpleName();

	private BaseWebInterface webAppInterface;

	private BaseWebView contentWebView;

	private ImageView closeButton;

	private View backgroundView;

	protected boolean callbackWhenResumAndPause;
	protected boolean takeOverBackPressed;


	protected boolean usePost;

	protected boolean withHead;

	protected String url;

	protected String data;

	private CommonErrorView carNoDataView;

	/**
	 * 网页加载超时时长
	 */
	private final long LOAD_TIME_OUT = 1000 * 30;
	/**
	 * Posted on handler with the LOAD_TIME_OUT delay whenever a load starts from onCreate or
	 * retry, and removed when progress reaches 100 or on destroy.
	 */
	private Runnable timeoutRunnable;
	private Handler handler = new Handler();
	/**
	 * Set by WebViewClient errors, by lost connectivity during loading, and by the timeout; it
	 * decides between content and error view at 100% progress.
	 */
	private boolean hasError = false;
	/**
	 * True only after a 100% progress with no error; it gates back-press takeover.
	 */
	private boolean loadSuccess = false;
	/**
	 * Set by the timeout so that the late 100% progress of the same load is ignored and the error
	 * view stays up.
	 */
	private boolean timeout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
		setContentView(R.layout.web_activity_common_dialog_webview);

		// Order matters: initData fills url and flags, initTimeoutRunable creates the runnable
		// before it is posted, and initView creates contentWebView before postUrlData uses it.
		initData();
		initTimeoutRunable();
		initView();
		hasError = false;
		showLoadingDialog();
		hideContentView();
		// Removing before posting keeps at most one pending timeout.
		handler.removeCallbacks(timeoutRunnable);
		handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
		postUrlData();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra(KEY_URL);
			// Both flags default to true, so an intent carrying only a URL sends a POST with the
			// device-info head.
			usePost = intent.getBooleanExtra(KEY_USE_POST, true);
			withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
			data = intent.getStringExtra(KEY_DATA);
		}
	}

	private void initView() {
		backgroundView = findViewById(R.id.dialog_webview_layout);
		// The background starts fully transparent and becomes opaque only when progress reaches
		// 100.
		backgroundView.getBackground().setAlpha(0);
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping outside the web view closes the screen like a dialog.
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		closeButton = findViewById(R.id.dialog_webview_close_bt);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		carNoDataView = findViewById(R.id.no_data_view);
		carNoDataView.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry acts only once the web view and JS interface exist. It clears both flags,
				// shows loading, restarts the 30-second timeout and re-sends the request.
				if (contentWebView != null && webAppInterface != null) {
					hasError = false;
					timeout = false;
					showLoadingDialog();
					hideNoDataView();
					hideContentView();
					if (handler != null && timeoutRunnable != null) {
						handler.removeCallbacks(timeoutRunnable);
						handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
					}
					postUrlData();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});


		contentWebView = findViewById(R.id.dialog_webview);
		contentWebView.setBackgroundColor(Color.TRANSPARENT);
		contentWebView.getBackground().setAlpha(0);
		initWebViewInterface();
		WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
		contentWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (DEBUG) {
					ConfigManager.getLogger(TAG).d(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + progress);
				}
				// Progress reaches 100 for failed loads as well as successful ones, so hasError
				// chooses which view to show.
				if (progress >= 100) {
					closeButton.setVisibility(View.VISIBLE);
					backgroundView.getBackground().setAlpha(255);

					// The timeout has already shown the error view. This completion is swallowed
					// once and the flag cleared, so the next load behaves normally.
					if (timeout) {
						timeout = false;
						return;
					}
					if (!hasError) {
						loadSuccess = true;
						hideLoadingDialog();
						hideNoDataView();
						showContentView();
					} else {
						showNoDataView();
						hideLoadingDialog();
						hideContentView();
						// Cleared after showing the error, so a later navigation starts clean.
						hasError = false;
					}
					if (handler != null && timeoutRunnable != null) {
						handler.removeCallbacks(timeoutRunnable);
					}
				} else {
					// A lost connection during loading marks the load failed, so the 100% callback
					// shows the error view instead of content.
					if(!DeviceInfoUtils.isNetworkConnected(getApplicationContext())){
						hasError = true;
					}
				}
			}
		});

		contentWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (DEBUG) {
					ConfigManager.getLogger(TAG).d(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
				}
				// Only records the failure; the views switch when progress hits 100 or the timeout
				// fires.
				hasError = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs the helper handles elsewhere are not loaded here. Others load in this web
				// view with flags reset, and returning true in both cases stops the web view from
				// loading the URL itself.
				if (WebViewHelper.handleOutsideUrl(CommonDialogWebViewActivity.this, url)) {
					return true;
				}

				loadSuccess = false;
				hasError = false;
				view.loadUrl(url);
				SensorsDataAutoTrackHelper.loadUrl2(view, url);
				return true;
			}
		});
	}

	private void initWebViewInterface() {
		if(contentWebView == null) {
			return;
		}
		webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
		contentWebView.setJavascriptInterface(webAppInterface);
	}

	/**
	 * 支持 get 和 post 请求
	 */
	private void postUrlData() {
		loadSuccess = false;
		hasError = false;
		// For POST, the body holds device info under a decoded key when withHead is set, plus
		// every top-level key of data. A key in data equal to that key overwrites it. Example:
		// data {"a":1} with withHead gives the head entry plus "a":1.
		if (usePost) {
			JSONObject jsonObject = new JSONObject();
			try {
				if(withHead) {
					jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), NetRequestParams.buildDefaultDeviceInfo(getApplicationContext()));
				}
				if (data != null && !TextUtils.isEmpty(data)) {
					JSONObject temp = new JSONObject(data);
					Iterator<String> keysItr = temp.keys();
					while (keysItr.hasNext()) {
						String key = keysItr.next();
						Object value = temp.get(key);
						jsonObject.put(key, value);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			WebViewHelper.postJsonToUrl(contentWebView, url, jsonObject);
		} else {
			// For GET, device info as a string and the raw data string each go into a request
			// header.
			HashMap<String, String> headers = new HashMap<>();

			if(withHead) {
				headers.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), NetRequestParams.buildDefaultDeviceInfo(getApplicationContext()).toString());
			}

			if(data != null && !TextUtils.isEmpty(data)) {
				headers.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), data);
			}
			// With neither header, a plain loadUrl is used.
			if(headers.isEmpty()) {
				contentWebView.loadUrl(url);
				SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
			} else {
				contentWebView.loadUrl(url, headers);
				SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
			}
		}

	}

	private void initTimeoutRunable() {
		// Runs on the main thread through handler, shows the error view, and sets timeout so the
		// late progress callback does not replace it.
		timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				if (DEBUG) {
					ConfigManager.getLogger(TAG).d(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
				}
				timeout = true;
				hasError = true;
				hideContentView();
				hideLoadingDialog();
				showNoDataView();
			}
		};
	}

	private void showContentView() {
		if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
			contentWebView.setVisibility(View.VISIBLE);
		}
	}

	private void hideContentView() {
		// INVISIBLE rather than GONE keeps the web view laid out while it loads behind the loading
		// dialog.
		if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
			contentWebView.setVisibility(View.INVISIBLE);
		}
	}

	private void showNoDataView() {
		if (carNoDataView != null) {
			if (carNoDataView.getVisibility() != View.VISIBLE) {
				carNoDataView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideNoDataView() {
		if (carNoDataView != null) {
			if (carNoDataView.getVisibility() != View.GONE) {
				carNoDataView.setVisibility(View.GONE);
			}
		}
	}



	//************************接口回调
	/******** 作用于 WebHost 接口 ********/

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public FeedAdContainerView getFeedAdContainer() {
		// This screen has no feed ad container.
		return null;
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public String getPushArriveId() {
		return null;
	}

	@Override
	public String getPathId() {
		return null;
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public String getWebviewTitle() {
		return "";
	}

	@Override
	public void updateTipStatus(int status) {

	}

	@Override
	public void updateCoveredActionBar(JSONObject info) {
	}

	@Override
	public void enableOnResumeOnPause(boolean callbackWhenResumeOnPause) {
		// Called by the page through the JS interface; it enables the script calls in onResume and
		// onPause.
		this.callbackWhenResumAndPause = callbackWhenResumeOnPause;
	}

	@Override
	public void enableReloadWhenLogin(boolean reloadWhenLogin) {

	}

	@Override
	public void enableOnBackPressed(boolean callbackWhenOnBackPressed) {
		// Lets the page handle back-press, subject to the load checks in onBackPressed.
		this.takeOverBackPressed = callbackWhenOnBackPressed;
	}

	@Override
	public void enableUploadAdSdkStatistic(boolean adUpload) {
	}

	@Override
	public void enablePullToRefresh(boolean enablePullToRefresh) {
	}

	@Override
	public void pullToRefresh() {
	}

	@Override
	public void reload() {
		// Re-sends the same GET or POST request with loadSuccess and hasError reset.
		postUrlData();
	}

	@Override
	public void showLoadingPage() {
	}

	@Override
	public void hideLoadingPage() {

	}

	@Override
	public void setActionButtons(String buttons) {
	}

	@Override
	public int[] getWebViewLocationOnScreen() {
		int[] location = {0, 0};
		// Returns {0, 0} once the web view has been destroyed; otherwise its position in the
		// window.
		if (contentWebView == null) {
			return location;
		}
		contentWebView.getLocationInWindow(location);
		return location;
	}


	/******************** 生命周期 */

	private void destroyWebView() {
		if (contentWebView != null) {
			WebViewHelper.destroyWebView(contentWebView);
			// Nulling the field turns later calls from onDetachedFromWindow or onDestroy into
			// no-ops.
			contentWebView = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (callbackWhenResumAndPause) {
			WebViewHelper.evaluateScript(contentWebView, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (callbackWhenResumAndPause) {
			WebViewHelper.evaluateScript(contentWebView, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		}
	}

	@Override
	public void onBackPressed() {
		// Back is handed to page script only when the page asked for it and the last load finished
		// without error; otherwise the default back behaviour finishes the screen.
		if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
			WebViewHelper.evaluateScript(contentWebView, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDetachedFromWindow() {

		destroyWebView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// May already have run from onDetachedFromWindow; the null check inside makes a second
		// call harmless.
		destroyWebView();

		if (webAppInterface != null) {
			webAppInterface.destory();
			webAppInterface = null;
		}

		contentWebView = null;

		if (carNoDataView != null) {
			carNoDataView.setOnRetryClickListener(null);
			carNoDataView = null;
		}

		if (handler != null) {
			// The pending timeout is removed before handler is dropped, so it cannot touch views
			// after destroy.
			handler.removeCallbacks(timeoutRunnable);
			handler = null;
		}

		timeoutRunnable = null;
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the same alpha transition used in onCreate when the screen closes.
		overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
	}
}
