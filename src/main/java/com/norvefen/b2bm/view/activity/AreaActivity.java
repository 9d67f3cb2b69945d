/*
 * Shows one level of an address area picker and returns the user's choice. Which list loads
 * depends on the non-empty intent extra: province loads the getRegion list, regionCode loads the
 * cities for that code, and cityCode loads the districts for that code. Each list is sorted by
 * code before display. Tapping a row puts that AreaModel into the result under "Area" with
 * RESULT_OK and closes the screen.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.AreaModel;
import com.norvefen.b2bm.view.adapter.AreaAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.vm.ConsignAddrApplyViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaActivity extends NewBaseActivity<ConsignAddrApplyViewModel> {
    /**
     * Set from the intent in getCode, and null when the extra is missing, which
     * StringUtils.isEmpty treats as empty.
     */
    private String province;
    private String regionCode;
    private String cityCode;
    private RecyclerView recyclreviewArea;
    private AreaAdapter areaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void initView() {
        recyclreviewArea = findViewById(R.id.recyclreview_area);
        recyclreviewArea.setLayoutManager(new LinearLayoutManager(this));
        areaAdapter = new AreaAdapter(this,null);
        recyclreviewArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AreaModel areaModel = areaAdapter.getItem(position);
                Intent intent = new Intent();
                // putExtra accepts AreaModel here, so it is Serializable or Parcelable.
                intent.putExtra("Area",areaModel);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // getCode runs last in initView. getTitleText and registerViewObservable both read the
        // fields it sets, so if either runs before it, they see nulls, pick the generic "请选择"
        // title and start no request.
        getCode();
    }

    private void getCode() {
        province = getIntent().getStringExtra("province");
        regionCode = getIntent().getStringExtra("regionCode");
        cityCode = getIntent().getStringExtra("cityCode");
    }

    @Override
    protected String getTitleText() {
        // Checked in the order province, regionCode, cityCode, and the first non-empty one decides
        // the title; for example, province and cityCode both set gives "请选择省".
        if (!StringUtils.isEmpty(province)) {
            return "请选择省";
        } else if (!StringUtils.isEmpty(regionCode)) {
            return "请选择市";
        } else if (!StringUtils.isEmpty(cityCode)) {
            return "请选择区";
        } else {
            return "请选择";
        }

    }

    @Override
    public void registerViewObservable() {
        // Unlike the title, these three checks are independent. Each non-empty extra starts its
        // own request, and every response replaces the whole list.
        if (!StringUtils.isEmpty(province)) {
            mViewModel.getRegion().observe(this, new MutableLiveDataObserver<List<AreaModel>>() {
                @Override
                public void onSuccess(List<AreaModel> object) {
                    // Codes are compared as strings, so the order is lexicographic: "10" sorts
                    // before "9", while equal-length codes such as "110000" and "120000" come out
                    // in numeric order. The received list is sorted in place.
                    Collections.sort(object, new Comparator<AreaModel>() {
                        @Override
                        public int compare(AreaModel o1, AreaModel o2) {
                            return o1.getCode().compareTo(o2.getCode());
                        }
                    });
                    areaAdapter.setList(object);
                }

                @Override
                public void onFail(Ret2 failRet) {
                    // A failure shows the server message and leaves the list as it was, which is
                    // empty on first load.
                    showMessage(failRet.getMsg());
                }
            });
        }
        if (!StringUtils.isEmpty(regionCode)) {
            mViewModel.getCitys(regionCode).observe(this, new MutableLiveDataObserver<List<AreaModel>>() {
                @Override
                public void onSuccess(List<AreaModel> object) {
                    // Same string ordering by code as the region list.
                    Collections.sort(object, new Comparator<AreaModel>() {
                        @Override
                        public int compare(AreaModel o1, AreaModel o2) {
                            return o1.getCode().compareTo(o2.getCode());
                        }
                    });
                    areaAdapter.setList(object);
                }

                @Override
                public void onFail(Ret2 failRet) {
                    showMessage(failRet.getMsg());
                }
            });
        }
        if (!StringUtils.isEmpty(cityCode)) {
            mViewModel.getDistricts(cityCode).observe(this, new MutableLiveDataObserver<List<AreaModel>>() {
                @Override
                public void onSuccess(List<AreaModel> object) {
                    // Same string ordering by code as the region list.
                    Collections.sort(object, new Comparator<AreaModel>() {
                        @Override
                        public int compare(AreaModel o1, AreaModel o2) {
                            return o1.getCode().compareTo(o2.getCode());
                        }
                    });
                    areaAdapter.setList(object);
                }

                @Override
                public void onFail(Ret2 failRet) {
                    showMessage(failRet.getMsg());
                }
            });
        }
    }
}
