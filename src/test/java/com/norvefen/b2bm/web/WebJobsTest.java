package com.norvefen.b2bm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebJobsTest extends AppTestBase {

    /** From the start as a guest: my tab, the login screen, its terms link. */
    private StoreWebViewActivity openTermsPage() {
        HomeActivity homeActivity = launchAsGuest();
        homeActivity.findViewById(R.id.navigation_my).performClick();
        LoginNewActivity login = next(homeActivity, LoginNewActivity.class);
        TextView rules = login.findViewById(R.id.tv_rules);
        Spanned text = (Spanned) rules.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(rules);
        return next(login, StoreWebViewActivity.class);
    }

    private static WVJBWebView page(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** Calls a handler as the page would; returns the answers it gave. */
    private static List<Object> call(Activity activity, String name, Object data) {
        List<Object> answers = new ArrayList<>();
        assertTrue("no handler " + name, page(activity).callHandlerFromPage(name, data, answers::add));
        return answers;
    }

    @Test
    public void web1_openPageInTheApp() {
        StoreWebViewActivity web = openTermsPage();
        System.out.println("TITLE " + texts(web.getToolbar()));
        System.out.println("URL " + shadowOf(page(web)).getLastLoadedUrl());
        System.out.println("HEADERS " + shadowOf(page(web)).getLastAdditionalHttpHeaders());
    }
}
