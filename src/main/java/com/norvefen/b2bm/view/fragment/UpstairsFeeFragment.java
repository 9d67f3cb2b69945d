/*
 * Shows the upstairs service fee table for one product. It shows a tip naming the product as large
 * or small, with that word in red, and four prices for large and small items with and without an
 * elevator. newInstance puts both inputs into the arguments, and initView reads them and fills the
 * text views once.
 */
package com.norvefen.b2bm.view.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.UpstairsFeeModel;
import com.norvefen.b2bm.view.base.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UpstairsFeeFragment extends NewBaseFragment{
    @BindView(R.id.tv_fee_tip)
    TextView tvFeeTip;
    @BindView(R.id.tv_big_hava_fee)
    TextView tvBigHavaFee;
    @BindView(R.id.tv_big_no_fee)
    TextView tvBigNoFee;
    @BindView(R.id.tv_small_hava_fee)
    TextView tvSmallHavaFee;
    @BindView(R.id.tv_small_no_fee)
    TextView tvSmallNoFee;

    /**
     * Fee entries from the "DATA" argument; stays null when the fragment has no arguments, which
     * the emptiness check below tolerates.
     */
    private List<UpstairsFeeModel> mDatas;
    private String mSize = "";

    public static UpstairsFeeFragment newInstance(ArrayList<UpstairsFeeModel> feelist,String size) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", feelist);
        // Stored with putSerializable but read back with getString, which works because the stored
        // value is a String.
        args.putSerializable("SIZE",size);
        UpstairsFeeFragment fragment = new UpstairsFeeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upstairs_fee;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDatas = (List<UpstairsFeeModel>) bundle.getSerializable("DATA");
            mSize= bundle.getString("SIZE");
        }
        // When no size was given, tvFeeTip keeps its layout text.
        if(!StringUtils.isEmpty(mSize)){
            String tip = "";
            //本商品为大件，上楼服务费标准如下，实际费用以最终核算为准
            if("big".equals(mSize)){
                tip = "本商品为大件，上楼服务费标准如下，实际费用以最终核算为准";
            }else{
                // Any size other than exactly "big" produces the small-item tip.
                tip = "本商品为小件，上楼服务费标准如下，实际费用以最终核算为准";
            }
            SpannableString span = new SpannableString(tip);
            // Characters 4 and 5 of either tip, end index 6 exclusive, are the two-character size
            // word, for example 大件, which is coloured red.
            span.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.red)), 4, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvFeeTip.setText(span);
        }
        // Each entry fills at most one price, matched on the exact size text and the isElevator
        // string "true" or "false". An entry that matches none of the four is skipped, and a later
        // match overwrites an earlier one. A price with no matching entry keeps its layout text.
        if(ObjectUtils.isNotEmpty(mDatas)){
            for (UpstairsFeeModel feeModel : mDatas){
                if("大件".equals(feeModel.getSize())&&"true".equals(feeModel.getIsElevator())){
                    //大件(有电梯)
                    tvBigHavaFee.setText(feeModel.getPrice());
                }
                if("大件".equals(feeModel.getSize())&&"false".equals(feeModel.getIsElevator())){
                    //大件(无电梯)
                    tvBigNoFee.setText(feeModel.getPrice());
                }
                if("小件".equals(feeModel.getSize())&&"true".equals(feeModel.getIsElevator())){
                    //小件(有电梯)
                    tvSmallHavaFee.setText(feeModel.getPrice());
                }
                if("小件".equals(feeModel.getSize())&&"false".equals(feeModel.getIsElevator())){
                    //小件(无电梯)
                    tvSmallNoFee.setText(feeModel.getPrice());
                }
            }
        }
    }
}
