/*
 * Drives the order screens end to end under Robolectric against the server whose records the tests
 * read and edit through server.state(). Each test changes those records before opening a screen,
 * clicks through the app, waits for the asynchronous loads, then checks both what the views show
 * and what the records now hold. detail() opens my orders and then one order's row, and
 * transport() goes on from the detail of SO2025100002 to its transport T2025100001. shownList(),
 * realRows(), rowWith() and text() are static so PaymentJobsTest uses them too.
 */
package com.norvefen.b2bm.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.GoodsCommentActivity;
import com.norvefen.b2bm.view.activity.GoodsExpressDetailActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MyOrderActivity;
import com.norvefen.b2bm.view.activity.PayAndTakeActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.activity.SearchOrderListActivity;
import com.norvefen.b2bm.view.adapter.OrderDetailAdapter;
import com.norvefen.stubserver.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class OrderJobsTest extends AppTestBase {

    @Test
    public void ord1_myOrdersByStatusWithDateFilterAndPaging() {
        // 21 more orders of this organization: the list pages by 20
        JsonObject seed = server.state().find("orders", "code", "SO2025110001");
        for (int i = 0; i < 21; i++) {
            JsonObject o = seed.deepCopy();
            // Codes run from SO2024010 (i = 0) to SO2024030 (i = 20), distinct from the other
            // orders, and the 2024 creation date keeps every copy out of the one-month filter
            // below.
            o.addProperty("code", "SO20240" + (10 + i));
            o.addProperty("created", "2024-01-01 10:00:00");
            server.state().add("orders", o);
        }
        // Dating SO2025120003 to the current time makes it the order the one-month filter returns,
        // which is why the filtered list must hold exactly one row.
        server.state().find("orders", "code", "SO2025120003").addProperty("created", State.now());
        MyOrderActivity a = myOrders();
        RecyclerView all = shownList(a);
        // getItemCount also counts any extra rows the adapter adds, so it only gates the wait;
        // realRows, which counts the adapter's data, must then give exactly the page size of 20.
        waitUntil("the first page", () -> all.getAdapter().getItemCount() >= 20);
        assertEquals(20, realRows(all));
        // Scrolling to the last adapter position reaches the end of the list, which is what
        // prompts the second page; 24 rows means 4 more arrived after the first 20.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> realRows(all) == 24);

        // the date filter: nothing chosen, then one month
        a.findViewById(R.id.tv_right_filter).performClick();
        Dialog filter = AppTestBase.shownDialog();
        filter.findViewById(R.id.tv_ok).performClick();
        // Confirming with no range picked is refused with the 请先选择 toast, and the same dialog's
        // views are used again right after.
        assertEquals("请先选择", toast());
        // tv_filter_1 is the one-month choice; once it is confirmed the list reloads to the single
        // order dated now.
        filter.findViewById(R.id.tv_filter_1).performClick();
        filter.findViewById(R.id.tv_ok).performClick();
        waitUntil("the filtered list", () -> realRows(all) == 1);
        assertTrue(texts(all).contains("SO2025120003"));

        // the 待确认 tab
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        // The new tab shows another page fragment, so its list is looked up again instead of
        // reusing the all-orders RecyclerView.
        RecyclerView confirm = shownList(a);
        waitUntil("the 待确认 tab", () -> realRows(confirm) == 1);
        String shown = texts(confirm);
        // Passing shown as the message puts the whole row text into a failure report.
        assertTrue(shown, shown.contains("SO2025120003") && shown.contains("待确认"));
    }

    @Test
    public void ord2_searchOrdersByNumber() {
        MyOrderActivity a = myOrders();
        // Clicking the search field opens a separate SearchActivity rather than editing in place.
        a.findViewById(R.id.edt_search).performClick();
        SearchActivity search = next(a, SearchActivity.class);
        EditText edt = search.findViewById(R.id.edt_search);
        // An empty query sent through the IME search action must give only the 请输入订单编号 toast.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入订单编号", toast());
        // The query leaves out the SO prefix, and the result list must still contain SO2025120003.
        edt.setText("2025120003");
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchOrderListActivity found = next(search, SearchOrderListActivity.class);
        RecyclerView l = found.findViewById(R.id.rv_list);
        waitUntil("the found orders", () -> realRows(l) == 1);
        assertTrue(texts(l).contains("SO2025120003"));
    }

    @Test
    public void ord3_orderDetail() {
        JsonObject o = server.state().find("orders", "code", "SO2025100002");
        // flzj = 10 must show as the rebate line "- ¥ 10.0" in tv_th; the wait checks both
        // visibility and a non-empty text before reading it.
        o.addProperty("flzj", 10);
        // wishTime "2" must come back in tv_delivery_time as its label, not as the raw code.
        o.addProperty("wishTime", "2");     // 仅工作日送货, as the order screen offered it
        PayAndTakeActivity d = detail("SO2025100002");
        waitUntil("the rebate", () -> d.findViewById(R.id.tv_th).getVisibility() == View.VISIBLE
                && text(d, R.id.tv_th).length() > 0);
        String shown = texts(d.getWindow().getDecorView());
        System.out.println("DETAIL:\n" + shown);
        // Both values must appear somewhere in the window's text, not in a particular view.
        assertTrue(shown, shown.contains("部分发货") && shown.contains("T2025100001"));
        assertEquals("- ¥ 10.0", text(d, R.id.tv_th));
        assertEquals("¥6280.00", text(d, R.id.tv_actual_payment));
        assertEquals("仅工作日送货", text(d, R.id.tv_delivery_time));
        // The copy button must put the order code on the system clipboard, read back through the
        // application's ClipboardManager, as well as show the toast.
        d.findViewById(R.id.tv_copy).performClick();
        assertEquals("已复制 SO2025100002", toast());
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO2025100002", cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void ord4_cancelThenDeleteAnOrder() {
        PayAndTakeActivity d = detail("SO2025110001");
        // The cancel goes straight to the server: the test waits for the toast and then reads
        // status CANCELLED from the record.
        d.findViewById(R.id.tv_cancle).performClick();
        waitUntil("cancelled", () -> "订单已取消".equals(toast()));
        assertEquals("CANCELLED", State.str(server.state().find("orders", "code", "SO2025110001"), "status"));
        // The delete button is awaited only after the cancel, since it turns visible after that
        // change.
        waitUntil("the delete button", () -> d.findViewById(R.id.tv_del_order).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_del_order).performClick();
        AlertDialog ask = (AlertDialog) AppTestBase.shownDialog();
        assertEquals("删除后订单无法找回，请确认是否删除？", shadowOf(ask).getMessage().toString());
        // The positive button confirms; the detail screen then finishes itself, which is the
        // signal that the delete went through.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", d::isFinishing);
        assertEquals("删除成功", toast());
        // Deletion sets a deleted flag on the record rather than removing it, so find() still
        // returns the order.
        assertTrue(State.bool(server.state().find("orders", "code", "SO2025110001"), "deleted"));
    }

    @Test
    public void ord5_confirmAnOrderAdjustingQuantities() {
        // The extra line is a deep copy of the first line, so edits to one don't reach the other;
        // entryPk OE9 and code 1000001 make it a second distinct row.
        JsonObject line = State.arr(server.state().find("orders", "code", "SO2025120003"), "lines").get(0).getAsJsonObject().deepCopy();
        line.addProperty("entryPk", "OE9");
        line.addProperty("code", "1000001");
        State.arr(server.state().find("orders", "code", "SO2025120003"), "lines").add(line);
        PayAndTakeActivity d = detail("SO2025120003");
        RecyclerView goods = d.findViewById(R.id.rv_list);
        waitUntil("the goods", () -> goods.getChildCount() > 0);
        // a row view bound again to the other line edits that line alone
        OrderDetailAdapter adapter = (OrderDetailAdapter) goods.getAdapter();
        // Item 0 starts at quantity 3; after a fresh holder is bound to item 0, then to item 1,
        // and its field set to 2, item 0 must still be 3 and item 1 must be 2, so a listener kept
        // from the first binding would show as item 0 changing.
        BaseViewHolder reused = adapter.createViewHolder(goods, adapter.getItemViewType(0));
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        ((EditText) reused.getView(R.id.edt_num)).setText("2");
        assertEquals(3, adapter.getItem(0).getQuantity());
        assertEquals(2, adapter.getItem(1).getQuantity());
        View row = goods.getChildAt(0);
        EditText num = row.findViewById(R.id.edt_num);
        num.setText("1");
        // At quantity 1 the minus button refuses with 不能再减少啦, so 1 is the lowest it allows.
        row.findViewById(R.id.tv_reduce).performClick();
        assertEquals("不能再减少啦", toast());
        // A typed 0 gets past the minus button's limit; confirming must then be refused with
        // 请添加数量.
        num.setText("0");
        d.findViewById(R.id.tv_confirm_order).performClick();
        assertEquals("请添加数量", toast());
        // With the quantity back at 1 the confirm reaches the server: the order moves to CHECKING
        // and its first line stores quantity 1.
        num.setText("1");
        d.findViewById(R.id.tv_confirm_order).performClick();
        waitUntil("confirmed", () -> "确认订单成功".equals(toast()));
        JsonObject o = server.state().find("orders", "code", "SO2025120003");
        assertEquals("CHECKING", State.str(o, "status"));
        assertEquals(1, State.integer(State.arr(o, "lines").get(0).getAsJsonObject(), "quantity"));
    }

    @Test
    public void ord6_buyAgain() {
        PayAndTakeActivity d = detail("SO2025110001");
        d.findViewById(R.id.tv_again).performClick();
        // Buy again first asks through an AlertDialog whose message must start with 已将.
        waitUntil("the confirmation", () -> AppTestBase.shownDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) AppTestBase.shownDialog();
        String msg = String.valueOf(shadowOf(ask).getMessage());
        assertTrue(msg, msg.startsWith("已将"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting leads to the home screen with the shopping cart tab selected in the bottom
        // navigation.
        HomeActivity h = toHome(d);
        assertEquals(R.id.navigation_shoppingcart, ((BottomNavigationView) h.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void ord7_trackTransportDownloadAndConfirmReceipt() {
        GoodsExpressDetailActivity t = transport();
        String shown = texts(t.getWindow().getDecorView());
        System.out.println("TRANSPORT:\n" + shown);
        // The transport screen must show the carrier text and the transport code, read from all
        // the window's text.
        assertTrue(shown, shown.contains("顺丰物流") && shown.contains("T2025100001"));
        // the delivery address is geocoded and the drive drawn through the route stand-in
        waitUntil("the route", () -> t.findViewById(R.id.route_map).getVisibility() == View.VISIBLE);
        // Confirming receipt brings up the comment button and adds 待评价 to the transport's history
        // on the server.
        t.findViewById(R.id.tv_receive).performClick();
        waitUntil("the comment button", () -> t.findViewById(R.id.tv_comment).getVisibility() == View.VISIBLE);
        assertEquals("收货成功", toast());
        assertTrue(State.arr(server.state().find("transports", "code", "T2025100001"), "history").toString().contains("待评价"));
        // Download starts another activity; its intent's data must be a URL for
        // transport/downTransportInfo carrying this transport's code.
        t.findViewById(R.id.tv_download_transport).performClick();
        String url = shadowOf(t).getNextStartedActivity().getDataString();
        assertTrue(url, url.contains("transport/downTransportInfo?code=T2025100001"));
    }

    @Test
    public void ord8_rateATransport() throws Exception {
        server.state().find("transports", "code", "T2025100001");
        GoodsExpressDetailActivity t = transport();
        // Receipt is confirmed first and the comment button awaited, as in ord7, before it can be
        // clicked.
        t.findViewById(R.id.tv_receive).performClick();
        waitUntil("the comment button", () -> t.findViewById(R.id.tv_comment).getVisibility() == View.VISIBLE);
        t.findViewById(R.id.tv_comment).performClick();
        GoodsCommentActivity c = next(t, GoodsCommentActivity.class);
        ((RatingBar) c.findViewById(R.id.rbar_2)).setRating(0);
        // With the second rating at 0, submitting is refused with 请完成星级打分, so a zero rating blocks
        // the comment.
        c.findViewById(R.id.tv_right).performClick();
        assertEquals("请完成星级打分", toast());
        ((RatingBar) c.findViewById(R.id.rbar_1)).setRating(4);
        ((RatingBar) c.findViewById(R.id.rbar_2)).setRating(3);
        ((EditText) c.findViewById(R.id.edt_comment)).setText("送货很快");
        // the photo grid's add button opens the picker; the user picks one photo
        RecyclerView photos = c.findViewById(R.id.rv_list);
        // idle() lets the photo grid lay out, so child 0, the add button, exists before it is
        // clicked.
        idle();
        photos.getChildAt(0).performClick();
        // The picked photo is a four-byte temporary file; the app receives only its path and the
        // image/jpeg type through LocalMedia.
        File f = File.createTempFile("goods", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType("image/jpeg");
        // The result goes straight to the listener PictureSelectionConfig holds once the picker
        // was opened; the app then uploads the file, which the wait sees as the server's media
        // list turning non-empty.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        waitUntil("the upload", () -> !server.state().media.isEmpty());
        c.findViewById(R.id.tv_right).performClick();
        // Submitting finishes the comment screen, and the 运输单评价成功 toast confirms the rating was
        // accepted.
        waitUntil("rated", c::isFinishing);
        assertEquals("运输单评价成功", toast());
        JsonObject tr = server.state().find("transports", "code", "T2025100001");
        System.out.println("RATED: " + tr);
    }

    // ------------------------------------------------------------ helpers

    /** My orders, then the order's row. */
    private PayAndTakeActivity detail(String code) {
        MyOrderActivity a = myOrders();
        RecyclerView l = shownList(a);
        // rowWith searches only rows laid out on screen, so the order must be among the visible
        // rows of the shown tab.
        waitUntil("orders", () -> realRows(l) > 0);
        rowWith(l, code).performClick();
        PayAndTakeActivity d = next(a, PayAndTakeActivity.class);
        // The detail loads asynchronously; matching tv_order_num against the code makes sure the
        // right order is shown before any test reads the screen.
        waitUntil("the detail", () -> code.equals(text(d, R.id.tv_order_num)));
        return d;
    }

    /** The order detail of SO2025100002, then its transport row. */
    private GoodsExpressDetailActivity transport() {
        PayAndTakeActivity d = detail("SO2025100002");
        // rowWith works on any ViewGroup, so it searches the transport rows inside ll_transport
        // the same way as a RecyclerView.
        View row = rowWith(d.findViewById(R.id.ll_transport), "T2025100001");
        row.performClick();
        GoodsExpressDetailActivity t = next(d, GoodsExpressDetailActivity.class);
        // Waiting until tv_num names T2025100001 ensures the transport has loaded before callers
        // read it.
        waitUntil("the transport", () -> text(t, R.id.tv_num).contains("T2025100001"));
        return t;
    }

    /**
     * The page fragment is looked up by the tag "f" plus the selected tab's position, the form of
     * tag ViewPager2's FragmentStateAdapter gives its pages; if no fragment carries that tag, f is
     * null and the call fails.
     */
    static RecyclerView shownList(MyOrderActivity a) {
        int pos = ((TabLayout) a.findViewById(R.id.tab_layout)).getSelectedTabPosition();
        // idle() runs after reading the position so a just-selected tab's fragment can be attached
        // before the lookup.
        idle();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + pos);
        return f.getView().findViewById(R.id.rv_list);
    }

    /** Order rows shown (without the empty or load-more views). */
    /** Orders the list holds. */
    static int realRows(RecyclerView l) {
        idle();
        // getData() counts only the adapter's items, so a load-more footer or empty view adds
        // nothing; a list with no adapter yet counts as 0, which lets waits poll before the list
        // is set up.
        return l.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) l.getAdapter()).getData().size();
    }

    /**
     * Returns the first child whose gathered text contains the string, after idle() so rows are
     * laid out; only attached children are searched, and the failure message lists the whole
     * list's text.
     */
    static View rowWith(android.view.ViewGroup list, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /**
     * The view with this id must be a TextView; a missing id gives a NullPointerException rather
     * than an empty string.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


}
