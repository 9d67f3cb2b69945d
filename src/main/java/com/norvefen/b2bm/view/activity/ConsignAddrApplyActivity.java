/*
 * Collects a consignment delivery address application and submits it through
 * ConsignAddrApplyViewModel. The apply code comes from a view model LiveData, the province, city
 * and district are picked one after another through AreaActivity, and a start/end date range is
 * entered only when the "type" extra is not 1. Up to five attachments are chosen in
 * PictureSelector and uploaded one file at a time; each successful upload comes back through an
 * observer that appends the item to the adapter. Submitting validates the fields, builds the
 * request, checks shipment authority, and may require an agreement dialog before addBehalfAddress
 * finishes the screen.
 */
package com.norvefen.b2bm.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.AreaModel;
import com.norvefen.b2bm.data.model.ConsignAddrApplyFileModel;
import com.norvefen.b2bm.data.model.request.ConsignAddrApplyRequest;
import com.norvefen.b2bm.data.model.response.EntrustedShipmentContactData;
import com.norvefen.b2bm.data.model.response.ShipmentAuthorityData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DateUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.utils.PickerHelper;
import com.norvefen.b2bm.view.adapter.ConsignAddrApplyAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.pictureselector.GlideEngine;
import com.norvefen.b2bm.view.widget.FullyGridLayoutManager;
import com.norvefen.b2bm.vm.ConsignAddrApplyViewModel;
import com.norvefen.base.remote.Ret2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsignAddrApplyActivity extends NewBaseActivity<ConsignAddrApplyViewModel> implements View.OnClickListener,
        ConsignAddrApplyAdapter.onAddPicClickListener, ConsignAddrApplyAdapter.onDeletePicClickListener {

    public static final String TAG = "ConsignAddrApplyActivity";
    /**
     * Request codes that onActivityResult uses to tell which AreaActivity pick has returned, so
     * the three values must stay distinct.
     */
    private static final int PROVINCE_REQUEST_CODE = 45;
    private static final int CITY_REQUEST_CODE = 46;
    private static final int DISTRICT_REQUEST_CODE = 47;

    /**
     * Read from the "type" extra. The value 1 hides the date rows and submits today's range as a
     * temporary address; any other value shows the rows and requires both dates.
     */
    private int mType;
    /**
     * Set only when the agreement dialog is shown; addBehalfAddress dismisses it on success if it
     * is still showing.
     */
    private Dialog mDialog;
    private TextView tvApplyCode;
    private EditText edtConsignCompany;
    private EditText edtName;
    private EditText edtPhone;
    private RelativeLayout rlProvince;
    private TextView tvProvince;
    private ConstraintLayout clCity;
    private TextView tvCity;
    private ConstraintLayout clDistrict;
    private TextView tvDistrict;
    private EditText edtAddrDetail;
    private RecyclerView imgList;
    private Button btnOk;
    private Button btnCancle;
    private ConsignAddrApplyAdapter mAdapter;
    private ConstraintLayout clDatePeriod;
    private ConstraintLayout clStartTime;
    private ConstraintLayout clEndTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * A single picker serves both date rows; the row view passed to show() comes back in
     * onTimeSelect and decides which text is filled.
     */
    private TimePickerView timePickerView;

    /**
     * These stay null until picked, and doSubmit rejects them while empty. The city pick sends
     * regionCode and the district pick sends cityCode, so each level depends on the one above.
     */
    private String regionCode;
    private String cityCode;
    private String districtCode;

    @Override
    public void initView() {
        tvApplyCode = findViewById(R.id.tv_apply_code);
        edtConsignCompany = findViewById(R.id.edt_consign_company);
        edtName = findViewById(R.id.edt_name);
        edtPhone = findViewById(R.id.edt_phone);
        rlProvince = findViewById(R.id.rl_province);
        tvProvince = findViewById(R.id.tv_province);
        clCity = findViewById(R.id.cl_city);
        tvCity = findViewById(R.id.tv_city);
        clDistrict = findViewById(R.id.cl_district);
        tvDistrict = findViewById(R.id.tv_district);
        edtAddrDetail = findViewById(R.id.edt_addr_detail);
        imgList = findViewById(R.id.img_list);
        btnOk = findViewById(R.id.button_ok);
        btnCancle = findViewById(R.id.button_cancle);
        clDatePeriod = findViewById(R.id.cl_date_period);
        clStartTime = findViewById(R.id.cl_start_time);
        clEndTime = findViewById(R.id.cl_end_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);

        //1-临时地址，不显示时间段
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {
            clDatePeriod.setVisibility(View.GONE);
            clStartTime.setVisibility(View.GONE);
            clEndTime.setVisibility(View.GONE);
        } else {
            clDatePeriod.setVisibility(View.VISIBLE);
            clStartTime.setVisibility(View.VISIBLE);
            clEndTime.setVisibility(View.VISIBLE);
        }

        // Every click is routed to onClick, which branches on the view id.
        btnOk.setOnClickListener(this::onClick);
        btnCancle.setOnClickListener(this::onClick);
        rlProvince.setOnClickListener(this::onClick);
        clCity.setOnClickListener(this::onClick);
        clDistrict.setOnClickListener(this::onClick);
        clStartTime.setOnClickListener(this::onClick);
        clEndTime.setOnClickListener(this::onClick);

        // Attachments are shown in a three-column grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        imgList.setLayoutManager(manager);
        // The add tile goes through the permissions dispatcher. It opens the picker at once if
        // storage and camera access are already granted; otherwise it asks for them first.
        mAdapter = new ConsignAddrApplyAdapter(mContext, () -> ConsignAddrApplyActivityPermissionsDispatcher.onAddPicClickWithPermissionCheck(this), this::onDeletePicClick);
        imgList.setAdapter(mAdapter);

        // Tapping an attachment opens its path in a browser through onImgVideoClick.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onImgVideoClick(position);
            }
        });

        //初始化时间选择器
        initTimePicker();
    }

    private void initTimePicker() {
        // Each pattern holds a literal time, so picking a day D shows "D 00:00:00" for the start
        // and "D 23:59:59" for the end, covering whole days.
        timePickerView = PickerHelper.initTimePicker2(this, "选择日期", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int id = v.getId();
                if (id == R.id.cl_start_time) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                    tvStartTime.setText(TimeUtils.date2String(date, dateFormat));
                }
                if (id == R.id.cl_end_time) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
                    tvEndTime.setText(TimeUtils.date2String(date, dateFormat));
                }
            }
        });
    }

    @Override
    public void registerViewObservable() {
        // Fills the apply code on success; doSubmit refuses to continue while this text is empty.
        mViewModel.getApplyCode().observe(this, new MutableLiveDataObserver<String>() {

            @Override
            public void onSuccess(String data) {
                tvApplyCode.setText(data);
            }

            @Override
            public void onFail(Ret2 res) {
                showMessage(res.getMsg());
            }
        });

        //上传申请相关图片视频
        mViewModel.getUpdateApplyFileData().observe(this, new Observer<ConsignAddrApplyFileModel>() {
            @Override
            public void onChanged(ConsignAddrApplyFileModel model) {
                Log.d(TAG, model.toString() );
                if (model.code == 0) {
                    List<String> src = model.getSrc();
                    List<String> name = model.getName();
                    List<String> ossUrl = model.getOssUrl();
                    if (CollectionUtils.isNotEmpty(src) && CollectionUtils.isNotEmpty(name) && CollectionUtils.isNotEmpty(ossUrl)) {
                        LocalMedia localMedia = new LocalMedia();
                        // src[0] must parse as a long; this id later becomes a media pk in the
                        // request.
                        localMedia.setId(Long.parseLong(src.get(0)));
                        // The path is the remote URL. When that URL begins with "http", the picker
                        // callback skips the item if it is passed back through selectionData, so
                        // it is not uploaded again.
                        localMedia.setPath(ossUrl.get(0));
                        localMedia.setFileName(name.get(0));
                        // The MIME type is chosen from the file name: image/jpeg when
                        // CommonUtil.isImage accepts it, otherwise video/mp4.
                        if (CommonUtil.isImage(name.get(0))) {
                            localMedia.setMimeType("image/jpeg");
                        } else {
                            localMedia.setMimeType("video/mp4");
                        }
                        mAdapter.addData(localMedia);
                    }
                } else {
                    showMessage(model.getMsg());
                }
            }
        });
    }

    @Override
    public void onAddPicClick() {
        // 进入相册
        PictureSelectorUIStyle selectorUIStyle = PictureSelectorUIStyle.ofSelectTotalStyle();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setPictureUIStyle(selectorUIStyle)
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .setRecyclerAnimationMode(-1)
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(ContextCompat.getColor(this,R.color.red))
                .isWithVideoImage(true)
                .maxVideoSelectNum(5)
                .recordVideoSecond(30)
                .videoMaxSecond(31)
                .videoQuality(0)
                .maxSelectNum(5)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true)// 是否需要处理Android Q .jpeg类型图片
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isCompress(true)//压缩
                .synOrAsy(false)//同步false或异步true 压缩
                .selectionData(mAdapter.getData())// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new PhotoVideoResultCallback());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_ok) {
            doSubmit();
        }
        else if (id == R.id.button_cancle){
            finish();
        }
        else if (id == R.id.rl_province) {
            // Province pick sends "-1". The city and district picks send the code chosen one level
            // up.
            Intent intent=new Intent(this, AreaActivity.class);
            intent.putExtra("province","-1");
            startActivityForResult(intent,PROVINCE_REQUEST_CODE);
        }
        else if (id == R.id.cl_city) {
            Intent intent=new Intent(this, AreaActivity.class);
            intent.putExtra("regionCode",regionCode);
            startActivityForResult(intent,CITY_REQUEST_CODE);
        }
        else if (id == R.id.cl_district) {
            Intent intent=new Intent(this, AreaActivity.class);
            intent.putExtra("cityCode",cityCode);
            startActivityForResult(intent,DISTRICT_REQUEST_CODE);
        }
        else if (id == R.id.cl_start_time) {
            // Both date rows open the same picker; the row passed here decides which field
            // onTimeSelect updates.
            timePickerView.show(view);
        }
        else if (id == R.id.cl_end_time) {
            timePickerView.show(view);
        }
    }

    /**
     * 提交申请
     */
    private void doSubmit() {
        // Checks run in the order shown, and the first failure shows its message and returns
        // without sending anything.
        if (StringUtils.isEmpty(tvApplyCode.getText())) {
            showMessage("申请单号不能为空，请重新申请");
            return;
        }

        // Dates are only required outside the temporary mode.
        if (!(mType == 1)) {
            if (StringUtils.isEmpty(tvStartTime.getText())) {
                showMessage("请选择开始时间");
                return;
            }
            if (StringUtils.isEmpty(tvEndTime.getText())) {
                showMessage("请选择结束时间");
                return;
            }
        }

        if (StringUtils.isEmpty(edtConsignCompany.getText())) {
            showMessage("请输入委托发货单位");
            return;
        }
        if (StringUtils.isEmpty(edtName.getText())) {
            showMessage("请输入收货人姓名");
            return;
        }
        if (StringUtils.isEmpty(edtPhone.getText())) {
            showMessage("请输入收货人手机号");
            return;
        }

        // The phone number is checked after trimming, and the same trimmed text is sent later.
        if (!CommonUtil.checkPhone(edtPhone.getText().toString().trim())) {
            showMessage("请检查收货人手机号");
            return;
        }

        if (StringUtils.isEmpty(regionCode)) {
            showMessage("请选择省");
            return;
        }
        if (StringUtils.isEmpty(cityCode)) {
            showMessage("请选择市");
            return;
        }
        if (StringUtils.isEmpty(districtCode)) {
            showMessage("请选择区");
            return;
        }

        if (StringUtils.isEmpty(edtAddrDetail.getText())) {
            showMessage("请输入详细地址");
            return;
        }

        // At least one uploaded attachment is required.
        List<LocalMedia> imgList = mAdapter.getData();
        if (CollectionUtils.isEmpty(imgList)) {
            showMessage("请上传附件");
            return;
        }

        String code = tvApplyCode.getText().toString().trim();
        String collectionUnits = edtConsignCompany.getText().toString().trim();
        String collectionPeople = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String streetName = edtAddrDetail.getText().toString().trim();

        ConsignAddrApplyRequest request = new ConsignAddrApplyRequest();
        request.setRegion(regionCode);
        request.setCity(cityCode);
        request.setCityDistict(districtCode);
        request.setStreetName(streetName);
        // The term is always "SHORT", whatever the mode.
        request.setTerm("SHORT");

        // In temporary mode the address is flagged and the range is today from 00:00:00 to
        // 23:59:59, the same shape the date picker produces. Otherwise the picked texts are sent
        // as shown, and the temporary flag is left unset.
        if (mType == 1) {
            request.setIsTemporaryAddr("1");
            request.setStart(DateUtil.formatYMD(new Date()) + " 00:00:00");
            request.setEnd(DateUtil.formatYMD(new Date()) + " 23:59:59");
        } else {
            request.setStart(tvStartTime.getText().toString().trim());
            request.setEnd(tvEndTime.getText().toString().trim());
        }

        request.setCode(code);
        request.setCollectionUnits(collectionUnits);
        request.setCollectionPeople(collectionPeople);
        request.setPhone(phone);

        // Adapter item ids fill up to five pk slots in order, and items past index 4 are not sent.
        // With three attachments, for example, MediaModelPk, MediaModel2Pk and MediaModel3Pk are
        // set and the last two stay unset.
        for (int i = 0; i < imgList.size(); i++) {
            long src = imgList.get(i).getId();
            if (i == 0) request.setMediaModelPk(String.valueOf(src));
            else if (i == 1) request.setMediaModel2Pk(String.valueOf(src));
            else if (i == 2) request.setMediaModel3Pk(String.valueOf(src));
            else if (i == 3) request.setMediaModel4Pk(String.valueOf(src));
            else if (i == 4) request.setMediaModel5Pk(String.valueOf(src));
        }

        // When the authority result says confirmation is needed, submission waits on the agreement
        // flow. Otherwise the address is added at once.
        mViewModel.getShipmentAuthority(request).observe(this, new MutableLiveDataObserver<ShipmentAuthorityData>() {
            @Override
            public void onSuccess(ShipmentAuthorityData data) {
                if (data.isNeedConfirm()) {
                    // shows alert dialog
                    fillEntrustedShipmentContact(request);
                } else {
                    addBehalfAddress(request);
                }
            }

            @Override
            public void onFail(Ret2 res) {
                showMessage(res.getMsg());
            }
        });
    }

    /**
     * Fetches the agreement document and stores its pk on the same request object before showing
     * the dialog. That way the later addBehalfAddress call carries it.
     */
    private void fillEntrustedShipmentContact(ConsignAddrApplyRequest request) {
        mViewModel.fillEntrustedShipmentContact(request).observe(this, new MutableLiveDataObserver<EntrustedShipmentContactData>() {

            @Override
            public void onSuccess(EntrustedShipmentContactData data) {
                request.setEntrustedShipmentMediaPk(data.getPk());
                showAlertDialog(data.getUrl(), request);
            }

            @Override
            public void onFail(Ret2 res) {
                showMessage(res.getMsg());
            }
        });
    }

    /**
     * Shows confirm alert dialog.
     */
    private void showAlertDialog(String url, ConsignAddrApplyRequest request) {
        // The view is inflated with no parent, so it has no layout params until the dialog's
        // setContentView attaches it. That is why getLayoutParams is read only after that call.
        View view = LayoutInflater.from(this).inflate(R.layout.view_shipment_contact, null);
        Button mBtnSubmit = view.findViewById(R.id.button_ok);
        TextView tvName = view.findViewById(R.id.tv_name);
        CheckBox cbSelect = view.findViewById(R.id.check_box);
        tvName.setText("委托待发货服务协议");

        // Tapping the title opens the agreement URL in a browser.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.openBrowser(ConsignAddrApplyActivity.this, url);
            }
        });

        mDialog = new Dialog(this, R.style.BottomDialog);
        mDialog.setContentView(view);

        // The dialog cannot be dismissed by back or outside touches. It closes only when
        // addBehalfAddress succeeds, and a failure leaves it open for another try.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        mDialog.show();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is submitted only after the agreement box is ticked.
                boolean isSelected = cbSelect.isChecked();
                if (isSelected) {
                    addBehalfAddress(request);
                } else {
                    showMessage("请先勾选协议");
                }
            }
        });
    }

    /**
     * On success, type 1 returns the new record's "pk" with RESULT_OK to the caller, other types
     * show an awaiting-review message, and both finish. On failure the screen and any dialog stay
     * open.
     */
    public void addBehalfAddress(ConsignAddrApplyRequest request) {
        mViewModel.addBehalfAddress(request).observe(this, new MutableLiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (mType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("pk", data);
                    setResult(RESULT_OK, intent);
                } else {
                    showMessage("已申请，请等待审核通过");
                }
                finish();
            }

            @Override
            public void onFail(Ret2 res) {
                showMessage(res.getMsg());
            }
        });
    }


    /**
     * 删除图片
     * @param pos
     */
    @Override
    public void onDeletePicClick(int pos) {
        // The item is removed only after confirmation, so its id is no longer sent on submit.
        DialogUtil.showConfirmDialog(this, "提示", "是否删除？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mAdapter.delete(pos);
            }
        });
    }


    public void onImgVideoClick(int position) {
        // Null or empty items are ignored, so a stale position opens nothing.
        LocalMedia localMedia = mAdapter.getItem(position);
        if (ObjectUtils.isNotEmpty(localMedia)) {
            CommonUtil.openBrowser(this, localMedia.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks change nothing. A successful result must carry an AreaModel under
        // "Area".
        if (resultCode==RESULT_OK) {
            AreaModel areaModel = (AreaModel) data.getSerializableExtra("Area");

            if(requestCode==PROVINCE_REQUEST_CODE){
                regionCode = areaModel.getCode();
                tvProvince.setText(areaModel.getName());
                // A new province clears city and district, and a new city clears district, so
                // lower codes always belong to the current parent. For example, changing the
                // province after choosing a district forces both lower levels to be picked again.
                cityCode="";
                districtCode="";
                tvCity.setText("");
                tvDistrict.setText("");
            }
            if (requestCode==CITY_REQUEST_CODE){
                cityCode = areaModel.getCode();
                tvCity.setText(areaModel.getName());
                districtCode="";
                tvDistrict.setText("");
            }
            if (requestCode==DISTRICT_REQUEST_CODE) {
                districtCode = areaModel.getCode();
                tvDistrict.setText(areaModel.getName());
            }
        }
    }

    // 图片、视频选择结果回调
    private class PhotoVideoResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            // Picks one local file per selected item and uploads it.
            for (LocalMedia media : result) {
                String localPath;
                String path = media.getPath();
                // Items with an http path are already uploaded items passed back through
                // selectionData.
                if (path.startsWith("http")) continue;

                // A cropped but uncompressed item uses the crop file, and any compressed item uses
                // the compressed file. Anything else uses the Android Q copy when one exists,
                // otherwise the original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    localPath = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    localPath = media.getCompressPath();
                } else {
                    // 原图
                    localPath = SdkVersionUtils.isQ() && !StringUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                }

                // Videos always use the real path, overriding the choice above.
                if (PictureMimeType.isHasVideo(media.getMimeType())) localPath = media.getRealPath();

                if (StringUtils.isEmpty(localPath)) continue;

                Log.d(TAG, "file_path: " + localPath);

                File file = new File(localPath);
                // The limit is 20 × 1024 × 1024 = 20,971,520 bytes. An oversized file stops the
                // loop, so later items in this batch are not uploaded, while earlier ones have
                // already been sent.
                if (file.length() > 20 * 1024 * 1024) { // 不能超过20M
                    mToastUtils.show(file.getName() + " 附件过大，请重新拍摄上传");
                    break;
                }

                // Each upload reports back through the getUpdateApplyFileData observer, which adds
                // one adapter item per success.
                mViewModel.updateApplyFile(localPath);
            }
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "image choose cancel"); // 取消
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a granted request reopens the picker.
        ConsignAddrApplyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consign_addr_apply;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String getTitleText() {
        return "申请委托发货地址";
    }

}
