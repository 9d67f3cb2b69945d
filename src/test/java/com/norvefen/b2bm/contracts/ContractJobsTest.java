package com.norvefen.b2bm.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MyContractActivity;
import com.norvefen.b2bm.view.base.StoreWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ContractJobsTest extends AppTestBase {

    @Test
    public void con1_myContracts() {
        HomeActivity h = signIn();
        MyContractActivity contracts = openTile(h, "我的合同", MyContractActivity.class);
        RecyclerView list = firstList(contracts);
        waitUntil("the unfinished contracts", () -> rows(list) == 2);
        System.out.println("ROWS " + texts(list));
    }

    // ---- helpers

    static <T extends Activity> T openTile(HomeActivity h, String title, Class<T> type) {
        GridView grid = h.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (texts(tile).contains(title)) {
                grid.performItemClick(tile, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return next(h, type);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    static RecyclerView firstList(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.rv_list);
    }

    static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
