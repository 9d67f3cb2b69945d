package com.norvefen.b2bm.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.base.NewBaseFragment;

/**
 * The "商品详情" page of the product screen: the product's detail HTML in a WebView, with a
 * progress bar while it loads and a placeholder image when the product has no detail.
 */
public class GoodsImageFragment extends NewBaseFragment {

    private static final String KEY_DETAIL = "DETAIL";

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public static GoodsImageFragment newInstance(String productDetail) {
        Bundle args = new Bundle();
        args.putString(KEY_DETAIL, productDetail);
        GoodsImageFragment fragment = new GoodsImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view is built in code (see onCreateView), so there is no layout resource.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        WebView web = new WebView(context);
        web.setId(R.id.webView);
        root.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(context);
        image.setId(R.id.img);
        image.setImageResource(R.mipmap.ic_empty_default_big);
        image.setVisibility(View.GONE);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setId(R.id.progress_bar);
        progress.setMax(100);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return root;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        String detail = bundle == null ? null : bundle.getString(KEY_DETAIL);
        if (TextUtils.isEmpty(detail)) {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            return;
        }
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Images in the detail are sized to the screen width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + detail + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
