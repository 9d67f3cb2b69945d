/*
 * Extends the toolbar activity so that, after the parent's status-bar step, the status bar becomes
 * translucent and switches to light mode.
 */
package com.norvefen.b2bm.view.base;

import com.norvefen.androidbase.view.ToolbarActivity;
import com.norvefen.b2bm.utils.QMUIStatusBarHelper;

public abstract class BaseActivity extends ToolbarActivity {

    @Override
    protected void setStatusBarTranslucent() {
        super.setStatusBarTranslucent();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }


}
