/*
 * Drives the payment flows end to end: paying a new order from the cart at the checkout counter,
 * paying an existing order from the list or its detail, and payments started from a web page
 * through its JavaScript bridge. Tests edit server.state() first, click through the screens, wait
 * for the asynchronous steps, and check both the shown text and the order record's paymentMode,
 * paymentStatus and status. Alipay answers come from the real SDK unless PaidAlipay.paid is set;
 * every test that sets it clears it in a finally, because the static flag would otherwise carry
 * into later tests.
 */
package com.norvefen.b2bm.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.CheckoutCounterActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MyOrderActivity;
import com.norvefen.b2bm.view.activity.OrderConfirmActivity;
import com.norvefen.b2bm.view.activity.OrderPayActivity;
import com.norvefen.b2bm.view.activity.PayAndTakeActivity;
import com.norvefen.b2bm.view.activity.PaySuccessActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;
import com.norvefen.b2bm.view.fragment.ShopCartFragment;
import com.norvefen.b2bm.wxapi.WXPayEntryActivity;
import com.norvefen.stubserver.State;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


import wendu.webviewjavascriptbridge.WVJBWebView;

public class PaymentJobsTest extends AppTestBase {

    @Test
    public void pay1_payANewOrderAtTheCheckoutCounter() {
        CheckoutCounterActivity pay = checkout();
        ((CompoundButton) pay.findViewById(R.id.btn_offline_pay)).setChecked(true);
        pay.findViewById(R.id.btn_submit_order).performClick();
        assertEquals("请先上传凭证。如果凭证照片重名无法上传，请改名后再上传！", toast());
        ((CompoundButton) pay.findViewById(R.id.btn_credit_pay)).setChecked(true);
        // Checking credit pay clears offline pay, so the pay-mode buttons act as one choice.
        assertTrue(!((CompoundButton) pay.findViewById(R.id.btn_offline_pay)).isChecked());
        pay.findViewById(R.id.btn_submit_order).performClick();
        // peekNextStartedActivity leaves the intent queued, so here it only signals that the
        // success screen was started.
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        JsonObject order = newOrder();
        assertEquals("CREDIT", State.str(order, "paymentMode"));
        assertEquals("CHECKING", State.str(order, "status"));
        // The success screen receives the new order's code as the ORDER_NO extra.
        assertEquals(State.str(order, "code"), done.getIntent().getStringExtra("ORDER_NO"));
        // The checkout counter finishes itself after the successful payment.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void pay2_uploadATransferVoucherAndPreviewIt() throws Exception {
        CheckoutCounterActivity pay = checkout();
        ((CompoundButton) pay.findViewById(R.id.btn_offline_pay)).setChecked(true);
        // Granting storage and camera up front lets the upload click open the gallery without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pay.findViewById(R.id.ll_upload_certificate).performClick();
        galleryReturns(photo("转账凭证.jpg"));
        View annex = pay.findViewById(R.id.ll_annex_container);
        // The voucher shows up in ll_annex_container under its file name.
        waitUntil("the voucher", () -> texts(annex).contains("转账凭证.jpg"));
        Thread.sleep(1000); // PictureSelector ignores a second tap within its double-tap window (the gallery was just opened)
        ((android.view.ViewGroup) annex).getChildAt(0).performClick();
        idle();
        // the gallery, then the preview of the voucher
        StringBuilder started = new StringBuilder();
        // Drains the queue of started activities, keeping each short class name; the gallery
        // opened for the upload and the preview opened by tapping the voucher must both be among
        // them.
        for (Intent i; (i = shadowOf(pay).getNextStartedActivity()) != null; ) {
            started.append(i.getComponent().getShortClassName()).append(' ');
        }
        assertTrue(started.toString(), started.toString().contains("PictureSelectorActivity")
                && started.toString().contains("PictureExternalPreviewActivity"));
        pay.findViewById(R.id.btn_submit_order).performClick();
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PaySuccessActivity.class);
        JsonObject order = newOrder();
        assertEquals("TRANSFER", State.str(order, "paymentMode"));
        // Exactly one voucher is stored on the order, whose mode is TRANSFER.
        assertEquals(1, State.arr(order, "vouchers").size());
    }

    @Test
    public void pay3_payWithAlipay() throws Exception {
        // an online (APP) order of this organization waiting for payment
        JsonObject order = server.state().find("orders", "code", "SO2025120004");
        // entryPK E1001, the organization checkout() also edits, and currentUserPK U1001 tie this
        // order to the signed-in side so it lists among my orders.
        order.addProperty("entryPK", "E1001");
        order.addProperty("currentUserPK", "U1001");
        MyOrderActivity a = myOrders();
        RecyclerView l = OrderJobsTest.shownList(a);
        waitUntil("orders", () -> OrderJobsTest.realRows(l) > 0);
        View row = OrderJobsTest.rowWith(l, "SO2025120004");
        // For this online order the row's pay button goes to Alipay without opening another
        // screen; the server's step log and the unchanged status show the unpaid outcome.
        row.findViewById(R.id.tv_pay).performClick();
        // the Alipay SDK answers unpaid here: its memo shows and the order stays unpaid
        waitUntil("the Alipay answer", () -> !toast().isEmpty());
        System.out.println("ALIPAY MEMO: " + toast());
        // The first recorded server step must be the Alipay order request for this code.
        String step = server.state().steps.get(0);
        assertTrue(step, step.startsWith("alipay-order SO2025120004 "));
        assertEquals("UNPAID", State.str(order, "status"));

        // Alipay answering paid (test only): the order is paid and its row shows it under review
        PaidAlipay.install();
        PaidAlipay.paid = true;
        try {
            row.findViewById(R.id.tv_pay).performClick();
            // The paid answer has called the order's notify URL, so the record is paid and the
            // refreshed row shows 审核中; rowWith runs again on each poll to read the refreshed row.
            waitUntil("the paid order", () -> texts(OrderJobsTest.rowWith(l, "SO2025120004")).contains("审核中"));
        } finally {
            // Reset in finally so a failed wait can't leave payV2 answering paid for later tests.
            PaidAlipay.paid = false;
        }
        assertEquals("PAID", State.str(order, "paymentStatus"));
        row.performClick();
        PayAndTakeActivity d = next(a, PayAndTakeActivity.class);
        waitUntil("the detail", () -> "SO2025120004".equals(OrderJobsTest.text(d, R.id.tv_order_num)));
        assertEquals("审核中", OrderJobsTest.text(d, R.id.tv_order_state));
        // A paid order labels its amount 实付款 in the detail.
        assertEquals("实付款", OrderJobsTest.text(d, R.id.tv_pay_lable));
    }

    @Test
    public void pay3_alipayPaidAtTheCheckoutAndInAnOrderDetail() {
        JsonObject online = server.state().find("orders", "code", "SO2025120004");
        online.addProperty("entryPK", "E1001");
        online.addProperty("currentUserPK", "U1001");
        // The flag stays on for both payments below, inside one try whose finally turns it off.
        PaidAlipay.install();
        PaidAlipay.paid = true;
        try {
            // a new order paid at the checkout: the success screen
            CheckoutCounterActivity pay = checkout();
            ((CompoundButton) pay.findViewById(R.id.btn_ali_pay)).setChecked(true);
            // With Alipay chosen at the checkout, the success answer leads to PaySuccessActivity
            // and the new order's paymentStatus is PAID.
            pay.findViewById(R.id.btn_submit_order).performClick();
            waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
            PaySuccessActivity done = next(pay, PaySuccessActivity.class);
            assertEquals("PAID", State.str(newOrder(), "paymentStatus"));

            // an online order paid from its detail: "支付成功", and the reloaded detail shows it under review
            done.findViewById(R.id.tv_back_order_list).performClick();
            MyOrderActivity a = next(done, MyOrderActivity.class);
            RecyclerView l = OrderJobsTest.shownList(a);
            waitUntil("orders", () -> OrderJobsTest.realRows(l) > 0);
            OrderJobsTest.rowWith(l, "SO2025120004").performClick();
            PayAndTakeActivity d = next(a, PayAndTakeActivity.class);
            waitUntil("the pay button", () -> d.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
            // Paying from the detail stays on the same screen: the toast says 支付成功 and the detail
            // reloads into the 审核中 state.
            d.findViewById(R.id.tv_submit).performClick();
            waitUntil("paid", () -> "审核中".equals(OrderJobsTest.text(d, R.id.tv_order_state)));
            assertEquals("支付成功", toast());
            assertEquals("PAID", State.str(online, "paymentStatus"));
        } finally {
            PaidAlipay.paid = false;
        }
    }

    @Test
    public void pay4_payAnExistingSalesOrder() {
        JsonObject order = server.state().find("orders", "code", "SO2025110001");
        // Setting status UNPAID puts a pay button on this order's row.
        order.addProperty("status", "UNPAID");
        MyOrderActivity a = myOrders();
        RecyclerView l = OrderJobsTest.shownList(a);
        waitUntil("orders", () -> OrderJobsTest.realRows(l) > 0);
        OrderJobsTest.rowWith(l, "SO2025110001").findViewById(R.id.tv_pay).performClick();
        OrderPayActivity pay = next(a, OrderPayActivity.class);
        // Credit pay is checked by default once the pay modes load, which the wait uses as the
        // sign the screen is ready.
        waitUntil("pay modes", () -> ((CompoundButton) pay.findViewById(R.id.btn_credit_pay)).isChecked());
        ((CompoundButton) pay.findViewById(R.id.btn_offline_pay)).setChecked(true);
        pay.findViewById(R.id.btn_submit_order).performClick();
        assertEquals("请先上传凭证。如果凭证照片重名无法上传，请改名后再上传！", toast());
        // by Alipay, answering paid (test only): the success screen follows
        ((CompoundButton) pay.findViewById(R.id.btn_ali_pay)).setChecked(true);
        // The flag is on only around the Alipay submit, so the refused offline attempt above ran
        // without it.
        PaidAlipay.install();
        PaidAlipay.paid = true;
        try {
            pay.findViewById(R.id.btn_submit_order).performClick();
            waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PaidAlipay.paid = false;
        }
        next(pay, PaySuccessActivity.class);
        // The object found before is read again, so these checks rely on the server updating that
        // record in place.
        assertEquals("CHECKING", State.str(order, "status"));
        assertEquals("ALIPAY", State.str(order, "paymentMode"));
        assertEquals("PAID", State.str(order, "paymentStatus"));
    }

    @Test
    public void pay5_paymentSuccessAndItsTwoWaysOn() {
        JsonObject order = server.state().find("orders", "code", "SO2025110001");
        order.addProperty("status", "UNPAID");
        MyOrderActivity a = myOrders();
        RecyclerView l = OrderJobsTest.shownList(a);
        waitUntil("orders", () -> OrderJobsTest.realRows(l) > 0);
        OrderJobsTest.rowWith(l, "SO2025110001").performClick();
        PayAndTakeActivity d = next(a, PayAndTakeActivity.class);
        waitUntil("the pay button", () -> d.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_submit).performClick();
        OrderPayActivity pay = next(d, OrderPayActivity.class);
        waitUntil("pay modes", () -> ((CompoundButton) pay.findViewById(R.id.btn_credit_pay)).isChecked());
        // The default credit mode is submitted unchanged.
        pay.findViewById(R.id.btn_submit_order).performClick();
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        // The success intent is peeked, which leaves it queued, and kept so a second success
        // screen can be built from it below.
        Intent success = shadowOf(pay).peekNextStartedActivity();
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        String shown = texts(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("¥ 1782.0"));

        done.findViewById(R.id.tv_order_detail).performClick();
        PayAndTakeActivity detail = next(done, PayAndTakeActivity.class);
        waitUntil("the detail", () -> "审核中".equals(OrderJobsTest.text(detail, R.id.tv_order_state)));
        // Opening the order detail finishes the success screen, so the other way on is tried on a
        // rebuilt one.
        assertTrue(done.isFinishing());

        // Rebuilding from the saved intent gives the new screen the same extras as the first, so
        // its back-to-list button can be checked after the first screen finished.
        PaySuccessActivity again = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        again.findViewById(R.id.tv_back_order_list).performClick();
        MyOrderActivity list = next(again, MyOrderActivity.class);
        RecyclerView all = OrderJobsTest.shownList(list);
        waitUntil("the order list", () -> OrderJobsTest.realRows(all) > 0);
        assertTrue(texts(all).contains("SO2025110001"));
    }

    @Test
    public void pay6_payFromAWebPage() throws Exception {
        StoreWebViewActivity web = termsPage(loginScreen());
        WVJBWebView page = web.findViewById(R.id.webView);

        // WeChat: the page asks, WeChat answers through WXPayEntryActivity
        List<Object> wx = new ArrayList<>();
        // appid wx1 and prepayid pp1 match the values weChatAnswer puts into the reply.
        JSONObject req = new JSONObject().put("appid", "wx1").put("partnerid", "p1").put("prepayid", "pp1")
                .put("noncestr", "n").put("timestamp", "1").put("package", "Sign=WXPay").put("sign", "s");
        assertTrue(page.callHandlerFromPage("wxpay", req, wx::add));
        // Starting WXPayEntryActivity with the built intent delivers the reply; the page's
        // callback must get exactly one answer carrying the same errCode, -2.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2)).setup();
        idle();
        assertEquals(1, wx.size());
        assertEquals(-2, ((JSONObject) wx.get(0)).getInt("code"));

        // Alipay: the SDK's result map goes back to the page (unpaid here)
        List<Object> ali = new ArrayList<>();
        // PaidAlipay.paid is off here, so the real SDK answers and its result map, passed back as
        // JSON, must hold a resultStatus other than 9000.
        assertTrue(page.callHandlerFromPage("alipay", "app_id=stub&out_trade_no=W1&sign=stub", ali::add));
        waitUntil("the Alipay answer", () -> !ali.isEmpty());
        JSONObject answer = (JSONObject) ali.get(0);
        assertTrue(answer.toString(), answer.has("resultStatus"));
        assertNotEquals("9000", answer.getString("resultStatus"));

        // ICBC: the e-payment page opens in the same web view
        JSONObject icbc = new JSONObject().put("extras", new JSONObject().put("url", server.baseUrl() + "/icbc"));
        // goICBC takes the page URL from extras.url and no reply is checked, hence the null
        // callback; the web view must load that URL and set the title.
        assertTrue(page.callHandlerFromPage("goICBC", icbc, null));
        idle();
        assertEquals("工银e企付", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        assertEquals(server.baseUrl() + "/icbc", shadowOf(page).getLastLoadedUrl());
    }

    // ------------------------------------------------------------ helpers


    /** The intent WeChat sends back to the app's WXPayEntryActivity after a payment. */
    private static Intent weChatAnswer(int errCode) {
        // toBundle writes the response with errCode and prepayId pp1 into the bundle, which
        // becomes the intent's extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "pp1";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String pkg = "com.tencent.mm";
        int sdk = 0x28000000;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        i.putExtras(b);
        // The checksum extra is the result of the SDK's a.b.a call on the same content, version
        // and package placed in the other extras, so changing one of them means computing it
        // again.
        i.putExtra("_mmessage_sdkVersion", sdk);
        i.putExtra("_mmessage_appPackage", pkg);
        i.putExtra("_mmessage_content", "weixin://sendresp?appid=wx1");
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("weixin://sendresp?appid=wx1", sdk, pkg));
        i.putExtra("_wxapi_command_type", 5);
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return i;
    }

    /** Signed in: cart tab, settle the cart, confirm the order, the checkout counter. */
    private CheckoutCounterActivity checkout() {
        // PR002 on the cart's first line and transitionalSigned on organization E1001 are set
        // before sign-in, so the screens loaded afterwards read them.
        JsonObject line = server.state().find("carts", "cartPk", "CART-E1001-ROUTINE").getAsJsonArray("entries").get(0).getAsJsonObject();
        line.addProperty("promotionsCode", "PR002");
        server.state().find("organizations", "entryPK", "E1001").addProperty("transitionalSigned", true);
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_shoppingcart).performClick();
        idle();
        View cart = cartFragment(h).getView();
        // The button text containing "(1)" is the sign the cart has loaded with its line before
        // settling.
        waitUntil("cart loaded", () -> ((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(1)"));
        cart.findViewById(R.id.btn_go_to_pay).performClick();
        waitUntil("order screen", () -> shadowOf(h).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = next(h, OrderConfirmActivity.class);
        // Speed type, delivery type and address are all awaited so the order is submitted only
        // after the confirm screen has its data.
        waitUntil("order data", () -> !OrderJobsTest.text(confirm, R.id.tv_speed_type).isEmpty()
                && !OrderJobsTest.text(confirm, R.id.tv_delivery_type).isEmpty() && !OrderJobsTest.text(confirm, R.id.tv_addr).isEmpty());
        confirm.findViewById(R.id.tv_submit).performClick();
        waitUntil("checkout", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        CheckoutCounterActivity pay = next(confirm, CheckoutCounterActivity.class);
        // The offline pay layout turning visible marks the pay modes as loaded, so callers can
        // pick a mode straight away.
        waitUntil("pay modes", () -> pay.findViewById(R.id.clayout_offline_pay).getVisibility() == View.VISIBLE);
        return pay;
    }

    private static ShopCartFragment cartFragment(HomeActivity h) {
        // Returns the first ShopCartFragment the home screen's fragment manager holds; none gives
        // an AssertionError instead of a null.
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) {
                return (ShopCartFragment) f;
            }
        }
        throw new AssertionError("no cart fragment");
    }


}
