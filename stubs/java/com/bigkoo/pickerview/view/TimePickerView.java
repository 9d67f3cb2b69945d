// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry reachable
// here): year / month / day wheels kept inside the builder's date range, opening on the builder's
// date. Submit reports the chosen day (at 00:00:00) as a Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    public TimePickerView(PickerOptions options) {
        super(options);
        yearWheel = wheel(0);
        monthWheel = wheel(1);
        dayWheel = wheel(2);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        Calendar start = start();
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        yearWheel.setMinValue(start.get(Calendar.YEAR));
        yearWheel.setMaxValue(end().get(Calendar.YEAR));
        setDate(date);
    }

    @Override
    protected int wheelCount() {
        // This stub always shows exactly three wheels (year, month and day), so the submitted Date
        // always falls at 00:00:00. The library's TimePickerView instead builds its wheels from
        // the builder's type flags, which can also add hour, minute and second wheels.
        return 3;
    }

    private Calendar start() {
        if (options.startDate != null) {
            return options.startDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(1900, Calendar.JANUARY, 1);
        return c;
    }

    private Calendar end() {
        if (options.endDate != null) {
            return options.endDate;
        }
        Calendar c = Calendar.getInstance();
        c.set(2100, Calendar.DECEMBER, 31);
        return c;
    }

    /** Shows the date, clamped into the range. */
    private void setDate(Calendar date) {
        yearWheel.setValue(date.get(Calendar.YEAR));
        updateRanges();
        monthWheel.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        dayWheel.setValue(date.get(Calendar.DAY_OF_MONTH));
        updateRanges();
    }

    /** Limits the month and day wheels to the range for the chosen year and month. */
    private void updateRanges() {
        Calendar start = start();
        Calendar end = end();
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        int day = dayWheel.getValue();
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(monthWheel, minMonth, maxMonth, month);
        month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayWheel, minDay, maxDay, day);
    }

    private void setRange(WheelView wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        return c.getTime();
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selectedDate(), v);
        }
    }

    /**
     * Stand-in driver: turns the wheels to the date's day (clamped into the range) and presses the
     * submit button, as a user would.
     */
    public void pick(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        setDate(c);
        btnSubmit.performClick();
    }
}
