/*
 * Binds a list of year strings to rows through ListBindableAdapter's newView and bindView hooks.
 * newView inflates item_year and stores a ViewHolder in the view's tag, and bindView reads that
 * tag back. bindView therefore expects only views that newView created.
 */
package com.norvefen.b2bm.view.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.view.adapter.base.ListBindableAdapter;

public class YearAdapter extends ListBindableAdapter<String> {
    public YearAdapter(Context context) {
        super(context);
    }


    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.item_year, null);
        ViewHolder holder = new ViewHolder(rootView);
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public void bindView(String item, int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bindTo(item, position);
    }


    public class ViewHolder {

        public TextView tvYear;

        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tvYear = rootView.findViewById(R.id.tv_year);
        }

        public void bindTo(String year, int position) {
            // Appends the year suffix 年 to the raw string, so an item "X" is shown as "X年".
            tvYear.setText(year + "年");
        }
    }

}
