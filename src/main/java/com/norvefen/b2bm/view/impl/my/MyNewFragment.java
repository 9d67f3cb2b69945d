/*
 * Builds the account screen from two grids of function tiles, a row of order-status shortcuts and
 * a header that is filled from the stored organization on each resume. Each tile's model code
 * decides which activity or action starts. initView must run before any click, because it creates
 * the preferences store, the progress dialog and both adapters that the click handlers read.
 * Changing identity is a round trip: the click asks the view model for all organizations and shows
 * a progress dialog, and the observer set up in registerDataObservable dismisses it and opens the
 * department picker or shows a toast. The scan tile checks location services first, then asks for
 * camera and storage permissions and opens the scanner once both are granted.
 */
package com.norvefen.b2bm.view.impl.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvefen.androidbase.tool.ProgressDialogUtil;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.LiveDataObserver;
import com.norvefen.b2bm.data.model.FunctionModel;
import com.norvefen.b2bm.data.model.response.AllOrganizationData;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.utils.CommonUtil;
import com.norvefen.b2bm.utils.DialogUtil;
import com.norvefen.b2bm.view.activity.AfterSalesApplyActivity;
import com.norvefen.b2bm.view.activity.MyAccountOverviewActivity;
import com.norvefen.b2bm.view.activity.MyAddressActivity;
import com.norvefen.b2bm.view.activity.MyCollectionActivity;
import com.norvefen.b2bm.view.activity.MyContractActivity;
import com.norvefen.b2bm.view.activity.MyCouponActivity;
import com.norvefen.b2bm.view.activity.MyEmailActivity;
import com.norvefen.b2bm.view.activity.MyInfomationActivity;
import com.norvefen.b2bm.view.activity.MyInvoiceActivity;
import com.norvefen.b2bm.view.activity.MyOrderActivity;
import com.norvefen.b2bm.view.activity.ScanActivity;
import com.norvefen.b2bm.view.adapter.MyFunctionAdapter;
import com.norvefen.b2bm.view.base.NewBaseFragment;
import com.norvefen.b2bm.view.impl.about.About;
import com.norvefen.b2bm.view.impl.login.FixPasswordActivity;
import com.norvefen.b2bm.view.impl.login.SelectDeptActivity;
import com.norvefen.b2bm.view.widget.MyGridView;
import com.norvefen.b2bm.vm.my.MyPartViewModel;
import com.norvefen.base.remote.Ret2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的页面
 */

public class MyNewFragment extends NewBaseFragment<MyPartViewModel> {

	@BindView(R.id.imageview_user)
	ImageView imageviewUser;
	@BindView(R.id.textview_change_identity)
	TextView textviewChangeIdentity;
	@BindView(R.id.textview_name)
	TextView textviewName;
	@BindView(R.id.textview_organizationname)
	TextView textviewOrganizationname;
	@BindView(R.id.ll_review)
	LinearLayout llReview;
	@BindView(R.id.ll_send)
	LinearLayout llSend;
	@BindView(R.id.ll_receive)
	LinearLayout llReceive;
	@BindView(R.id.ll_sign)
	LinearLayout llSign;
	@BindView(R.id.ll_all_order)
	LinearLayout llAllOrder;
	@BindView(R.id.grid_view)
	MyGridView gridView;
	@BindView(R.id.ll_common)
	LinearLayout llCommon;
	@BindView(R.id.scrollview)
	ScrollView scrollview;
	@BindView(R.id.tools_grid_view)
	MyGridView toolsGridView;

	/**
	 * Backs the common-functions grid; its item codes 1 to 10 are matched in the switch of that
	 * grid's click listener.
	 */
	private MyFunctionAdapter mAdapter;
	/**
	 * Backs the tools grid; its codes 1 to 5 mean different actions from the same numbers in
	 * mAdapter.
	 */
	private MyFunctionAdapter mToolsAdapter;
	/**
	 * Opened on the "com_norvefen_b2bm" preferences file. The keys read here ("current_user_pk",
	 * "user", "phone") must be written to that same file, or reads fall back to their defaults.
	 */
	private SPUtils mSPUtils;
	/**
	 * Shown while the organization list loads; both observer callbacks in registerDataObservable
	 * dismiss it.
	 */
	private ProgressDialogUtil mProgressDialogUtil;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_new;
	}

	@Override
	protected MyPartViewModel getViewModel() {
		// Scoped to this fragment, so the same view model instance survives configuration changes
		// for as long as the fragment does.
		return new ViewModelProvider(this).get(MyPartViewModel.class);
	}

	@Override
	protected void initView() {
		// Must be set before any click, since contactService and the identity change both read
		// from it.
		mSPUtils = SPUtils.getInstance("com_norvefen_b2bm");
		mProgressDialogUtil = new ProgressDialogUtil(getContext());

		// Each call creates its adapter, attaches the click listener and then fills the list, so
		// each listener reads the adapter it was built with.
		commonUse();
		toolsAndService();
	}

	private void commonUse() {

		gridView.getNumColumns();
		mAdapter = new MyFunctionAdapter(getContext(),5);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatch goes by the model's code, not its position, so reordering the list in
				// commonUseDatas does not change what a tile opens; a code with no case does
				// nothing.
				FunctionModel item = mAdapter.getItem(position);
                switch (item.getCode()) {
					case 1:
						ActivityUtils.startActivity(MyAccountOverviewActivity.class);
						break;
					case 2:
						ActivityUtils.startActivity(MyInfomationActivity.class);
						break;
					case 3:
						ActivityUtils.startActivity(MyContractActivity.class);
						break;
					case 4:
						ActivityUtils.startActivity(MonthStatementActivity.class);
						break;
					case 5:
						// Uses the activity's own static starter with this fragment's Context
						// instead of ActivityUtils.
						FixPasswordActivity.changePassword(getContext());
						break;
					case 6:
						ActivityUtils.startActivity(MyCollectionActivity.class);
						break;
					case 7:
						ActivityUtils.startActivity(AfterSalesApplyActivity.class);
						break;
					case 8:
						ActivityUtils.startActivity(MyInvoiceActivity.class);
						break;
					case 9:
						ActivityUtils.startActivity(MyCouponActivity.class);
						break;
					case 10:
						ActivityUtils.startActivity(MyEmailActivity.class);
						break;
				}
			}
		});
		commonUseDatas();
	}

	private void commonUseDatas() {
		List<FunctionModel> list = new ArrayList<>();

		// Each model pairs a dispatch code with an icon and a label; the codes must match the
		// cases in the listener that commonUse attaches.
		FunctionModel billInfo = new FunctionModel(1, R.mipmap.ic_bill_info, "账目总览");
		FunctionModel myInfo = new FunctionModel(2, R.mipmap.ic_my_info, "我的信息");
		FunctionModel myContract = new FunctionModel(3, R.mipmap.ic_my_contract, "我的合同");
		FunctionModel monthStatement = new FunctionModel(4, R.mipmap.ic_month_statement, "对账函");
		FunctionModel coupon = new FunctionModel(9, R.mipmap.ic_my_coupon, "优惠券");

		FunctionModel fixPassword = new FunctionModel(5, R.mipmap.ic_fix_password, "修改密码");
		FunctionModel myCollection = new FunctionModel(6, R.mipmap.ic_my_collection, "我的收藏");
		FunctionModel afterSale = new FunctionModel(7, R.mipmap.ic_after_sale, "我的售后");
		FunctionModel myInvoice = new FunctionModel(8, R.mipmap.ic_my_invoice, "已开发票");
		FunctionModel myEmail = new FunctionModel(10, R.mipmap.ic_my_email, "我的邮箱");

		// Grid order follows these add calls, not the codes: tiles 1, 2, 3, 4, then coupon (code
		// 9) in fifth place, then 5, 6, 7, 8 and 10.
		list.add(billInfo);
		list.add(myInfo);
		list.add(myContract);
		list.add(monthStatement);
		list.add(coupon);
		list.add(fixPassword);
		list.add(myCollection);
		list.add(afterSale);
		list.add(myInvoice);
		list.add(myEmail);

		mAdapter.addItem(list);
	}

	private void toolsAndService(){
		mToolsAdapter = new MyFunctionAdapter(getContext(),4);
		toolsGridView.setAdapter(mToolsAdapter);

		toolsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Codes here mean different things from the common grid: code 4 logs out here but
				// opens the statement screen there.
				FunctionModel item = mToolsAdapter.getItem(position);
				switch (item.getCode()){
					case 1:{
						ActivityUtils.startActivity(MyAddressActivity.class);
						break;
					}
					case 2:{
						contactService();
						break;
					}
					case 3:{
						About.start(getContext());
						break;
					}
					case 4:{
						logOut();
						break;
					}
					case 5:{
						// Location services must be on before scanning; otherwise the user is sent
						// to the settings screen and shown a toast, and no scan starts on that
						// tap.
						if(!CommonUtil.isGpsOPen(mContext)){
							CommonUtil.goToOpenGps(mContext);

							showToast("请开启定位服务");
						}else {
							// From API 23 permissions are granted at run time, so the scanner
							// opens only after onRequestPermissionsResult sees both grants; below
							// that it opens at once.
							if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								// The request order fixes grantResults[0] as camera and
								// grantResults[1] as storage, which is what
								// onRequestPermissionsResult checks.
								requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE},
										DEFINED_CODE);
							} else {
								Intent intent = new Intent(mContext, ScanActivity.class);
								// The same "type" extra of 1 is sent from
								// onRequestPermissionsResult, so both paths open the scanner in
								// the same mode.
								intent.putExtra("type", 1);
								startActivity(intent);
							}
						}
						break;
					}
				}
			}
		});
		toolsDatas();
	}

	private void toolsDatas() {
		List<FunctionModel> list = new ArrayList<>();

		FunctionModel address = new FunctionModel(1, R.drawable.ic_address, "我的地址");
		FunctionModel customerService = new FunctionModel(2, R.drawable.ic_customer_service, "联系客服");
		FunctionModel aboutUs = new FunctionModel(3, R.drawable.ic_about_us, "关于我们");
		FunctionModel logout = new FunctionModel(4, R.drawable.ic_logo_out, "退出登录");
		// Scan is added last, so it is the fifth tile.
		FunctionModel scan = new FunctionModel(5, R.mipmap.ic_scan, "扫码溯源");

		list.add(address);
		list.add(customerService);
		list.add(aboutUs);
		list.add(logout);
		list.add(scan);

		mToolsAdapter.addItem(list);
	}

	@Override
	public void onResume() {
		// Reading here rather than in initView lets the header show an organization chosen in
		// SelectDeptActivity when the user returns; if getOrganizationInfo returns null, the
		// earlier text stays.
		super.onResume();

		OrganizationData data = CommonUtil.getOrganizationInfo();
		if(data != null){
			textviewName.setText(data.b2bUnitName);
			textviewOrganizationname.setText(data.organizationName);
		}
	}

	@OnClick({R.id.imageview_user, R.id.textview_change_identity, R.id.ll_all_order, R.id.ll_confirm, R.id.ll_review, R.id.ll_send,R.id.ll_receive,R.id.ll_sign})
	public void onClick(View view) {
		// The order shortcuts pass TYPE_POSITION to MyOrderActivity: all orders 0, confirm 1,
		// review 2, send 3. The user image, receive and sign ids are bound but reach no action.
		Intent intent = null;
		switch (view.getId()) {
			case R.id.textview_change_identity:
				// The request starts before the dialog is shown; the observer in
				// registerDataObservable dismisses the dialog on success and on failure.
				mViewModel.getAllOrganization(mSPUtils.getString("current_user_pk"));
				mProgressDialogUtil.showProgressDialog(R.string.please_wait);
				break;
			case R.id.ll_all_order:
				intent = new Intent(getContext(), MyOrderActivity.class);
				intent.putExtra("TYPE_POSITION", 0);
				startActivity(intent);
				break;
			case R.id.ll_confirm:
				intent = new Intent(getContext(), MyOrderActivity.class);
				intent.putExtra("TYPE_POSITION", 1);
				startActivity(intent);
				break;
			case R.id.ll_review:
				intent = new Intent(getContext(), MyOrderActivity.class);
				intent.putExtra("TYPE_POSITION", 2);
				startActivity(intent);
				break;
			case R.id.ll_send:
				intent = new Intent(getContext(), MyOrderActivity.class);
				intent.putExtra("TYPE_POSITION", 3);
				startActivity(intent);
				break;
			case R.id.ll_receive:
			case R.id.ll_sign:
			default:
				break;
		}
	}
	private void logOut() {
		// Both buttons dismiss the dialog; only the confirm button calls CommonUtil.logOut, and it
		// does so before dismissing.
		DialogUtil.showConfirmDialog(getContext(), R.string.logout, getString(R.string.ensure_logout), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CommonUtil.logOut(mContext);

						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}
		);
	}

	private void contactService() {
		// Each value falls back to an empty string when missing; the pk is sent both as sdk_token
		// in the user info and as the identifier passed to entryChat.
		String token = mSPUtils.getString("current_user_pk","");
		String userName = mSPUtils.getString("user","");
		String phone = mSPUtils.getString("phone","");
		Map<String,String> map = new HashMap<>();
		map.put("sdk_token",token);
		map.put("nick_name",userName);
		map.put("cellphone",phone);

		UdeskConfig.Builder build = new UdeskConfig.Builder();
		// Sets the title bar colour, the user info map and a fixed group id, and turns on voice,
		// photo, camera, file, emoji, more-menu, navigation survey and short-video features.
		build.setUdeskTitlebarBgResId(R.color.black)
				.setDefualtUserInfo(map)
				.setGroupId("240471", true)
				.setUseVoice(true)
				.setUsephoto(true)
				.setUsecamera(true)
				.setUsefile(true)
				.setUseEmotion(true)
				.setUseMore(true)
				.setUseNavigationSurvy(true)
				.setUseSmallVideo(true);
		// getActivity() is dereferenced here, so this must only run while the fragment is
		// attached, as it is when called from the grid click.
		UdeskSDKManager.getInstance().entryChat(getActivity().getApplicationContext(), build.build(),token);
	}

	@Override
	protected void registerDataObservable() {
		// Observing with getViewLifecycleOwner ties delivery to the view, so no results arrive
		// after the view is destroyed, and a re-created view gets a fresh observer instead of
		// stacking the old ones.
		mViewModel.getAllOrganizationLD().observe(getViewLifecycleOwner(), new LiveDataObserver<AllOrganizationData>() {
			@Override
			public void onSuccess(String tag, AllOrganizationData data) {
				mProgressDialogUtil.dismissProgressDialog();
				List<OrganizationData> organizationList = data.getOrganizationList();
				// A null or empty list means there is no other identity to switch to, so a toast
				// is shown instead of the picker.
				if(ObjectUtils.isNotEmpty(organizationList)) {
					SelectDeptActivity.start(getContext(), organizationList, CommonUtil.getLoginUser(),false);
				}else{
					showToast(R.string.cannot_change_identity);
				}
			}

			@Override
			public void onFail(Ret2 json) {
				mProgressDialogUtil.dismissProgressDialog();
				// A failure with a blank message only dismisses the dialog and shows no toast.
				if (!StringUtils.isEmpty(json.getMsg())) {
					showToast(json.getMsg());
				}
			}
		});
	}

	/**
	 * The request code that onRequestPermissionsResult matches; any other code is ignored there.
	 */
	public static final int DEFINED_CODE = 444;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Both grants are required. An empty result from a cancelled request, or a result such as
		// {GRANTED, DENIED}, returns without opening the scanner.
		if (permissions == null || grantResults == null || grantResults.length < 2 ||
				grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		switch (requestCode){
			case DEFINED_CODE:{
				Intent intent = new Intent(mContext,ScanActivity.class);
				intent.putExtra("type",1);
				startActivity(intent);
				break;
			}
		}
	}

}
