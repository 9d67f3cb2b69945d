// Stand-in for Android-PickerView's wheel module (com.contrarywind, not served by any registry
// reachable here): one picker wheel, here a NumberPicker showing a list of texts. Usable from XML
// (the app's view_pickerview layout holds three of them as options1..3) and from code.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are picked by turning the wheel, never typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows texts (null texts as ""); an empty list shows one blank row. Selects row 0. */
    public void setItems(List<String> texts, boolean cyclic) {
        String[] values = new String[Math.max(1, texts.size())];
        for (int i = 0; i < values.length; i++) {
            String text = i < texts.size() ? texts.get(i) : null;
            values[i] = text == null ? "" : text;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(0);
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
