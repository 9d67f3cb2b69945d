/*
 * Shows the user's orders as six tabbed pages, each a MyAllOrderFragment created with a different
 * status string, and lets the user narrow the search to a recent span of months. initView builds
 * the fragment list once, gives it to OrderFragmentAdapter, links the tabs to the ViewPager2
 * through TabLayoutMediator and selects the tab named by the TYPE_POSITION extra. Tapping the
 * search box opens SearchActivity. Tapping the right filter text opens a bottom dialog whose radio
 * buttons set filterMonth. Confirming the dialog posts an EventBus Message that carries start and
 * end timestamp strings for subscribers.
 */
package com.norvefen.b2bm.view.activity;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.fragment.MyAllOrderFragment;
import com.norvefen.b2bm.view.widget.SearchEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends NewBaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_right_filter)
    TextView tvRight;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tab titles, matched by index to the fragments added in initView. Its length must equal
     * fragmentList's size because onConfigureTab reads it by pager position.
     */
    private String[] mTitles = new String[]{"全部", "待确认", "审核中", "待发货", "部分发货", "全部发货"};
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the tab shown first, read from the TYPE_POSITION extra and defaulting to 0. With
     * six tabs it has to lie in 0..5 for getTabAt to find a tab.
     */
    private int mTypePostion = 0;
    public static final int ALL_ORDER = 0;
    public static final int CONFIRM_ORDER = 1;
    public static final int REVIEW_ORDER = 2;
    public static final int DELIVERY_ORDER = 3;
    public static final int FINISH_ORDER = 4;
    public static final int RECEIVE_ORDER = 0;
    private Toolbar mToolbar;

    /**
     * Makes the toolbar the action bar. When the status bar is translucent on KitKat or later, it
     * also pads the toolbar's top by the status bar height, so the toolbar's content starts below
     * the status bar instead of under it.
     */
    @Override
    protected void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    /**
     * Returning true always takes the translucent branch in setToolbar.
     */
    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        mTypePostion = getIntent().getIntExtra("TYPE_POSITION", 0);
        // The order of these additions fixes the order of the pages and must match mTitles. The
        // first page gets an empty status string, while the other five each get their own status
        // string.
        fragmentList.add(MyAllOrderFragment.newInstance(""));
        fragmentList.add(MyAllOrderFragment.newInstance("WAIT_VALIDATION"));
        fragmentList.add(MyAllOrderFragment.newInstance("CHECKING"));
        fragmentList.add(MyAllOrderFragment.newInstance("SHIPPING"));
        fragmentList.add(MyAllOrderFragment.newInstance("PARTIAL"));
        fragmentList.add(MyAllOrderFragment.newInstance("ALL"));
        // The adapter gets this same list, so the pages are these prebuilt instances rather than
        // fragments created on demand.
        OrderFragmentAdapter adapter = new OrderFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(adapter);
        // The mediator labels each tab from mTitles by position and keeps the selected tab and the
        // current page in step. attach reads the adapter's item count, so it must run after
        // setAdapter.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles[position]);
            }
        }).attach();
        // This selection runs after attach so that the pager moves with it. For example,
        // TYPE_POSITION 3 opens the fourth page.
        tabLayout.getTabAt(mTypePostion).select();
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search box launches SearchActivity with a scene transition and
                // passes TYPE 3 in the intent's extras.
                Intent intent = new Intent(MyOrderActivity.this, SearchActivity.class);
                intent.putExtra("TYPE", 3);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(MyOrderActivity.this).toBundle());
            }
        });
    }

    /**
     * Returns the fragments from the list by position instead of building new ones. getItemCount
     * follows the list size, so the pages always match fragmentList.
     */
    class OrderFragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public OrderFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Override
    public void registerViewObservable() {

    }

    /**
     * Both views are wired to this method by MyOrderActivity_ViewBinding. Back finishes the
     * screen, and the right filter text opens the month filter dialog.
     */
    @OnClick({R.id.img_back, R.id.tv_right_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right_filter:
                showFilterDialog();
                break;
        }
    }


    /**
     * Holds "", "1", "3" or "6". It is cleared each time the filter dialog opens.
     */
    private String filterMonth = "";

    /**
     * Every call clears filterMonth, inflates a new view and builds a new dialog. Nothing carries
     * over between calls.
     */
    private void showFilterDialog() {
        filterMonth = "";
        View view = LayoutInflater.from(this).inflate(R.layout.view_contract_filter, null);
        ImageView imgClose = view.findViewById(R.id.img_close);
        RadioGroup group = view.findViewById(R.id.ll_month);
        RadioButton tvFilter1 = view.findViewById(R.id.tv_filter_1);
        RadioButton tvFilter2 = view.findViewById(R.id.tv_filter_2);
        RadioButton tvFilter3 = view.findViewById(R.id.tv_filter_3);
        // An empty StateListDrawable hides the radio circle, so the only sign of a selection is
        // the text colour that changeBg sets.
        tvFilter1.setButtonDrawable(new StateListDrawable());
        tvFilter2.setButtonDrawable(new StateListDrawable());
        tvFilter3.setButtonDrawable(new StateListDrawable());
        TextView tvReset = view.findViewById(R.id.tv_reset);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        Dialog dialog = new Dialog(MyOrderActivity.this, R.style.BottomDialog);
        dialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // getLayoutParams returns params here only because setContentView has already attached the
        // view, so these lines must come after it. The sheet spans the full screen width and is
        // 323 dp tall, converted to pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(this, 323);
        view.setLayoutParams(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        //显示
        dialog.show();
        // Maps the checked button to a number of months back: the first button gives "1", the
        // second "3" and the third "6". Any other id, such as -1 when nothing is checked, resets
        // filterMonth to empty.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_filter_1:
                        filterMonth = "1";
                        changeBg(tvFilter1);
                        break;
                    case R.id.tv_filter_2:
                        filterMonth = "3";
                        changeBg(tvFilter2);
                        break;
                    case R.id.tv_filter_3:
                        filterMonth = "6";
                        changeBg(tvFilter3);
                        break;
                    default:
                        filterMonth = "";
                        break;
                }
            }

            // Resets all three buttons to the normal colour before highlighting the chosen one, so
            // exactly one label is red after each check.
            private void changeBg(RadioButton button) {
                tvFilter1.setTextColor(getResources().getColor(R.color.black_333));
                tvFilter2.setTextColor(getResources().getColor(R.color.black_333));
                tvFilter3.setTextColor(getResources().getColor(R.color.black_333));
                button.setTextColor(getResources().getColor(R.color.red_e11837));
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Clears the checks, the colours and filterMonth directly. filterMonth is cleared here as
        // well so that a confirm after a reset is rejected.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter1.setChecked(false);
                tvFilter2.setChecked(false);
                tvFilter3.setChecked(false);
                tvFilter1.setTextColor(getResources().getColor(R.color.black_333));
                tvFilter2.setTextColor(getResources().getColor(R.color.black_333));
                tvFilter3.setTextColor(getResources().getColor(R.color.black_333));
                filterMonth = "";

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing chosen shows a toast and leaves the dialog open.
                if (StringUtils.isEmpty(filterMonth)) {
                    toastShort("请先选择");
                    return;
                }
                Date beginDate;
                Date now = new Date();
                long time = now.getTime();
                Date currentDate = new Date();
                currentDate.setTime(time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDate);
                // Calendar.add moves back by whole calendar months and clamps the day to the
                // target month's length, so the 31st moved back into a 30-day month becomes the
                // 30th. The else branch covers "6", the only other non-empty value filterMonth can
                // hold.
                if ("1".equals(filterMonth)) {
                    cal.add(Calendar.MONTH, -1);
                    beginDate = cal.getTime();
                } else if ("3".equals(filterMonth)) {
                    cal.add(Calendar.MONTH, -3);
                    beginDate = cal.getTime();
                } else {
                    cal.add(Calendar.MONTH, -6);
                    beginDate = cal.getTime();
                }
                // Only the date part is formatted, and fixed times are appended to cover whole
                // days. For example, with "1" on the 15th, StartTime is the 15th of last month at
                // 00:00:00 and EndTime is today at 23:59:59.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String beginDateString = formatter.format(beginDate) + " 00:00:00";
                String endDateString = formatter.format(now) + " 23:59:59";
                Bundle bundle = new Bundle();
                bundle.putString("StartTime", beginDateString);
                bundle.putString("EndTime", endDateString);
                Message msg = new Message();
                // Subscribers tell this Message apart by what == TIME_SEARCH and read "StartTime"
                // and "EndTime" from its data.
                msg.what = MyAllOrderFragment.TIME_SEARCH;
                msg.setData(bundle);
                // Posted on the default EventBus. The dialog closes only after the message has
                // been posted.
                EventBus.getDefault().post(msg);
                dialog.dismiss();
            }
        });
    }

    private String mOrderStatus = "";

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
        Log.d("MyAllOrderFragment", "orderStatus: " + mOrderStatus);
    }
}
