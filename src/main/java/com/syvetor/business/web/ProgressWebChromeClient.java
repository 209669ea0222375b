/*
 * Hands the web page's file-chooser requests to a FileChooserCallback supplied by the container.
 * Whichever chooser path the WebView uses, the container receives the ValueCallback that the
 * chosen file goes back through.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的文件选择请求交给容器处理；进度由子类处理。
 */
public class ProgressWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {

        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadFile);
    }

    private final FileChooserCallback fileChooserCallback;

    public ProgressWebChromeClient(FileChooserCallback callback) {
        fileChooserCallback = callback;
    }

    /** Android 4.1 起系统仍会以这个隐藏签名调用 */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        // Returning true tells the WebView the request is handled. The ValueCallback must then
        // receive a value, null included, before another chooser can open.
        return true;
    }
}
