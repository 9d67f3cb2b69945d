/*
 * Activity base that inflates the subclass layout and, if the layout has a toolbar, makes it the
 * action bar with an optional navigation icon and a separate title TextView. Subclasses supply the
 * layout and may override the title id, the navigation flag, the icon and the translucent flag.
 * All of these are read once in setToolbar during onCreate. The title setters write to that
 * TextView and do nothing when the layout had no toolbar.
 */
package com.norvefen.androidbase.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norvefen.androidbase.R;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;

/**
 * ToolBar 与 NavigationIcon集成
 */

public abstract class ToolbarActivity extends AppBaseActivity implements InterToolbarActivity {

    private Toolbar toolbar;

    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar, which looks the toolbar up inside it.
        setContentView(getLayoutId());
        setToolbar();
    }

    /**
     * @return 标题文字id, 默认为0,未设置
     */
    protected int getTitleId() {
        return 0;
    }


    protected abstract int getLayoutId();


    /**
     * @return 是否展示导航栏
     */
    protected boolean showNavigation() {
        return true;
    }


    /**
     * @return 导航栏图标，默认为返回箭头
     */
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back_24dp;
    }


    /**
     * 是否沉浸状态栏，默认false
     * toolbar高度也会自动增加
     *
     * @return 是否沉浸状态栏
     */
    public boolean translucentStatus() {
        return false;
    }

    protected void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (showNavigation()) {
                toolbar.setNavigationIcon(getNavigationIcon());
            }
            // The toolbar's own title is blanked so that only the text_title view shows a title.
            toolbar.setTitle("");
            mTitle = toolbar.findViewById(R.id.text_title);
            mTitle.setText(getTitleText());
            // Once the toolbar is the support action bar, its navigation icon reports
            // android.R.id.home, which onOptionsItemSelected handles as back.
            setSupportActionBar(toolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                // Pads the toolbar top by the status bar height so its content sits below the
                // translucent status bar.
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    protected String getTitleText() {
        // A title id of 0 means unset and yields null, which leaves the title text empty.
        return getTitleId() == 0 ? null : getString(getTitleId());
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mTitle != null) {
            mTitle.setText(titleId);
        }
    }

    @Override
    public void setTopTitle(String title) {
        setTitle(title);
    }

    protected int getStatusBarHeight() {
        int result = 0;
        // Reads the platform status_bar_height dimension by name; if the lookup finds nothing the
        // height stays 0 and no padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void setTitleVisibility(int visibility) {
        if (mTitle.getVisibility() != visibility) {
            mTitle.setVisibility(visibility);
        }
    }

}
