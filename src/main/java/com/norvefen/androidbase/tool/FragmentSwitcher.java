package com.norvefen.androidbase.tool;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Switches the fragment shown in a container, one fragment per (class, id) pair: a fragment is
 * created once, tagged "class name@id", and later only shown again; the others in the container
 * are hidden. The current id (at first the one given) survives the activity's recreation.
 */
public class FragmentSwitcher {

    private static final String STATE_KEY = "com.norvefen.androidbase.tool.FragmentSwitcher";
    private static final String CHECK_ID = "checkId";

    private final FragmentActivity activity;

    private int checkId;

    public FragmentSwitcher(FragmentActivity activity, Bundle savedInstanceState, int checkId) {
        this.activity = activity;
        this.checkId = checkId;
        if (savedInstanceState != null) {
            Bundle state = activity.getSavedStateRegistry().consumeRestoredStateForKey(STATE_KEY);
            if (state != null) {
                this.checkId = state.getInt(CHECK_ID, checkId);
            }
        }
        activity.getSavedStateRegistry().registerSavedStateProvider(STATE_KEY, () -> {
            Bundle state = new Bundle();
            state.putInt(CHECK_ID, this.checkId);
            return state;
        });
    }

    public int getCheckId() {
        return checkId;
    }

    /**
     * Shows the fragment of that class and id in the container, creating it with the arguments
     * (may be null) the first time.
     */
    public void load(int containerId, int id, Class<? extends Fragment> clazz, Bundle args) {
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = clazz.getName() + "@" + id;
        Fragment target = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != target && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            target = fm.getFragmentFactory().instantiate(activity.getClassLoader(), clazz.getName());
            target.setArguments(args);
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commit();
        checkId = id;
    }
}
