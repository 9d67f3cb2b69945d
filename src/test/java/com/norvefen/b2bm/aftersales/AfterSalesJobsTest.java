/*
 * Exercises the after-sales screens against the stub server. The tests fill in an application row
 * by row with product search, date picker, photo and contact, import rows from a downloaded
 * spreadsheet template, follow applications by status tab, delete, correct a rejected one and
 * revoke one. Row edit texts are debounced, so each setText is followed by pause before anything
 * reads the model. Results are checked in the intents the screens start and in the server's
 * afterApplications records, found by pk or by a field value. Several tests change AS1 in the
 * server state before the screens load it.
 */
package com.norvefen.b2bm.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.global.GlobalConstant;
import com.norvefen.b2bm.view.activity.AfterSalesApplyActivity;
import com.norvefen.b2bm.view.activity.AfterSalesApplyFixActivity;
import com.norvefen.b2bm.view.activity.ApplyReviewDetailActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MaterialSearchActivity;
import com.norvefen.b2bm.view.activity.ProgressQueryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;


public class AfterSalesJobsTest extends AppTestBase {



    /** Lets the rows' 500 ms typing debounce write the model. */
    private static void pause() {
        // Advances the main looper 600 ms, 100 ms past the 500 ms debounce, so the pending write
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }


    static Object field(Object o, String name) throws Exception {
        // Reads a private field by reflection; as1 uses it to reach the time picker the activity
        // holds.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static View row(RecyclerView rv, int i) {
        // Asks the layout manager, so a position that is not laid out gives null; callers wait on
        // that.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Taps the positive button of the confirm dialog now showing, after checking its message. */
    static void confirm(String message) {
        Dialog d = AppTestBase.shownDialog();
        // The message is looked for anywhere in the dialog's decor view texts.
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains(message));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Signs in, opens the my tab and its "我的售后" tile: the application screen with its first row. */
    private AfterSalesApplyActivity openApply() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        idle();
        GridView grid = h.findViewById(R.id.grid_view);
        // Tiles are matched by label text, not by position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (texts(tile).contains("我的售后")) {
                grid.performItemClick(tile, i, i);
                idle();
            }
        }
        AfterSalesApplyActivity a = next(h, AfterSalesApplyActivity.class);
        RecyclerView rows = a.findViewById(R.id.apply_list);
        // Ready when the list holds the single starting row and the contact name has been filled
        // in.
        waitUntil("the first row and the contact", () -> rows.getAdapter().getItemCount() == 1
                && ((android.widget.TextView) a.findViewById(R.id.tv_name)).length() > 0);
        return a;
    }

    /** From the application screen's toolbar to the progress screen, on the given status tab. */
    private RecyclerView progressTab(Activity from, ProgressQueryActivity[] out, int tab, String code) {
        // The toolbar's right-hand text opens the progress screen.
        from.findViewById(R.id.tv_right).performClick();
        idle();
        ProgressQueryActivity p = next(from, ProgressQueryActivity.class);
        // out is a one-element holder, so the caller gets the progress activity as well as the
        // returned list.
        out[0] = p;
        return selectTab(p, tab, code);
    }

    /** Taps a status tab and waits for its list (the pager scrolls there first). */
    private static RecyclerView selectTab(ProgressQueryActivity p, int tab, String code) {
        TabLayout tabs = p.findViewById(R.id.tab_layout);
        // The tab is selected and the pager moved without animation; a second of looper time lets
        // the pager and its page fragments settle.
        tabs.getTabAt(tab).select();
        ((androidx.viewpager2.widget.ViewPager2) p.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tab label is also each page fragment's TYPE argument, which is how the fragment of
        // that tab is found.
        String type = String.valueOf(tabs.getTabAt(tab).getText());
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("the " + type + " applications", () -> {
            for (androidx.fragment.app.Fragment f : p.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && type.equals(f.getArguments().getString("TYPE"))) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            // The wait ends only when that list shows the expected application code, so an empty
            // first load is waited through.
            return list[0] != null && texts(list[0]).contains(code);
        });
        return list[0];
    }

    /** Row pos: choose the product through the search screen and hand the answer back. */
    private void chooseProduct(Activity a, int pos, String keyword) {
        RecyclerView rows = a.findViewById(R.id.apply_list);
        row(rows, pos).findViewById(R.id.cl_choose_product).performClick();
        MaterialSearchActivity search = next(a, MaterialSearchActivity.class);
        EditText edt = search.findViewById(R.id.edt_search);
        edt.setText(keyword);
        // Sending IME_ACTION_SEARCH to the field starts the search, as the keyboard's search key
        // would.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_list);
        waitUntil("the products", () -> row(found, 0) != null && texts(row(found, 0)).contains(keyword));
        row(found, 0).findViewById(R.id.img_select).performClick();
        search.findViewById(R.id.button_confirm).performClick();
        idle();
        // The search screen finishes with a result that Robolectric does not deliver, so
        // receiveResult passes it back with the original request intent.
        assertTrue(search.isFinishing());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    @Test
    public void as1_applyWithSeveralRows() throws Exception {
        AfterSalesApplyActivity a = openApply();
        RecyclerView rows = a.findViewById(R.id.apply_list);
        // Confirming with the first row still empty names that row by number in the toast.
        a.findViewById(R.id.button_confirm).performClick();
        idle();
        assertEquals("请将第1个申请单 填写完整", toast());

        chooseProduct(a, 0, "血压计");
        View r = row(rows, 0);
        r.findViewById(R.id.cl_buy_time).performClick();
        ((TimePickerView) field(a, "mTimePickerView")).pick(new SimpleDateFormat("yyyy-MM-dd").parse("2025-10-08"));
        idle();
        // The row view is looked up again after the date is picked instead of reusing the earlier
        // reference.
        r = row(rows, 0);
        ((EditText) r.findViewById(R.id.edt_batch_no)).setText("B20251001");
        pause();
        ((EditText) r.findViewById(R.id.edt_count)).setText("2");
        pause();
        ((EditText) r.findViewById(R.id.edt_price)).setText("198");
        pause();
        ((EditText) r.findViewById(R.id.edt_reason)).setText("袖带漏气");
        pause();
        // a photo: the add tile opens the gallery; the gallery answers with one picture
        RecyclerView media = row(rows, 0).findViewById(R.id.img_list);
        // The last child of the photo list is the add tile.
        media.getChildAt(media.getChildCount() - 1).performClick();
        idle();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // The gallery intent is not run; only its target package is checked.
        assertTrue(String.valueOf(gallery), gallery.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cuff.jpg");
        // A small file in the app cache is what the picker listener reports as the chosen image.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setRealPath(photo.getAbsolutePath());
        picked.setMimeType("image/jpeg");
        picked.setFileName("cuff.jpg");
        // The picture library's static result listener is called as the gallery would, with one
        // LocalMedia.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // Two items after upload: the photo plus the add tile.
        waitUntil("the uploaded photo", () -> ((RecyclerView) row(rows, 0).findViewById(R.id.img_list)).getAdapter().getItemCount() == 2);

        // the contact from the address book: the second address
        a.findViewById(R.id.cl_contract).performClick();
        Dialog people = AppTestBase.shownDialog();
        RecyclerView peopleList = people.findViewById(R.id.people_list);
        idle();
        // Position 1 is the second address in the dialog's list.
        row(peopleList, 1).findViewById(R.id.img_select).performClick();
        people.findViewById(R.id.button_confirm).performClick();
        idle();
        assertEquals("刘仓管", ((android.widget.TextView) a.findViewById(R.id.tv_name)).getText().toString());

        // a second row, left empty, is checked, then deleted
        a.findViewById(R.id.button_add_apply).performClick();
        // The new row arrives through the adapter, so its count is waited on.
        waitUntil("the second row", () -> rows.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.button_confirm).performClick();
        idle();
        // The first row is complete, so the second row is the first incomplete one and the toast
        // names row 2.
        assertEquals("请将第2个申请单 填写完整", toast());
        row(rows, 1).findViewById(R.id.img_delete).performClick();
        // Deleting a row asks for confirmation first.
        confirm("是否确定删除？");
        waitUntil("the row deleted", () -> rows.getAdapter().getItemCount() == 1);

        a.findViewById(R.id.button_confirm).performClick();
        waitUntil("the progress screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent progress = shadowOf(a).getNextStartedActivity();
        assertEquals(ProgressQueryActivity.class.getName(), progress.getComponent().getClassName());
        // TYPE_POSITION 0 opens the progress screen on its first tab.
        assertEquals(0, progress.getIntExtra("TYPE_POSITION", -1));
        // The new application is found by its contact name; it must be pending, with one line
        // holding the chosen product's pk, the typed reason and one photo.
        JsonObject app = server.state().find("afterApplications", "name", "刘仓管");
        assertEquals("待审核", app.get("status").getAsString());
        JsonObject line = app.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals("PK1000001", line.get("productPk").getAsString());
        assertEquals("袖带漏气", line.get("reason").getAsString());
        assertEquals(1, line.getAsJsonArray("medis").size());
        // Only one line is stored, so the deleted second row was not sent.
        assertEquals(1, app.getAsJsonArray("lines").size());
    }

    @Test
    public void as2_findProductForRow() {
        AfterSalesApplyActivity a = openApply();
        RecyclerView rows = a.findViewById(R.id.apply_list);
        row(rows, 0).findViewById(R.id.cl_choose_product).performClick();
        MaterialSearchActivity search = next(a, MaterialSearchActivity.class);
        // Confirming with nothing selected is refused, and so is a search with an empty keyword.
        search.findViewById(R.id.button_confirm).performClick();
        idle();
        assertEquals("请选择商品", toast());
        EditText edt = search.findViewById(R.id.edt_search);
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请填写商品名称/编号", toast());
        edt.setText("制氧机");
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_list);
        waitUntil("the products", () -> row(found, 0) != null && texts(row(found, 0)).contains("制氧机"));
        // selected, then deselected: nothing is chosen
        row(found, 0).findViewById(R.id.img_select).performClick();
        idle();
        // A second tap on the select icon clears the choice, so confirm is refused again.
        row(found, 0).findViewById(R.id.img_select).performClick();
        idle();
        search.findViewById(R.id.button_confirm).performClick();
        idle();
        assertEquals("请选择商品", toast());
        // The screen stays open after the refused confirm.
        assertFalse(search.isFinishing());
        row(found, 0).findViewById(R.id.img_select).performClick();
        search.findViewById(R.id.button_confirm).performClick();
        idle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        String shown = texts(row(rows, 0));
        // The row shows the chosen product's name, model and code together.
        assertTrue(shown, shown.contains("家用制氧机 7F-3 1000005"));
    }

    @Test
    public void as3_importFromTemplate() throws Exception {
        AfterSalesApplyActivity a = openApply();
        // The template folder is emptied and removed so the upload starts with no template there
        // and is refused with the first toast.
        File dir = new File(GlobalConstant.FILE_AFTERSALES_PATH);
        if (dir.exists()) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
        a.findViewById(R.id.ll_upload_temp).performClick();
        idle();
        assertEquals("请先下载模板", toast());

        // download the template from the screen; the dealer fills it in and saves it beside it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(dir, 100, 100, 100); // free space (Robolectric reports none)
        a.findViewById(R.id.ll_download_temp).performClick();
        // The download is started from tv_ok of the dialog it opens.
        AppTestBase.shownDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil("the template download", () -> texts(a.getWindow().getDecorView()).contains("已下载到 sdcard/norvefen/aftersales/"));
        // The folder must now hold exactly one file, the downloaded template.
        File[] got = dir.listFiles();
        assertEquals(1, got.length);
        byte[] template = Files.readAllBytes(got[0].toPath());
        File filled = new File(dir, "本月售后.xlsx");
        // One data row of seven text cells, A2 to G2, is added to the template, and the result is
        // saved under a new name in the same folder.
        Files.write(filled.toPath(), addRow(template,
                new String[]{"1000003", "B20250501", "3", "128", "2025-09-01", "不开机", ""}));

        a.findViewById(R.id.ll_upload_temp).performClick();
        Dialog choose = AppTestBase.shownDialog();
        choose.findViewById(R.id.tv_ok).performClick();
        idle();
        // Confirming the file dialog with no file chosen is refused.
        assertEquals("请先选择文件", toast());
        RecyclerView files = choose.findViewById(R.id.rv_list);
        idle();
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            // The filled file is picked by name from the listed files.
            if (texts(row(files, i)).contains("本月售后")) {
                row(files, i).performClick();
            }
        }
        idle();
        choose.findViewById(R.id.tv_ok).performClick();
        idle();
        Dialog sure = AppTestBase.shownDialog();
        // A second confirmation dialog starts the import.
        sure.findViewById(R.id.tv_ok).performClick();
        RecyclerView rows = a.findViewById(R.id.apply_list);
        waitUntil("the imported row", () -> row(rows, 0) != null && texts(row(rows, 0)).contains("1000003"));
        // The imported row replaces the empty starting row rather than being added next to it.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).contains("不开机"));
    }

    /** The template with one more row of inline strings. */
    private static byte[] addRow(byte[] xlsx, String[] cells) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(xlsx));
             ZipOutputStream z = new ZipOutputStream(out)) {
            // Copies every zip entry, reading each whole into memory; only the first sheet's XML
            // is changed.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                }
                byte[] data = b.toByteArray();
                if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    // Inline-string cells need no shared-strings entry. Column letters come from
                    // 'A' + i, so seven cells run from A2 to G2 and at most 26 fit.
                    StringBuilder row = new StringBuilder("<row r=\"2\">");
                    for (int i = 0; i < cells.length; i++) {
                        row.append("<c r=\"").append((char) ('A' + i)).append("2\" t=\"inlineStr\"><is><t>")
                                .append(cells[i]).append("</t></is></c>");
                    }
                    // The row goes just before the closing sheetData tag, after any rows already
                    // there; its number is fixed at 2, so the template must hold only the header
                    // row.
                    data = new String(data, StandardCharsets.UTF_8).replace("</sheetData>", row + "</row></sheetData>")
                            .getBytes(StandardCharsets.UTF_8);
                }
                // Fresh entries carry only the name, so ZipOutputStream works out sizes and CRC
                // for the changed data.
                z.putNextEntry(new ZipEntry(e.getName()));
                z.write(data);
                z.closeEntry();
            }
        }
        return out.toByteArray();
    }

    @Test
    public void as4_followByStatusAndDelete() {
        JsonObject as1 = server.state().find("afterApplications", "pk", "AS1");
        as1.addProperty("status", "已驳回");        // the reviewer turned it down
        // The rejection date set here is what the rejected tab must show.
        as1.addProperty("rejectionDate", "2025-11-26");
        AfterSalesApplyActivity a = openApply();
        ProgressQueryActivity[] p = new ProgressQueryActivity[1];
        // The first tab lists SH2025090002 but not SH2025110001, which is now rejected.
        RecyclerView agreed = progressTab(a, p, 0, "SH2025090002");
        assertFalse(texts(agreed).contains("SH2025110001"));

        RecyclerView rejected = selectTab(p[0], 1, "SH2025110001");
        assertTrue(texts(rejected).contains("驳回时间：2025-11-26"));
        row(rejected, 0).findViewById(R.id.btn_delete).performClick();
        confirm("确定删除[SH2025110001]申请单？");
        waitUntil("the list without it", () -> !texts(rejected).contains("SH2025110001"));
        // Deleting removes AS1 from the server state, so find returns null.
        assertNull(server.state().find("afterApplications", "pk", "AS1"));
    }

    /** AS1, rejected with a reason, opened for correction from the progress screen's rejected tab. */
    private AfterSalesApplyFixActivity openFix(JsonObject as1) {
        // Status and reason are written to the server state before the screens load them.
        as1.addProperty("status", "已驳回");
        as1.addProperty("rejectionReason", "请写明故障现象");
        AfterSalesApplyActivity a = openApply();
        ProgressQueryActivity[] p = new ProgressQueryActivity[1];
        RecyclerView rejected = progressTab(a, p, 1, "SH2025110001");
        row(rejected, 0).findViewById(R.id.btn_fix).performClick();
        AfterSalesApplyFixActivity fix = next(p[0], AfterSalesApplyFixActivity.class);
        RecyclerView rows = fix.findViewById(R.id.apply_list);
        // Ready once the correction screen's first row shows the product code 1000001.
        waitUntil("the application", () -> row(rows, 0) != null && texts(row(rows, 0)).contains("1000001"));
        return fix;
    }

    @Test
    public void as5_correctAndResubmit() {
        JsonObject as1 = server.state().find("afterApplications", "pk", "AS1");
        AfterSalesApplyFixActivity fix = openFix(as1);
        RecyclerView rows = fix.findViewById(R.id.apply_list);
        // The rejection reason is shown on the correction screen.
        assertTrue(texts(fix.getWindow().getDecorView()).contains("请写明故障现象"));
        fix.findViewById(R.id.button_confirm).performClick();
        idle();
        // Confirming without a change is refused.
        assertEquals("请修改后再确认", toast());

        ((EditText) row(rows, 0).findViewById(R.id.edt_reason)).setText("屏幕不显示，按键无反应");
        pause();
        fix.findViewById(R.id.button_confirm).performClick();
        waitUntil("the progress screen", () -> shadowOf(fix).peekNextStartedActivity() != null);
        Intent back = shadowOf(fix).getNextStartedActivity();
        assertEquals(ProgressQueryActivity.class.getName(), back.getComponent().getClassName());
        // The progress screen comes back on tab 1, the rejected tab the correction started from.
        assertEquals(1, back.getIntExtra("TYPE_POSITION", -1));
        // The server record is pending review again, with the new reason on its first line.
        assertEquals("待审核", as1.get("status").getAsString());
        assertEquals("屏幕不显示，按键无反应",
                as1.getAsJsonArray("lines").get(0).getAsJsonObject().get("reason").getAsString());
    }

    @Test
    public void as5b_correctOnlyTheProduct() {
        JsonObject as1 = server.state().find("afterApplications", "pk", "AS1");
        AfterSalesApplyFixActivity fix = openFix(as1);
        // Changing only the product counts as an edit and is accepted.
        chooseProduct(fix, 0, "血糖仪");
        fix.findViewById(R.id.button_confirm).performClick();
        waitUntil("the progress screen", () -> shadowOf(fix).peekNextStartedActivity() != null);
        assertEquals(ProgressQueryActivity.class.getName(), shadowOf(fix).getNextStartedActivity().getComponent().getClassName());
        assertEquals("待审核", as1.get("status").getAsString());
        // The first line now points at PK1000003.
        assertEquals("PK1000003", as1.getAsJsonArray("lines").get(0).getAsJsonObject().get("productPk").getAsString());
    }

    @Test
    public void as6_detailAndRevoke() {
        AfterSalesApplyActivity a = openApply();
        ProgressQueryActivity[] p = new ProgressQueryActivity[1];
        // Tab 4 lists AS1, code SH2025110001, whose status the test leaves as seeded.
        RecyclerView pending = progressTab(a, p, 4, "SH2025110001");
        row(pending, 0).findViewById(R.id.btn_look).performClick();
        ApplyReviewDetailActivity d = next(p[0], ApplyReviewDetailActivity.class);
        View root = d.getWindow().getDecorView();
        waitUntil("the detail", () -> texts(root).contains("电子血压计"));
        assertTrue(texts(root), texts(root).contains("江苏省南京市玄武区中山路18号"));

        // Revoke asks for confirmation in a dialog with tv_ok.
        d.findViewById(R.id.ll_revoke).performClick();
        Dialog sure = AppTestBase.shownDialog();
        assertTrue(texts(sure.getWindow().getDecorView()).contains("是否撤回本次申请？"));
        sure.findViewById(R.id.tv_ok).performClick();
        waitUntil("the progress screen", () -> shadowOf(d).peekNextStartedActivity() != null);
        Intent back = shadowOf(d).getNextStartedActivity();
        // Revoking returns to the progress screen on tab 4 and finishes the detail screen.
        assertEquals(4, back.getIntExtra("TYPE_POSITION", -1));
        assertTrue(d.isFinishing());
        // The server record is now marked revoked.
        assertEquals("已撤回", server.state().find("afterApplications", "pk", "AS1").get("status").getAsString());
        RecyclerView revoked = selectTab(p[0], 2, "SH2025110001");
        // The revoked tab shows today's date as the revoke time, so the expected text is built
        // from LocalDate.now().
        assertTrue(texts(revoked), texts(revoked).contains("撤回时间：" + java.time.LocalDate.now()));
    }
}
