/*
 * Backs a plain ListView-style widget with a list of search-type labels, one TextView row per
 * string, reusing row views through a tagged ViewHolder. clearDatas empties the list in place and
 * refreshes the widget.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvefen.b2bm.R;

import java.util.List;

public class SearchTypeAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The constructor keeps the caller's list reference, so clearing it here also empties the
     * caller's list.
     */
    private List<String> typeList;

    public SearchTypeAdapter(Context context, List<String> typeList) {
        this.typeList = typeList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns true and refreshes only when there was something to clear; a null or empty list
     * returns false with no refresh.
     */
    public boolean clearDatas() {
        if (ObjectUtils.isNotEmpty(typeList)) {
            typeList.clear();
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle; a recycled row already
        // carries its holder as the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_search, null);
            viewHolder = new ViewHolder();
            viewHolder.text = convertView.findViewById(R.id.tv_search_lable);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String text = typeList.get(position);
        // A null label leaves the TextView's current text in place.
        if (text != null) {
            viewHolder.text.setText(text);
        }

        return convertView;
    }

    class ViewHolder {
        TextView text;
    }
}
