package com.norvefen.b2bm.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays out every row at once, for lists inside a ScrollView or inside another
 * list's row: the height is measured without a limit, so the list never scrolls by itself.
 */
public class AbsoluteRecycleView extends RecyclerView {

    public AbsoluteRecycleView(@NonNull Context context) {
        super(context);
    }

    public AbsoluteRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsoluteRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
