/*
 * Extends FragmentSwitcher with a way to look up fragments that are already added, by tag.
 */
package com.norvefen.b2bm.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norvefen.androidbase.tool.FragmentSwitcher;

/**
 * 界面切换
 */

public class Switcher extends FragmentSwitcher {
    private FragmentManager fm;

    public Switcher(FragmentActivity activity, Bundle savedInstanceState, int containerViewId) {
        super(activity, savedInstanceState, containerViewId);
        // Kept so that lookups use this activity's support FragmentManager.
        this.fm = activity.getSupportFragmentManager();
    }

    public Fragment getFragmentByTag(Class claz, int index) {
        // The tag is the class's full name, then "@", then the index, for example
        // a.b.HomeFragment@2; null comes back when no fragment carries that tag.
        return fm.findFragmentByTag(claz.getName() + "@" + index);
    }
}
