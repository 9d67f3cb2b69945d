/*
 * Drives the finance screens end to end against the stub server: the account overview, issued
 * invoices with a date filter, invoice search and courier detail, the sales-reward list with
 * reject, confirm and e-signature, and coupons by status. Each test starts from openTile, which
 * signs in and taps a tile on the my tab. It then follows each started screen with next and polls
 * the views' text with waitUntil until the server's answers show. Server records are read back
 * through server.state() to prove what an action changed. Two reflection reads reach private
 * fields, and find walks the view tree for the visible list of a tabbed screen.
 */
package com.norvefen.b2bm.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MyAccountOverviewActivity;
import com.norvefen.b2bm.view.activity.MyCouponActivity;
import com.norvefen.b2bm.view.activity.MyInvoiceActivity;
import com.norvefen.b2bm.view.activity.MyInvoiceExpressActivity;
import com.norvefen.b2bm.view.activity.MyRebateActivity;
import com.norvefen.b2bm.view.activity.MyRebateViewActivity;
import com.norvefen.b2bm.view.activity.ProductListActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.activity.SearchInvoiceExpressActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;

import com.bigkoo.pickerview.view.TimePickerView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

/**
 * The signed-in home activity (home) and the stub server (server) come from the base class, and
 * every test reaches its screen fresh through openTile.
 */
public class FinanceJobsTest extends AppTestBase {



    /** Signs in, opens the my tab and taps the common-use tile with the given label. */
    private void openTile(String label) {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        GridView grid = h.findViewById(R.id.grid_view);
        // Each tile view is built through the grid's adapter rather than taken from the grid's
        // children, so a tile is found even if it is not laid out; the label is matched as part of
        // the tile's text.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (texts(tile).contains(label)) {
                // The index is passed as both the position and the id that the grid's item click
                // listener receives.
                grid.performItemClick(tile, i, i);
                idle();
                return;
            }
        }
        // Fails the test when no tile's text contains the label, rather than returning with
        // nothing opened.
        throw new AssertionError("no tile " + label);
    }


    /**
     * getDeclaredField looks only at the object's own class, so a field declared on a superclass
     * throws NoSuchFieldException here.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * findViewByPosition returns null for a position that is not laid out, which is why callers
     * scroll or wait before using the row.
     */
    static View row(RecyclerView rv, int i) {
        return rv.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void fin1_accountOverview() {
        openTile("账目总览");
        MyAccountOverviewActivity a = next(home.get(), MyAccountOverviewActivity.class);
        // Waits for the credit-total label before reading the whole list's text once for the
        // checks below.
        waitUntil("the overview", () -> texts(a.findViewById(R.id.rv_list)).contains("资信总额"));
        String shown = texts(a.findViewById(R.id.rv_list));
        // test01's credit of 200000, less what its unpaid credit orders hold
        assertTrue(shown, shown.contains("资信总额: ¥ 200000.0"));
        assertTrue(shown, shown.contains("预付款总览") && shown.contains("账户可用: ¥ 32000.0"));
        assertTrue(shown, shown.contains("协议差价已用: ¥ 6000.0") && shown.contains("协议差价可用: ¥ 9000.0"));
        // the sales rewards: the approved rebate RB3 (销售折让 5000)
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Scrolls to the last item so the reward totals at the end of the list are bound to views
        // before their text is read.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(rv), texts(rv).contains("销售奖励总额：¥ 5000.0") && texts(rv).contains("销售折让总额：¥ 5000.0"));
    }

    @Test
    public void inv1_invoicesWithDateFilter() throws Exception {
        openTile("已开发票");
        MyInvoiceActivity a = next(home.get(), MyInvoiceActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The two invoice numbers 04567891 and 04567999 are both listed unfiltered; the November
        // filter later drops the first and keeps the second.
        waitUntil("the invoices", () -> texts(rv).contains("04567891"));
        assertTrue(texts(rv).contains("04567999"));

        // The toolbar's right text opens the filter dialog, and confirming it with no dates must
        // give the start-time toast while the dialog stays usable.
        a.getToolbar().findViewById(R.id.tv_right).performClick();
        Dialog filter = AppTestBase.shownDialog();
        filter.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("请选择开始时间", toast());
        // The picker is a private field of the activity, and pick sets a date as if the user chose
        // it; each click on a time view comes right before its pick, so the start and end dates go
        // to the tapped view.
        TimePickerView picker = (TimePickerView) field(a, "timePickerView");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        filter.findViewById(R.id.tv_start_time).performClick();
        picker.pick(day.parse("2025-11-01"));
        filter.findViewById(R.id.tv_end_time).performClick();
        picker.pick(day.parse("2025-11-30"));
        filter.findViewById(R.id.tv_ok).performClick();
        // The wait ends only when 04567891 is gone, which shows the filtered query reached the
        // server; the dialog must also have closed.
        waitUntil("the filtered list", () -> !texts(rv).contains("04567891"));
        assertTrue(texts(rv).contains("04567999"));
        assertFalse(filter.isShowing());
        // a pull-to-refresh keeps the dates
        SwipeRefreshLayout swipe = a.findViewById(R.id.sRefresh);
        // setRefreshing(true) on its own does not call the refresh listener, so the layout's
        // private mListener is read by reflection and called as a swipe would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        // Once refreshing is off again, the list must still lack 04567891, proving the refresh
        // reused the chosen dates.
        waitUntil("the refreshed list", () -> !swipe.isRefreshing());
        idle();
        assertFalse(texts(rv), texts(rv).contains("04567891"));
    }

    @Test
    public void inv2_searchInvoiceExpressByNumber() {
        openTile("已开发票");
        MyInvoiceActivity a = next(home.get(), MyInvoiceActivity.class);
        a.findViewById(R.id.ll_search).performClick();
        SearchActivity search = next(a, SearchActivity.class);
        EditText edt = search.findViewById(R.id.edt_search);
        // Submitting with the box empty must only give the hint toast.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入发票号码/快递单号/订单号/运输单号", toast());
        // An express number matches only the invoice it shipped with, so 04567891 appears and
        // 04567999 does not.
        edt.setText("SF1234567890");
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchInvoiceExpressActivity found = next(search, SearchInvoiceExpressActivity.class);
        RecyclerView rv = found.findViewById(R.id.rv_list);
        waitUntil("the match", () -> texts(rv).contains("04567891"));
        assertFalse(texts(rv).contains("04567999"));
    }

    @Test
    public void inv3_invoiceExpressDetail() {
        openTile("已开发票");
        MyInvoiceActivity a = next(home.get(), MyInvoiceActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitUntil("the invoices", () -> texts(rv).contains("04567891"));
        row(rv, 1).findViewById(R.id.btn_see_express).performClick();   // IV1, the older one
        MyInvoiceExpressActivity d = next(a, MyInvoiceExpressActivity.class);
        // The checks read the whole window because the express number and the trace lines sit in
        // different views.
        View root = d.getWindow().getDecorView();
        waitUntil("the detail", () -> texts(root).contains("SF1234567890"));
        assertTrue(texts(root), texts(root).contains("已到达南京转运中心"));
        // Tapping the express number copies it: the toast and the clipboard's first item must both
        // carry it.
        d.findViewById(R.id.tv_express_no).performClick();
        idle();
        assertEquals("已复制 SF1234567890", toast());
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The look-up link starts an ACTION_VIEW intent ending in the search path and the number;
        // getNextStartedActivity also takes the intent off Robolectric's queue.
        d.findViewById(R.id.tv_see_express).performClick();
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString(), web.getDataString().endsWith("/s?wd=SF1234567890"));
    }

    /**
     * Rejects one pending reward, confirms another through the signature flow, and checks each
     * status change on the server.
     */
    @Test
    public void fin2_salesRewards() throws Exception {
        openTile("账目总览");
        MyAccountOverviewActivity overview = next(home.get(), MyAccountOverviewActivity.class);
        RecyclerView ov = overview.findViewById(R.id.rv_list);
        // More than two rows means the later sections have arrived and the rebate header can be
        // searched for.
        waitUntil("the overview", () -> ov.getAdapter().getItemCount() > 2);
        // Scrolls one row at a time because only laid-out rows can be found; the loop stops at the
        // first row whose text contains the Rebate_View label, after clicking its title to open
        // the reward list, and header stays -1 if none matches.
        int header = -1;
        for (int i = 0; i < ov.getAdapter().getItemCount() && header < 0; i++) {
            ov.scrollToPosition(i);
            idle();
            View v = row(ov, i);
            if (v != null && texts(v).contains(MyAccountOverviewActivity.Rebate_View)) {
                header = i;
                v.findViewById(R.id.cl_title).performClick();
            }
        }
        MyRebateActivity rebates = next(overview, MyRebateActivity.class);
        View root = rebates.getWindow().getDecorView();
        // 68,000 is RB2's amount with grouping, the newest reward and so row 0.
        waitUntil("the rewards", () -> texts(root).contains("68,000"));
        // The reward screen keeps a list per tab under one id, so rebateList picks the one
        // currently shown.
        RecyclerView rv = rebateList(rebates);
        // newest first: RB2 (68000), RB1 (12000), RB3 (approved)
        row(rv, 0).findViewById(R.id.btn_cancle).performClick();
        // Rejecting in the dialog must give the rejected toast and set RB2's server status to
        // CUSTOMERREJECT.
        AppTestBase.shownDialog().findViewById(R.id.tv_reject).performClick();
        waitUntil("the reject", () -> "已驳回".equals(toast()));
        assertEquals("CUSTOMERREJECT", server.state().find("rebates", "rebateReportPk", "RB2").get("rebateStatusCode").getAsString());

        // After the reject the list reloads; row 1 must show RB1's 12,000 before its confirm
        // button is used.
        waitUntil("the list again", () -> row(rv, 1) != null && texts(row(rv, 1)).contains("12,000"));
        row(rv, 1).findViewById(R.id.btn_confirm).performClick();
        Dialog confirm = AppTestBase.shownDialog();
        // Signing with no reward type chosen only toasts; choosing cash back first lets the second
        // tap go on to signing.
        confirm.findViewById(R.id.tv_go_sign).performClick();
        idle();
        assertEquals("请选择销售奖励类型", toast());
        confirm.findViewById(R.id.img_cash_back).performClick();
        confirm.findViewById(R.id.tv_go_sign).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        waitUntil("the signing page", () -> shadowOf(rebates).peekNextStartedActivity() != null);
        Intent sign = shadowOf(rebates).getNextStartedActivity();
        assertEquals(StoreWebViewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("销售奖励签章", sign.getStringExtra("title"));
        String url = sign.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/stub/sign"));
        // the signer completes the signature on the e-sign page
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Requesting the sign address with a 200 answer completes the signature on the server,
        // after which RB1 must be in REVIEW.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
        assertEquals("REVIEW", server.state().find("rebates", "rebateReportPk", "RB1").get("rebateStatusCode").getAsString());

        // Row 1 is still RB1; its view button opens the reward detail, whose download link must be
        // a server address ending in the contract path for file F1.
        row(rv, 1).findViewById(R.id.btn_view).performClick();
        MyRebateViewActivity view = next(rebates, MyRebateViewActivity.class);
        view.findViewById(R.id.tv_download).performClick();
        Intent download = shadowOf(view).getNextStartedActivity();
        assertTrue(download.getDataString(), download.getDataString().startsWith(server.baseUrl())
                && download.getDataString().endsWith("rebate/contractFiledownload?filepk=F1"));
    }

    /** The list of the shown tab's fragment. */
    private static RecyclerView rebateList(Activity a) {
        return find(a.getWindow().getDecorView(), R.id.rv_list);
    }

    /**
     * Depth-first search for the first view with this id that is shown; isShown needs the view and
     * every ancestor visible and attached, so lists of hidden tabs are passed over. Returns null
     * when none matches, and a matching view that is not a RecyclerView throws ClassCastException.
     */
    private static RecyclerView find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = find(g.getChildAt(i), id);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void fin3_couponsByStatusAndUseOne() {
        openTile("优惠券");
        MyCouponActivity a = next(home.get(), MyCouponActivity.class);
        View root = a.getWindow().getDecorView();
        waitUntil("the unused coupons", () -> texts(root).contains("满5000减300"));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The first tab's title carries the unused count, 2, which leaves out the other
        // organization's coupon checked next.
        waitUntil("the unused count", () -> "待使用(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertFalse(texts(root).contains("满300减15"));   // another organization's

        // Tab 2 holds the expired coupons.
        tabs.getTabAt(2).select();
        waitUntil("the expired coupons", () -> texts(root).contains("满100减10"));

        tabs.getTabAt(0).select();
        idle();
        // Back on the unused tab, the list is found through rebateList because each tab's list has
        // the same id.
        RecyclerView rv = rebateList(a);
        View first = row(rv, 0);
        assertTrue(texts(first).contains("去使用"));
        // The first unused coupon's action opens the product list limited to that coupon: 血压计 must
        // show and 制氧机 must not.
        first.findViewById(R.id.tv_action).performClick();
        ProductListActivity list = next(a, ProductListActivity.class);
        View shown = list.getWindow().getDecorView();
        waitUntil("the coupon's products", () -> texts(list.findViewById(R.id.rvList)).contains("血压计"));
        String products = texts(list.findViewById(R.id.rvList));
        assertTrue(texts(shown), texts(shown).contains("以下商品适用 满"));
        assertFalse(products, products.contains("制氧机"));
    }
}
