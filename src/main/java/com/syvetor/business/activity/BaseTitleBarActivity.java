/*
 * Builds the activity's view in code: a vertical LinearLayout with an optional fixed-height title
 * bar above the subclass's inflated layout. onCreate calls titleBarOptions, then layoutResID, sets
 * the content view and only then calls initView, so subclasses can look up their views there. The
 * bar holds a back button that runs onBackPressed, a centred title and a right-aligned menu
 * container, and both getters return null when no bar was built.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 带标题栏的页面：子类给出内容布局和标题栏设置（null 不显示标题栏），在 initView 里初始化内容。
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    /**
     * Set only when titleBarOptions returns non-null; otherwise it stays null.
     */
    private View titleBar;
    /**
     * Created together with the title bar, so it is null whenever titleBar is.
     */
    private LinearLayout menuContainer;

    protected abstract int layoutResID();

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarOptions options = titleBarOptions();
        if (options != null) {
            titleBar = createTitleBar(options);
            root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
        }
        // The content is inflated without attaching it, so it can be added on the next line with
        // its own params.
        View content = LayoutInflater.from(this).inflate(layoutResID(), root, false);
        // Height 0 with weight 1 makes the content fill all the height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // initView runs after setContentView, so findViewById already finds the subclass's views.
        initView();
    }

    private View createTitleBar(TitleBarOptions options) {
        RelativeLayout titleBar = new RelativeLayout(this);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.business_common_back_icon);
        // The back icon goes through the activity's normal back handling, so overrides of
        // onBackPressed apply to it too.
        back.setOnClickListener(v -> onBackPressed());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(back, backParams);
        TextView title = new TextView(this);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(title, titleParams);
        menuContainer = new LinearLayout(this);
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The container spans the full bar height and is pinned to the right edge, where
        // subclasses add their menu buttons.
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(menuContainer, menuParams);
        return titleBar;
    }

    /** 标题栏（没有标题栏时为 null） */
    protected View getTitleBar() {
        return titleBar;
    }

    /** 标题栏右侧放按钮的容器（没有标题栏时为 null） */
    protected LinearLayout getTitleBarMenuContainer() {
        return menuContainer;
    }
}
