/*
 * Drives a RecyclerView over one flat list in which groups and their children sit side by side,
 * linked only by a child's groupId matching its group's item id. Each item supplies its own view
 * type, and onCreateViewHolder asks the subclass for the matching layout and holder. A check-box
 * click updates the clicked item, then all children of a clicked group or the group of a clicked
 * child. It then redraws the whole list and notifies the optional listener.
 */
package com.norvefen.b2bm.view.shopcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.b2bm.view.shopcart.bean.ICartItem;
import com.norvefen.b2bm.view.shopcart.bean.IChildItem;
import com.norvefen.b2bm.view.shopcart.listener.OnCheckChangeListener;
import com.norvefen.b2bm.view.shopcart.viewHolder.CartViewHolder;

import java.util.List;

/**
 * Cart list of normal items, groups and the children of groups. Subclasses give each kind its
 * layout and holder; this class binds the item to its holder and keeps the check boxes in step:
 * checking a group checks its children, and a group is checked exactly when all its children are.
 */
public abstract class CartAdapter<VH extends CartViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<ICartItem> mData;
    protected OnCheckChangeListener onCheckChangeListener;

    public CartAdapter(Context context, List<ICartItem> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types other than group and child fall through to the normal layout in
        // onCreateViewHolder.
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ICartItem.TYPE_GROUP:
                return getGroupViewHolder(inflater.inflate(getGroupItemLayout(), parent, false));
            case ICartItem.TYPE_CHILD:
                return getChildViewHolder(inflater.inflate(getChildItemLayout(), parent, false));
            default:
                return getNormalViewHolder(inflater.inflate(getNormalItemLayout(), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ICartItem item = mData.get(position);
        holder.bindData(item);
        if (holder.mCheckBox == null) {
            return;
        }
        // The listener is cleared before setChecked so that setting the recycled holder's state
        // cannot run a listener left from earlier use. Toggles are handled by the click listener,
        // which setChecked does not fire.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(item.isChecked());
        holder.mCheckBox.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, because rows may
            // have moved since.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            ICartItem clicked = mData.get(pos);
            boolean checked = holder.mCheckBox.isChecked();
            clicked.setChecked(checked);
            if (clicked.getItemType() == ICartItem.TYPE_GROUP) {
                checkChildren(clicked, checked);
            } else if (clicked instanceof IChildItem) {
                updateGroup(((IChildItem) clicked).getGroupId());
            }
            // The whole list is redrawn because one click can change rows other than the clicked
            // one.
            notifyDataSetChanged();
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckedChanged(mData, pos, checked, clicked.getItemType());
                onCheckChangeListener.onCalculateChanged(clicked);
            }
        });
    }

    private void checkChildren(ICartItem group, boolean checked) {
        // Children of other groups are left alone: checking group 5 changes only the children
        // whose groupId is 5.
        for (ICartItem item : mData) {
            if (item instanceof IChildItem && ((IChildItem) item).getGroupId() == group.getItemId()) {
                item.setChecked(checked);
            }
        }
    }

    /**
     * A group ends up checked exactly when none of its children is unchecked. With children A and
     * B of group 5 both checked, unchecking A sets allChecked to false and unchecks group 5. If no
     * group row has this id, nothing changes.
     */
    private void updateGroup(int groupId) {
        ICartItem group = null;
        boolean allChecked = true;
        for (ICartItem item : mData) {
            if (item.getItemType() == ICartItem.TYPE_GROUP && item.getItemId() == groupId) {
                group = item;
            } else if (item instanceof IChildItem && ((IChildItem) item).getGroupId() == groupId
                    && !item.isChecked()) {
                allChecked = false;
            }
        }
        if (group != null) {
            group.setChecked(allChecked);
        }
    }

    /**
     * Subclasses supply the holder and the layout resource for each of the three kinds.
     */
    protected abstract VH getChildViewHolder(View itemView);

    protected abstract VH getNormalViewHolder(View itemView);

    protected abstract VH getGroupViewHolder(View itemView);

    protected abstract int getNormalItemLayout();

    protected abstract int getGroupItemLayout();

    protected abstract int getChildItemLayout();
}
