// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry reachable
// here): given the inflated custom picker layout to set up its own views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
