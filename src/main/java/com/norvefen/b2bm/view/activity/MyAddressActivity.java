/*
 * Shows the user's address list and lets the check icon on a row change which address is checked,
 * through the view model. When started with the "ForResult" flag, tapping a row returns that
 * address to the caller and closes the screen. The address-list LiveData fills the adapter with
 * the checked entry moved to the front. A successful modify queries the list again, and onResume
 * queries it too, so the list reloads whenever the screen returns. Only when not started for
 * result, a permission list decides whether the apply button is shown.
 */
package com.norvefen.b2bm.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.MyAddressModel;
import com.norvefen.b2bm.view.adapter.MyAddressAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyAddressActivity extends NewBaseActivity<MyPartViewModel> {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.button_apply)
    Button btnApply;

    private MyAddressAdapter mAdapter;
    /**
     * Set from the "ForResult" extra in initView, false when the extra is absent; true makes row
     * taps return a result and skips the permission query.
     */
    private boolean isForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);
        isForResult = getIntent().getBooleanExtra("ForResult",false);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MyAddressAdapter(this, null);
        rvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_normal);
        // Registering img_check sends taps on that icon to the child-click listener below rather
        // than the row listener.
        mAdapter.addChildClickViewIds(R.id.img_check);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyAddressModel addrModel = mAdapter.getItem(position);
                // Without the for-result flag a row tap does nothing.
                if (isForResult){
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("Address",addrModel);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The view model gets the tapped address pk plus the pk of the address checked
                // now, or an empty string when getCheck gives nothing. For example, the first
                // check on a list with no checked entry sends (pk, ""). The adapter is not changed
                // here; the list is redrawn once the modify result triggers a new query.
                if(view.getId() == R.id.img_check){
                    MyAddressModel addrModel = mAdapter.getItem(position);
                    MyAddressModel oldModel = mAdapter.getCheck();
                    if (ObjectUtils.isEmpty(oldModel)){
                        mViewModel.modifyAddress(addrModel.getPk(),"");
                    }else {
                        mViewModel.modifyAddress(addrModel.getPk(),oldModel.getPk());
                    }
                }
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressActivity.this, ConsignAddrApplyActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });

        if (!isForResult){
            getTemAddressPermissions();
        }
    }

    private void getTemAddressPermissions() {
        mViewModel.getTemAddressPermissions().observe(this,new MutableLiveDataObserver<List<String>>(){
            @Override
            public void onSuccess(List<String> list) {
                // A null or empty list changes nothing, so the button keeps the visibility its
                // layout gives it.
                if (CollectionUtils.isNotEmpty(list)){
                    // The button is shown only when the current organization id is among the
                    // returned ids, and hidden otherwise.
                    if (list.contains(B2BApplication.getInstance().organizationData.getOrganizationId())){
                        //有资格申请
                        btnApply.setVisibility(View.VISIBLE);
                    }else {
                        btnApply.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requeried each time the screen comes to the front, for example after coming
        // back from the apply screen.
        queryMyAddress();
    }

    /**
     * Inflates the empty layout with a click handler that runs the address query again.
     */
    private View getEmptyDataView(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_normal, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryMyAddress();
            }
        });
        return view;
    }

    @Override
    public void registerViewObservable() {
        // Both observers are bound to this activity's lifecycle, so LiveData delivers results only
        // while the activity is at least started.
        obtainAddressDatas();
        modifyAddressData();
    }

    private void modifyAddressData() {
        mViewModel.getModifyAddressData().observe(this,new MutableLiveDataObserver<List>(){
            @Override
            public void onSuccess(List list) {
                // After any successful modify the whole list is fetched again instead of patching
                // rows, so the checked state shown comes from the server's fresh list.
                queryMyAddress();
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    private void obtainAddressDatas(){
        mViewModel.getAddressListData().observe(this,new LiveDataObserver<List<MyAddressModel>>(){
            @Override
            public void onSuccess(String msg, List<MyAddressModel> pageModel) {
                // Puts the first checked address first and keeps the rest in their original order.
                // For example, [A, B checked, C] becomes [B, A, C]. With no checked entry the
                // order is unchanged.
                List<MyAddressModel> sortList = new ArrayList<>();
                pageModel = new ArrayList<>(pageModel);
                for (MyAddressModel mModel:pageModel){
                    if (mModel.isChecked()){
                        sortList.add(mModel);
                        // Removing changes only the local copy. The break right after is
                        // required, since continuing the for-each after a remove would throw
                        // ConcurrentModificationException.
                        pageModel.remove(mModel);//默认地址排前方
                        break;
                    }
                }
                sortList.addAll(pageModel);
                mAdapter.setList(sortList);
            }

            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    private void queryMyAddress(){
        mViewModel.queryMyAddressList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public MyPartViewModel getViewModel() {
        // ViewModelProvider scoped to this activity hands back the same view model instance across
        // configuration changes.
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "收货地址";
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

}
