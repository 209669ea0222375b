/*
 * Fills a LinearLayout with action-bar buttons described by an ActionBarButtonList, and runs a
 * button's JavaScript in a BaseWebView when that button is tapped. populateButtons must run before
 * any click, because it stores the list, container and web view that onButtonClick reads later. In
 * the plain layout, each button becomes its own inflated view whose tag holds its list position.
 * In the "more" layout, one menu view opens an ActionBarButtonWindow, which is given this
 * controller as its ActionBarButtonListener. release drops the web view, the container and the
 * window.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonListener {
    public Context context;
    /**
     * Replaced on each populateButtons call. The click handlers read it through the controller
     * rather than capturing it, so they always index into the newest list.
     */
    public ActionBarButtonList buttonList;
    private LinearLayout container;
    private BaseWebView webView;
    /**
     * Created lazily and reused across populateButtons calls; it is set back to null only by
     * release.
     */
    private ActionBarButtonWindow moreWindow;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void populateButtons(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;

        // Clearing first lets populateButtons be called again with a new list without stacking the
        // old buttons on top.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        if (!this.buttonList.isMoreType()) {
            int index = 0;
            for (ActionBarButtonBean button : buttonList.getButtons()) {
                // Inflated without a parent, so the layout's root params are not applied; addView
                // then gives it the container's default params.
                RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(buttonLayout);
                // Type 0 shows only the icon loaded from getSrc. Type 1 shows getSrc as text. Any
                // other type shows both the icon from getSrc and getText in the second text view.
                if (button.getType() == 0) {
                    Glide.with(buttonLayout.getContext())
                            .load(button.getSrc()).into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (button.getType() == 1) {
                    ((TextView) buttonLayout.findViewById(R.id.text)).setText(button.getSrc());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(buttonLayout.getContext())
                            .load(button.getSrc()).into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonLayout.findViewById(R.id.text2)).setText(button.getText());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (button.hasRedPoint()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag stores the button's position so the shared click code can find it in
                // buttonList; for example, the third button gets tag 2.
                buttonLayout.setTag(index++);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        // Runs the script first, then calls clearRedPoint on the bean and hides
                        // this view's dot, so the dot stays hidden for as long as this view lives.
                        onButtonClick(index);

                        ActionBarButtonBean button = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if (button.hasRedPoint()) {
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            RelativeLayout menuLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(menuLayout);
            // The menu's dot is shown when buttonList.hasRedpoint() is true at populate time.
            if (buttonList.hasRedpoint()) {
                menuLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.bindButtons(buttonList.getButtons(), this);
            menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset is minus the window width plus 30% of the menu width. With a
                    // 400 px window and a 100 px menu, xoff is -370, so the window's right edge
                    // sits 30 px right of the menu's left edge.
                    moreWindow.showAsDropDown(menuLayout, -moreWindow.getWidth() + (int) (menuLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // Nothing happens after release, because release nulls webView. The script sent is the
        // StringDecoder.decode output followed by the button's getJavascript.
        if (webView != null && buttonList.getButtons().get(index) != null) {
            ActionBarButtonBean button = buttonList.getButtons().get(index);
            WebViewHelper.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript());

            // In the "more" layout, container child 0 is the menu view; its dot is hidden once the
            // list no longer reports a red point.
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * After this, onButtonClick does nothing because webView is null, and the next populateButtons
     * call creates a fresh window.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.release();
            moreWindow = null;
        }
    }
}
