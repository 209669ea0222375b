/*
 * A popup that lists buttons as rows in a vertical layout. bindButtons rebuilds the rows and
 * remembers the listener, and release clears both.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * “更多”按钮弹出的菜单：每个按钮一行，点击后关闭菜单并回调下标。
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final LinearLayout list;
    private ActionBarButtonListener listener;

    public ActionBarButtonWindow(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside touches plus focus let a tap outside the popup or the back key close it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void bindButtons(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        this.listener = listener;
        // The old rows are removed first, so binding again replaces the list instead of adding to
        // it.
        list.removeAllViews();
        int padding = (int) (12 * list.getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean button = buttons.get(i);
            TextView item = new TextView(list.getContext());
            // A row of type 1 uses src as its label; a row of any other type uses text.
            item.setText(button.getType() == 1 ? button.getSrc() : button.getText());
            item.setPadding(padding, padding, padding, padding);
            // The index is captured per row, so each click reports its own position.
            final int index = i;
            item.setOnClickListener(v -> {
                // The popup closes before the callback runs. The listener is read at click time,
                // so a click after release reports nothing.
                dismiss();
                if (this.listener != null) {
                    this.listener.onButtonClick(index);
                }
            });
            list.addView(item);
        }
    }

    public void release() {
        dismiss();
        listener = null;
        list.removeAllViews();
    }
}
