/*
 * Shows one transitional contract passed in the launching Intent and lets the user sign it. start
 * packs the model under the "TransitionalContract" extra, and initView reads it back to fill the
 * title, contract number, scrollable text and today's date. initView also labels the agreement
 * checkbox with the title. Cancel closes the screen, while confirm goes through doSumit. doSumit
 * requires the checkbox to be ticked, then asks the view model to sign and observes the result,
 * finishing on success or showing the returned message on failure.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.TransitionalContractModel;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.TransitionalContractViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.Date;

import wendu.dsbridge.DWebView;

public class TransitionalContractActivity extends NewBaseActivity<TransitionalContractViewModel> {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.web_view)
    DWebView webView;
    @BindView(R.id.button_cancle)
    Button btnCancel;
    @BindView(R.id.button_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;

    private TransitionalContractModel mContract;
    /**
     * Starts empty and is replaced in initView; doSumit reuses it in the reminder toast.
     */
    private String mContractTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.view_transitional_contract;
    }

    @Override
    public void initView() {
        mContract = (TransitionalContractModel) getIntent().getSerializableExtra("TransitionalContract");
        mContractTitle = mContract.getTitle();
        tvTitle.setText(mContractTitle);
        tvContractNo.setText(mContract.getContractNo());
        // The scrolling movement method lets long contract text scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(mContract.getText());
        // The date is the device's current date at display time, formatted as year, month and day.
        tvSignDate.setText("签署时间：" + TimeUtils.date2String(new Date(), "yyyy年MM月dd日"));
        checkBox.setText("    点击同意，视为双方签订" + mContractTitle);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSumit();
            }
        });
    }

    private void doSumit() {
        // An unticked box stops here with a reminder, so no sign request is sent.
        if (!checkBox.isChecked()) {
            toastLong("请确认" + mContractTitle);
            return;
        }

        // Observing with this activity as owner ties delivery of the result to the activity's
        // lifecycle.
        mViewModel.signTransitionalContract().observe(this, new MutableLiveDataObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
                toastShort("签署完成");
                finish();
            }

            @Override
            public void onFail(Ret2 ret) {
                toastShort(ret.msg);
            }
        });
    }

    /**
     * The extra key must match the one initView reads, or the model arrives as null.
     */
    public static void start(Context context, TransitionalContractModel model) {
        Intent intent = new Intent(context, TransitionalContractActivity.class);
        intent.putExtra("TransitionalContract", model);
        context.startActivity(intent);
    }

    @Override
    public void registerViewObservable() {

    }
}
