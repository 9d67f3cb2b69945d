/*
 * Drives the contracts and monthly statements screens end to end against a stub server and checks
 * both what the app shows and what the server recorded. Each test signs in and opens a screen from
 * a tile on the "my" tab. It then acts through the ScreenSteps helpers, following a fixed order: a
 * tap, then nextIntent or waitIntent to take the started intent, then start to build that
 * activity. The contract and statement helpers read records by pk from the stub server's state,
 * which stm3 also edits before the screen loads.
 */
package com.norvefen.b2bm.contracts;

import static com.norvefen.b2bm.contracts.ScreenSteps.dialog;
import static com.norvefen.b2bm.contracts.ScreenSteps.extra;
import static com.norvefen.b2bm.contracts.ScreenSteps.nextIntent;
import static com.norvefen.b2bm.contracts.ScreenSteps.rowWith;
import static com.norvefen.b2bm.contracts.ScreenSteps.rows;
import static com.norvefen.b2bm.contracts.ScreenSteps.start;
import static com.norvefen.b2bm.contracts.ScreenSteps.tap;
import static com.norvefen.b2bm.contracts.ScreenSteps.tapMyTile;
import static com.norvefen.b2bm.contracts.ScreenSteps.toasted;
import static com.norvefen.b2bm.contracts.ScreenSteps.waitIntent;
import static com.norvefen.b2bm.contracts.ScreenSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.http.ServerAddress;
import com.norvefen.b2bm.view.activity.MyContractActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.activity.SearchContractListActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.fragment.MyAllContractFragment;
import com.norvefen.b2bm.view.impl.my.MonthStatementActivity;
import com.norvefen.b2bm.view.impl.my.MonthStatementSignActivity;
import com.norvefen.stubserver.State;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

public class ContractJobsTest extends AppTestBase {

    @Test
    public void con1_myContractsViewSignFillDownload() throws Exception {
        signIn();
        tapMyTile(home.get(), "我的合同");
        // The tile tap only records an intent, so the contract screen exists only once start
        // builds it from that intent.
        MyContractActivity a = start(nextIntent(), MyContractActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Rows load asynchronously, so this polls rather than checking once.
        waitUntil("the unfinished contracts", () -> rows(list) == 2);

        // party B's details: a dialog closed with personal chosen, then a new one (company again),
        // incomplete, then complete
        tap(rowWith(list, "2025年度经销协议"), R.id.btn_fill_info);
        ((CompoundButton) dialog().findViewById(R.id.rbtn_person)).setChecked(true);
        tap(dialog().getWindow().getDecorView(), R.id.img_close);
        tap(rowWith(list, "2025年度经销协议"), R.id.btn_fill_info);
        Dialog fill = dialog();
        // Submitting the blank form must raise the validation toast; toasted checks every toast
        // shown so far, not just the latest.
        tap(fill.findViewById(R.id.tv_ok).getRootView(), R.id.tv_ok);
        assertTrue(toasted("请将公司法人手机填写完整"));
        ((EditText) fill.findViewById(R.id.edt_fill_1)).setText("示例医疗器械有限公司");
        ((EditText) fill.findViewById(R.id.edt_fill_2)).setText("张三");
        ((EditText) fill.findViewById(R.id.edt_fill_3)).setText("13900000000");
        // A direct performClick has no idle after it, so waitToast polls until the submit
        // response's toast appears.
        fill.findViewById(R.id.tv_ok).performClick();
        waitToast("提交成功");
        // bInfo.bStatus COMPANY shows the personal choice made in the closed dialog did not carry
        // over to the new one.
        assertEquals("待乙方签章", State.str(contract("K1"), "status"));
        assertEquals("COMPANY", State.str(contract("K1").getAsJsonObject("bInfo"), "bStatus"));

        // view and e-sign the one waiting for party B
        tap(rowWith(list, "呼吸产品专项协议"), R.id.btn_view_contract);
        // waitIntent takes this intent out of the started-activity queue, so the sign tap's intent
        // is the next one returned.
        Intent view = waitIntent("the contract page");
        assertEquals("合同详情", extra(view, "title"));
        assertTrue(extra(view, "url").contains("HT2025002"));
        tap(rowWith(list, "呼吸产品专项协议"), R.id.btn_sign);
        Intent sign = waitIntent("the signing page");
        assertEquals("合同签章", extra(sign, "title"));
        start(sign, StoreWebViewActivity.class);
        // The server marks K2 finished only once its signing URL is fetched, which followPage does
        // in place of the web view.
        followPage(extra(sign, "url"));
        assertEquals("已完成", State.str(contract("K2"), "status"));

        // the month filter: nothing chosen, then six months (no contract came in since)
        tap(a.getWindow().getDecorView(), R.id.tv_right_filter);
        Dialog filter = dialog();
        // Confirming with no month chosen must be rejected by a toast.
        filter.findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(toasted("请先选择"));
        ((CompoundButton) filter.findViewById(R.id.tv_filter_3)).setChecked(true);
        filter.findViewById(R.id.tv_ok).performClick();
        // With the six-month option checked the list empties, since no stub contract falls inside
        // that range.
        waitUntil("the filtered list", () -> rows(list) == 0);

        // all contracts: download the finished one in the browser
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        RecyclerView all = listOf(a, MyAllContractFragment.class);
        waitUntil("all contracts", () -> texts(all).contains("2024年度经销协议"));
        tap(rowWith(all, "2024年度经销协议"), R.id.btn_download_contract);
        Intent download = nextIntent();
        // The download is handed to an outside viewer as ACTION_VIEW, with the contract id in the
        // link.
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().contains("downContractT?contractId=HT2024010"));
    }

    @Test
    public void con2_searchContractsByName() {
        signIn();
        tapMyTile(home.get(), "我的合同");
        MyContractActivity a = start(nextIntent(), MyContractActivity.class);
        // Tapping the search box opens SearchActivity rather than searching in place.
        tap(a.getWindow().getDecorView(), R.id.edt_search);
        SearchActivity search = start(nextIntent(), SearchActivity.class);
        EditText box = search.findViewById(R.id.edt_search);
        // An empty search must give a toast and start no activity; only the second search, with
        // text, starts the result list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(toasted("请输入合同名称"));
        box.setText("专项");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        SearchContractListActivity found = start(nextIntent(), SearchContractListActivity.class);
        RecyclerView list = found.findViewById(R.id.rv_list);
        waitUntil("the found contracts", () -> texts(list).contains("呼吸产品专项协议"));
        // Exactly one contract name contains the search text.
        assertEquals(1, rows(list));
    }

    @Test
    public void stm1_statementsByYearAndViewOne() {
        MonthStatementActivity a = openStatements();
        RecyclerView list = a.findViewById(R.id.recyclreview);
        // The year is computed at run time, so a run in year Y picks Y-1 in the year dialog.
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        chooseYear(a, lastYear);
        waitUntil("last year's statements", () -> rows(list) == 2);
        tap(rowWith(list, "2025-10"), R.id.tv_see);
        // The see button opens the statement page, whose URL carries the statement number.
        Intent view = waitIntent("the statement page");
        assertEquals("对账函详情", extra(view, "title"));
        assertTrue(extra(view, "url").contains("DZ2025100001"));
    }

    @Test
    public void stm2_feedbackOnAStatement() {
        MonthStatementActivity a = openStatements();
        RecyclerView list = a.findViewById(R.id.recyclreview);
        chooseYear(a, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
        waitUntil("last year's statements", () -> rows(list) == 2);
        tap(rowWith(list, "2025-11"), R.id.tv_confirm);
        Dialog d = dialog();
        // Three confirms step through the dialog's checks: no choice made, then "no" chosen
        // without details, then details filled in.
        d.findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(toasted("请选择对账函信息是否相符"));
        ((CompoundButton) d.findViewById(R.id.rb_no)).setChecked(true);
        d.findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(toasted("请填写不符的具体内容"));
        ((EditText) d.findViewById(R.id.edt_info)).setText("10月退货未计入");
        d.findViewById(R.id.tv_ok).performClick();
        // The server record changes after the request completes, so this polls; the list is then
        // expected to reload with the new status.
        waitUntil("the statement to be disputed", () -> "有异议".equals(State.str(statement("MS1"), "status")));
        assertEquals("10月退货未计入", State.str(statement("MS1"), "remark"));
        waitUntil("the reloaded list", () -> texts(list).contains("有异议"));
    }

    @Test
    public void stm3_eSignAStatementAndACancellation() throws Exception {
        // These edits are made before the screen opens, so the first load already sees MS2 being
        // cancelled with a large amount and MS1 with an empty one.
        statement("MS2").addProperty("status", "作废中");
        statement("MS2").addProperty("amountMoney", "1234567.89");
        statement("MS1").addProperty("amountMoney", "");
        MonthStatementActivity a = openStatements();
        RecyclerView list = a.findViewById(R.id.recyclreview);
        chooseYear(a, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
        waitUntil("last year's statements", () -> rows(list) == 2);
        // another statement first: the one being cancelled must be handled first
        tap(rowWith(list, "2025-11"), R.id.tv_sign);
        // Signing any other statement while one is being cancelled is blocked by this dialog,
        // which is dismissed before going on.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("当前列表含有【作废中】状态的对账函，请优先处理！"));
        dialog().dismiss();
        tap(rowWith(list, "2025-10"), R.id.tv_sign);
        MonthStatementSignActivity sign = start(nextIntent(), MonthStatementSignActivity.class);
        waitUntil("the statement data", () -> texts(sign.getWindow().getDecorView()).contains("2025年10月对账函"));
        // The amount is shown with grouping separators: 1234567.89 becomes 1,234,567.89 both in
        // the list and on the sign page.
        assertTrue(texts(list).contains("1,234,567.89"));
        assertEquals("1,234,567.89", ((TextView) sign.findViewById(R.id.tv_own_money)).getText().toString());
        tap(sign.getWindow().getDecorView(), R.id.tv_sign);
        Intent page = waitIntent("the signing page");
        assertEquals("对账函签章", extra(page, "title"));
        // The request log must show the cancellation signing call; the whole log is the failure
        // message.
        assertTrue(server.state().log.toString(), String.join("\n", server.state().log).contains("signCancelContract"));
        followPage(extra(page, "url"));
        assertEquals("已作废", State.str(statement("MS2"), "status"));
    }

    @Test
    public void stm4_downloadStatementDocuments() {
        MonthStatementActivity a = openStatements();
        RecyclerView list = a.findViewById(R.id.recyclreview);
        chooseYear(a, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
        waitUntil("last year's statements", () -> rows(list) == 2);
        tap(rowWith(list, "2025-10"), R.id.tv_download);
        Dialog d = dialog();
        d.findViewById(R.id.tv_ok).performClick();
        idle();
        // Confirming with no document type chosen must be rejected.
        assertTrue(toasted("请选择下载明细"));
        ((CompoundButton) d.findViewById(R.id.rbtn_bill)).setChecked(true);
        d.findViewById(R.id.tv_ok).performClick();
        idle();
        // With only the bill chosen, the link's name parameter holds that one name.
        assertEquals("对账函", nextIntent().getData().getQueryParameter("name"));
        ((CompoundButton) d.findViewById(R.id.rbtn_invoice_details)).setChecked(true);
        d.findViewById(R.id.tv_ok).performClick();
        idle();
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        String url = download.getData().toString();
        // The bill stays checked, so the name lists both documents joined by a comma; the URL may
        // hold this raw or percent-encoded.
        assertTrue(url, url.contains("downAccountStatementATemplate?pk=MS2&name=对账函,发票明细") || url.contains("pk=MS2&name=%E5%AF%B9"));
    }

    // ---- helpers

    private MonthStatementActivity openStatements() {
        // The statements tile lives on the same "my" tab grids as the contracts tile.
        signIn();
        tapMyTile(home.get(), "对账函");
        return start(nextIntent(), MonthStatementActivity.class);
    }

    /**
     * Opens the year dialog, opens its year list, picks the year and confirms; the idle lets the
     * reload request start.
     */
    private static void chooseYear(MonthStatementActivity a, String year) {
        tap(a.getWindow().getDecorView(), R.id.tv_right);
        Dialog d = dialog();
        d.findViewById(R.id.rl_choose).performClick();
        ListView years = d.findViewById(R.id.lv_year);
        // The loop does not stop at a match, so every entry containing the year text is clicked.
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            if (String.valueOf(years.getAdapter().getItem(i)).contains(year)) {
                years.performItemClick(years.getAdapter().getView(i, null, years), i, i);
            }
        }
        d.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static RecyclerView listOf(MyContractActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The fragment's view must already be created, which the idle after selecting the
                // tab is there to allow.
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        // Reached only when no fragment of the type is attached to the activity.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private com.google.gson.JsonObject contract(String pk) {
        // The record is found by its pk field in the named collection of the stub server's state.
        return server.state().find("contracts", "pk", pk);
    }

    private com.google.gson.JsonObject statement(String pk) {
        return server.state().find("statements", "pk", pk);
    }

    /** What the signing page does in the browser view: the e-sign system signs when its page is opened. */
    private static void followPage(String url) throws Exception {
        try (InputStream in = new URL(ServerAddress.apply(url)).openStream()) {
            // The whole body is read and discarded, so the server handles the full page request
            // before the test checks its state.
            while (in.read() != -1) {
                // read the page
            }
        }
    }
}
