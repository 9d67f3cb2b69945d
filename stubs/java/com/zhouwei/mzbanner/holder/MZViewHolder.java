// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by any registry reachable here): a
// page holder; createView makes the page view, onBind fills it with the item at position.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
