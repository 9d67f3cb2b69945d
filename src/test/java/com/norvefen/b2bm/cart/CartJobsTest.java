/*
 * Runs the cart-to-order journeys of the app end to end under Robolectric. Each test signs in,
 * moves between screens by tapping views and waits for the asynchronous answers. It then checks
 * both what the screens show and the records held in server.state(). Some tests change that shared
 * state before signing in, such as choosing a promotion, adding cart entries or clearing default
 * addresses, because the screens read it as they load. The helpers at the end find rows, dialogs,
 * pickers and fragments, run the main looper around each interaction, and pass results between
 * activities that Robolectric records but does not start on its own.
 */
package com.norvefen.b2bm.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.AreaActivity;
import com.norvefen.b2bm.view.activity.CheckoutCounterActivity;
import com.norvefen.b2bm.view.activity.ConsignAddrApplyActivity;
import com.norvefen.b2bm.view.activity.DeliveryDateActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MyAddressActivity;
import com.norvefen.b2bm.view.activity.MyOrderActivity;
import com.norvefen.b2bm.view.activity.OrderConfirmActivity;
import com.norvefen.b2bm.view.activity.ProductListActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.view.activity.TransitionalContractActivity;
import com.norvefen.b2bm.view.adapter.ShopCartAdapter2;
import com.norvefen.b2bm.view.fragment.ShopCartFragment;
import com.norvefen.b2bm.view.impl.login.LoginNewActivity;
import com.norvefen.b2bm.view.impl.login.SelectDeptActivity;
import com.norvefen.fileselector.FileSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Uses server, signIn, next, idle, waitUntil, texts and toast without qualification or static
 * import, so they are inherited from AppTestBase; the tests share no fields of their own.
 */
public class CartJobsTest extends AppTestBase {

    /** Search a respirator from home, add it, then see both department carts and their tabs. */
    @Test
    public void crt1_viewTheSplitCart() {
        HomeActivity h = signIn();
        tap(h.findViewById(R.id.tv_search));
        SearchActivity search = next(h, SearchActivity.class);
        EditText word = search.findViewById(R.id.edt_search);
        // Setting the text and then sending IME_ACTION_SEARCH to the field starts the search the
        // same way the keyboard's search key would, without a search button.
        word.setText("呼吸机");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductListActivity list = next(search, ProductListActivity.class);
        RecyclerView products = list.findViewById(R.id.rvList);
        // rowText gives "" while row 0 does not exist yet, so this condition stays false until the
        // results list has bound its first row, and never throws.
        waitFor("search results", () -> rowText(list, products, 0).contains("睡眠呼吸机"));
        View item = row(list, products, 0);
        assertTrue(texts(item), texts(item).contains("睡眠呼吸机"));
        // The cart icon sits on the product row itself, so the product is added without opening
        // its detail screen; the toast is the only sign on screen that the add succeeded.
        item.findViewById(R.id.img_shop_cart).performClick();
        waitFor("added", () -> toasts().contains("加入采购单成功"));

        // a tab tapped before the cart counts arrive (the stand-in held) is ignored
        synchronized (server.state()) {
            // Holding the monitor of server.state() keeps any code that locks the same object
            // waiting, so both taps land while the cart counts are still unanswered.
            tap(h.findViewById(R.id.navigation_shoppingcart));
            tap(cartFragment(h).getView().findViewById(R.id.tab_breath));
        }
        // openCart runs only after the lock is released, so the delayed answers can now arrive and
        // the fragment settles on the cart the counts chose.
        View cart = openCart(h);
        String shown = texts(cart);
        // The routine department cart is chosen first even though a respirator was just added, so
        // its seeded line and total show and the respirator line must not.
        assertTrue(shown, shown.contains("常规健康产品") && shown.contains("1000003血糖仪 580型"));
        assertFalse(shown, shown.contains("睡眠呼吸机"));
        assertTrue(shown, shown.contains("¥ 256.0"));
        // the tab is tapped once the cart the counts chose has been asked for and its answer has had
        // time to arrive; an answer landing after the tab's would replace the respirator cart
        waitFor("the chosen cart", () -> server.state().log.stream().anyMatch(l -> l.contains("getCartForPk")));
        // The deadline is fixed once, one second from now; the condition below only reads the
        // clock, which turns waitFor into a pause that still reports toasts and requests if it
        // somehow times out.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("its answer", () -> System.currentTimeMillis() > settled);
        cart.findViewById(R.id.tab_breath).performClick();
        waitFor("the respirator cart", () -> texts(cart).contains("睡眠呼吸机"));
        assertFalse(texts(cart).contains("血糖仪 580型"));
        // Checks the server record rather than the screen: the respirator cart's first entry is
        // the product 1000006 that the search added.
        assertEquals("1000006", cartLines("CART-E1001-RESPIRATOR").get(0).get("product").getAsString());
    }

    /** Check, select all, quantity (with its checks), remark, custom-made and delete. */
    @Test
    public void crt2_editTheCart() {
        HomeActivity h = signIn();
        View cart = openCart(h);
        RecyclerView rv = cart.findViewById(R.id.recyclreview);
        // uncheck the line, then select all again
        row(h, rv, 0).findViewById(R.id.checkbox_cart).performClick();
        // The server flag is awaited first; the pay button label then shows a checked count of (0)
        // only after the reload has reached the screen, so later taps act on fresh rows.
        waitFor("unchecked", () -> !line().get("cartEntryCheck").getAsBoolean());
        waitFor("reload", () -> ((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(0)"));
        // The select-all box reacts only to a pressed touch, so press is used instead of tap.
        press(cart.findViewById(R.id.checkbox_all));
        waitFor("all checked", () -> line().get("cartEntryCheck").getAsBoolean());

        // quantity: empty, zero, then 5
        row(h, rv, 0).findViewById(R.id.tv_num).performClick();
        // dialogWith returns the dialog that holds the count field, and the cast relies on the
        // quantity dialog being an AlertDialog so that its positive button can be reached.
        AlertDialog qty = (AlertDialog) dialogWith(R.id.edt_count);
        EditText count = qty.findViewById(R.id.edt_count);
        // An empty count and a count of zero are both refused by a toast, and the seeded quantity
        // of 2 stays unchanged on the server.
        count.setText("");
        qty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请填写商品数量", toast());
        count.setText("0");
        qty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("商品不能再少了", toast());
        assertEquals(2, line().get("quantity").getAsInt());
        // The quantity dialog is opened again and taken from latestDialog, which returns the
        // newest showing dialog, because the first one is not reused for the valid value.
        row(h, rv, 0).findViewById(R.id.tv_num).performClick();
        qty = (AlertDialog) latestDialog();
        ((EditText) qty.findViewById(R.id.edt_count)).setText("5");
        qty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits on the server quantity first and on the row label second; the label changes only
        // after the cart reloads.
        waitFor("quantity 5", () -> line().get("quantity").getAsInt() == 5);
        waitFor("shown", () -> rowText(h, rv, 0).contains("共5台"));

        // remark
        row(h, rv, 0).findViewById(R.id.edt_remark).performClick();
        // The remark row opens its own AlertDialog; its field id edt_remak is used as it is
        // spelled in the layout.
        AlertDialog remark = (AlertDialog) latestDialog();
        ((EditText) remark.findViewById(R.id.edt_remak)).setText("请开发票");
        remark.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("remark", () -> "请开发票".equals(line().get("note").getAsString()));
        waitFor("remark shown", () -> rowText(h, rv, 0).contains("请开发票"));

        // custom-made
        press(row(h, rv, 0).findViewById(R.id.ck_make));
        waitFor("custom-made", () -> line().get("special").getAsBoolean());
        // the reload that follows lands before the next change, so its older check state can't follow it
        waitFor("custom-made shown", () -> ((ShopCartAdapter2) rv.getAdapter()).getData().get(0).isSpecial());

        // delete: nothing checked, then the checked line after confirming
        tap(cart.findViewById(R.id.tv_edit));
        idle();
        row(h, rv, 0).findViewById(R.id.checkbox_cart).performClick();
        waitFor("unchecked", () -> !line().get("cartEntryCheck").getAsBoolean());
        waitFor("reload", () -> ((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(0)"));
        tap(cart.findViewById(R.id.btn_go_to_pay));
        assertEquals("请先选择商品", toast());
        row(h, rv, 0).findViewById(R.id.checkbox_cart).performClick();
        waitFor("checked", () -> line().get("cartEntryCheck").getAsBoolean());
        waitFor("reload", () -> ((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(1)"));
        tap(cart.findViewById(R.id.btn_go_to_pay));
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals("确定删除所选商品？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the only line empties the routine cart's entries on the server, and the
        // fragment then switches to its empty view.
        waitFor("deleted", () -> cartLines("CART-E1001-ROUTINE").isEmpty());
        waitFor("empty view", () -> cart.findViewById(R.id.empty_content).getVisibility() == View.VISIBLE);
        // With the cart empty, the edit toggle itself is refused by a toast.
        tap(cart.findViewById(R.id.tv_edit));
        assertEquals("暂无商品", toast());
    }

    /** Attach a file (a name with a bare '%') to a custom-made line through the file selector, then delete it. */
    @Test
    public void crt3_attachFilesToACustomMadeLine() throws Exception {
        // The file is written into Robolectric's external storage so the file selector lists it,
        // and its name keeps a '%' that is not followed by hex digits; the upload and the row
        // label must both carry the name unchanged.
        File file = new File(Environment.getExternalStorageDirectory(), "100%图纸.pdf");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content starts with a PDF header so the file reads as a PDF; the rest of the
            // text has no meaning.
            out.write("%PDF-1.4 drawing".getBytes("UTF-8"));
        }
        // Permissions are granted before the selector opens, so it can list external storage
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity h = signIn();
        View cart = openCart(h);
        RecyclerView rv = cart.findViewById(R.id.recyclreview);
        // The attachment icon is refused until the line is custom-made, so the same tap is made
        // again after the custom-made flag is set.
        row(h, rv, 0).findViewById(R.id.img_annex).performClick();
        assertEquals("请先选择定制", toast());
        press(row(h, rv, 0).findViewById(R.id.ck_make));
        waitFor("custom-made", () -> line().get("special").getAsBoolean());
        waitFor("custom-made shown", () -> ((ShopCartAdapter2) rv.getAdapter()).getData().get(0).isSpecial());
        row(h, rv, 0).findViewById(R.id.img_annex).performClick();
        idle();
        // getNextStartedActivity consumes the recorded intent; Robolectric does not start the
        // selector, so it is built from that intent with buildActivity.
        Intent pick = shadowOf(h).getNextStartedActivity();
        assertEquals(FileSelectorActivity.class.getName(), pick.getComponent().getClassName());
        FileSelectorActivity selector = Robolectric.buildActivity(FileSelectorActivity.class, pick).setup().get();
        ListView files = findListView(selector.getWindow().getDecorView());
        // A fresh view is built for each adapter position because the list is never laid out; at
        // keeps the last matching position and stays -1 when no row shows the name.
        int at = -1;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            View v = files.getAdapter().getView(i, null, files);
            if (texts(v).contains("100%图纸.pdf")) {
                at = i;
            }
        }
        assertTrue("file listed", at >= 0);
        // performItemClick with a null view still reaches the list's item-click listener, which
        // selects the file at that position.
        files.performItemClick(null, at, at);
        // The confirm label shows the selected count out of the limit, so finding "确定(1/1)" also
        // proves that exactly one file was selected.
        clickText(selector.getWindow().getDecorView(), "确定(1/1)");
        assertTrue(selector.isFinishing());
        // The selector's result goes back to the home activity because the cart fragment, which
        // started it, lives in that activity.
        shadowOf(h).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitFor("uploaded", () -> toasts().contains("上传成功"));
        waitFor("attachment shown", () -> rowText(h, rv, 0).contains("100%图纸.pdf"));
        assertEquals(1, line().getAsJsonArray("media").size());

        // The close icon is looked up inside the attachment container, since the row may hold
        // other views with the same id.
        row(h, rv, 0).findViewById(R.id.ll_annex_container).findViewById(R.id.img_close).performClick();
        AlertDialog ask = (AlertDialog) latestDialog();
        assertEquals("删除附件", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> toasts().contains("删除成功"));
        assertEquals(0, line().getAsJsonArray("media").size());
        waitFor("attachment gone", () -> !rowText(h, rv, 0).contains("100%图纸.pdf"));
    }

    /** Nothing checked and an unchosen promotion are refused; with the promotion chosen the order screen opens. */
    @Test
    public void crt4_submitTheCartForSettlement() {
        HomeActivity h = signIn();
        View cart = openCart(h);
        RecyclerView rv = cart.findViewById(R.id.recyclreview);
        // Outside edit mode the pay button checks for a selection with its own toast, which
        // differs in wording from the delete-mode refusal in crt2.
        row(h, rv, 0).findViewById(R.id.checkbox_cart).performClick();
        waitFor("reload", () -> ((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(0)"));
        tap(cart.findViewById(R.id.btn_go_to_pay));
        assertEquals("请选择商品", toast());
        row(h, rv, 0).findViewById(R.id.checkbox_cart).performClick();
        waitFor("reload", () -> ((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(1)"));
        tap(cart.findViewById(R.id.btn_go_to_pay));
        // With the line checked, settling is still refused while its product has a promotion that
        // has not been chosen.
        assertEquals("商品1000003有促销未选择，请选择后再提交订单！", toast());

        row(h, rv, 0).findViewById(R.id.tv_choose_promotion).performClick();
        Dialog promo = latestDialog();
        ListView choices = promo.findViewById(R.id.lv_list);
        // The promotion row is built through the adapter's getView because the dialog's list is
        // not laid out; checking its box is enough for tv_ok to apply the promotion.
        View first = choices.getAdapter().getView(0, null, choices);
        assertTrue(texts(first), texts(first).contains("买5台送试纸1盒"));
        press(first.findViewById(R.id.check_box));
        tap(promo.findViewById(R.id.tv_ok));
        // PR002 is the code that promotionChosen seeds directly, so tests that call that helper
        // start where this one ends.
        waitFor("promotion chosen", () -> "PR002".equals(line().get("promotionsCode").getAsString()));
        waitFor("promotion shown", () -> ((ShopCartAdapter2) rv.getAdapter()).getData().get(0).getPromotionList().get(0).isSelected());
        tap(cart.findViewById(R.id.btn_go_to_pay));
        // peekNextStartedActivity only looks at the next recorded intent, so the wait does not
        // consume it; getNextStartedActivity then takes it for the checks.
        waitFor("order screen", () -> shadowOf(h).peekNextStartedActivity() != null);
        Intent intent = shadowOf(h).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("CART-E1001-ROUTINE", intent.getStringExtra("CART_PK"));
    }

    /** Confirm the order: no address is refused; address, delivery mode, speed, coupon, remark and attachment. */
    @Test
    public void crt5_confirmTheOrder() throws Exception {
        promotionChosen();
        // Every E1001 address loses its default flag before sign-in, so the order screen opens
        // with no address and refuses to submit.
        for (JsonObject a : server.state().where("addresses", "entryPK", "E1001")) {
            a.addProperty("checked", false);
        }
        // With the transitional contract marked as signed, submitting goes straight to checkout;
        // crt10 leaves it unset and gets the contract screen instead.
        server.state().find("organizations", "entryPK", "E1001").addProperty("transitionalSigned", true);
        HomeActivity h = signIn();
        OrderConfirmActivity confirm = toConfirm(h);
        View root = confirm.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains("血糖仪 580型"));
        tap(confirm.findViewById(R.id.tv_submit));
        assertEquals("请选择收货地址", toast());

        // The address book is opened for a result; tapping row 0 picks that address and finishes
        // the book, and returnResult hands the choice back.
        tap(confirm.findViewById(R.id.cl_address));
        MyAddressActivity book = next(confirm, MyAddressActivity.class);
        RecyclerView addresses = book.findViewById(R.id.rv_list);
        waitFor("addresses", () -> addresses.getAdapter().getItemCount() >= 2);
        row(book, addresses, 0).performClick();
        returnResult(confirm, book);
        assertEquals("江苏省南京市玄武区中山路18号", text(confirm, R.id.tv_addr));

        tap(confirm.findViewById(R.id.cl_delivery_type));
        // The pickers are private fields of the screen, read by name through reflection; pick(1,
        // 0, 0) selects the second option of the first column.
        OptionsPickerView<?> mode = picker(confirm, "mDeliveryTypePickerView");
        assertTrue(mode.isShowing());
        mode.pick(1, 0, 0);
        assertEquals("快递", text(confirm, R.id.tv_delivery_type));
        // The second delivery mode hides the delivery-date row, which crt6 shows visible under the
        // default mode.
        assertEquals(View.GONE, confirm.findViewById(R.id.cl_delivery_date).getVisibility());
        tap(confirm.findViewById(R.id.cl_speed));
        OptionsPickerView<?> speed = picker(confirm, "mSpeedPickerView");
        speed.pick(1, 0, 0);
        assertTrue(text(confirm, R.id.tv_speed_type), text(confirm, R.id.tv_speed_type).startsWith("加急"));

        // The coupon row has to be visible before it is tapped; the texts of the whole screen
        // serve as the failure message.
        assertEquals(texts(root), View.VISIBLE, confirm.findViewById(R.id.cl_coupon).getVisibility());
        tap(confirm.findViewById(R.id.cl_coupon));
        Dialog coupons = latestDialog();
        RecyclerView couponList = coupons.findViewById(R.id.rv_list);
        // The coupon dialog's list is laid out first, otherwise findViewHolderForAdapterPosition
        // returns null for row 0.
        layout(coupons.getWindow().getDecorView());
        couponList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_check).performClick();
        tap(coupons.findViewById(R.id.tv_ok));
        waitFor("coupon applied", () -> text(confirm, R.id.tv_coupon).contains("减"));

        ((EditText) confirm.findViewById(R.id.edt_remark)).setText("下午送货");
        // The attachment row starts the gallery only when storage and camera permissions are held,
        // so all three are granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(confirm.findViewById(R.id.cl_annex));
        idle();
        // galleryReturns checks that PictureSelector was started and then delivers the given photo
        // as its result.
        galleryReturns(confirm, photo("收货单.jpg"));
        waitFor("attachment", () -> texts(confirm.findViewById(R.id.ll_annex_container)).contains("收货单.jpg"));

        submitAndPayByCredit(confirm);
        // newOrder reads the order the checkout just created; each field checked below is one of
        // the choices made on this screen.
        JsonObject order = newOrder();
        assertEquals("A1", order.get("addressPk").getAsString());
        assertEquals("快递", order.get("trackMode").getAsString());
        assertEquals("URGENT", order.get("speedCode").getAsString());
        assertEquals("下午送货", order.get("note").getAsString());
        // The coupon is chosen from a list, so only the presence of a key is checked, not its
        // value.
        assertFalse(order.get("couponPK").getAsString().isEmpty());
    }

    /** The order screen's store and platform rows (role 2 in the e-commerce organization): the store is required. */
    @Test
    public void crt5_storeAndPlatformOfTheECommerceOrganization() {
        // Builds a checked cart entry with no promotion and adds it to the first cart of
        // organization E1002, so the second user has something to settle.
        JsonObject line = new JsonObject();
        line.addProperty("product", "1000002");
        line.addProperty("quantity", 2);
        line.addProperty("cartEntryCheck", true);
        line.addProperty("promotionsCode", "");
        line.addProperty("entryNumber", 1);
        server.state().cartsOf(server.state().find("organizations", "entryPK", "E1002")).get(0).getAsJsonArray("entries").add(line);
        // test02 belongs to the e-commerce organization, whose order screen adds store and
        // platform rows.
        HomeActivity h = signInTest02();
        OrderConfirmActivity confirm = toConfirm(h);
        // Waits until the store row is visible and the platform row holds its default; the
        // platform row starts filled, but the store stays empty and is required.
        waitFor("store and platform rows", () -> confirm.findViewById(R.id.cl_ecstore).getVisibility() == View.VISIBLE
                && "京东".equals(text(confirm, R.id.tv_platform)));
        tap(confirm.findViewById(R.id.tv_submit));
        assertEquals("请选择店铺", toast());
        tap(confirm.findViewById(R.id.cl_ecstore));
        OptionsPickerView<?> store = picker(confirm, "mECStorePickerview");
        assertTrue(store.isShowing());
        // pick(1, 0, 0) chooses the second store and the second platform; the order stores the
        // store by name and the platform by its code PF2.
        store.pick(1, 0, 0);
        assertEquals("优品天猫专卖店", text(confirm, R.id.tv_ecstore));
        tap(confirm.findViewById(R.id.cl_platform));
        OptionsPickerView<?> platform = picker(confirm, "mPlatformPickerview");
        platform.pick(1, 0, 0);
        assertEquals("天猫", text(confirm, R.id.tv_platform));

        submitAndPayByCredit(confirm);
        assertEquals("优品天猫专卖店", newOrder().get("ecStore").getAsString());
        assertEquals("PF2", newOrder().get("disPlatform").getAsString());
    }

    /** Delivery date: all days except two ranges, chosen with the date picker. */
    @Test
    public void crt6_chooseTheDeliveryDate() {
        // The promotion is chosen in the server state before sign-in, so the cart settles without
        // visiting the promotion dialog.
        promotionChosen();
        HomeActivity h = signIn();
        OrderConfirmActivity confirm = toConfirm(h);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.cl_delivery_date).getVisibility());
        tap(confirm.findViewById(R.id.cl_delivery_date));
        DeliveryDateActivity dates = next(confirm, DeliveryDateActivity.class);
        RecyclerView ranges = dates.findViewById(R.id.date_range_list);
        // Adding a range leaves two rows in the list, so the screen starts with one range row.
        tap(dates.findViewById(R.id.button_add));
        idle();
        assertEquals(2, ranges.getAdapter().getItemCount());
        // Dates count from today: range 0 runs from today plus 3 to today plus 5, and range 1 gets
        // only a start at today plus 12.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        row(dates, ranges, 0).findViewById(android.R.id.text1).performClick();
        // One TimePickerView serves every start and end cell; the cell tapped before each pick
        // decides which value it fills.
        TimePickerView time = picker(dates, "mTimePickerView");
        assertTrue(time.isShowing());
        time.pick(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 2);
        row(dates, ranges, 0).findViewById(android.R.id.text2).performClick();
        time.pick(day.getTime());
        row(dates, ranges, 1).findViewById(android.R.id.text1).performClick();
        day.add(Calendar.DAY_OF_MONTH, 7);
        time.pick(day.getTime());
        String shown = texts(row(dates, ranges, 0));
        tap(dates.findViewById(R.id.tv_confirm));
        returnResult(confirm, dates);
        String excluded = text(confirm, R.id.tv_date);
        // The summary must show one full range as two slash-separated dates joined by a dash, then
        // a comma and one date alone, so a range with only a start appears as a single day.
        assertTrue(shown + " / " + excluded, excluded.matches("\\d{4}/\\d\\d/\\d\\d-\\d{4}/\\d\\d/\\d\\d,\\d{4}/\\d\\d/\\d\\d"));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_date).getVisibility());
    }

    /** The address book: set another default, then pick it for the order. */
    @Test
    public void crt7_addressBook() {
        promotionChosen();
        HomeActivity h = signIn();
        OrderConfirmActivity confirm = toConfirm(h);
        // The seeded default address is shown before the book opens, so a change of default can be
        // seen below.
        waitFor("default address", () -> text(confirm, R.id.tv_addr).contains("中山路18号"));
        tap(confirm.findViewById(R.id.cl_address));
        MyAddressActivity book = next(confirm, MyAddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rv_list);
        waitFor("addresses", () -> list.getAdapter().getItemCount() >= 2);
        assertTrue(texts(row(book, list, 1)), rowText(book, list, 1).contains("刘仓管"));
        // The check icon makes the address the default instead of picking it; the server then
        // moves the flag from A1 to A2.
        row(book, list, 1).findViewById(R.id.img_check).performClick();
        waitFor("new default", () -> server.state().find("addresses", "pk", "A2").get("checked").getAsBoolean());
        assertFalse(server.state().find("addresses", "pk", "A1").get("checked").getAsBoolean());
        // After the change the list reorders with the default first, so row 0 is now the second
        // contact, and tapping it picks A2 for the order.
        waitFor("default first", () -> rowText(book, list, 0).contains("刘仓管"));
        row(book, list, 0).performClick();
        returnResult(confirm, book);
        assertEquals("江苏省南京市江宁区物流园5号", text(confirm, R.id.tv_addr));
    }

    /** A long-term consignment address from the address book: fields checked, region pickers, photo, agreement. */
    @Test
    public void crt8_applyForAConsignmentAddress() throws Exception {
        HomeActivity h = signIn();
        tap(h.findViewById(R.id.navigation_my));
        idle();
        // The tools grid is never laid out, so each tile is built through its adapter; the loop
        // does not stop at a match, so every tile showing the address label is clicked.
        android.widget.GridView tools = h.findViewById(R.id.tools_grid_view);
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            View tile = tools.getAdapter().getView(i, null, tools);
            if (texts(tile).contains("我的地址")) {
                tools.performItemClick(tile, i, i);
            }
        }
        idle();
        // the tools grid starts it from the top activity (blankj ActivityUtils)
        Intent open = shadowOf(h).getNextStartedActivity();
        // Each place the start could be recorded is tried in turn, since the intent lands on
        // whichever component actually started the activity; the assertion fails if none recorded
        // it.
        if (open == null) {
            open = shadowOf(ActivityUtils.getTopActivity()).getNextStartedActivity();
        }
        if (open == null) {
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MyAddressActivity.class.getName(), open.getComponent().getClassName());
        MyAddressActivity book = Robolectric.buildActivity(MyAddressActivity.class, open).setup().get();
        waitFor("apply button", () -> book.findViewById(R.id.button_apply).getVisibility() == View.VISIBLE);
        tap(book.findViewById(R.id.button_apply));
        ConsignAddrApplyActivity apply = next(book, ConsignAddrApplyActivity.class);
        // The form asks the server for an application code when it opens, so the wait ends once a
        // code with the DT prefix shows.
        waitFor("apply code", () -> text(apply, R.id.tv_apply_code).startsWith("DT"));
        tap(apply.findViewById(R.id.button_ok));
        // The start time is the first field checked, so the empty form is refused on it.
        assertEquals("请选择开始时间", toast());

        Calendar day = Calendar.getInstance();
        apply.findViewById(R.id.cl_start_time).performClick();
        TimePickerView time = picker(apply, "timePickerView");
        time.pick(day.getTime());
        // The end is one month after the start; the screen shows it at the last second of that
        // day, whatever time the picker returned.
        day.add(Calendar.MONTH, 1);
        apply.findViewById(R.id.cl_end_time).performClick();
        time.pick(day.getTime());
        assertTrue(text(apply, R.id.tv_end_time).endsWith("23:59:59"));
        ((EditText) apply.findViewById(R.id.edt_consign_company)).setText("无锡康复中心");
        ((EditText) apply.findViewById(R.id.edt_name)).setText("赵主任");
        ((EditText) apply.findViewById(R.id.edt_phone)).setText("1390000");
        // A seven-digit phone is refused; the eleven-digit number set next passes the check.
        tap(apply.findViewById(R.id.button_ok));
        assertEquals("请检查收货人手机号", toast());
        ((EditText) apply.findViewById(R.id.edt_phone)).setText("13900000009");
        // With a null name chooseArea takes the first row, so only the province is chosen by name,
        // and the city and district are whatever the area lists give first.
        chooseArea(apply, R.id.rl_province, "江苏省");
        chooseArea(apply, R.id.cl_city, null);
        chooseArea(apply, R.id.cl_district, null);
        ((EditText) apply.findViewById(R.id.edt_addr_detail)).setText("健康路8号");
        tap(apply.findViewById(R.id.button_ok));
        // Every field now passes, so the only refusal left is the missing attachment.
        assertEquals("请上传附件", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView grid = apply.findViewById(R.id.img_list);
        // Row 0 of the image grid opens the gallery; after the upload the grid holds two items.
        row(apply, grid, 0).performClick();
        idle();
        galleryReturns(apply, photo("营业执照.jpg"));
        waitFor("photo uploaded", () -> grid.getAdapter().getItemCount() == 2);

        tap(apply.findViewById(R.id.button_ok));
        // The agreement dialog is told apart from other dialogs by its check box.
        waitFor("agreement", () -> AppTestBase.shownDialog() != null && AppTestBase.shownDialog().isShowing()
                && AppTestBase.shownDialog().findViewById(R.id.check_box) != null);
        Dialog agreement = AppTestBase.shownDialog();
        tap(agreement.findViewById(R.id.button_ok));
        assertEquals("请先勾选协议", toast());
        ((CompoundButton) agreement.findViewById(R.id.check_box)).setChecked(true);
        tap(agreement.findViewById(R.id.button_ok));
        // The screen finishes only after the application is saved; the server then holds a new
        // address for the company, waiting for review.
        waitFor("applied", () -> apply.isFinishing());
        assertEquals("已申请，请等待审核通过", toast());
        JsonObject added = server.state().find("addresses", "company", "无锡康复中心");
        assertEquals("ORDERUNAUDIT", added.get("status").getAsString());
        assertTrue(added.get("address").getAsString(), added.get("address").getAsString().contains("健康路8号"));
    }

    /** Upstairs service for a bulky item: both checks, then "need, no elevator" and its fee on the order. */
    @Test
    public void crt9_chooseTheUpstairsService() {
        promotionChosen();
        // A second checked entry for product 1000007 is added to the routine cart, and it is this
        // line that brings the upstairs row onto the order screen.
        JsonObject wheelchair = new JsonObject();
        wheelchair.addProperty("product", "1000007");
        wheelchair.addProperty("quantity", 1);
        wheelchair.addProperty("cartEntryCheck", true);
        wheelchair.addProperty("promotionsCode", "");
        wheelchair.addProperty("entryNumber", 2);
        server.state().find("carts", "cartPk", "CART-E1001-ROUTINE").getAsJsonArray("entries").add(wheelchair);
        server.state().find("organizations", "entryPK", "E1001").addProperty("transitionalSigned", true);
        HomeActivity h = signIn();
        OrderConfirmActivity confirm = toConfirm(h);
        waitFor("upstairs row", () -> confirm.findViewById(R.id.ll_upstairs_fee).getVisibility() == View.VISIBLE);
        tap(confirm.findViewById(R.id.tv_submit));
        assertEquals("请选择上楼服务", toast());

        // The tap sits inside the condition, so every poll tries to open the dialog again until
        // the fee data has arrived and the dialog shows with its choices.
        waitFor("fee data", () -> {
            tap(confirm.findViewById(R.id.ll_upstairs_fee));
            return AppTestBase.shownDialog() != null && AppTestBase.shownDialog().isShowing()
                    && AppTestBase.shownDialog().findViewById(R.id.rb_need) != null;
        });
        Dialog fee = AppTestBase.shownDialog();
        // Confirming checks its choices in order: first whether the service is needed, then
        // whether there is an elevator.
        tap(fee.findViewById(R.id.tv_confirm));
        assertEquals("请选择是否需要上楼费", toast());
        fee.findViewById(R.id.rb_need).performClick();
        tap(fee.findViewById(R.id.tv_confirm));
        assertEquals("请选择有无电梯", toast());
        fee.findViewById(R.id.ll_no_elevator).performClick();
        // The no-elevator price is read before confirming, so the row label can be compared with
        // it: the "needed" prefix plus that price.
        String noElevator = ((TextView) fee.findViewById(R.id.tv_no_elevator_price)).getText().toString();
        tap(fee.findViewById(R.id.tv_confirm));
        assertEquals("需要" + noElevator, text(confirm, R.id.tv_upstairs_fee));
        assertEquals("¥40.00", noElevator);

        submitAndPayByCredit(confirm);
        // The order carries the same fee as a plain number, without the currency sign the dialog
        // shows.
        assertEquals("40.00", newOrder().get("price").getAsString());
    }

    /** The transitional contract is signed before paying; the order (urgent, then normal speed) is then placed and listed. */
    @Test
    public void crt10_signTheTransitionalContract() {
        promotionChosen();
        HomeActivity h = signIn();
        OrderConfirmActivity confirm = toConfirm(h);
        // Waits for the default address, so submitting passes the address check and reaches the
        // contract step.
        waitFor("default address", () -> text(confirm, R.id.tv_addr).contains("中山路18号"));
        tap(confirm.findViewById(R.id.tv_submit));
        waitFor("contract", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        TransitionalContractActivity contract = next(confirm, TransitionalContractActivity.class);
        assertEquals("过渡期经销补充协议", text(contract, R.id.tv_title));
        tap(contract.findViewById(R.id.button_confirm));
        assertEquals("请确认过渡期经销补充协议", toast());
        ((CompoundButton) contract.findViewById(R.id.check_box)).setChecked(true);
        tap(contract.findViewById(R.id.button_confirm));
        waitFor("signed", contract::isFinishing);
        assertEquals("签署完成", toast());
        // The server records the signing as a step for organization E1001, which later order
        // screens then treat as signed.
        assertTrue(server.state().steps.contains("sign-transitional E1001"));
        // urgent chosen, then normal again: the order goes out without the urgent pk
        tap(confirm.findViewById(R.id.cl_speed));
        // The same picker object is reused when the speed row is opened again, so pick(0, 0, 0) on
        // it changes the choice back to normal.
        OptionsPickerView<?> speed = picker(confirm, "mSpeedPickerView");
        speed.pick(1, 0, 0);
        tap(confirm.findViewById(R.id.cl_speed));
        speed.pick(0, 0, 0);

        submitAndPayByCredit(confirm);
        assertEquals("NORMAL", newOrder().get("speedCode").getAsString());
        // urgentPk is sent as an empty string, not left out, once normal speed replaces the urgent
        // choice.
        assertEquals("", newOrder().get("urgentPk").getAsString());
        String code = newOrder().get("code").getAsString();
        // Placing the order empties the routine cart on the server.
        assertTrue(cartLines("CART-E1001-ROUTINE").isEmpty());

        // the new order in the order list
        tap(h.findViewById(R.id.navigation_my));
        idle();
        tap(h.findViewById(R.id.ll_all_order));
        MyOrderActivity orders = next(h, MyOrderActivity.class);
        // The list is laid out again on every poll, so rows loaded after the first pass are bound
        // before their texts are read.
        waitFor("order listed", () -> {
            layout(orders.getWindow().getDecorView());
            return texts(orders.getWindow().getDecorView()).contains(code);
        });
    }

    // ------------------------------------------------------------ helpers

    /** test02 (role 2, organization 1002): as AppTestBase.signIn, past the notice to change the password soon. */
    private HomeActivity signInTest02() {
        // As a guest, the "my" tab opens the login screen instead of the account page.
        HomeActivity homeActivity = launchAsGuest();
        tap(homeActivity.findViewById(R.id.navigation_my));
        LoginNewActivity login = next(homeActivity, LoginNewActivity.class);
        ((EditText) login.findViewById(R.id.edittext_account)).setText("test02");
        ((EditText) login.findViewById(R.id.editview_password)).setText("Abc12345");
        ((CompoundButton) login.findViewById(R.id.rb_rules)).setChecked(true);
        tap(login.findViewById(R.id.button_login));
        // This account gets a notice before the organization choice; its positive button is
        // pressed to go on.
        waitFor("the password notice", () -> AppTestBase.shownDialog() instanceof AlertDialog
                && AppTestBase.shownDialog().isShowing());
        ((AlertDialog) AppTestBase.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the organization choice", () -> shadowOf(login).peekNextStartedActivity() != null);
        SelectDeptActivity dept = next(login, SelectDeptActivity.class);
        // The organization screen is confirmed with its preselected choice.
        tap(dept.findViewById(R.id.button_ensure));
        waitFor("home", () -> shadowOf(dept).peekNextStartedActivity() != null);
        return toHome(dept);
    }

    /**
     * Opens the cart tab and waits until the cart has loaded, either with lines or showing its
     * empty view, then lays out the screen so row() can find rows; the fragment's root view is
     * returned.
     */
    private View openCart(HomeActivity h) {
        tap(h.findViewById(R.id.navigation_shoppingcart));
        idle();
        View root = cartFragment(h).getView();
        RecyclerView list = root.findViewById(R.id.recyclreview);
        // The && binds tighter than ||, so the wait ends when the adapter exists and has data, or
        // when the empty view is visible; an empty cart therefore does not time out.
        waitFor("the cart", () -> list.getAdapter() != null && !((ShopCartAdapter2) list.getAdapter()).getData().isEmpty()
                || root.findViewById(R.id.empty_content).getVisibility() == View.VISIBLE);
        layout(h.getWindow().getDecorView());
        return root;
    }

    /** Cart tab, settle the (promotion-chosen) cart, the order screen with its data. */
    private OrderConfirmActivity toConfirm(HomeActivity h) {
        View cart = openCart(h);
        // Settling needs at least one checked line, so the wait ends once the pay button label
        // shows a count other than (0).
        waitFor("cart loaded", () -> !((TextView) cart.findViewById(R.id.btn_go_to_pay)).getText().toString().contains("(0)"));
        tap(cart.findViewById(R.id.btn_go_to_pay));
        waitFor("order screen", () -> shadowOf(h).peekNextStartedActivity() != null);
        OrderConfirmActivity confirm = next(h, OrderConfirmActivity.class);
        RecyclerView goods = confirm.findViewById(R.id.rv_list);
        // The screen is ready only when the goods list has rows and both speed and delivery mode
        // hold their defaults; tests that read or change these rows rely on that.
        waitFor("order data", () -> goods.getAdapter().getItemCount() > 0
                && !text(confirm, R.id.tv_speed_type).isEmpty() && !text(confirm, R.id.tv_delivery_type).isEmpty());
        layout(confirm.getWindow().getDecorView());
        return confirm;
    }

    /** The seeded cart line with its promotion already chosen. */
    private void promotionChosen() {
        // Changes the first entry of the routine cart before sign-in, so settling is not refused
        // for an unchosen promotion as in crt4.
        cartLines("CART-E1001-ROUTINE").get(0).addProperty("promotionsCode", "PR002");
    }

    /**
     * Reads the routine cart's first entry while holding the state's monitor, so the read does not
     * overlap code that locks the same object; it fails if the cart is empty.
     */
    private JsonObject line() {
        synchronized (server.state()) {
            return cartLines("CART-E1001-ROUTINE").get(0);
        }
    }

    /**
     * Copies the cart's entries into a new list on each call; the items are the JSON array's own
     * objects, so changing one changes that array.
     */
    private List<JsonObject> cartLines(String cartPk) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.state().find("carts", "cartPk", cartPk).getAsJsonArray("entries")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** Submits the order screen and pays the new order by credit at the checkout. */
    private void submitAndPayByCredit(OrderConfirmActivity confirm) {
        tap(confirm.findViewById(R.id.tv_submit));
        waitFor("checkout", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        CheckoutCounterActivity pay = next(confirm, CheckoutCounterActivity.class);
        ((CompoundButton) pay.findViewById(R.id.btn_credit_pay)).setChecked(true);
        tap(pay.findViewById(R.id.btn_submit_order));
        // Waits until more than one order with source APP exists, so any single APP order already
        // present does not end the wait.
        waitFor("order", () -> server.state().where("orders", "orderSource", "APP").size() > 1);
    }

    /**
     * Opens the area list for a region row, picks the last row that shows name, or row 0 when name
     * is null or not found, and returns the result to the form.
     */
    private void chooseArea(ConsignAddrApplyActivity apply, int rowId, String name) {
        apply.findViewById(rowId).performClick();
        Intent intent = shadowOf(apply).getNextStartedActivity();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class, intent).setup().get();
        RecyclerView list = area.findViewById(R.id.recyclreview_area);
        waitFor("areas", () -> list.getAdapter().getItemCount() > 0);
        int at = 0;
        if (name != null) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (texts(row(area, list, i)).contains(name)) {
                    at = i;
                }
            }
        }
        row(area, list, at).performClick();
        // The area screen's result is delivered by hand, because Robolectric only records the
        // start.
        shadowOf(apply).receiveResult(intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        idle();
    }

    /** waitUntil, and on time-out tells the toasts shown and the last requests. */
    private void waitFor(String what, java.util.function.BooleanSupplier done) {
        try {
            waitUntil(what, done);
        } catch (AssertionError e) {
            List<String> log = server.state().log;
            throw new AssertionError(e.getMessage() + "\ntoasts: " + toasts() + "\nrequests: "
                    + log.subList(Math.max(0, log.size() - 8), log.size()));
        }
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity to, Activity from) {
        // from must already be finishing, and to must have a start for a result recorded; that
        // intent is consumed and the result handed back.
        assertTrue(from.isFinishing());
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The screen opened the gallery (PictureSelector), which returns the given picture. */
    private static void galleryReturns(Activity from, File picture) {
        // Checks which gallery was started, then leaves the picture to the overload that takes
        // only the file.
        Intent gallery = shadowOf(from).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
        galleryReturns(picture);
    }

    /**
     * Reads a picker stored in a private field of owner; getDeclaredField sees only fields
     * declared on the runtime class itself, and the cast to T is checked only where the value is
     * used.
     */
    @SuppressWarnings("unchecked")
    private static <T extends BasePickerView> T picker(Object owner, String field) {
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first ShopCartFragment held by the activity's support fragment manager, and
     * fails with an assertion when there is none.
     */
    private static ShopCartFragment cartFragment(HomeActivity h) {
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) {
                return (ShopCartFragment) f;
            }
        }
        throw new AssertionError("no cart fragment");
    }

    /** The row view at a list position (the list laid out first). */
    private static View row(Activity a, RecyclerView rv, int position) {
        // RecyclerView binds holders only during layout, so the whole window is laid out first; a
        // position outside the laid-out area still gives no holder and fails here.
        layout(a.getWindow().getDecorView());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The texts of a row, "" while it is not there. */
    private static String rowText(Activity a, RecyclerView rv, int position) {
        layout(a.getWindow().getDecorView());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : texts(holder.itemView);
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; the looper runs before (ButterKnife lets one click through per main-loop turn) and after. */
    private static void tap(View v) {
        idle();
        v.performClick();
        idle();
    }

    /** A tap on a button that acts only on a real (pressed) touch. */
    private static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        idle();
    }

    /** The newest showing dialog other than the wait dialog (view_loading). */
    private static Dialog latestDialog() {
        idle();
        // Keeps the last dialog in shown order that is still showing and has no avi view, so the
        // loading indicator never counts; it fails if no dialog is left.
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.avi) == null) {
                d = shown;
            }
        }
        assertTrue("a dialog shows", d != null);
        return d;
    }

    /**
     * Searches depth first and returns the first ListView found, or null when none exists below v.
     */
    private static ListView findListView(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findListView(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        // Matches the whole text exactly through contentEquals, searching depth first; a partial
        // match is not found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        // The assertion message lists every text under root, so a label that changed can be
        // spotted in the failure.
        View v = findText(root, text);
        assertTrue("no view with text " + text + " in\n" + texts(root), v != null);
        clickable(v).performClick();
        idle();
    }

    /** The view itself or the nearest parent that takes clicks. */
    private static View clickable(View v) {
        // Walks up the parents until one takes clicks; if none does, the original view is returned
        // and clicked anyway.
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        return c != null && c.isClickable() ? c : v;
    }

    private static void layout(View v) {
        idle();
        // The home search opens with a scene transition, which suppresses the decor's layout until
        // it ends; under Robolectric it never ends.
        if (v instanceof android.view.ViewGroup && ((android.view.ViewGroup) v).isLayoutSuppressed()) {
            ((android.view.ViewGroup) v).suppressLayout(false);
        }
        // Measures and lays out at a fixed 720 by 1280 pixels, so row lookups do not depend on the
        // emulated screen size.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }



    /** Every toast shown so far, one per line. */
    static String toasts() {
        // Lists every shown toast, using the text of its custom view when it has one and the
        // shadow's string form otherwise, then adds the latest toast on its own line at the end.
        idle();
        StringBuilder out = new StringBuilder();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.append(t.getView() != null ? texts(t.getView()).trim() : shadowOf(t).toString()).append('\n');
        }
        out.append(toast());
        return out.toString();
    }
}
