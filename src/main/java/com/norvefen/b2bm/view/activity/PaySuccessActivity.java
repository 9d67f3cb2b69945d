/*
 * Shows the result screen after a payment. It reads the order number and total from the launching
 * Intent and shows the total as formatted money. Its two buttons open either the order list or
 * this order's detail, and both finish this screen. Views are injected by annotated fields before
 * initView uses tvMoney.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseActivity;

public class PaySuccessActivity extends NewBaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_prepare)
    TextView tvPrepare;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_back_order_list)
    TextView tvBackOrderList;

    /**
     * The raw total from the Intent, parsed only to display it.
     */
    private String mToatalMoney;
    private String mOrderCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "支付完成";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    /**
     * Left empty; this screen shows only Intent data.
     */
    @Override
    public void registerViewObservable() {

    }

    @Override
    public void initView() {
        View toolbar = getToolbar();
        toolbar.setBackgroundColor(Color.WHITE);
        // If ORDER_NO is missing, mOrderCode stays null and is forwarded unchanged to the detail
        // screen.
        mOrderCode = getIntent().getStringExtra("ORDER_NO");
        mToatalMoney = getIntent().getStringExtra("TOTAL_MONEY");
        // StringUtils.isEmpty is true for null and for "". Otherwise "128.50" becomes 128.5 and is
        // passed as the rmb_X format argument; a non-numeric string throws NumberFormatException.
        if (!StringUtils.isEmpty(mToatalMoney)) {
            tvMoney.setText(getString(R.string.rmb_X, Double.valueOf(mToatalMoney)));
        }
    }

    @OnClick({R.id.tv_back_order_list, R.id.tv_order_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_order_list:
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("TYPE_POSITION", 0);
                startActivity(intent);
                // Finishing here means Back from the order list does not return to this screen.
                finish();
                break;
            case R.id.tv_order_detail:
                // This reuses the intent variable declared in the first case. It is in scope
                // across the switch and is assigned fresh here before use.
                intent = new Intent(this, PayAndTakeActivity.class);
                intent.putExtra("ORDER_NO", mOrderCode);
                startActivity(intent);
                finish();
                break;
        }
    }
}
