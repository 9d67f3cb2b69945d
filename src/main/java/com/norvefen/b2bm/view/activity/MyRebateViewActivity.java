/*
 * Shows one rebate record's image in a zoomable PhotoView and offers a download action. The record
 * arrives as the serializable "Rebate" extra. Glide loads the record's image into the view, and
 * the download tap puts the record's filepk into a download address that is opened in the browser.
 */
package com.norvefen.b2bm.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.MyRebateModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.base.NewBaseActivity;

public class MyRebateViewActivity extends NewBaseActivity implements View.OnClickListener {
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    private MyRebateModel rebateData;

    @Override
    public void initView() {
        // The "Rebate" extra must be present, because both the image load and the download tap
        // read rebateData.
        rebateData = (MyRebateModel) getIntent().getSerializableExtra("Rebate");
        tvDownload.setOnClickListener(this::onClick);
        // FIT_START scales the image to fit and aligns it to the top-left corner.
        photoView.setScaleType(ImageView.ScaleType.FIT_START);
        Glide.with(this)
                .load(rebateData.getImage())
                .apply(GlobalConstant.OPTIONS_BIG)
                .into(photoView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rebate_view;
    }

    @Override
    protected String getTitleText() {
        return "销售奖励详情";
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                // The record's filepk fills the query parameter. The address is logged before
                // CommonUtil opens it in a browser.
                String url = String.format("http://mall.example/api/ws/program/cloud/rebate/contractFiledownload?filepk=%s", rebateData.getFilepk());
                Log.d(this.getClass().getSimpleName(), url);
                CommonUtil.openBrowser(this, url);
                break;
        }
    }

    @Override
    public void registerViewObservable() {

    }
}
