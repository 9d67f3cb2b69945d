/*
 * Shows the courier, express number, receiving transport numbers and a tracking timeline for one
 * invoice, identified by the InvoicePk intent extra read in initView. The detail reply fills the
 * header fields and passes the comma-separated receive code to setTransportNo. It also puts a row
 * with the receiving address at the front of the timeline before handing it to the adapter.
 * Transport numbers have a collapsed form of at most two entries and, for three or more, an
 * expanded form two per line, switched by the more/less view. Tapping the express number copies
 * it; the see-express link opens a web search for it.
 */
package com.norvefen.b2bm.view.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.InvoiceExpressData;
import com.norvefen.b2bm.data.model.InvoiceExpressDetailModel;
import com.norvefen.b2bm.data.model.LogisticsMessageData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.adapter.MyInvoiceExpressAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.my.MyInvoiceViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.List;

/**
 * @des 发票物流
 */
public class MyInvoiceExpressActivity extends NewBaseActivity<MyInvoiceViewModel> {

    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_see_express)
    TextView tvSeeExpress;
    @BindView(R.id.tv_transport_no)
    TextView tvTransportNo;
    @BindView(R.id.tv_more_or_less)
    TextView tvMoreOrLess;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private MyInvoiceExpressAdapter mAdapter;
    /**
     * Flipped on each tap of tvMoreOrLess; setTransportNo sets it to true when an expanded form is
     * built.
     */
    private boolean isMore = false;
    private boolean isFirstDraw = true;
    /**
     * Collapsed and expanded texts built by setTransportNo; the click handler in initShowOrHide
     * swaps between them.
     */
    private String mLessTransportNo = "";
    private String mMoreTransportNo = "";
    /**
     * Read from the intent in initView and sent as the key of the detail request.
     */
    private String mInvoicePk;

    @Override
    public void registerViewObservable() {
        mViewModel.getInvoiceExpressDetail(mInvoicePk).observe(this, new LiveDataObserver<InvoiceExpressDetailModel>() {
            @Override
            public void onSuccess(String msg, InvoiceExpressDetailModel model) {
                tvExpressName.setText(model.getCompany());
                tvExpressNo.setText(model.getLogisticsCode());
                // The see-express link is hidden when there is no express number to look up.
                if (StringUtils.isEmpty(model.getLogisticsCode())) tvSeeExpress.setVisibility(View.GONE);
                else tvSeeExpress.setVisibility(View.VISIBLE);
                String receiveCode = model.getReceiveCode();
                setTransportNo(receiveCode);
                //数据
                InvoiceExpressData data = model.getData();
                // The timeline is shown only when the reply has at least one logistics message;
                // otherwise the empty layout is set and no address row is added.
                if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getLogisticsMessage())) {
                    List<LogisticsMessageData> logisticsMessage = data.getLogisticsMessage();
                    //手动添加一条收票地址的数据
                    LogisticsMessageData addressMessage = new LogisticsMessageData();
                    addressMessage.setExpressState("收票地址");
                    addressMessage.setTime("收票地址：" + model.getAddress());
                    // Index 0 puts the address row ahead of every message, in the list taken from
                    // the model.
                    logisticsMessage.add(0, addressMessage);
                    mAdapter.setList(logisticsMessage);
                } else {
                    mAdapter.setEmptyView(R.layout.layout_empty_normal);
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                toastShort(ret.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_my_invoice_express;
    }

    @Override
    protected String getTitleText() {
        return "物流详情";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void initView() {
        mInvoicePk = getIntent().getStringExtra("InvoicePk");
        initShowOrHide();
        initList();
    }

    private void initShowOrHide() {
        tvMoreOrLess.setOnClickListener(v -> {
            //展开还是收起
            if (isMore) {
                tvMoreOrLess.setText("收起");
                Drawable drawable = getDrawable(R.mipmap.ic_arrow_less);
                tvMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvTransportNo.setText(mMoreTransportNo);
            } else {
                tvMoreOrLess.setText("更多");
                Drawable drawable = getDrawable(R.mipmap.ic_arrow_more);
                tvMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvTransportNo.setText(mLessTransportNo);
            }
            isMore = !isMore;
        });
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyInvoiceExpressAdapter(this, null);
        rvList.setAdapter(mAdapter);
    }

    private void setTransportNo(String transportNo) {
        if (StringUtils.isEmpty(transportNo)) {
            tvTransportNo.setText("暂无运输单号");
        } else {
            // Split on commas, e.g. "A,B,C" gives three entries.
            String[] split = transportNo.split(",");
            int length = split.length;
            if (length < 2) {//只有一条
                mLessTransportNo = split[0];
            } else if (length == 2) {//收缩状态下显示两条加竖线
                mLessTransportNo = split[0] + " | " + split[1];
            } else {
                mLessTransportNo = split[0] + " | " + split[1];
                // Only this branch makes the toggle visible, when there are three or more numbers.
                tvMoreOrLess.setVisibility(View.VISIBLE);
                // Set to true so the first tap shows the expanded text.
                isMore = true;
                StringBuilder stringBuilder = new StringBuilder("");
                // Pairs entries two per line; with A,B,C,D,E this builds "A | B\nC | D\nE", while
                // the collapsed text stays "A | B".
                for (int i = 0; i < length; i += 2) {
                    //展开后每行显示两条
                    if ((i + 1) < length) {//有双数个
                        stringBuilder.append(split[i]).append(" | ").append(split[i + 1]).append("\n");
                    } else {//奇数个
                        stringBuilder.append(split[i]);
                    }
                }
                mMoreTransportNo = stringBuilder.toString();
            }
            // The collapsed text is shown first whenever the receive code is not empty.
            tvTransportNo.setText(mLessTransportNo);
        }
    }

    @OnClick({R.id.tv_express_no, R.id.tv_see_express, R.id.tv_more_or_less})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_express_no:
                // Copies the text currently displayed, which is whatever the detail reply last
                // set.
                String expressNo = tvExpressNo.getText().toString().trim();
                ClipboardUtils.copyText(expressNo);
                toastShort("已复制 " + expressNo);
                break;
            case R.id.tv_see_express:
                jumpKuaiDi100();
                break;
        }
    }

    /**
     * 查看物流-在浏览器中搜索快递单号
     */
    private void jumpKuaiDi100() {
        String expressNo = tvExpressNo.getText().toString().trim();
        // An empty number only shows a toast and opens no browser.
        if (StringUtils.isEmpty(expressNo)) {
            toastShort("暂无快递单号");
        } else {
            String url = "https://www.baidu.com/s?wd=" + expressNo;
            CommonUtil.openBrowser(this, url);
        }
    }
}
