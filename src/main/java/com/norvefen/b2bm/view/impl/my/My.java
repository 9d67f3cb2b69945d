/*
 * Shows the account page: a header with the unit and organization names, and three sections of
 * tiles that open orders, account screens, customer service chat, the about page or logout.
 * onViewCreated builds the tiles in initView and then wires the view model in initViewModel.
 * onResume refreshes the two names each time the page returns to the front. Tapping the
 * change-identity text asks MyPartViewModel for all organizations and shows a progress dialog.
 * Each observer callback closes that dialog, and on success the user either goes to
 * SelectDeptActivity or sees a message. mSPUtils and mProgressDialogUtil are shared by the click
 * handlers and the observers.
 */
package com.norvefen.b2bm.view.impl.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.androidbase.tool.ProgressDialogUtil;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.local.my.MyData;
import com.norvefen.b2bm.data.model.local.my.MyFunctionData;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.data.source.local.PreferenceSource;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.activity.MyAccountOverviewActivity;
import com.norvefen.b2bm.view.activity.MyAddressActivity;
import com.norvefen.b2bm.view.activity.MyCollectionActivity;
import com.norvefen.b2bm.view.activity.MyContractActivity;
import com.norvefen.b2bm.view.activity.MyInfomationActivity;
import com.norvefen.b2bm.view.activity.MyOrderActivity;
import com.norvefen.b2bm.view.impl.about.About;
import com.norvefen.b2bm.view.adapter.my.MyAdapter;
import com.norvefen.b2bm.view.base.BKFragment;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.b2bm.view.impl.login.ForgetPassword;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.login.SelectDeptActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class My extends BKFragment {

    @BindView(R.id.textview_name)
    TextView mTextViewName;

    @BindView(R.id.textview_organizationname)
    TextView mTextViewOrganizationname;

    @BindView(R.id.recyclreview)
    RecyclerView mRecyclerView;

    @BindView(R.id.scrollview)
    ScrollView mScrollview;

    /**
     * The named preference store that the customer service tile reads, the change-identity click
     * reads the user key from, and logout clears completely.
     */
    private SPUtils mSPUtils;

    private MyPartViewModel myPartViewModel;

    /**
     * A single dialog shared by the whole fragment: changeIdentity shows it, and every success,
     * failure or global-error callback dismisses it.
     */
    private ProgressDialogUtil mProgressDialogUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because it creates mSPUtils and mProgressDialogUtil, which
        // changeIdentity and the observers registered next both use.
        initView();
        initViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the names show whatever organization info is current when
        // the page comes back. When the info is null, the earlier text stays.
        OrganizationData info = CommonUtil.getOrganizationInfo();
        if (info != null) {
            mTextViewName.setText(info.b2bUnitName);
            mTextViewOrganizationname.setText(info.organizationName);
        }
    }

    private void initView() {
        // Every preference read and the clear on logout in this fragment use this same named
        // store.
        mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
        mProgressDialogUtil = new ProgressDialogUtil(getContext());

        //已审核
        MyFunctionData functionData1 = new MyFunctionData();
        functionData1.icon = R.drawable.ic_to_be_reviewed;
        functionData1.title = getString(R.string.reviewed);
        functionData1.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("TYPE_POSITION", 2);
                startActivity(intent);
            }
        };

        //待发货
        MyFunctionData functionData2 = new MyFunctionData();
        functionData2.icon = R.drawable.ic_to_be_delivered;
        functionData2.title = getString(R.string.delivered);
        functionData2.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("TYPE_POSITION", 3);
                startActivity(intent);
            }
        };

        //待收货
        MyFunctionData functionData3 = new MyFunctionData();
        functionData3.icon = R.drawable.ic_wait_to_receive;
        functionData3.title = getString(R.string.wait_to_receive);
        functionData3.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                // This tile passes 0, the same value as the "my order" section header, so both
                // open MyOrderActivity at the same position.
                intent.putExtra("TYPE_POSITION", 0);
                startActivity(intent);
            }
        };

        //已签收
        MyFunctionData functionData4 = new MyFunctionData();
        functionData4.icon = R.drawable.ic_signed_in;
        functionData4.title = getString(R.string.complete);
        functionData4.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("TYPE_POSITION", 4);
                startActivity(intent);
            }
        };

        //对账
        MyFunctionData functionData5 = new MyFunctionData();
        functionData5.icon = R.drawable.ic_reconciliation;
        functionData5.title = getString(R.string.reconciliation);
        functionData5.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                // ActivityUtils.startActivity starts the screen from the current top activity
                // without extras, unlike the order tiles, which build their own Intent.
                ActivityUtils.startActivity(MyAccountOverviewActivity.class);
            }
        };

        //我的信息
        MyFunctionData functionData6 = new MyFunctionData();
        functionData6.icon = R.drawable.ic_my_info;
        functionData6.title = getString(R.string.my_info);
        functionData6.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MyInfomationActivity.class);
            }
        };


        //我的合同
        MyFunctionData functionData7 = new MyFunctionData();
        functionData7.icon = R.drawable.ic_my_contract;
        functionData7.title = getString(R.string.my_contract);
        functionData7.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MyContractActivity.class);
            }
        };

        //对账单
        MyFunctionData functionData8 = new MyFunctionData();
        functionData8.icon = R.drawable.ic_month_statement;
        functionData8.title = getString(R.string.month_statement);
        functionData8.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MonthStatementActivity.class);
            }
        };

        //修改密码
        MyFunctionData functionData9 = new MyFunctionData();
        functionData9.icon = R.drawable.ic_change_password;
        functionData9.title = getString(R.string.change_password);
        functionData9.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ForgetPassword.changePassword(getContext());
            }
        };

        //我的收藏
        MyFunctionData functionData10 = new MyFunctionData();
        functionData10.icon = R.drawable.ic_my_collection;
        functionData10.title = getString(R.string.my_collection);
        functionData10.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MyCollectionActivity.class);
            }
        };

        //地址管理
        MyFunctionData functionData11 = new MyFunctionData();
        functionData11.icon = R.drawable.ic_address;
        functionData11.title = getString(R.string.my_address);
        functionData11.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(MyAddressActivity.class);
            }
        };

        //联系客服
        MyFunctionData functionData12 = new MyFunctionData();
        functionData12.icon = R.drawable.ic_customer_service;
        functionData12.title = getString(R.string.customer_service);
        functionData12.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                PreferenceSource sSource  = new PreferenceSource();
                sSource.getCurrentUserPK();
                sSource.getLoginUser(false);
                sSource.getLoginUser(true);

                // The Udesk user info is read from the preference store, and any missing key gives
                // an empty string. The current user key serves both as the sdk_token in the info
                // map and as the id passed to entryChat.
                String sdkToken = mSPUtils.getString("current_user_pk", "");
                String user = mSPUtils.getString("user", "");
                String phone = mSPUtils.getString("phone", "");

                Map<String, String> info = new HashMap<>();
                info.put("sdk_token", sdkToken);
                info.put("nick_name", user);
                info.put("cellphone", phone);

                // Sets a black title bar, a fixed group id, and turns on the voice, photo, camera,
                // file, emotion, more, survey and small-video features of the chat screen.
                UdeskConfig.Builder builder = new UdeskConfig.Builder();
                builder.setUdeskTitlebarBgResId(R.color.black)
                        .setDefualtUserInfo(info)
                        .setGroupId("240471", true)
                        .setUseVoice(true)
                        .setUsephoto(true)
                        .setUsecamera(true)
                        .setUsefile(true)
                        .setUseEmotion(true)
                        .setUseMore(true)
                        .setUseNavigationSurvy(true)
                        .setUseSmallVideo(true);

                // The application context is passed instead of the activity. getActivity() returns
                // null once the fragment is detached, so this line relies on the tap happening
                // while the fragment is attached.
                UdeskSDKManager.getInstance().entryChat(getActivity().getApplicationContext(), builder.build(), sdkToken);
            }
        };

        //关于我们
        MyFunctionData functionData13 = new MyFunctionData();
        functionData13.icon = R.drawable.ic_about_us;
        functionData13.title = getString(R.string.about_us);
        functionData13.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(About.class);
            }
        };

        //退出登录
        MyFunctionData functionData14 = new MyFunctionData();
        functionData14.icon = R.drawable.ic_logo_out;
        functionData14.title = getString(R.string.logout);
        functionData14.onclicklistener = new MyFunctionData.OnClickListener() {
            @Override
            public void onClick() {
                // Only the positive button logs out. The negative button just closes the dialog
                // and leaves the session as it was.
                DialogUtil.showConfirmDialog(getContext(),
                        R.string.logout,
                        getString(R.string.ensure_logout), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoginNewActivity.logout(getContext());
                                // Clearing the whole store also removes current_user_pk, user and
                                // phone, so later customer service or change-identity taps read
                                // empty values until they are written again.
                                mSPUtils.clear();
                                B2BApplication.getInstance().isLogin = false;
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        };

        //我的订单
        MyData myData1 = new MyData();
        myData1.title = getString(R.string.my_order);
        myData1.showAllOrder = true;
        myData1.function = Arrays.asList(functionData1, functionData2, functionData3, functionData4);
        myData1.onclicklistener = new MyData.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("TYPE_POSITION", 0);
                startActivity(intent);
            }
        };

        //常用功能
        MyData myData2 = new MyData();
        myData2.title = getString(R.string.commonly_used);
        // The six common tiles, in order: reconciliation, my info, contract, month statement,
        // change password and collection.
        myData2.function = Arrays.asList(functionData5, functionData6, functionData7, functionData8, functionData9, functionData10);

        //工具与服务
        MyData myData3 = new MyData();
        myData3.title = getString(R.string.tools_and_service);
        myData3.function = Arrays.asList(functionData11, functionData12, functionData13, functionData14);

        // The three sections are shown in this order: orders, commonly used, tools and service.
        MyAdapter myAdapter = new MyAdapter(getContext());
        myAdapter.setData(Arrays.asList(myData1, myData2, myData3));
        // Turning off vertical scrolling in the layout manager leaves all scrolling to the outer
        // ScrollView, so the list moves as part of the page instead of on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(myAdapter);
        // Both the list and the scroll view turn off the overscroll glow, so neither shows an edge
        // effect when it reaches its limits.
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mScrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initViewModel() {
        // Scoped to this fragment. Observing with getViewLifecycleOwner() removes the observers
        // when the view is destroyed, so a recreated view does not pile up duplicate callbacks.
        myPartViewModel = new ViewModelProvider(this).get(MyPartViewModel.class);
        myPartViewModel.getAllOrganizationLD().observe(getViewLifecycleOwner(), new LiveDataObserver<AllOrganizationData>() {
            @Override
            public void onSuccess(String msg, AllOrganizationData data) {
                mProgressDialogUtil.dismissProgressDialog();
                // If the list is null or empty, the user cannot switch and sees a message.
                // Otherwise the organizations and the login user go to SelectDeptActivity, with
                // false as its last flag.
                List<OrganizationData> organizationDataList = data.getOrganizationList();
                if (ObjectUtils.isNotEmpty(organizationDataList)) {
                    SelectDeptActivity.start(getContext(), organizationDataList, CommonUtil.getLoginUser(), false);
                } else {
                    showMessage(R.string.cannot_change_identity);
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                mProgressDialogUtil.dismissProgressDialog();
                // A failure with an empty message only closes the dialog and shows nothing.
                if (!StringUtils.isEmpty(ret.getMsg())) {
                    showMessage(ret.getMsg());
                }
            }
        });

        // Closes the progress dialog first, then hands the error to ErrorObserver's default
        // handling.
        myPartViewModel.getGlobalErrorLiveData().observe(getViewLifecycleOwner(), new ErrorObserver(getContext()) {
            @Override
            public void onChanged(GlobalError e) {
                mProgressDialogUtil.dismissProgressDialog();
                super.onChanged(e);
            }
        });
    }

    //点击切换身份
    @OnClick(R.id.textview_change_identity)
    public void changeIdentity(View v) {
        // Sends the request with the stored user key and then shows the dialog; both run on the
        // main thread, so the LiveData callback that dismisses the dialog is delivered after it is
        // shown.
        myPartViewModel.getAllOrganization(mSPUtils.getString("current_user_pk"));
        mProgressDialogUtil.showProgressDialog(R.string.please_wait);
    }
}
