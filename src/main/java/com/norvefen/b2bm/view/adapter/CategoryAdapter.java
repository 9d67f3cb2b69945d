/*
 * Generic RecyclerView adapter that inflates one caller-supplied layout for every row and leaves
 * binding to an external CallBack, so the caller decides how each item is drawn. Click and
 * long-click listeners are attached once per holder in onCreateViewHolder and report the holder's
 * position at the moment of the event. A shared clickFlag links the two: a handled long press
 * clears it so that the click which may follow is swallowed, and that click then resets it. If no
 * CallBack is set, rows are inflated but left unbound.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.view.viewholder.CategoryViewHolder;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private List<? extends Object> data; //数据源
    private int layoutId; //构造器传入布局文件
    private boolean clickFlag = true; //防止长按事件结束之后执行点击事件
    public Context context;

    private OnItemClickListener onItemClickListner; //点击事件
    private OnItemLongerClickListener onItemLongClickListner; //长按事件
    private CallBack mCallBack; //自定义回调

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public interface OnItemLongerClickListener {
        void onItemLongClickListener(View view, int position);
    }

    public interface CallBack {
        <T> void convert(CategoryViewHolder holder, T data, int postion);
    }

    public CategoryAdapter(Context context, int layoutId, List<? extends Object> data) {
        this.layoutId = layoutId;
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(view,context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner == null) return;
                if (clickFlag) {
                    // getLayoutPosition is read when the click happens rather than captured at
                    // creation, so the position stays correct after the holder is rebound to
                    // another row.
                    onItemClickListner.onItemClickListener(v, holder.getLayoutPosition());
                }
                clickFlag = true;
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when no long-click listener is set leaves the event unconsumed,
                // so the normal click still fires and clickFlag keeps its value.
                if (onItemLongClickListner == null) return false;
                onItemLongClickListner.onItemLongClickListener(v, holder.getLayoutPosition());
                clickFlag = false;
                return true;
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The item is passed as an element of the wildcard list, so the callback has to know the
        // real element type itself.
        if (mCallBack != null) {
            mCallBack.convert(holder, data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // data is stored by the constructor without a check, so it must be non-null or this call
        // throws.
        return data.size();
    }

    //点击事件
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    //长按事件
    public void setOnItemLongClickListner(OnItemLongerClickListener onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    /**
     * 给RecyclerViewHolder开放接口
     *
     * @param mCallBack 回调接口
     */
    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }


}
