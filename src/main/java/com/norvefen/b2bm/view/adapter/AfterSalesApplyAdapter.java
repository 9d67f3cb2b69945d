/*
 * Renders editable after-sales application rows. Each row shows a sequence number, platform or
 * region, product, buy time, four edit fields and a nested media grid. Field edits are debounced
 * on one Handler shared by all rows: each watcher waits 500 ms after the last change, writes the
 * text into the bound ApplyDataModel and posts an APPLY_DATA_FIX Message on EventBus. Taps on the
 * platform, product, buy time, delete and media cells go to listeners set by the host, together
 * with the row position. The click handlers call those listeners directly, so each must be set
 * before a row can be tapped.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.ApplyDataModel;
import com.norvefen.b2bm.data.model.ApplyPhotoModel;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.view.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AfterSalesApplyAdapter extends BaseQuickAdapter<ApplyDataModel, BaseViewHolder> {

    private Context mContext;

    /**
     * Not called here; handed to every row's GridImageVideoAdapter when the row is bound.
     */
    private GridImageVideoAdapter.onAddPicClickListener onAddPicClickListener;
    private GridImageVideoAdapter.onDeletePicClickListener onDeletePicClickListener;
    private OnImgVideoClickListener onImgVideoClickListener;
    private OnPlatformClickListener onPlatformClickListener;

    private OnChooseProductClickListener onChooseProductClickListener;
    private OnBuyTimeClickListener onBuyTimeClickListener;
    private OnDeleteApplyClickListener onDeleteApplyClickListener;

    /**
     * False while convert fills the edit fields from the model, so the watchers ignore those
     * programmatic setText calls and no fix event is posted for them. It is shared by all rows and
     * every watcher.
     */
    private boolean inputChange = false;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * adapter; every debounced write runs there.
     */
    private Handler textHandler = new Handler();

    /**
     * Payload mark passed to notifyItemChanged to refresh only the product text of a row.
     */
    public static final int UPDATE_PRODUCT_NAME = 0x37;

    @Override
    protected void convert(BaseViewHolder helper, final ApplyDataModel item) {
        // The position is looked up once per bind and captured by every click handler below, so
        // listeners get the position the row had when it was last bound.
        final int currentPos = getItemPosition(item);
        helper.setText(R.id.tv_seq, getSeq(currentPos))
                .setText(R.id.tv_platform, item.getDisplatAndRegion())
                .setText(R.id.tv_product, item.isProductEmpty() ? "" : item.getProductName() + " " + item.getProductCode())
                .setText(R.id.tv_buy_time, item.getOrderDate());

        final EditText edtBatchNo = helper.getView(R.id.edt_batch_no);
        final EditText edtCount = helper.getView(R.id.edt_count);
        final EditText edtPrice = helper.getView(R.id.edt_price);
        final EditText edtReason = helper.getView(R.id.edt_reason);
        // Turned off before filling and back on after, so the four setText calls below skip the
        // debounce logic.
        inputChange = false;
        edtBatchNo.setText(item.getProductBatch());
        edtCount.setText(item.getNum());
        edtPrice.setText(item.getPrice());
        edtReason.setText(item.getReason());
        inputChange = true;

        TextView tvPlatformLable = helper.getView(R.id.tv_platform_lable);
        tvPlatformLable.requestFocus();

        ImageView imgDelete = helper.getView(R.id.img_delete);
        // Only rows after the first get a delete icon, so the first application cannot be removed
        // from this screen.
        if (currentPos > 0) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
        //销售层级
        if ("1002".equals(B2BApplication.getInstance().organizationData.getOrganizationId())) {
            tvPlatformLable.setText("平台");
        } else {
            tvPlatformLable.setText("省区");
        }

        RecyclerView imgList = helper.getView(R.id.img_list);
        // A new three-column layout manager and media adapter are built on every bind, so the grid
        // always reflects the item's current media list.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false);
        imgList.setLayoutManager(manager);
        // The data key and row position are passed in so that the add and delete picture callbacks
        // can tell which application row they came from.
        final GridImageVideoAdapter mediaAdapter = new GridImageVideoAdapter(mContext,
                item.getAfterApplicationDataPk(), currentPos, onAddPicClickListener, onDeletePicClickListener);
        imgList.setAdapter(mediaAdapter);
        mediaAdapter.setList(handlePhoto(item.getMedis()));
        mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The nested adapter is passed along so the host can read or change that row's
                // media list.
                onImgVideoClickListener.OnImgVideoClick(view, position, mediaAdapter);
            }
        });

        helper.getView(R.id.cl_platform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlatformClickListener.onPlatformClick(v, currentPos);
            }
        });

        helper.getView(R.id.cl_choose_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseProductClickListener.onChooseProductClick(v, currentPos);
            }
        });

        helper.getView(R.id.cl_buy_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyTimeClickListener.onBuyTimeClick(v, currentPos);
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteApplyClickListener.onDeleteApplyClick(v, currentPos, item);
            }
        });

        // The old watcher is removed first because row views are recycled; otherwise an earlier
        // row's watcher would keep writing edits into its own item.
        replaceWatcher(edtBatchNo, new TextWatcher() {
            // Holds the last scheduled write for this field so the next keystroke can cancel it.
            private Runnable pending;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if(inputChange) {
                    // Debounce: each change cancels the pending write and schedules a new one.
                    // Typing "1" then "2" within 500 ms gives a single write of "12", 500 ms after
                    // the "2".
                    textHandler.removeCallbacks(pending);
                    pending = new Runnable() {
                        @Override
                        public void run() {
                            // s is the live Editable, so the text is read when the delay ends, not
                            // when the key was pressed.
                            item.setProductBatch(s.toString());
                            setFixFlag();
                        }
                    };
                    textHandler.postDelayed(pending, 500);
                }
            }
        });

        replaceWatcher(edtCount, new TextWatcher() {
            private Runnable pending;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if(inputChange) {
                    textHandler.removeCallbacks(pending);
                    pending = new Runnable() {
                        @Override
                        public void run() {
                            item.setNum(s.toString());
                            setFixFlag();
                        }
                    };
                    textHandler.postDelayed(pending, 500);
                }
            }
        });

        replaceWatcher(edtPrice, new TextWatcher() {
            private Runnable pending;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if(inputChange) {
                    textHandler.removeCallbacks(pending);
                    pending = new Runnable() {
                        @Override
                        public void run() {
                            // Only a value accepted by CommonUtil.isNumber is stored. Otherwise a
                            // toast is shown, the field is cleared and the model keeps its
                            // previous price.
                            final String priceStr = s.toString();
                            if(CommonUtil.isNumber(priceStr)) {
                                item.setPrice(priceStr);
                                setFixFlag();
                            } else {
                                ToastUtils.make().setMode("dark").show("请输入有效的价格 如100.20");
                                // The flag is dropped around the clear so that emptying the field
                                // does not schedule another delayed write.
                                inputChange = false;
                                edtPrice.setText("");
                                inputChange = true;
                                return;
                            }
                        }
                    };
                    textHandler.postDelayed(pending, 500);
                }
            }
        });

        replaceWatcher(edtReason, new TextWatcher() {
            private Runnable pending;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if(inputChange) {
                    textHandler.removeCallbacks(pending);
                    pending = new Runnable() {
                        @Override
                        public void run() {
                            item.setReason(s.toString());
                            setFixFlag();
                        }
                    };
                    textHandler.postDelayed(pending, 500);
                }
            }
        });
    }

    /**
     * Posts an android Message on the default EventBus. Subscribers recognise it by what ==
     * APPLY_DATA_FIX. The Message carries no row or field.
     */
    private void setFixFlag() {
        // Each field has its own pending write, so quick edits to several fields post one event
        // per field.
        Message message = Message.obtain();
        message.what = GlobalConstant.APPLY_DATA_FIX;
        EventBus.getDefault().post(message);
    }

    /**
     * Swaps the watcher kept in the field's tag for the new one, so a reused row keeps one watcher
     * per field. OrderDetailAdapter uses it too.
     */
    static void replaceWatcher(EditText editText, TextWatcher watcher) {
        // R.id.edt_batch_no is used only as the tag key. Tags belong to each view, so the four
        // fields never overwrite one another's stored watcher.
        Object old = editText.getTag(R.id.edt_batch_no);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edt_batch_no, watcher);
    }

    public AfterSalesApplyAdapter(Context context, List<ApplyDataModel> data) {
        super(R.layout.view_after_sales_apply, data);
        mContext = context;
    }

    /**
     * With no payloads the whole row is rebound. Otherwise only the first payload is read and cast
     * to int, so it must be an Integer. Marks other than UPDATE_PRODUCT_NAME change nothing.
     */
    @Override
    protected void convert(BaseViewHolder holder, ApplyDataModel item, List<?> payloads) {
        if(ObjectUtils.isEmpty(payloads)) {
            convert(holder, item);
        } else {
            int mark = (int) payloads.get(0);
            if(UPDATE_PRODUCT_NAME == mark) {
                holder.setText(R.id.tv_product, item.isProductEmpty() ? "" : item.getProductName() + " " + item.getProductCode());
            }
        }
    }

    /**
     * Converts the model's photos into LocalMedia for the grid and returns an empty list for null
     * or empty input. Each id comes from Long.valueOf on the media key, which must therefore be a
     * numeric string. The MIME type is only "image/jpeg" or "video/mp4", chosen from the file
     * name.
     */
    private List<LocalMedia> handlePhoto(List<ApplyPhotoModel> list) {
        if(ObjectUtils.isNotEmpty(list)) {
            List<LocalMedia> tmpList = new ArrayList<>();
            for(ApplyPhotoModel photoModel : list) {
                LocalMedia media = new LocalMedia();
                media.setId(Long.valueOf(photoModel.getMediaPk()));
                media.setPath(photoModel.getDownUrl());
                media.setFileName(photoModel.getMediaName());
                if(CommonUtil.isImage(photoModel.getMediaName())) {
                    media.setMimeType("image/jpeg");
                } else {
                    media.setMimeType("video/mp4");
                }
                tmpList.add(media);
            }
            return tmpList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 序号
     */
    private String getSeq(int position) {
        int seq = position + 1;
        if(seq < 10) {
            return "0" + seq;
        }
        return seq + "";
    }

    /**
     * The listener is read at the next bind, so rows already bound keep the add-picture listener
     * they were built with; the same holds for the delete-picture setter.
     */
    public void setOnAddPicClickListener(GridImageVideoAdapter.onAddPicClickListener onAddPicClickListener) {
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setOnImgVideoClickListener(OnImgVideoClickListener onImgVideoClickListener) {
        this.onImgVideoClickListener = onImgVideoClickListener;
    }

    public void setOnPlatformClickListener(OnPlatformClickListener onPlatformClickListener) {
        this.onPlatformClickListener = onPlatformClickListener;
    }

    public void setOnChooseProductClickListener(OnChooseProductClickListener onChooseProductClickListener) {
        this.onChooseProductClickListener = onChooseProductClickListener;
    }

    public void setOnBuyTimeClickListener(OnBuyTimeClickListener onBuyTimeClickListener) {
        this.onBuyTimeClickListener = onBuyTimeClickListener;
    }

    public void setOnDeleteApplyClickListener(OnDeleteApplyClickListener onDeleteApplyClickListener) {
        this.onDeleteApplyClickListener = onDeleteApplyClickListener;
    }

    public void setOnDeletePicClickListener(GridImageVideoAdapter.onDeletePicClickListener onDeletePicClickListener) {
        this.onDeletePicClickListener = onDeletePicClickListener;
    }

    /**
     * Gets the row's own media adapter besides the tapped view and the position in that grid.
     */
    public interface OnImgVideoClickListener {
        void OnImgVideoClick(View view, int pos, GridImageVideoAdapter adapter);
    }

    public interface OnPlatformClickListener {
        void onPlatformClick(View view, int pos);
    }

    public interface OnChooseProductClickListener {
        void onChooseProductClick(View view, int pos);
    }

    public interface OnBuyTimeClickListener {
        void onBuyTimeClick(View view, int pos);
    }

    /**
     * Receives the row's model as well as its position.
     */
    public interface OnDeleteApplyClickListener {
        void onDeleteApplyClick(View view, int pos, ApplyDataModel model);
    }
}
