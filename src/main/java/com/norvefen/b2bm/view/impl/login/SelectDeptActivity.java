/*
 * Lets the user pick one sales organization from a list passed in the launching Intent, then sends
 * that choice to the server through the view model. start writes each OrganizationData as JSON
 * into the "department" extra. initView parses the entries back and preselects the one whose
 * entryPK matches the organization the application already holds. mOrganizationData follows the
 * row the user checks. The ensure button calls setDept, and on success the observer in
 * registerViewObservable stores the choice globally and navigates home. Pressing back while no
 * organization is stored clears the login state and opens the login screen.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.EventData;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.adapter.login.OrganizationAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.login.LoginPartViewModel;
import com.norvefen.b2bm.vm.login.SelectOrganizationViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择部门
 */
public class SelectDeptActivity extends NewBaseActivity<LoginPartViewModel> {

    @BindView(R.id.recyclreview)
    RecyclerView mRecyclerView;

    /**
     * Organization currently checked in the list and submitted by the ensure button; it stays null
     * when initView finds no entries.
     */
    private OrganizationData mOrganizationData;
    private SelectOrganizationViewModel mSelectOrganizationViewModel;

    /**
     * Organization the application held when this screen opened; null means none was chosen
     * before, and that decides where a successful save navigates.
     */
    private OrganizationData mCurrentOrganizationData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    public LoginPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoginPartViewModel.class);
    }

    @Override
    protected String getTitleText() {
        return "选择销售组织";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        // Each element is one OrganizationData serialized to JSON by start.
        ArrayList<String> strArray = getIntent().getStringArrayListExtra("department");
        ArrayList<OrganizationData> datas = new ArrayList<>();
        mCurrentOrganizationData = B2BApplication.getInstance().organizationData;
        // Stays 0, the first row, when no entry matches the current organization.
        int selectPosition = 0;
        if (strArray != null) {
            Gson gson = new GsonBuilder().create();
            for (int i = 0; i < strArray.size(); i++) {
                OrganizationData data = gson.fromJson(strArray.get(i), OrganizationData.class);
                datas.add(data);
                // When several entries match, the last one wins; for example, a current entryPK
                // equal to the entry at index 2 gives selectPosition 2.
                if (mCurrentOrganizationData != null && data != null) {
                    if (mCurrentOrganizationData.entryPK.equals(data.entryPK)) {
                        selectPosition = i;
                    }
                }
            }
        }
        // Returning here leaves the list without an adapter and mOrganizationData null, so the
        // ensure button shows the select-department message instead of submitting.
        if(ObjectUtils.isEmpty(datas)){
            showMessage("暂无部门数据");
            return;
        }
        mOrganizationData = datas.get(selectPosition);

        // The adapter gets the same index so its checked row agrees with mOrganizationData before
        // any tap.
        OrganizationAdapter adapter = new OrganizationAdapter(this, mRecyclerView, selectPosition);
        adapter.setData(datas);
        adapter.setOnItemClickListener(new OrganizationAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheckListener(int position, OrganizationData data) {
                mOrganizationData = data;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(adapter);
        // Brings the preselected row into view when the list is longer than the screen.
        mRecyclerView.scrollToPosition(selectPosition);
    }

    @OnClick(R.id.button_ensure)
    public void onClick(View view) {
        if (mOrganizationData != null) {
            Intent intent = getIntent();
            String name = intent.getStringExtra("usernumber");
            String ctel = intent.getStringExtra("phone");
            // Only the entryPK is sent; the outcome arrives through the observer registered in
            // registerViewObservable.
            mViewModel.setDept(mOrganizationData.getEntryPK());

        } else {
            showMessage(R.string.please_select_sales_departmet);
        }
    }

    @Override
    public void registerViewObservable() {
        mViewModel.getDeptDataMutableLiveData().observe(this, new LiveDataObserver<Void>() {
            @Override
            public void onSuccess(String msg, Void result) {
                // Reads mOrganizationData at response time, so it is the row checked when the
                // result arrives.
                CommonUtil.setOrganizationInfo(mOrganizationData);
                B2BApplication.getInstance().organizationData = mOrganizationData;
                CommonUtil.setJpushAlainTag(SelectDeptActivity.this);
                B2BApplication.getInstance().isHomeDataRefresh = true;
                // Posted sticky so a subscriber that registers later still receives the
                // check-email flag.
                EventData eventData = new EventData();
                eventData.setCheckEmailFlag(true);
                EventBus.getDefault().postSticky(eventData);
                // A first-time selection reloads the home screen, while changing an existing
                // organization returns to the My tab.
                if(ObjectUtils.isEmpty(mCurrentOrganizationData)){
                    HomeActivity.reLoadHome(SelectDeptActivity.this);
                }else{
                    HomeActivity.changeTab(SelectDeptActivity.this, R.id.navigation_my);
                }
            }

            @Override
            public void onFail(Ret2 resultData) {
                SelectDeptActivity.this.showMessage(resultData.getMsg());
                Log.d("LoginNewActivity", resultData.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without a stored organization the session cannot continue, so login state is cleared and
        // the login screen is opened instead of simply going back.
        if(ObjectUtils.isEmpty(B2BApplication.getInstance().organizationData)) {
            B2BApplication.getInstance().isLogin = false;
            B2BApplication.getInstance().organizationData = null;
            B2BApplication.getInstance().loginModel = null;
            LoginNewActivity.start(this);
        }else{
            super.onBackPressed();
        }

    }

    /**
     * isTel chooses whether info is stored under "phone" or "usernumber"; it is unboxed, so it
     * must not be null.
     */
    public static void start(Context context, List<OrganizationData> datas, String info, Boolean isTel) {
        Gson gson = new GsonBuilder().create();
        ArrayList<String> strArray = new ArrayList<>();
        for (OrganizationData data : datas) {
            strArray.add(gson.toJson(data));
        }
        Intent intent = new Intent(context, SelectDeptActivity.class);
        intent.putStringArrayListExtra("department", strArray);
        if (isTel) {
            intent.putExtra("phone", info);
        } else {
            intent.putExtra("usernumber", info);
        }

        context.startActivity(intent);
    }
}
