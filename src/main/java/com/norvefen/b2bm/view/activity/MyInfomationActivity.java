/*
 * Shows the signed-in customer's account details as a list of collapsible groups, each group
 * holding label and value rows. `initView` sets up the list and its adapter.
 * `registerViewObservable` then asks the view model to fetch the data and observes the result. On
 * success, `handleData` turns the returned model into nine collapsed group nodes in a fixed order
 * and hands them to the adapter. Addresses are sorted by type code while the receiver rows are
 * built, and later groups read those picks. Certificate URLs are merged per file-type code with
 * ';', the same separator the file screen splits on.
 */
package com.norvefen.b2bm.view.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.MyInfoChildModel;
import com.norvefen.b2bm.data.model.MyInfoGroupModel;
import com.norvefen.b2bm.data.model.myInfo.Addresses;
import com.norvefen.b2bm.data.model.myInfo.B2bCustomer;
import com.norvefen.b2bm.data.model.myInfo.B2bUnit;
import com.norvefen.b2bm.data.model.myInfo.Certificates;
import com.norvefen.b2bm.data.model.myInfo.MyInfoModel;
import com.norvefen.b2bm.view.adapter.node.MyInfomationAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MyInfomationActivity extends NewBaseActivity<MyPartViewModel> {

    /**
     * Filled in by the generated binding class during activity setup, before `initView` uses it.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in `initView`; `handleData` later replaces its whole list.
     */
    private MyInfomationAdapter mAdaper;

    @Override
    public boolean translucentStatus() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "我的信息";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_infomation;
    }

    @Override
    public MyPartViewModel getViewModel() {
        return new ViewModelProvider(this).get(MyPartViewModel.class);
    }

    @Override
    public void initView() {
        getToolbar().setBackgroundColor(Color.WHITE);

        mAdaper = new MyInfomationAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdaper);
        // The empty layout shows until `handleData` supplies rows, and it stays if the request
        // fails.
        mAdaper.setEmptyView(R.layout.layout_empty_normal);

    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void registerViewObservable() {
        // The request is started before `observe` is called. LiveData still hands its latest value
        // to an observer once the observer is attached and active, so the result is not lost.
        mViewModel.getMyInfo();
        mViewModel.getMyInfoData().observe(this, new LiveDataObserver<MyInfoModel>() {
            @Override
            public void onSuccess(@Nullable String msg, MyInfoModel data) {
                // The returned list is discarded because `handleData` already hands the rows to
                // the adapter itself.
                handleData(data);
            }

            @Override
            public void onFail(@NonNull Ret2 ret) {
                showMessage(ret.getMsg());
            }
        });
    }

    /**
     * Builds the groups by appending to `retList` in display order: basic, orderer, receiving,
     * invoicing, invoice mailing, certificates, validity, sellable categories, other. Each group
     * is set collapsed. The list it returns is the same object it passes to the adapter.
     */
    private List<BaseNode> handleData(MyInfoModel data) {
        Log.d("MyInfomationActivity", data.toString());
        B2bCustomer b2bCustomer = data.getB2bCustomer();
        B2bUnit b2bUnit = b2bCustomer.getB2bUnit();
        List<Addresses> addresses = b2bUnit.getAddresses();
        List<Certificates> certificates = b2bUnit.getCertificates();
        List<String> managerTypes = b2bCustomer.getManagerTypes();

        // These three start as fresh objects and are replaced inside the address loop by the
        // address with the matching type code. When several addresses share a code, the last one
        // in the list wins.
        Addresses add = new Addresses();
        Addresses reg = new Addresses();//注册地址
        Addresses invoice = new Addresses();//发票地址
        List<BaseNode> retList = new ArrayList<>();

//        数据展示  基本信息
        List<BaseNode> basicInfo = new ArrayList<>();
        basicInfo.add(new MyInfoChildModel("客户名称:", b2bCustomer.getName()));
        basicInfo.add(new MyInfoChildModel("客户编号:", b2bUnit.getUid()));
        basicInfo.add(new MyInfoChildModel("销售组织:", b2bCustomer.getOrganizationName()));
        basicInfo.add(new MyInfoChildModel("省区经理:", b2bCustomer.getManagerName()));
        String country = b2bUnit.getCountryData().getName();
        // The comparison ignores case, so "China" or "CHINA" becomes 中国, while any other country
        // name passes through unchanged. A null name gives false and stays null.
        if (StringUtils.equalsIgnoreCase(country, "china")) {
            country = "中国";
        }
        basicInfo.add(new MyInfoChildModel("国家:", country));
        basicInfo.add(new MyInfoChildModel("业务员:", b2bCustomer.getSalesManName()));
        basicInfo.add(new MyInfoChildModel("业务员手机:", b2bCustomer.getSaleMobilePhone()));
        basicInfo.add(new MyInfoChildModel("经销商类型:", b2bCustomer.getB2bUnitEntryType()));
        basicInfo.add(new MyInfoChildModel("付款条件:", b2bCustomer.getPaymentTerm()));

        MyInfoGroupModel groupModel1 = new MyInfoGroupModel("基础信息", basicInfo);
        groupModel1.setExpanded(false);
        retList.add(groupModel1);

//        订货人
        List<BaseNode> customerInfo = new ArrayList<>();
        customerInfo.add(new MyInfoChildModel("姓名:", b2bCustomer.getName()));
        customerInfo.add(new MyInfoChildModel("手机号:", b2bCustomer.getMobilePhone()));
        customerInfo.add(new MyInfoChildModel("身份证:", b2bCustomer.getIdCard()));
        customerInfo.add(new MyInfoChildModel("订货员固定电话:", b2bCustomer.getPhone()));
        customerInfo.add(new MyInfoChildModel("办公地址:", b2bCustomer.getOfficeAddress()));
        MyInfoGroupModel groupModel2 = new MyInfoGroupModel("订货员信息", customerInfo);
        groupModel2.setExpanded(false);
        retList.add(groupModel2);

//        收货信息
        List<BaseNode> reciverInfo = new ArrayList<>();
        // Every address adds two rows whatever its type, so three addresses give six rows in the
        // receiving group.
        for (Addresses address : addresses) {
            reciverInfo.add(new MyInfoChildModel("姓名电话:", address.getFirstName() + " " + address.getCellphone()));
            reciverInfo.add(new MyInfoChildModel("详细地址:", address.getStreetname()));

            String typeCode = address.getTypeCode();
            // Types other than BILL, REGISTER and INVOICE add receiver rows but are not picked for
            // the later groups.
            if ("BILL".equals(typeCode)) {
                add = address;
            } else if ("REGISTER".equals(typeCode)) {
                reg = address;
            } else if ("INVOICE".equals(typeCode)) {
                invoice = address;
            }
        }
        MyInfoGroupModel groupModel3 = new MyInfoGroupModel("收货信息", reciverInfo);
        groupModel3.setExpanded(false);
        retList.add(groupModel3);
//        开票信息
        List<BaseNode> billInfo = new ArrayList<>();
        billInfo.add(new MyInfoChildModel("公司名称:", b2bUnit.getInvoice()));
        // The billing address picked above is joined as region, city, district and street, with no
        // separator between them.
        billInfo.add(new MyInfoChildModel("开票地址:", add.getRegion().getName() + add.getCity().getName() + add.getDistrict().getName() + add.getStreetname()));
        billInfo.add(new MyInfoChildModel("税号:", b2bUnit.getTaxNum()));
        billInfo.add(new MyInfoChildModel("开户电话:", add.getCellphone()));
        billInfo.add(new MyInfoChildModel("开户行:", b2bUnit.getBank()));
        billInfo.add(new MyInfoChildModel("银行账号:", b2bUnit.getAccount()));
        MyInfoGroupModel groupModel4 = new MyInfoGroupModel("开票信息", billInfo);
        groupModel4.setExpanded(false);
        retList.add(groupModel4);

//        寄票地址
        List<BaseNode> sendInfo = new ArrayList<>();
        // Reads from the address typed INVOICE that was picked in the loop.
        sendInfo.add(new MyInfoChildModel("收票人:", invoice.getFirstName()));
        sendInfo.add(new MyInfoChildModel("固定电话:", invoice.getPhone()));
        sendInfo.add(new MyInfoChildModel("联系电话:", invoice.getCellphone()));

        sendInfo.add(new MyInfoChildModel("寄票地址:", invoice.getRegion().getName() + invoice.getCity().getName() + invoice.getDistrict().getName() + invoice.getStreetname()));
        MyInfoGroupModel groupModel5 = new MyInfoGroupModel("寄票地址", sendInfo);
        groupModel5.setExpanded(false);
        retList.add(groupModel5);
//        证件信息
        List<BaseNode> certificatesInfo = new ArrayList<>();
        // Maps each file-type code to its URLs joined by ';'. For example, two certificates coded
        // Z001 with URLs a and b give "a;b".
        Map<String, String> fileType = new HashMap<>();
        for (Certificates certificate : certificates) {
            String key = certificate.getFileTypeCode();
            if (fileType.containsKey(key)) {//相同key的文件地址合并一下
                    String fileUrl = fileType.get(key) + ";" + certificate.getUrl();
                fileType.put(key, fileUrl);
            }else {
                fileType.put(key, certificate.getUrl());
            }
        }
        // Rows are looked up by fixed codes, so a code with no certificate gives a null value.
        // Codes not listed here are never shown.
        certificatesInfo.add(new MyInfoChildModel("营业执照:", fileType.get("Z001")));
        certificatesInfo.add(new MyInfoChildModel("税务登记证:", fileType.get("Z002")));
        certificatesInfo.add(new MyInfoChildModel("组织机构代码证:", fileType.get("Z003")));
        certificatesInfo.add(new MyInfoChildModel("营业执照三证合一:", fileType.get("Z004")));
        certificatesInfo.add(new MyInfoChildModel("医疗器械经营许可证:", fileType.get("Z005")));
        certificatesInfo.add(new MyInfoChildModel("二类备案凭证:", fileType.get("Z006")));
        certificatesInfo.add(new MyInfoChildModel("医疗器械经营企业许可证:", fileType.get("Z007")));
        certificatesInfo.add(new MyInfoChildModel("法人身份证:", fileType.get("Z008")));
        certificatesInfo.add(new MyInfoChildModel("其他:", fileType.get("OTHER")));
        MyInfoGroupModel groupModel6 = new MyInfoGroupModel("证件信息", certificatesInfo);
        groupModel6.setExpanded(false);
        retList.add(groupModel6);
//        证件有效期
        List<BaseNode> certificatesValidityInfo = new ArrayList<>();
        certificatesValidityInfo.add(new MyInfoChildModel("经营许可证有效期:", b2bUnit.getFirst()));
        certificatesValidityInfo.add(new MyInfoChildModel("医疗器械经营许可证有效期:", b2bUnit.getMedicalValidity()));
        certificatesValidityInfo.add(new MyInfoChildModel("备案许可证有效期:", b2bUnit.getSecondValidity()));
        certificatesValidityInfo.add(new MyInfoChildModel("法人身份证有效期:", b2bUnit.getIdCardValidity()));
        MyInfoGroupModel groupModel7 = new MyInfoGroupModel("经营证件有效信息", certificatesValidityInfo);
        groupModel7.setExpanded(false);
        retList.add(groupModel7);
//        可销品分类编码
        List<BaseNode> managerType = new ArrayList<>();
        // Adds one row per entry, all under the same label, so an empty list leaves this group
        // with no children.
        for (String manager : managerTypes) {
            managerType.add(new MyInfoChildModel("分类编码", manager));
        }
        MyInfoGroupModel groupModel8 = new MyInfoGroupModel("可销品分类编码", managerType);
        groupModel8.setExpanded(false);
        retList.add(groupModel8);
//        其他信息
        List<BaseNode> otherInfo = new ArrayList<>();
        otherInfo.add(new MyInfoChildModel("法人身份证:", b2bUnit.getIdCard()));
        otherInfo.add(new MyInfoChildModel("单个商品开票限额:", b2bUnit.getBillLimit()));
        otherInfo.add(new MyInfoChildModel("总经理电话:", b2bUnit.getManagerPhone()));
        // Uses the address typed REGISTER, joined the same way as the billing address.
        otherInfo.add(new MyInfoChildModel("公司地址:", reg.getRegion().getName() + reg.getCity().getName() + reg.getDistrict().getName() + reg.getStreetname()));
        otherInfo.add(new MyInfoChildModel("法人姓名:", b2bUnit.getLegal()));
        otherInfo.add(new MyInfoChildModel("总经理姓名:", b2bUnit.getManagerName()));
        MyInfoGroupModel groupModel9 = new MyInfoGroupModel("其他信息", otherInfo);
        groupModel9.setExpanded(false);
        retList.add(groupModel9);

        // Replaces the adapter's content. Because every group is collapsed, only the nine headers
        // show at first.
        mAdaper.setList(retList);

        return retList;
    }

    /**
     * Measures the pixel width of `leftStr` at a 14dp text size. It then attaches a leading margin
     * of that width, applied to the first line and to all following lines, across the whole of
     * `rightStr`, and returns the text as a String.
     */
    public String getMarginString(String leftStr, String rightStr) {
        //使用需要的内容生成一个可以设置样式的类
        SpannableString spannable = new SpannableString(rightStr);
//测量左侧文字所占的宽度
        Paint paint = new Paint();
        // Converts 14dp to pixels for the current screen density, so the measured width follows
        // the device.
        paint.setTextSize(SizeUtils.dp2px(14));
        float leftWidth = paint.measureText(leftStr);
//设置缩进，其中Standard中的参数表示首行缩进，此处设置的为左侧文字长度，也使得如果右侧有多行的情况可以对齐展示
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard((int) leftWidth);
//设置缩进样式，参数对应：range开始位置、range结束位置、标志位
        spannable.setSpan(span, 0, rightStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable.toString();
    }
}
