/*
 * Shows an about screen with a fixed version label, a phone number that can be dialed and a manual
 * update check. onCreate binds the views, gets a VersionViewModel scoped to this activity, fills
 * in the version text and attaches two click listeners. Tapping the version label calls
 * checkVersion. It observes the view model's update result and either shows a toast or opens
 * VersionUpdateActivity with that result. Other screens open this one through start(Context).
 */
package com.norvefen.b2bm.view.impl.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvefen.androidbase.view.ToolbarActivity;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.MutableLiveDataObserver;
import com.norvefen.b2bm.data.model.VersionUpdateModel;
import com.norvefen.b2bm.utils.LoadingDialogUtil;
import com.norvefen.b2bm.view.activity.VersionUpdateActivity;
import com.norvefen.b2bm.vm.VersionViewModel;
import com.norvefen.base.remote.Ret2;

public class About extends ToolbarActivity {

    @BindView(R.id.text_version)
    TextView mTextViewVersion;
    @BindView(R.id.textview_phone)
    TextView textviewPhone;
    @BindView(R.id.textview_logo)
    TextView textviewLogo;

    /**
     * Created in onCreate before any listener is attached, so checkVersion always finds it set;
     * ViewModelProvider keeps it across configuration changes of this activity.
     */
    private VersionViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched, because it fills the three TextViews through
        // About_ViewBinding; the setText and setOnClickListener calls below would throw
        // NullPointerException if this moved after them.
        ButterKnife.bind(this);
        mViewModel = new ViewModelProvider(this).get(VersionViewModel.class);
        // The shown version is a fixed literal, not read from the installed package; it is the
        // format argument of the version string resource.
        String versionName = "4.3.5";
        mTextViewVersion.setText(getString(R.string.version, versionName));

        textviewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever the phone label currently displays, trimmed of surrounding
                // whitespace, so the number comes from the layout text rather than from code.
                PhoneUtils.dial(textviewPhone.getText().toString().trim());
            }
        });

        mTextViewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }

    private void checkVersion() {
        // Each tap calls checkVerionUpdate again and attaches another observer bound to this
        // activity's lifecycle.
        mViewModel.checkVerionUpdate().observe(this, new MutableLiveDataObserver<VersionUpdateModel>() {
            @Override
            public void onSuccess(VersionUpdateModel result) {
                if (result != null) {
                    // A version code of 43 or lower, or update type "0", counts as already
                    // current. For example, code 44 with type "1" opens the update screen, while
                    // code 44 with type "0" only shows the toast. A null result does nothing.
                    if (result.getVersionCode() <= 43 || "0".equals(result.getUpdateType())) {
                        ToastUtils.showLong("当前已是最新版本");
                    } else {
                        VersionUpdateActivity.start(About.this, result);
                    }
                }
            }

            @Override
            public void onFail(Ret2 ret) {
                // The failure message is written to the debug log and also shown as a long toast.
                Log.d("About", ret.getMsg());
                ToastUtils.showLong(ret.getMsg());
            }
        });
    }

    private void showLoading(){
        LoadingDialogUtil.getInstance().showLoading(this);
        // Closes the loading dialog after a fixed 5000 ms, whether or not any request has
        // finished; the delay is posted through the version label's handler.
        mTextViewVersion.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance().closeLoading();
            }
        },5000);
    }

    /**
     * Starts the screen with an intent that carries no extras.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, About.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleId() {
        return R.string.about_us;
    }

    @Override
    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back;
    }

}
