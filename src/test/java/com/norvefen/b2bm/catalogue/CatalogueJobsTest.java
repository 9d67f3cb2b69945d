/*
 * Robolectric tests that drive the catalogue screens against a StubServer and check what the app
 * did. Each test starts from a home screen the base class opens by signing in or as a guest. It
 * clicks and types on real views, waits on the main looper until a condition holds, and then
 * checks the intents started, the toasts and the server's State: its request log, carts, wish
 * lists and popups. The helpers at the end measure each RecyclerView at a fixed tall size so that
 * every row has a bound holder before a row is looked up or its text read.
 */
package com.norvefen.b2bm.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.service.CountDown2Service;
import com.norvefen.b2bm.view.activity.AdvertisementActivity;
import com.norvefen.b2bm.view.activity.Double11SalesActivity;
import com.norvefen.b2bm.view.activity.GoodsDetailActivity;
import com.norvefen.b2bm.view.activity.GuidePageActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MaintenanceActivity;
import com.norvefen.b2bm.view.activity.MyCollectionActivity;
import com.norvefen.b2bm.view.activity.ProductListActivity;
import com.norvefen.b2bm.view.activity.SearchActivity;
import com.norvefen.b2bm.vm.HomeViewModel;
import com.norvefen.base.remote.Ret2;
import com.norvefen.stubserver.State;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norvefen.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

/**
 * The tests share the base class's server field. cat4 replaces it with a newly started server on
 * the same port and the same State, so any code after that restart reads the new instance.
 */
public class CatalogueJobsTest extends AppTestBase {

    /** Butterknife blocks every click after one until the main looper runs again (a static flag): let it run. */
    @After
    public void releaseClicks() {
        idle();
    }

    @Test
    public void cat1_browseBannersAndOpenOne() {
        HomeActivity h = signIn();
        ViewPager pager = find(h.findViewById(R.id.banner_view), ViewPager.class);
        // Waiting for an adapter with exactly two pages makes sure both banners from the server
        // are bound before any page is clicked.
        waitUntil("banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next() call below sees
        // only what the second banner starts.
        Intent detail = shadowOf(h).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1000005", detail.getStringExtra("CODE"));
        pager.setCurrentItem(1, false);
        // Idling lets the pager settle on page 1 before its child is clicked.
        idle();
        pager.getChildAt(1).performClick();
        Double11SalesActivity sale = next(h, Double11SalesActivity.class);
        assertTrue(sale.getIntent().getStringExtra("LINK_URL").endsWith("/cloud/H5/promotion.html?id=BN2"));
    }

    @Test
    public void cat2_homeShowcaseByTabWithQuickAddToCart() {
        HomeActivity h = signIn();
        // Closes any notice dialog shown after sign-in, so that clicks reach the home views
        // underneath.
        dismissDialogs();
        RecyclerView list = h.findViewById(R.id.rvList);
        TabLayout tabs = h.findViewById(R.id.tablayout);
        waitUntil("home products", () -> tabs.getTabCount() == 3);
        assertEquals("呼吸专区", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        idle();
        String shown = listTexts(list);
        // The list text is passed as the failure message, so a failing check prints what the tab
        // actually showed.
        assertTrue(shown, shown.contains("家用制氧机") && !shown.contains("电子血压计"));
        // quick add to cart on the first product of the tab
        child(list, 1, R.id.img_home_shopping_cart).performClick();
        waitUntil("add to cart", () -> toast().contains("加入采购单成功"));
        // inCart adds up quantities over every cart, so 1 means this single quick add is the only
        // line for 1000005.
        assertEquals(1, inCart("1000005"));
        // pull to refresh asks for the showcase again
        long loads = server.state().log.stream().filter(l -> l.contains("searchCategoryProductList")).count();
        ((SmartRefreshLayout) h.findViewById(R.id.sRefresh)).autoRefresh(0);
        // The count is taken before the refresh and compared strictly, so only a new showcase
        // request after the pull can end the wait.
        waitUntil("the reload", () -> server.state().log.stream().filter(l -> l.contains("searchCategoryProductList")).count() > loads);
        // the category grid opens the product list at level 1
        RecyclerView grid = h.findViewById(R.id.grid_type);
        waitUntil("categories", () -> grid.getAdapter().getItemCount() == 3);
        // With id 0, child returns the whole row, so the click lands on the category cell itself.
        child(grid, 1, 0).performClick();
        Intent products = shadowOf(h).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("02", products.getStringExtra("CODE"));
        assertEquals("1", products.getStringExtra("LEVEL"));
    }

    @Test
    public void cat3_homeNoticePopUpAndFullScreenAdvertisement() {
        State st = server.state();
        // The new notice N2 has templateStyle 2, a forced read time of 3 and nobody in readBy. The
        // test expects N1 to be in the state already and to be shown first.
        st.add("popups", State.obj("pk", "N2", "title", "新品上市", "time", "2025-12-11 09:00:00", "summary", "<p>新品</p>",
                "templateStyle", "2", "homePage", true, "appScreenUrl", server.baseUrl() + "/api/cloud/stub/image?name=ad",
                "forceReadTime", 3, "readBy", new JsonArray()));
        HomeActivity h = signIn();
        home.pause().resume(); // back on the home screen after the login screens
        // dialogWith picks the shown dialog that has a confirm button, which is the N1 notice
        // here.
        Dialog notice = dialogWith(R.id.button_confirm);
        notice.findViewById(R.id.button_confirm).performClick();
        assertFalse(notice.isShowing());
        // Confirming must record U1001 in N1's readBy on the server, so that the next resume moves
        // on to N2.
        waitUntil("N1 read", () -> State.strings(st.find("popups", "pk", "N1"), "readBy").contains("U1001"));
        // the next unread notice is a full-screen advertisement
        home.pause().resume();
        // peek leaves the intent in the queue so that next() can take it and build the
        // advertisement screen.
        waitUntil("the advertisement", () -> shadowOf(h).peekNextStartedActivity() != null);
        AdvertisementActivity ad = next(h, AdvertisementActivity.class);
        TextView skip = ad.findViewById(R.id.tv_skip_adv);
        // The skip label holds the remaining forced read time, which starts from forceReadTime 3.
        assertTrue(skip.getText().toString(), skip.getText().toString().contains("3"));
        skip.performClick();
        assertFalse(ad.isFinishing());
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // While the forced time runs, neither skip nor back finishes the screen.
        assertFalse(ad.isFinishing());
        waitUntil("N2 read", () -> State.strings(st.find("popups", "pk", "N2"), "readBy").contains("U1001"));
        // Idling 5 seconds passes the 3-second countdown, after which the label turns to the plain
        // skip text and skip does finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ad.getString(R.string.skip_adv), skip.getText().toString());
        skip.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void cat4_releaseCountdownAndMaintenanceWithRetry() {
        // The release time is 25 minutes ahead (25 × 60,000 ms), formatted in the default time
        // zone as the server's date string.
        String in20min = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 25 * 60_000L));
        server.state().db.getAsJsonObject("release").addProperty("directCloudReleaseTime", in20min);
        HomeActivity h = launchAsGuest();
        View countdown = h.findViewById(R.id.cl_countdown);
        Application app = RuntimeEnvironment.getApplication();
        waitUntil("the countdown", () -> countdown.getVisibility() == View.VISIBLE);
        // The started service is only recorded, so the test builds it and sends one start command
        // itself to run the countdown.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CountDown2Service.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(CountDown2Service.class, service).create().startCommand(0, 1);
        idle();
        // Less than an hour remains, so the hour field reads 00.
        assertEquals("00", ((TextView) h.findViewById(R.id.tv_hour)).getText().toString());
        int min = Integer.parseInt(((TextView) h.findViewById(R.id.tv_min)).getText().toString());
        // The range 20 to 25 lets time pass while the test runs; for example, 24 minutes 50
        // seconds left shows 24.
        assertTrue("minutes left: " + min, min >= 20 && min <= 25);

        // the home products cannot load: the maintenance screen, whose retry asks again
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop();
        ((SmartRefreshLayout) h.findViewById(R.id.sRefresh)).autoRefresh(0);
        // The maintenance screen is looked for on the application's shadow, not the activity's.
        waitUntil("the maintenance screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent m = shadowOf(app).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), m.getComponent().getClassName());
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class, m).setup().get();
        // Restarting on the same port with the same State keeps the app's URL and every earlier
        // record valid.
        server = StubServer.start(port, server.state());
        server.state().db.getAsJsonObject("release").addProperty("directCloudReleaseState", true);
        maintenance.findViewById(R.id.tv_retry).performClick();
        // With directCloudReleaseState true, retry answers with the maintenance toast; set to
        // false, the next retry opens the guide page.
        waitUntil("still in maintenance", () -> toast().contains("云平台维护中"));
        server.state().db.getAsJsonObject("release").addProperty("directCloudReleaseState", false);
        maintenance.findViewById(R.id.tv_retry).performClick();
        waitUntil("the guide page", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(GuidePageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        maintenance.onBackPressed();
        // Back is swallowed, so the maintenance screen stays until a retry succeeds.
        assertFalse(maintenance.isFinishing());
    }

    @Test
    public void cat5_browseCategoriesIntoProductList() {
        HomeActivity h = signIn();
        dismissDialogs();
        h.findViewById(R.id.navigation_category).performClick();
        idle();
        RecyclerView left = h.findViewById(R.id.left_recycle);
        RecyclerView right = h.findViewById(R.id.right_recycle);
        waitUntil("first level", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        // Before any click, the right list already shows the second level of the first category.
        waitUntil("second level of 家用医疗", () -> listTexts(right).contains("上臂式血压计"));
        child(left, 1, 0).performClick();
        waitUntil("second level of 呼吸制氧", () -> listTexts(right).contains("家用制氧机"));
        assertTrue(listTexts(right).contains("制氧机"));
        // The position is looked up by text, because the right list mixes second- and third-level
        // rows.
        int third = positionOf(right, "家用制氧机");
        child(right, third, 0).performClick();
        ProductListActivity products = next(h, ProductListActivity.class);
        // Opening from a third-level row passes LEVEL 3 to the product list.
        assertEquals("3", products.getIntent().getStringExtra("LEVEL"));
        RecyclerView rv = products.findViewById(R.id.rvList);
        waitUntil("products of 020101", () -> listTexts(rv).contains("家用制氧机"));
        // Only products of that third-level category are listed, so a product of a sibling
        // category must not appear.
        assertFalse(listTexts(rv).contains("雾化器"));
    }

    @Test
    public void cat6_searchProductsWithHistoryAndHotWords() {
        HomeActivity h = signIn();
        dismissDialogs();
        h.findViewById(R.id.tv_search).performClick();
        SearchActivity search = next(h, SearchActivity.class);
        EditText box = search.findViewById(R.id.edt_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Searching with an empty box only shows this toast and starts nothing.
        assertEquals("请输入商品", toast());
        box.setText("血压计");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals("血压计", result.getStringExtra("SEARCH_TXT"));
        // A search hands the term to the next screen in SEARCH_TXT and closes the search screen.
        assertTrue(search.isFinishing());
        // a term inside an earlier one is a term of its own
        h.findViewById(R.id.tv_search).performClick();
        EditText box2 = next(h, SearchActivity.class).findViewById(R.id.edt_search);
        // "血压" lies inside "血压计", yet it is kept as a separate history entry, as the history
        // checks below show.
        box2.setText("血压");
        box2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // again: the history shows the terms, newest first; a hot word searches at once
        h.findViewById(R.id.tv_search).performClick();
        SearchActivity again = next(h, SearchActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_history).getVisibility());
        AdapterView<?> history = again.findViewById(R.id.grid_history);
        // History lists the newest term first: item 0 is the later "血压", item 1 the earlier "血压计".
        assertEquals("血压", history.getAdapter().getItem(0));
        assertEquals("血压计", history.getAdapter().getItem(1));
        AdapterView<?> hot = again.findViewById(R.id.grid_hot);
        // A click on hot word 0 starts the search at once, without the box.
        hot.performItemClick(null, 0, 0);
        assertEquals("轮椅", shadowOf(again).getNextStartedActivity().getStringExtra("SEARCH_TXT"));
        again.findViewById(R.id.img_clear_history).performClick();
        // Clearing history hides the whole history block.
        assertEquals(View.GONE, again.findViewById(R.id.rl_history).getVisibility());
    }

    @Test
    public void cat7_productListSortedWithAddToCartAndBadge() {
        signIn();
        dismissDialogs();
        // The list is opened straight from an intent carrying only SEARCH_TXT, as a search result
        // would open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("SEARCH_TXT", "血压计");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvList);
        waitUntil("search results", () -> rv.getAdapter().getItemCount() >= 2 && listTexts(rv).contains("YE-8900"));
        list.findViewById(R.id.ll_price).performClick();
        waitUntil("sorted by price, high first", () -> positionOf(rv, "YE-660") >= 0 && positionOf(rv, "YE-660") < positionOf(rv, "YE-8900"));
        // The price sort is checked both in the row order (YE-660 above YE-8900) and in the
        // request log, which must hold sort=3.
        assertTrue(server.state().log.stream().anyMatch(l -> l.contains("solr/product") && l.contains("sort=3")));
        child(rv, positionOf(rv, "YE-8900"), R.id.img_shop_cart).performClick();
        waitUntil("added", () -> toast().contains("加入采购单成功"));
        TextView badge = list.findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // After this add, the cart badge is shown and reads 2.
        assertEquals("2", badge.getText().toString());
        child(rv, 0, 0).performClick();
        // A click on row 0 opens the detail of the product in that row.
        assertEquals("1000001", shadowOf(list).getNextStartedActivity().getStringExtra("CODE"));
    }

    @Test
    public void cat8_productDetailWithPricesPromotionsCouponsAndParameters() {
        signIn();
        dismissDialogs();
        GoodsDetailActivity d = detail("1000001");
        TextView name = d.findViewById(R.id.tv_name);
        waitUntil("the detail", () -> name.getText().length() > 0);
        // The name line joins the product name, model twice and the product code.
        assertEquals("电子血压计 YE-660 YE-660 产品编码 1000001", name.getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_price1)).getText().toString().contains("198"));
        assertTrue(((TextView) d.findViewById(R.id.tv_price2)).getText().toString().contains("268"));
        assertTrue(listTexts(d.findViewById(R.id.rv_promotion)).contains("满10台9折"));
        assertEquals("起订金额500元", ((TextView) d.findViewById(R.id.tv_min_money_tip)).getText().toString());
        String params = listTexts(d.findViewById(R.id.rv_param_list));
        assertTrue(params, params.contains("1000001") && params.contains("二类医疗器械"));
        assertEquals("满200减20", ((TextView) d.findViewById(R.id.tv_coupon1)).getText().toString());
        // the description page is given the session, so it is asked for over https
        String page = shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://") && page.contains("token="));
        d.findViewById(R.id.rl_coupon).performClick();
        // The coupon list is read from whichever dialog the base class reports as shown after the
        // click.
        RecyclerView coupons = AppTestBase.shownDialog().findViewById(R.id.rv_list);
        assertTrue(listTexts(coupons).contains("200"));
    }

    @Test
    public void cat9_addToCartFromDetailWithQuantity() {
        signIn();
        dismissDialogs();
        // a product off the shelf: no detail, so nothing to add
        GoodsDetailActivity off = detail("1000009");
        waitUntil("the refusal", () -> toast().contains("该商品已下架或未上架"));
        // An off-shelf product shows the off-shelf bar, and both add and collect refuse with the
        // same toast.
        assertEquals(View.VISIBLE, off.findViewById(R.id.ll_off_shelf).getVisibility());
        off.findViewById(R.id.tv_add_buy_order).performClick();
        assertEquals("请刷新后重试", toast());
        // Clearing toasts makes the second check need a new toast, not the one from the add click.
        ShadowToast.reset();
        off.findViewById(R.id.ll_collection).performClick();
        assertEquals("请刷新后重试", toast());

        GoodsDetailActivity d = detail("1000002");
        TextView name = d.findViewById(R.id.tv_name);
        waitUntil("the detail", () -> name.getText().length() > 0);
        d.findViewById(R.id.tv_add_buy_order).performClick();
        Dialog dialog = AppTestBase.shownDialog();
        dialog.findViewById(R.id.tv_add).performClick();
        // One tap on plus gives 2 in the box and a total of 4, so here one step stands for two
        // pieces.
        assertEquals("2", ((EditText) dialog.findViewById(R.id.edt_num)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_all_count)).getText().toString().contains("4"));
        dialog.findViewById(R.id.tv_ok).performClick();
        waitUntil("added", () -> toast().contains("加入采购单成功"));
        // The server cart then holds 4 of 1000002.
        assertEquals(4, inCart("1000002"));
        // closed and opened again, the dialog shows 1 and adds one sale unit
        dialog.findViewById(R.id.img_close).performClick();
        idle();
        d.findViewById(R.id.tv_add_buy_order).performClick();
        Dialog reopened = AppTestBase.shownDialog();
        assertEquals("1", ((EditText) reopened.findViewById(R.id.edt_num)).getText().toString());
        reopened.findViewById(R.id.tv_ok).performClick();
        waitUntil("added again", () -> inCart("1000002") > 4);
        // Opening again resets the box to 1, which adds 2 more: 4 + 2 = 6.
        assertEquals(6, inCart("1000002"));
    }

    @Test
    public void cat10_collectProductAndManageWishList() {
        HomeActivity h = signIn();
        dismissDialogs();
        GoodsDetailActivity d = detail("1000001");
        waitUntil("the detail", () -> ((TextView) d.findViewById(R.id.tv_name)).getText().length() > 0);
        d.findViewById(R.id.ll_collection).performClick();
        waitUntil("collected", () -> toast().contains("收藏成功"));
        // The collect must reach the server's wish list for U1001, not just show the toast.
        assertTrue(wishes().contains("1000001"));
        // the wish list from the my tab
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        AdapterView<?> grid = h.findViewById(R.id.grid_view);
        // Each grid item view is built through the adapter so its text can be read. Every item
        // whose text contains 收藏 is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (texts(item).contains("收藏")) {
                grid.performItemClick(item, i, i);
            }
        }
        MyCollectionActivity wishes = next(h, MyCollectionActivity.class);
        RecyclerView rv = wishes.findViewById(R.id.rvList);
        waitUntil("the wish list", () -> listTexts(rv).contains("YE-660"));
        // The heart on the wish-list row cancels the collection on the server.
        child(rv, positionOf(rv, "YE-660"), R.id.img_collection).performClick();
        waitUntil("cancelled", () -> toast().contains("已取消收藏"));
        assertFalse(wishes().contains("1000001"));
    }

    @Test
    public void cat11_chatWithCustomerService() {
        signIn();
        dismissDialogs();
        GoodsDetailActivity d = detail("1000001");
        // The chat count is read before the click, so the check holds however many chats earlier
        // tests opened.
        int before = UdeskSDKManager.getInstance().getChatCount();
        d.findViewById(R.id.ll_kefu).performClick();
        assertEquals(before + 1, UdeskSDKManager.getInstance().getChatCount());
        UdeskConfig config = UdeskSDKManager.getInstance().getLastConfig();
        assertEquals("240471", config.groupId);
        assertEquals("test01", config.defaultUserInfo.get("nick_name"));
        // The chat is opened for the signed-in user's PK as the SDK token, with the nick name and
        // group id that the test expects.
        assertEquals("U1001", UdeskSDKManager.getInstance().getLastSdkToken());
    }

    /** HomeViewModel.addCart: a refused check ends the chain with the server's msg; nothing is added. */
    @Test
    public void homeViewModel_addCartStopsWhenTheCheckFails() {
        signIn();
        // The view model is built directly on the application, with no screen attached.
        HomeViewModel vm = new HomeViewModel(RuntimeEnvironment.getApplication());
        vm.getmUIChange().getShowDialogLiveData(); // as every screen's base does before a request
        vm.getmUIChange().getDissDialogLiveData();
        // Product 1000008 is one whose pre-add check the server refuses.
        vm.addCart("1000008", "U1001", "1", "0", "");
        waitUntil("the answer", () -> vm.getAddShopcartData().getValue() != null);
        Ret2 ret = vm.getAddShopcartData().getValue();
        assertFalse(ret.isSuccess());
        assertEquals("请联系业务员订购", ret.getMsg());
        // No add request may reach the log, which shows the chain stopped at the check.
        assertFalse(server.state().log.stream().anyMatch(l -> l.startsWith("POST cart/addCart")));
    }

    // ---- helpers

    private java.util.List<String> wishes() {
        // The product codes in U1001's wish list on the server.
        return State.strings(server.state().find("wishlists", "currentUserPK", "U1001"), "products");
    }

    /** Quantity of a product in the stand-in server's carts. */
    private int inCart(String code) {
        // The total for a product is summed over all carts and all their lines; it is 0 when the
        // product is in none.
        int q = 0;
        for (JsonObject cart : server.state().all("carts")) {
            for (JsonObject line : server.state().cartEntries(cart)) {
                if (code.equals(State.str(line, "product"))) {
                    q += State.integer(line, "quantity");
                }
            }
        }
        return q;
    }

    private GoodsDetailActivity detail(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("CODE", code);
        // setup() runs the activity through create, start and resume, so the detail request is
        // sent before this returns.
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }


    static void dismissDialogs() {
        // Idling first lets pending work show its dialogs, so they are among those dismissed.
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
    }

    /** Lays the list out tall enough that every row is bound. */
    static void layOut(RecyclerView rv) {
        // Exact specs of 720 by 20000 pixels give room for every row of the lists here, so each
        // adapter position gets a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
    }

    /** The row at the position, or a view with the id inside it (id 0: the row). */
    static View child(RecyclerView rv, int position, int id) {
        layOut(rv);
        // Without the layout above, rows past the default empty size would have no holder and this
        // would fail.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        // With an id that the row does not contain, findViewById returns null, which the caller
        // would then click.
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    static String listTexts(RecyclerView rv) {
        layOut(rv);
        // Text is read after layout, so rows that would otherwise be unbound are included.
        return texts(rv);
    }

    static int positionOf(RecyclerView rv, String text) {
        layOut(rv);
        // Returns the first position whose row text contains the given text, skipping positions
        // without a holder.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return i;
            }
        }
        // -1 means no row matched. Since -1 is less than any position, the sort check in cat7 also
        // requires YE-660 to be at 0 or beyond.
        return -1;
    }

}
