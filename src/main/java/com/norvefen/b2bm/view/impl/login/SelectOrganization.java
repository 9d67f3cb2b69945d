/*
 * Lets the user pick a sales organization from a JSON list in the launching Intent and then
 * requests a token for it. onCreate binds views, builds the list in initView and then registers
 * observers in initViewModel, so both exist before any click. The preselected row is the one
 * matching the organization saved in PreferenceSource. The ensure button saves the chosen UserPK
 * and passes the login name or phone with the organization to getToken. A successful token
 * response reloads home; failures close the progress dialog and show the message.
 */
package com.norvefen.b2bm.view.impl.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvefen.androidbase.view.ToolbarActivity;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.view.MainActivity;
import com.norvefen.b2bm.view.adapter.login.OrganizationAdapter;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.b2bm.vm.login.SelectOrganizationViewModel;
import com.norvefen.base.exception.GlobalError;

import java.util.ArrayList;
import java.util.List;

public class SelectOrganization extends ToolbarActivity {

    @BindView(R.id.recyclreview)
    RecyclerView mRecyclerView;

    private OrganizationData mOrganizationData;
    private SelectOrganizationViewModel mSelectOrganizationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which uses mRecyclerView.
        ButterKnife.bind(this);
        initView();
        initViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    protected int getTitleId() {
        return R.string.select_sales_departmet;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back_white;
    }

    private void initView() {
        ArrayList<String> strArray = getIntent().getStringArrayListExtra("department");
        ArrayList<OrganizationData> datas = new ArrayList<>();
        // Organization saved from an earlier selection; it is used here only to pick the
        // preselected row.
        OrganizationData data1 = new PreferenceSource().getOrganizationInfo();
        int selectPosition = 0;
        if (strArray != null) {
            Gson gson = new GsonBuilder().create();
            for (int i = 0; i < strArray.size(); i++) {
                OrganizationData data = gson.fromJson(strArray.get(i), OrganizationData.class);
                datas.add(data);
                // When several entries match, the last matching index is kept; with no match the
                // first row stays selected.
                if (data1 != null && data != null) {
                    if (data1.entryPK.equals(data.entryPK)) {
                        selectPosition = i;
                    }
                }
            }
        }
        // The preselected row is the initial choice, so pressing ensure without tapping submits
        // it.
        mOrganizationData = datas.get(selectPosition);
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
    }

    private void initViewModel() {
        mSelectOrganizationViewModel = new ViewModelProvider(this).get(SelectOrganizationViewModel.class);

        mSelectOrganizationViewModel.getTokenRetLiveData().observe(this, ret -> {
            // Both outcomes close the dialog; a failure with an empty msg shows nothing.
            dismissProgressDialog();
            if (ret.success) {
                MainActivity.reLoadHome(SelectOrganization.this);
            } else if (!TextUtils.isEmpty(ret.msg)) {
                showMessage(ret.msg);
            }
        });

        // The dialog is closed before ErrorObserver handles the error, so it is not left open.
        mSelectOrganizationViewModel.getGlobalErrorLiveData().observe(this, new ErrorObserver(this) {
            @Override
            public void onChanged(GlobalError globalError) {
                SelectOrganization.this.dismissProgressDialog();
                super.onChanged(globalError);
            }
        });
    }

    @OnClick(R.id.button_ensure)
    public void onClick(View view) {
        if (mOrganizationData != null) {
            Intent intent = getIntent();
            // start sets only one of these extras, so the other is null here.
            String name = intent.getStringExtra("usernumber");
            String ctel = intent.getStringExtra("phone");
            // UserPK is saved before the token request is made.
            new PreferenceSource().setCurrentUserPK(mOrganizationData.UserPK);
            mSelectOrganizationViewModel.getToken(name, ctel, mOrganizationData);
        } else {
            showMessage(R.string.please_select_sales_departmet);
        }
    }

    /**
     * isTel decides whether info goes under "phone" or "usernumber", and it must not be null
     * because it is unboxed.
     */
    public static void start(Context context, List<OrganizationData> datas, String info, Boolean isTel) {
        Gson gson = new GsonBuilder().create();
        ArrayList<String> strArray = new ArrayList<>();
        for (OrganizationData data : datas) {
            strArray.add(gson.toJson(data));
        }
        Intent intent = new Intent(context, SelectOrganization.class);
        intent.putStringArrayListExtra("department", strArray);
        if (isTel) {
            intent.putExtra("phone", info);
        } else {
            intent.putExtra("usernumber", info);
        }

        context.startActivity(intent);
    }
}
