/*
 * Builds a read-only account summary screen from one AccountBillModel fetched through
 * MyPartViewModel. registerViewObservable starts the query and observes its result; on success
 * handleData turns each non-empty part of the response into a title row followed by a detail row
 * and hands the whole list to the adapter at once, and on failure the error message is shown. Rows
 * are told apart by the number passed to MyAccountOverviewModel: 1 for a section title, 2 for
 * labelled amounts, 3 for the yearly amounts. Tapping a title whose text equals Rebate_View opens
 * MyRebateActivity.
 */
package com.norvefen.b2bm.view.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.MyAccountOverviewModel;
import com.norvefen.b2bm.data.model.myAccountBill.AccountBillModel;
import com.norvefen.b2bm.data.model.myAccountBill.AccountTitle;
import com.norvefen.b2bm.data.model.myAccountBill.AdvanceCharge;
import com.norvefen.b2bm.data.model.myAccountBill.Agreement;
import com.norvefen.b2bm.data.model.myAccountBill.Credit;
import com.norvefen.b2bm.data.model.myAccountBill.ExchangeFee;
import com.norvefen.b2bm.data.model.myAccountBill.Preferential;
import com.norvefen.b2bm.data.model.myAccountBill.PreferentialOtc;
import com.norvefen.b2bm.data.model.myAccountBill.TempCredit;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.utils.DateUtil;
import com.norvefen.b2bm.view.adapter.MyAccountOverviewAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAccountOverviewActivity extends NewBaseActivity<MyPartViewModel> {

    /**
     * Used both as a section title and in the click check; the preferential section sets the same
     * text as a literal, so its title opens the rebate screen too.
     */
    public static final String Rebate_View = "销售奖励总览";

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyAccountOverviewAdapter mAdaper;
    private OrganizationData mOrganizationData;
    private List<String> mSuZhouDept = Arrays.asList("3001","3002","3003","3004","3099");
    private String mOrganizationId = "";

    @Override
    public MyPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account_overview;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "账目总览";
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);

        // Read from the application singleton; mOrganizationId stays "" when this data is null or
        // empty.
        mOrganizationData = B2BApplication.getInstance().organizationData;
        if(ObjectUtils.isNotEmpty(mOrganizationData)) {
            mOrganizationId = mOrganizationData.getOrganizationId();
        }

        mAdaper = new MyAccountOverviewAdapter(null);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdaper);
        mAdaper.setEmptyView(R.layout.layout_empty_normal);
        // Only taps on cl_title views inside rows reach the listener below.
        mAdaper.addChildClickViewIds(R.id.cl_title);
        mAdaper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Keeping the constant on the left of equals makes a null title compare false
                // instead of throwing.
                String title = ((MyAccountOverviewModel)adapter.getItem(position)).getTitle();
                if (Rebate_View.equals(title)) {
                    ActivityUtils.startActivity(MyRebateActivity.class);
                }
            }
        });

    }

    @Override
    public void registerViewObservable() {
        // The query is started before the observer is attached; LiveData hands the result to the
        // observer once the activity is active.
        mViewModel.queryAccountBillData();
        mViewModel.getAccountBillData().observe(this, new LiveDataObserver<AccountBillModel>() {
            @Override
            public void onSuccess(String msg, AccountBillModel data) {
                handleData(data);
            }
            @Override
            public void onFail(Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * Sections appear in the order they are added below. A section is skipped when its part of the
     * response is empty, the annual block included.
     */
    private void handleData(AccountBillModel data) {

        AccountTitle accountTitle = data.getAccountTitle();
        /*currentCurrencyData，账户总览里面不用展示*/
        data.getCurrentCurrencyData();
        Credit credit = data.getCredit();
        AdvanceCharge advanceCharge = data.getAdvanceCharge();
        ExchangeFee exchangeFee = data.getExchangeFee();
        Agreement agreement = data.getAgreement();
        Preferential preferential = data.getPreferential();
        PreferentialOtc preferentialOtc = data.getPreferentialOtc();
        TempCredit tempCredit = data.getTempCredit();

        // The list is built in full and handed over once through setList, which replaces earlier
        // contents, so a repeated response does not pile up rows.
        List<MyAccountOverviewModel> list = new ArrayList<>();
        // Each section adds a type-1 title row and a type-2 row of three "label: amount" strings.
        if(ObjectUtils.isNotEmpty(credit)) {/*资信总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("资信总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            // The label is part of the string, so an empty amount from getMoney still shows the
            // label with nothing after it.
            model2.setNameValue1("资信总额: " + getMoney(credit.getTotal()));
            model2.setNameValue2("资信已用: " + getMoney(credit.getUsed()));
            model2.setNameValue3("资信可用: " + getMoney(credit.getAvailable()));
            list.add(model1);
            list.add(model2);
        }
        if(ObjectUtils.isNotEmpty(advanceCharge)) {/*预付款总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("预付款总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("预付款总额: " + getMoney(advanceCharge.getTotal()));
            model2.setNameValue2("预付款已用: " + getMoney(advanceCharge.getUsed()));
            model2.setNameValue3("账户可用: " + getMoney(advanceCharge.getAvailable()));
            list.add(model1);
            list.add(model2);
        }
        // The same preferentialOtc object feeds this section, the channel section below and the
        // first sales-reward section, so those three appear together or not at all.
        if(ObjectUtils.isNotEmpty(preferentialOtc)) {/*终端特惠总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("终端特惠总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("终端特惠总额：" + getMoney(preferentialOtc.getTotalTerminal()));
            model2.setNameValue2("终端特惠已用：" + getMoney(preferentialOtc.getUsedTerminal()));
            model2.setNameValue3("终端特惠余额：" + getMoney(preferentialOtc.getAvailableTerminal()));
            list.add(model1);
            list.add(model2);
        }
        if(ObjectUtils.isNotEmpty(preferentialOtc)) {/*渠道特惠总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("渠道特惠总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("渠道特惠总额：" + getMoney(preferentialOtc.getTotalDitch()));
            model2.setNameValue2("渠道特惠已用：" + getMoney(preferentialOtc.getUsedDitch()));
            model2.setNameValue3("渠道特惠余额：" + getMoney(preferentialOtc.getAvailableDitch()));
            list.add(model1);
            list.add(model2);
        }
        if(ObjectUtils.isNotEmpty(exchangeFee)) {/*兑费总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("兑费总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("兑费总额: " + getMoney(exchangeFee.getTotal()));
            model2.setNameValue2("兑费已用: " + getMoney(exchangeFee.getUsed()));
            model2.setNameValue3("兑费余额: " + getMoney(exchangeFee.getAvailable()));
            list.add(model1);
            list.add(model2);
        }
        if(ObjectUtils.isNotEmpty(agreement)) {/*协议差价总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("协议差价总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("协议差价总额: " + getMoney(agreement.getTotal()));
            model2.setNameValue2("协议差价已用: " + getMoney(agreement.getUsed()));
            model2.setNameValue3("协议差价可用: " + getMoney(agreement.getAvailable()));
            list.add(model1);
            list.add(model2);
        }
        // Titled with Rebate_View, so tapping this title opens MyRebateActivity.
        if(ObjectUtils.isNotEmpty(preferentialOtc)) {/*销售奖励总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle(Rebate_View);
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("销售奖励总额：" + getMoney(preferentialOtc.getAllTotal()));
            model2.setNameValue2("终端特惠：" + getMoney(preferentialOtc.getTotalTerminal()));
            model2.setNameValue3("返现总额：" + getMoney(preferentialOtc.getCash()));
            // This type-2 row fills five values instead of three.
            model2.setNameValue4("渠道特惠：" + getMoney(preferentialOtc.getTotalDitch()));
            model2.setNameValue5("销售折让总额：" + getMoney(preferentialOtc.getSale()));
            list.add(model1);
            list.add(model2);
        }
        // Checked independently of preferentialOtc; when both are present the screen shows two
        // sections with the same title.
        if(ObjectUtils.isNotEmpty(preferential)) {/*销售奖励总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("销售奖励总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("销售奖励总额：" + getMoney(preferential.getAllTotal()));
            model2.setNameValue2("特惠总额：" + getMoney(preferential.getTotal()));
            model2.setNameValue3("返现总额：" + getMoney(preferential.getCash()));
            model2.setNameValue4("特惠余额：" + getMoney(preferential.getAvailable()));
            model2.setNameValue5("销售折让总额：" + getMoney(preferential.getSale()));
            // This row fills six values.
            model2.setNameValue6("特惠已用：" + getMoney(preferential.getUsed()));
            list.add(model1);
            list.add(model2);
        }
        if(ObjectUtils.isNotEmpty(tempCredit)) {/*临时资信总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("临时资信总览");
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(2);
            model2.setNameValue1("临时资信总额: " + getMoney(tempCredit.getTotal()));
            model2.setNameValue2("临时资信已用: " + getMoney(tempCredit.getUsed()));
            model2.setNameValue3("临时资信可用: " + getMoney(tempCredit.getAvailable()));
            list.add(model1);
            list.add(model2);
        }
        // The title adds the year from DateUtil.getYear(). The type-3 row holds bare amounts with
        // no label text, unlike the type-2 rows.
        if(ObjectUtils.isNotEmpty(accountTitle)) {/*年度账户总览*/
            MyAccountOverviewModel model1 = new MyAccountOverviewModel(1);
            model1.setTitle("年度账户总览(" + DateUtil.getYear() + ")");
            list.add(model1);
            MyAccountOverviewModel model2 = new MyAccountOverviewModel(3);
            model2.setValue1(getMoney(accountTitle.getTotalPrice()));
            model2.setValue2(getMoney(accountTitle.getDeliveryPrice()));
            model2.setValue3(getMoney(accountTitle.getOutPrice()));
            model2.setValue4(getMoney(accountTitle.getTicketPrice()));
            model2.setValue5(getMoney(accountTitle.getBackPrice()));
            model2.setValue6(getMoney(accountTitle.getDebtPrice()));
            list.add(model2);
        }

        // An empty list shows the empty layout set in initView.
        mAdaper.setList(list);
    }

    /**
     * Returns "" for a null or empty string; otherwise the text is parsed to a double and
     * formatted through the rmb_X string resource, e.g. "1500" passes 1500.0 to that format. Text
     * that is not a number makes Double.valueOf throw NumberFormatException, which this method
     * does not catch.
     */
    public String getMoney(String str) {
        if(StringUtils.isEmpty(str)) return "";
        return getString(R.string.rmb_X,Double.valueOf(str));
    }

}
