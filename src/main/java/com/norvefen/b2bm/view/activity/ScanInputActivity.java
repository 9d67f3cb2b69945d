/*
 * A manual-entry screen used instead of scanning. It takes two serial numbers and opens
 * ProductTraceActivity with them under the S1 and S2 keys. initView wires the close and submit
 * buttons. The layout, title and navigation icon are supplied to the base activity through the
 * overrides below.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseActivity;

public class ScanInputActivity extends NewBaseActivity{
    private EditText edtSerial1,edtSerial2;
    private TextView tvClose,tvSubmit;
    /**
     * The keys are public so the receiving screen can read both values with the same constants.
     */
    public static final String S1="SerialNumber1";
    public static final String S2="SerialNumber2";

    @Override
    public void initView() {
        edtSerial1=findViewById(R.id.edt_serial_1);
        edtSerial2=findViewById(R.id.edt_serial_2);
        tvClose=findViewById(R.id.tv_close);
        tvSubmit=findViewById(R.id.tv_submit);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    /**
     * Only the first serial is required, and the second is sent even when empty. The text is not
     * trimmed, so input that is only spaces passes the empty check. This screen stays open after
     * submitting, so back returns to the filled-in form.
     */
    private void doSubmit() {
        String serial1= edtSerial1.getText().toString();
        String serial2= edtSerial2.getText().toString();
        if(StringUtils.isEmpty(serial1)){
            toastLong("请输入序列号1");
            return;
        }
        Intent intent = new Intent(this, ProductTraceActivity.class);
        intent.putExtra(S1, serial1);
        intent.putExtra(S2, serial2);
        startActivity(intent);
    }

    @Override
    public void registerViewObservable() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_input;
    }

    @Override
    protected String getTitleText() {
        return "商品溯源";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }
}
