/*
 * Shows a single-choice list of organizations with radio buttons and reports which one is chosen.
 * mSelected holds the index of the chosen row. Binding checks only that row's button and gives it
 * a red outline. Checking a button updates mSelected, calls the registered OnItemCheckListener and
 * redraws the list so the other rows uncheck. setData merges later batches into the held list and
 * skips organizations whose id is already present.
 */
package com.norvefen.b2bm.view.adapter.login;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.response.OrganizationData;
import com.norvefen.b2bm.view.adapter.base.BaseListAdapter;
import com.norvefen.b2bm.view.viewholder.login.OrganizationViewHolder;

import java.util.List;

public class OrganizationAdapter extends BaseListAdapter<OrganizationViewHolder, OrganizationData> {
    public interface OnItemCheckListener {
        void onItemCheckListener(int position, OrganizationData organizationData);
    }

    private Context mContext;
    private List<OrganizationData> mData;
    /**
     * Index into mData of the checked row, starting at the constructor's value. If it falls
     * outside the list, no row is checked.
     */
    private int mSelected = 0;
    private OnItemCheckListener mOnItemCheckListener;
    /**
     * Used only to decide whether a full redraw may run right now.
     */
    private RecyclerView mRecyclerView;

    public OrganizationAdapter(Context context, RecyclerView recyclerView, int selected) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mSelected = selected;
    }

    @Override
    public void setData(List<OrganizationData> data) {
        // Null or empty input is ignored, so setData cannot empty the list; clearData does that.
        if (data == null || data.size() <= 0) {
            return;
        }

        // Later batches are merged by organizationId. New entries join mData while the loop runs,
        // so repeats within one batch are dropped too: holding [A, B] and adding [B, C, C] leaves
        // [A, B, C].
        if (mData != null && mData.size() != 0) {
            for (OrganizationData addOrganizationData : data) {
                boolean isContains = false;
                for (OrganizationData organizationData : mData) {
                    if (organizationData.organizationId.equals(addOrganizationData.organizationId)) {
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    mData.add(addOrganizationData);
                }
            }

            notifyDataSetChanged();
        } else {
            // The first non-empty batch is kept as the list itself, so later merges and clearData
            // change the caller's list.
            this.mData = data;
            notifyDataSetChanged();
        }

    }

    @Override
    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public OrganizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_department, parent, false);
        return new OrganizationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrganizationViewHolder holder, final int position) {
        OrganizationData organizationData = mData.get(position);
        holder.textview.setText(organizationData.organizationName);

        if ("CLOSED".equals(organizationData.getCloseFlag())) {
            holder.tvFreeze.setVisibility(View.VISIBLE);
        } else {
            holder.tvFreeze.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row only ever checks the button. A tap on an already checked row
                // does nothing.
                if (!holder.radiobutton.isChecked()) {
                    holder.radiobutton.setChecked(!holder.radiobutton.isChecked());
                }

            }
        });

        // This listener is attached before the setChecked calls below, so those calls fire it
        // during binding whenever they change the button's state.
        holder.radiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mSelected = position;
                    if (mOnItemCheckListener != null) {
                        mOnItemCheckListener.onItemCheckListener(position, organizationData);
                    }
                    // RecyclerView rejects notifyDataSetChanged while it is computing a layout, as
                    // during a bind. The redraw is also skipped while the list is scrolling.
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                            !mRecyclerView.isComputingLayout()) {
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Both branches set the state because holders are reused, and the outline follows the
        // check state.
        if (position == mSelected) {
            holder.radiobutton.setChecked(true);
            holder.rlContainer.setBackgroundResource(R.drawable.shape_round_red_stroke);
        } else {
            holder.radiobutton.setChecked(false);
            holder.rlContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemCheckListener itemClick) {
        this.mOnItemCheckListener = itemClick;
    }
}
