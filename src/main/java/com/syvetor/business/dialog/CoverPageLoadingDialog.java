/*
 * Shows a full-screen loading dialog over the page. The constructor sets the text and shows or
 * hides the spinner and the close button, and show stretches the window over the whole screen.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 盖住整个页面的加载层：一行文字，可选的转圈和关闭按钮；不能点外面或返回键关掉。
 */
public class CoverPageLoadingDialog extends BaseDialog {

    public CoverPageLoadingDialog(Activity activity, String text, boolean showCloseBtn, boolean showLoadingIcon) {
        super(activity, R.layout.business_dialog_cover_page_loading);
        ((TextView) contentView.findViewById(R.id.loading_text)).setText(text);
        contentView.findViewById(R.id.loading_progress).setVisibility(showLoadingIcon ? View.VISIBLE : View.GONE);
        View closeView = contentView.findViewById(R.id.loading_close);
        closeView.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
        // With setCancelable(false), outside taps and the back key do nothing. The close button is
        // then the user's only way out, and only when showCloseBtn is true; otherwise the caller
        // must dismiss the dialog.
        closeView.setOnClickListener(v -> dismiss());
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Set after super.show, so this size overrides whatever size the dialog's theme gave
            // the window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
