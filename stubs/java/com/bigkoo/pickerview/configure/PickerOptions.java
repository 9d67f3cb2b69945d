// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry reachable
// here): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** Custom layout (0 = the picker's own views) and its set-up listener. */
    public int layoutRes;
    public CustomListener customListener;
    public String titleText = "";
    /** Button text colours, 0 = default. */
    public int submitColor;
    public int cancelColor;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    /** When set, the picker is laid over this view instead of shown in a dialog. */
    public ViewGroup decorView;
}
