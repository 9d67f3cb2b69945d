/*
 * A generic RecyclerView holder that keeps its row view and a Context, looks up child views by id,
 * and fills a TextView with text while attaching a click callback.
 */
package com.norvefen.b2bm.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    private View convertView;
    private Context mContext;

    public CategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        this.convertView = itemView;
    }

    public View getItemView() {
        return convertView;
    }

    public View getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    /**
     * 给TextView赋值
     * @param viewId
     * @param text
     */
    public void setText(int viewId, String text, final OnClickListener listener) {
        // The id must name a TextView inside this row; otherwise the cast fails, or setText fails
        // on a null result.
        TextView view = (TextView) convertView.findViewById(viewId);
        view.setText(text);

        // Each call replaces any earlier click listener on that view, so when a recycled row is
        // bound again only the latest callback fires; the wrapper passes each click on to the
        // listener given in this call.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
