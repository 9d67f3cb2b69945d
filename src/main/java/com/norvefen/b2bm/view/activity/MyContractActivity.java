/*
 * Shows the user's contracts in three swipeable tabs (unfinished, finished, all) and lets the user
 * narrow the selected tab to a recent date range. initView builds the fragment list, hands it to a
 * ViewPager2 adapter, links the pager to the tab strip, and selects the tab given by the
 * "TYPE_POSITION" intent extra. The filter button opens a bottom dialog whose radio buttons set
 * filterMonth. Confirming the dialog turns that month count into start and end timestamps and
 * posts them on EventBus in a Message, together with the class name of the fragment under the
 * selected tab. Clicking the search box opens SearchActivity with TYPE 2 and a scene transition.
 */
package com.norvefen.b2bm.view.activity;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.fragment.MyAllContractFragment;
import com.norvefen.b2bm.view.fragment.MyFinishContractFragment;
import com.norvefen.b2bm.view.fragment.MyUnfinishContractFragment;
import com.norvefen.b2bm.view.widget.SearchEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyContractActivity extends NewBaseActivity {


    /**
     * Order status codes 0 to 4; the trailing labels give each one's meaning.
     */
    public static final int ALL_ORDER = 0; // 全部
    public static final int REVIEW_ORDER = 1; // 审核中
    public static final int DELIVERY_ORDER = 2; // 待发货
    public static final int RECEIVE_ORDER = 3; // 待收货
    public static final int FINISH_ORDER = 4; // 已完成



    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_search)
    SearchEditText edtSearch;
    @BindView(R.id.tv_right_filter)
    TextView tvRight;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Looked up again in setToolbar from the same id as the bound toolbar field, and installed as
     * the support action bar.
     */
    private Toolbar mToolbar;


    /**
     * When running on KitKat or newer and translucentStatus() returns true, which it always does
     * here, the status bar becomes translucent. The toolbar is then padded at the top by the
     * status bar height, so its content sits below the status bar and not under it.
     */
    @Override
    protected void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    public void registerViewObservable() {

    }
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Index order must match the order fragments are added in initView (0 unfinished, 1 finished,
     * 2 all), because the tab mediator and the filter both look items up by position.
     */
    private String[] mTitles = { "未完成", "已完成","全部"};
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set only when the filter is confirmed, to the fragment under the tab that is selected at
     * that moment.
     */
    private Fragment currentFragment = null;
    /**
     * Tab to open first, defaulting to 0. It must be 0 to 2, because getTabAt returns null for any
     * other index.
     */
    private int mTypePostion = 0;
    /**
     * Empty means no range is picked. Otherwise it holds the month count "1", "3" or "6" set by
     * the filter dialog. It is cleared each time the filter dialog opens.
     */
    private String filterMonth = ""; // 1:一月 3:三个月 6:六个月

    @Override
    public void initView() {
        mTypePostion = getIntent().getIntExtra("TYPE_POSITION", 0);
        fragmentList.add(new MyUnfinishContractFragment());
        fragmentList.add(new MyFinishContractFragment());
        fragmentList.add(new MyAllContractFragment());
        // The adapter hands back these same instances, so fragmentList.get(position) in the filter
        // refers to the fragment the pager is actually showing.
        OrderFragmentAdapter fragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles[position]);
            }
        }).attach();
        // This must come after attach(), because the tabs only exist once the mediator has
        // populated them from the adapter.
        tabLayout.getTabAt(mTypePostion).select();
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyContractActivity.this, SearchActivity.class).putExtra("TYPE", 2), ActivityOptions.makeSceneTransitionAnimation(MyContractActivity.this).toBundle());
            }
        });
    }

    /**
     * Reached through the click listeners set up in MyContractActivity_ViewBinding, for the back
     * arrow and the filter text.
     */
    @OnClick({R.id.img_back, R.id.tv_right_filter})
    public void onClick(View view){
       int tempId = view.getId();
       if (tempId == R.id.img_back) {
            finish();
       } else if (tempId == R.id.tv_right_filter) {
            showFilterDialog();
       }
    }

    private void showFilterDialog(){
        // Each dialog inflates fresh, unchecked buttons, so clearing the month here keeps the
        // stored choice in line with what the user sees.
        filterMonth = "";
        View mContractView = LayoutInflater.from(MyContractActivity.this).inflate(R.layout.view_contract_filter,null);
        ImageView imgClose = mContractView.findViewById(R.id.img_close);
        RadioGroup llMonth  = mContractView.findViewById(R.id.ll_month);
        RadioButton tvFilter1 = mContractView.findViewById(R.id.tv_filter_1);
        RadioButton tvFilter2 = mContractView.findViewById(R.id.tv_filter_2);
        RadioButton tvFilter3 = mContractView.findViewById(R.id.tv_filter_3);
        // An empty StateListDrawable hides the default radio circle, so a selection shows only
        // through the text colour set in changeBg.
        tvFilter1.setButtonDrawable(new StateListDrawable());
        tvFilter2.setButtonDrawable(new StateListDrawable());
        tvFilter3.setButtonDrawable(new StateListDrawable());
        TextView tvReset = mContractView.findViewById(R.id.tv_reset);
        TextView tvOk =mContractView.findViewById(R.id.tv_ok);
        Dialog dialog = new Dialog(MyContractActivity.this,R.style.BottomDialog);
        dialog.setContentView(mContractView);
        // getLayoutParams is non-null here only because setContentView has just added the view to
        // the dialog's content frame. The width becomes the full screen width and the height
        // becomes 323dp converted to pixels.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContractView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = DensityUtil.dip2px(MyContractActivity.this,323);
        mContractView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        // Maps the first, second and third buttons to "1", "3" and "6" months. Any other id, such
        // as -1 when the group is cleared, empties the choice.
        llMonth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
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

            // Resets all three buttons to the default colour and then highlights one, so exactly
            // one label is red after each change.
            private void changeBg(RadioButton radioButton){
                tvFilter1.setTextColor(getResources().getColor(R.color.black_333));
                tvFilter2.setTextColor(getResources().getColor(R.color.black_333));
                tvFilter3.setTextColor(getResources().getColor(R.color.black_333));
                radioButton.setTextColor(getResources().getColor(R.color.red_e11837));
            }

        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dialog.dismiss();
            }
        });
        // Unchecks every button and restores its colour. It then clears filterMonth explicitly, so
        // OK will refuse until a new choice is made.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // With no month chosen, a toast asks the user to pick one and the dialog stays
                // open.
                if(StringUtils.isEmpty(filterMonth)){
                    ToastUtils.showLong("请先选择");
                    return;
                }
                // date is now and becomes the end of the range. The start is moved back by whole
                // months. For "3" on day D, the range runs from the same day three months earlier
                // at 00:00:00 through D at 23:59:59. Calendar clamps the day when the earlier
                // month is shorter, so day 31 becomes the last day of a 30-day month.
                Date date = new Date();
                Date dateTime = new Date();
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                if("1".equals(filterMonth)){
                    ca.add(Calendar.MONTH, -1);
                    dateTime = ca.getTime();
                }else if("3".equals(filterMonth)){
                    ca.add(Calendar.MONTH, -3);
                    dateTime = ca.getTime();
                }else{
                    ca.add(Calendar.MONTH, -6);
                    dateTime = ca.getTime();
                }
                // Only the day is formatted; the fixed time suffixes make the range cover whole
                // days at both ends.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String startDate = simpleDateFormat.format(dateTime)+" 00:00:00";
                String endDate = simpleDateFormat.format(date)+" 23:59:59";
                dialog.dismiss();
                // The selected tab position indexes fragmentList directly, because tabs and
                // fragments share one order.
                currentFragment = fragmentList.get(tabLayout.getSelectedTabPosition());
                Bundle bundle = new Bundle();
                bundle.putString("StartDate",startDate);
                bundle.putString("EndDate",endDate);
                // The class name tells subscribers which tab's fragment the range was picked for.
                bundle.putString("Fragment_Current",currentFragment.getClass().getName());
                // what stays 0, so MyCouponActivity's subscriber, which only handles 105, ignores
                // this message.
                Message message = new Message();
                message.setData(bundle);
                EventBus.getDefault().post(message);
            }
        });
    }

    /**
     * Returning true enables the translucent status bar and toolbar padding branch in setToolbar.
     */
    @Override
    public boolean translucentStatus() {
        return true;
    }


    /**
     * Serves the prebuilt fragment list by position; the item count is the list size, 3 here.
     */
    class OrderFragmentAdapter extends FragmentStateAdapter {

        private List<Fragment> fragments;

        public OrderFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
           super(fragmentManager,lifecycle);
            this.fragments = fragments;
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
           return this.fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }
    }
}
