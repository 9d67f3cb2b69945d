// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry reachable
// here): up to three linked option wheels; column 2 shows the children of the row chosen in
// column 1, column 3 those of the rows chosen in 1 and 2. Items show getPickerViewText() when they
// are IPickerViewData, else toString(). Submit reports the chosen row indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 2; i++) {
            WheelView wheel = wheel(i);
            if (wheel != null) {
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        refreshLinked(picker == wheel(0) ? 1 : 2);
                    }
                });
            }
        }
    }

    @Override
    protected int wheelCount() {
        return 3;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheel(0), options1Items);
        refreshLinked(1);
    }

    /** Refills the wheels after column {@code from - 1} changed. */
    private void refreshLinked(int from) {
        int i1 = current(0);
        if (from <= 1) {
            fill(wheel(1), options2Items == null ? null : at(options2Items, i1));
        }
        int i2 = current(1);
        List<List<T>> third = options3Items == null ? null : at(options3Items, i1);
        fill(wheel(2), options3Items == null ? null : (third == null ? Collections.<T>emptyList() : at(third, i2)));
    }

    private static <E> E at(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** A null level hides its wheel. */
    private void fill(WheelView wheel, List<T> items) {
        if (wheel == null) {
            return;
        }
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
        }
        wheel.setItems(texts, options.cyclic);
    }

    private int current(int index) {
        WheelView wheel = wheel(index);
        return wheel == null || wheel.getVisibility() != View.VISIBLE ? 0 : wheel.getCurrentItem();
    }

    @Override
    protected void returnData(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), v);
        }
    }

    /**
     * Stand-in driver: turns the wheels to the given rows (columns that are hidden ignore theirs)
     * and presses the submit button, as a user would.
     */
    public void pick(int options1, int options2, int options3) {
        int[] rows = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = wheel(i);
            if (wheel != null && wheel.getVisibility() == View.VISIBLE) {
                wheel.setCurrentItem(rows[i]);
                if (i < 2) {
                    refreshLinked(i + 1);
                }
            }
        }
        btnSubmit.performClick();
    }
}
