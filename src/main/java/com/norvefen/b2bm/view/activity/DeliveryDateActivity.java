/*
 * Lets the user choose on which days deliveries happen: either every day except listed date
 * ranges, or working days only. A caller opens it through start(), which passes the current type
 * and ranges as intent extras. getBundleData restores them into the radio buttons and the
 * DateRangeAdapter list. When a row asks for a date through chooseDate, its position and side are
 * stored, and the shared time picker writes the chosen date back into that row. doSubmit returns
 * the type, and for the all-days type a copy of the ranges, as the activity result.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.DateRangeModel;
import com.norvefen.b2bm.utils.PickerHelper;
import com.norvefen.b2bm.view.adapter.DateRangeAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.AbsoluteRecycleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * The adapter calls back into this activity through both listener interfaces, for picking a date
 * on a row and for deleting a row.
 */
public class DeliveryDateActivity extends NewBaseActivity implements DateRangeAdapter.OnDateChooseListener,
        DateRangeAdapter.OnDelListener{

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_work_day)
    RadioButton rbWorkDay;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.ll_special_date)
    LinearLayout llSpecialDate;
    @BindView(R.id.date_range_list)
    AbsoluteRecycleView rvDateRange;
    @BindView(R.id.button_add)
    Button btnAdd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Holds the live list of ranges shown in the list; doSubmit builds its result from this list.
     */
    private DateRangeAdapter mDateRangeAdapter;
    /**
     * One picker is shared by all rows; which row and which side it writes to is decided by
     * mClickPos and mDateType when a date is selected.
     */
    private TimePickerView mTimePickerView;
    private String mDeliveryType = "1"; //1-ALL,2-WORK_DAY
    /**
     * mClickPos and mDateType are set by chooseDate before the picker opens and are read back in
     * the picker's select callback.
     */
    private int mClickPos = 0; //click position
    private int mDateType = 1;//1-start date,2-end date


    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_date;
    }

    @Override
    public void initView() {
        // Starts with no data; the list is filled by getBundleData, the radio switch or the add
        // button.
        mDateRangeAdapter = new DateRangeAdapter(this, null);
        mDateRangeAdapter.setmOnDateChooseListener(this);
        mDateRangeAdapter.setmOnDelListener(this);
        rvDateRange.setLayoutManager(new LinearLayoutManager(this));
        rvDateRange.setAdapter(mDateRangeAdapter);
        // Runs before the radio listener is attached, so rbAll.setChecked(true) here does not
        // trigger that listener, which would append a row or clear the list.
        getBundleData();
        initPickView();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_all) {
                    //delivery on all days, except the listed dates
                    mDeliveryType = "1";
                    llSpecialDate.setVisibility(View.VISIBLE);
                    // Switching to all days appends a fresh row and sets the label to a count of
                    // 1.
                    mDateRangeAdapter.addData(new DateRangeModel(1));
                    setBtnAddText(1);
                } else {
                    //delivery in working days
                    mDeliveryType = "2";
                    llSpecialDate.setVisibility(View.INVISIBLE);
                    // Clears every range, so switching back to all days starts again from one new
                    // row.
                    mDateRangeAdapter.setList(null);
                }
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current size becomes the new row's index. For example, with 2 rows the new
                // row gets 2 and the label shows 3. Once 4 rows exist, clicks do nothing.
                int position = mDateRangeAdapter.getData().size();
                if(position < 4) {
                    mDateRangeAdapter.addData(new DateRangeModel(position));
                    setBtnAddText(position + 1);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    @Override
    public void registerViewObservable() {

    }

    /**
     * get delivery type and date ranges from the intent extras
     */
    private void getBundleData() {
        Bundle data = getIntent().getExtras();
        if(data != null) {
            // A missing TYPE counts as all days. Any value other than "1" takes the working-day
            // branch.
            mDeliveryType = data.getString("TYPE", "1");
            if("1".equals(mDeliveryType)) {
                //ALL
                rbAll.setChecked(true);
                llSpecialDate.setVisibility(View.VISIBLE);
                // Reads the list from the same DATE_RANGE key and ArrayList type that start()
                // writes.
                ArrayList<DateRangeModel> lstData = (ArrayList<DateRangeModel>) data.getSerializable("DATE_RANGE");
                mDateRangeAdapter.setList(lstData);
                setBtnAddText(lstData.size());
            } else {
                //WORKING_DAY
                rbWorkDay.setChecked(true);
                llSpecialDate.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void doSubmit() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", mDeliveryType);
        // Ranges are returned only for the all-days type; a working-day result carries TYPE alone.
        if("1".equals(mDeliveryType)) {
            // A new ArrayList of the same row objects, so the bundle holds an ArrayList whatever
            // list type the adapter uses.
            ArrayList<DateRangeModel> data = new ArrayList<>(mDateRangeAdapter.getData());
            bundle.putSerializable("DATE_RANGE", data);
        }
        intent.putExtras(bundle);
        // The caller of start() receives this in onActivityResult with its request code.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * date range to string e.g.
     * yyyy/MM/dd-yyyy/MM/dd,yyyy/MM/dd-yyyy/MM/dd
     */
    private String getDateRange() {
        // Rows with both dates give "start-end". Rows with one date give that date alone. Rows
        // with neither are skipped.
        if(mDateRangeAdapter == null || mDateRangeAdapter.getData().isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        DateRangeModel rangeModel;
        String startDate;
        String endDate;
        for (int i = 0; i < mDateRangeAdapter.getData().size(); i++) {
            rangeModel = mDateRangeAdapter.getData().get(i);
            startDate = rangeModel.getStartDate();
            endDate = rangeModel.getEndDate();
            if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                builder.append(startDate).append("-").append(endDate).append(",");
            } else if(!TextUtils.isEmpty(startDate)) {
                builder.append(startDate).append(",");
            } else if(!TextUtils.isEmpty(endDate)) {
                builder.append(endDate).append(",");
            }
        }
        String temp = builder.toString();
        // Drops the trailing comma. For example, rows (A, B) and (C, empty) build "A-B,C," and
        // return "A-B,C".
        temp = StringUtils.left(temp, temp.length() - 1);
        return temp;
    }

    //show the date count on the add button, colouring the text from the 6th character on
    private void setBtnAddText(int count) {
        // Counts outside 0 to 5 leave the label unchanged.
        if(count < 0 || count > 5) {
            return;
        }
        String strs = getString(R.string.add_not_delivery_date, count);
        SpannableString span = new SpannableString(strs);
        // The span starts at index 5, so the formatted string needs at least five characters. The
        // first five keep the button's own colour.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)),
                5, strs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        btnAdd.setText(span);
    }

    /**
     * start/end date choose
     * @param model date range content
     * @param position current position
     * @param dateType 1-start date,2-end date
     */
    @Override
    public void chooseDate(DateRangeModel model, int position, int dateType) {
        //click position
        mClickPos = position;
        //choose start/end date
        mDateType = dateType;
        // Rebuilds the picker if it is missing, so show() always has one.
        if(ObjectUtils.isEmpty(mTimePickerView)) {
            initPickView();
        }
        mTimePickerView.show();
    }

    @Override
    public void delDateRange(DateRangeModel model, int position) {
        // The label is refreshed from the size after removal.
        mDateRangeAdapter.removeAt(position);
        setBtnAddText(mDateRangeAdapter.getData().size());
    }

    private void initPickView() {
        mTimePickerView = PickerHelper.initTimePicker2(this, "选择不送货日期", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats every date as yyyy/MM/dd, the same text getDateRange joins.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                String selectDate = TimeUtils.date2String(date, format);
                DateRangeModel model = mDateRangeAdapter.getItem(mClickPos);
                // If the adapter gives no model for the stored position, the pick is dropped.
                if(ObjectUtils.isEmpty(model)) {
                    return;
                }
                if(mDateType == 1) {
                    //start time
                    model.setStartDate(selectDate);
                } else {
                    model.setEndDate(selectDate);
                }
                // Passes the date type as a payload, so the adapter can rebind just the changed
                // side of the row.
                mDateRangeAdapter.notifyItemChanged(mClickPos, mDateType);
            }
        });
    }

    /**
     * Opens the screen for a result under requestCode, using the same TYPE and DATE_RANGE keys
     * that getBundleData reads and doSubmit writes.
     */
    public static void start(Activity activity, int requestCode, String deliveryDateType, ArrayList<DateRangeModel> dateRanges) {
        Intent intent = new Intent(activity, DeliveryDateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", deliveryDateType);
        bundle.putSerializable("DATE_RANGE", dateRanges);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
