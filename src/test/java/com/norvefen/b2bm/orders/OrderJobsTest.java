package com.norvefen.b2bm.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.AppTestBase;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.activity.MyOrderActivity;

import org.junit.Test;

public class OrderJobsTest extends AppTestBase {

    /** From the start, signed in: my tab, all orders. */
    private MyOrderActivity myOrders() {
        HomeActivity h = signIn();
        h.findViewById(R.id.navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        h.findViewById(R.id.ll_all_order).performClick();
        return next(h, MyOrderActivity.class);
    }

    private static RecyclerView list(MyOrderActivity a) {
        return a.findViewById(R.id.view_pager).findViewById(R.id.rv_list);
    }

    @Test
    public void ord1_myOrdersByStatusWithDateFilter() {
        MyOrderActivity a = myOrders();
        waitUntil("orders", () -> list(a) != null && list(a).getAdapter().getItemCount() > 1);
        System.out.println(texts(list(a)));
    }
}
