/*
 * Builds date pickers and option pickers from the bigkoo pickerview library with fixed ranges and
 * titles. The date pickers all start on the current date and do not scroll cyclically; they differ
 * only in range, colours, title and parent view. The option pickers load one to three linked
 * levels of data and pass null for any level that is absent. Each method returns the built view
 * and leaves showing it to the caller.
 */
package com.norvefen.b2bm.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvefen.b2bm.R;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Desc: pickerview
 */
public class PickerHelper {

    /**
     * 时间选择器
     */
    public static TimePickerView initTimePicker(Context context, OnTimeSelectListener listener) {
        // Calendar months are 0-based, so (year - 5, 0, 1) is 1 January five years back; if the
        // current year is Y, the range runs from 1 January of Y-5 to today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 5, 0, 1);
        endDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        TimePickerBuilder builder = new TimePickerBuilder(context, listener);
        builder.setTitleText("选择日期");
        builder.setRangDate(startDate, endDate);
        // Tapping outside the picker dismisses it.
        builder.setOutSideCancelable(true);
        builder.isCyclic(false);
        builder.setDate(selectedDate);
        return builder.build();
    }

    /**
     * 时间选择器
     */
    public static TimePickerView initTimePicker(Context context, ViewGroup decor, OnTimeSelectListener listener) {
        // Same range and settings as the two-argument version.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 5, 0, 1);
        endDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        TimePickerBuilder builder = new TimePickerBuilder(context, listener);
        builder.setTitleText("选择日期");
        builder.setRangDate(startDate, endDate);
        builder.setOutSideCancelable(true);
        builder.isCyclic(false);
        builder.setDate(selectedDate);
        // Attaches the picker to the given view group instead of the default decor view.
        builder.setDecorView(decor);
        return builder.build();
    }

    /**
     * 月份日期选择器
     */
    public static TimePickerView initTimePicker2(Context context, String title, OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so with current year Y the range runs from 1 January of Y-1 to 31
        // December of Y+1, which, unlike the pickers above, reaches a year into the future.
        startDate.set(selectedDate.get(Calendar.YEAR) - 1, 0, 1);
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);
        TimePickerBuilder builder = new TimePickerBuilder(context, listener);
        // A null, empty or whitespace-only title falls back to 选择日期.
        builder.setTitleText(StringUtils.defaultIfBlank(title, "选择日期"));
        // Context.getColor needs API level 23 or later.
        builder.setSubmitColor(context.getColor(R.color.red));
        builder.setCancelColor(context.getColor(R.color.red));
        builder.setRangDate(startDate, endDate);
        builder.setOutSideCancelable(true);
        builder.isCyclic(false);
        builder.setDate(selectedDate);
        return builder.build();
    }

    /**
     * 选项选择器
     *
     * @param context       上下文
     * @param options1Items 选项一的数据
     * @param options2Items 选项二的数据
     * @param options3Items 选项三的数据
     * @param listener      完成监听
     * @param <T>           泛型
     * @return
     */
    public static <T> OptionsPickerView initOptionPicker(Context context, List<T> options1Items,
                                                         List<List<T>> options2Items, List<List<List<T>>> options3Items, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener);
        OptionsPickerView view = builder.build();
        // Data is set after build; options2Items and options3Items must line up by index with the
        // level above, so options2Items.get(i) lists the choices under options1Items.get(i).
        view.setPicker(options1Items, options2Items, options3Items);
        return view;
    }

    public static <T> OptionsPickerView initOptionPicker(Context context, List<T> options1Items,
                                                         List<List<T>> options2Items, OnOptionsSelectListener listener) {
        // A null third level gives a two-level picker.
        return initOptionPicker(context, options1Items, options2Items, null, listener);
    }

    public static <T> OptionsPickerView initOptionPicker(Context context, List<T> options1Items, OnOptionsSelectListener listener) {
        // Null second and third levels give a single-column picker.
        return initOptionPicker(context, options1Items, null, null, listener);
    }

    public static <T> OptionsPickerView initOptionPicker(Context context, @LayoutRes int layoutRes, List<T> options1Items,
                                                         OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, listener)
                .setLayoutRes(layoutRes, null);
        OptionsPickerView view = builder.build();
        view.setPicker(options1Items, null, null);
        return view;
    }
}
