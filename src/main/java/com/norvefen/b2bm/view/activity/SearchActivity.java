/*
 * Configures the search box by search type, and records every submitted term in history before
 * routing it. Terms typed in the box or tapped in the history grid go to one of four result
 * screens chosen by mType. Hot terms always go to product search. Only the product route finishes
 * this screen. History is rebuilt in each onResume, so terms added before leaving show on return.
 */
package com.norvefen.b2bm.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.adapter.SearchTypeAdapter;
import com.norvefen.b2bm.view.base.NewBaseActivity;
import com.norvefen.b2bm.view.widget.MyGridView;
import com.norvefen.b2bm.view.widget.SearchEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search entry screen. The "TYPE" extra picks which list is searched. History lives in the
 * "com_norvefen_b2bm" preferences under "history_search" as one comma-joined string, newest first,
 * shared by all types.
 */
public class SearchActivity extends NewBaseActivity {

	@BindView(R.id.edt_search)
	SearchEditText edtSearch;
	@BindView(R.id.tv_cancle)
	TextView tvCancle;
	@BindView(R.id.grid_hot)
	MyGridView gridHot;
	@BindView(R.id.grid_history)
	MyGridView gridHistory;
	@BindView(R.id.img_clear_history)
	ImageView imgClearHistory;
	@BindView(R.id.rl_history)
	RelativeLayout rlHistory;
	@BindView(R.id.ll_hot_search)
	LinearLayout llHotSearch;
	@BindView(R.id.img_close)
	ImageView imgClose;
	public static final int TYPE_HOME=1;
	public static final int TYPE_CONTACT=2;
	public static final int TYPE_ORDER=3;//订单搜索
	public static final int TYPE_INVOICE_EXPRESS = 4;
	/**
	 * Any TYPE value that matches none of the constants behaves like TYPE_HOME: product search
	 * with the hot list shown.
	 */
	private int mType=TYPE_HOME;

	private SPUtils mSPUtils;
	private SearchTypeAdapter mHistoryAdapter;
	private SearchTypeAdapter mHotAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarTranslucent();
		// The manufacturer check ignores case. On those devices, the layout extends under the
		// status bar and the status bar gets dark icons.
		if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	@Override
	public void initView() {
		// TYPE_HOME keeps the layout's default hint and the hot-search section.
		mType=getIntent().getIntExtra("TYPE", TYPE_HOME);
		if(mType==TYPE_CONTACT){
			llHotSearch.setVisibility(View.GONE);
			edtSearch.setHint("合同名称");
		}else if(mType == TYPE_ORDER){
			edtSearch.setHint(getResources().getString(R.string.my_order_search_tip));
			// Order search limits the keyboard to digits.
			edtSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
			llHotSearch.setVisibility(View.GONE);
		} else if(mType==TYPE_INVOICE_EXPRESS){
			edtSearch.setHint("请输入发票号码/快递单号/订单号/运输单号");
			llHotSearch.setVisibility(View.GONE);
		}
		edtSearch.requestFocus();
		mSPUtils= SPUtils.getInstance("com_norvefen_b2bm");
		initHotSearch();
		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returns true only for the search action, so the event is consumed. Other editor
				// actions return false and get default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String searchTxt=edtSearch.getText().toString().trim();
					if(StringUtils.isEmpty(searchTxt)){
						if(mType==TYPE_CONTACT){
							toastShort("请输入合同名称");
						}else if(mType==TYPE_ORDER){
							toastShort("请输入订单编号");
						}else if(mType==TYPE_INVOICE_EXPRESS){
							toastShort("请输入发票号码/快递单号/订单号/运输单号");
						}else{
							toastShort("请输入商品");
						}
					}else{
						// New terms go in front, and a term already in the list is not moved. For
						// example, "a,b" plus "c" gives "c,a,b", while "a,b" plus "a" stays "a,b".
						// A term containing a comma is stored as is, and initHistorySearch later
						// splits it into separate entries.
						String searchHistory=mSPUtils.getString("history_search","");
						if(StringUtils.isEmpty(searchHistory)){
							searchHistory=searchTxt;
						}else{
							if(!Arrays.asList(searchHistory.split(",")).contains(searchTxt)){
								searchHistory=searchTxt+","+searchHistory;
							}
						}
						// History is saved before navigating, so it is stored even when the
						// product route finishes this screen.
						mSPUtils.put("history_search",searchHistory);
						if(mType==TYPE_CONTACT){
							jumpContractSearch(searchTxt, edtSearch);
						}else if(mType==TYPE_ORDER){
							jumpOrderSearch(searchTxt, edtSearch);
						} else if(mType==TYPE_INVOICE_EXPRESS){
							jumpInvoiceExpressSearch(searchTxt);
						}else{
							jumpProdutSearch(searchTxt, edtSearch);
						}
					}
					return true;
				}
				return false;
			}
		});

	}

	private void jumpInvoiceExpressSearch(String invoiceExpressNo) {
		Intent intent = new Intent(this, SearchInvoiceExpressActivity.class);
		intent.putExtra("INVOICE_EXPRESS_NO", invoiceExpressNo);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here shows terms saved during the previous visit. A new adapter is created on
		// each call.
		initHistorySearch();
	}

	private void jumpOrderSearch(String searchTxt, View sharedElement){
		Intent intent = new Intent(this, SearchOrderListActivity.class);
		intent.putExtra("ORDER_CODE",searchTxt);
        startActivity(intent);
	}

	private void jumpContractSearch(String searchTxt, View sharedElement) {
		Intent intent = new Intent(this, SearchContractListActivity.class);
		intent.putExtra("CONTRACT_NAME",searchTxt);
		startActivity(intent);
	}

	private void initHistorySearch() {
		String historyStr=mSPUtils.getString("history_search","");
		// With no stored history, the whole history section is hidden and the grid keeps any
		// earlier adapter.
		if(StringUtils.isEmpty(historyStr)){
			rlHistory.setVisibility(View.GONE);
		}else {
			rlHistory.setVisibility(View.VISIBLE);
			List<String> historyList=new ArrayList<>();
			historyList.clear();
			String [] histories=historyStr.split(",");
			for(String str:histories){
				historyList.add(str);
			}
			mHistoryAdapter=new SearchTypeAdapter(SearchActivity.this,historyList);
			gridHistory.setAdapter(mHistoryAdapter);
			gridHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// History taps route by the current type, but the shared history may hold
					// terms entered under other types.
					String str= (String) mHistoryAdapter.getItem(i);
					if(mType==TYPE_CONTACT){
						jumpContractSearch(str, view);
					}else if(mType==TYPE_ORDER){
						jumpOrderSearch(str, view);
					}else if(mType==TYPE_INVOICE_EXPRESS){
						jumpInvoiceExpressSearch(str);
					} else {
						jumpProdutSearch(str, view);
					}
				}
			});
			gridHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
					// Returning true consumes the long press, so it does not also trigger the item
					// click.
					return true;
				}
			});
		}
	}

	private void initHotSearch() {
		// A fixed list that is always routed to product search. For the other types, the layout
		// section holding it is hidden.
		List<String> hotList= Arrays.asList("轮椅","呼吸机","制氧机","雾化器","血氧仪","血压计");
		mHotAdapter=new SearchTypeAdapter(SearchActivity.this,hotList);
		gridHot.setAdapter(mHotAdapter);
		gridHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				String str= (String) mHotAdapter.getItem(i);
				jumpProdutSearch(str, view);
			}
		});
	}

	private void jumpProdutSearch(String searchTxt, View sharedElement){
		Intent intent = new Intent(this, ProductListActivity.class);
		intent.putExtra("SEARCH_TXT",searchTxt);
		startActivity(intent);
		// Unlike the other routes, this one closes the search screen, so back from the results
		// skips it.
		finish();
	}

	@OnClick({R.id.tv_cancle, R.id.img_clear_history,R.id.img_close})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancle:
				// Both the cancel text and the close icon finish through finishAfterTransition, so
				// an activity transition can play out first.
				finishAfterTransition();
				break;
			case R.id.img_close:
				finishAfterTransition();
				break;
			case R.id.img_clear_history:
				// The preference and the visible section are cleared only when the adapter reports
				// that it cleared its items.
				if(mHistoryAdapter.clearDatas()){
					rlHistory.setVisibility(View.GONE);
					mSPUtils.put("history_search","");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void registerViewObservable() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

}
