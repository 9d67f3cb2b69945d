/*
 * Lets fragments reach the host toolbar and set its title.
 */
package com.norvefen.androidbase.view.inter;

import androidx.appcompat.widget.Toolbar;

public interface InterToolbarActivity {

    Toolbar getToolbar();

    void setTopTitle(String title);
}
