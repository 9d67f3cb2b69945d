package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.global.GlobalConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked media (images, and videos with a play mark) with a delete button on each item
 * and a "+" cell after the last item while fewer than the maximum are shown. The mail attachment
 * takes one image; the subclasses set other maximums and callbacks.
 */
public class EmailImgAdapter extends RecyclerView.Adapter<EmailImgAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    protected final Context mContext;
    protected List<LocalMedia> mList = new ArrayList<>();
    private final int mSelectMax;
    private final onAddPicClickListener mOnAddPicClickListener;
    private final onDeletePicClickListener mOnDeletePicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDeletePicClickListener {
        void onDeletePicClick(int pos);
    }

    public EmailImgAdapter(Context context, onAddPicClickListener addListener,
                           onDeletePicClickListener deleteListener) {
        this(context, addListener, deleteListener, 1);
    }

    protected EmailImgAdapter(Context context, onAddPicClickListener addListener,
                              onDeletePicClickListener deleteListener, int selectMax) {
        mContext = context;
        mOnAddPicClickListener = addListener;
        mOnDeletePicClickListener = deleteListener;
        mSelectMax = selectMax;
    }

    /**
     * Replaces the items; the caller refreshes the grid.
     */
    public void setList(List<LocalMedia> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> getData() {
        return mList;
    }

    public void addData(LocalMedia media) {
        mList.add(media);
        notifyDataSetChanged();
    }

    /**
     * Removes the item at pos and refreshes the grid.
     */
    public void delete(int pos) {
        boolean wasFull = mList.size() >= mSelectMax;
        mList.remove(pos);
        notifyItemRemoved(pos);
        if (wasFull) {
            // The "+" cell comes back at the end.
            notifyItemInserted(mList.size());
        }
        notifyItemRangeChanged(pos, getItemCount() - pos);
    }

    /**
     * The item at position, or null for the "+" cell or an out-of-range position.
     */
    public LocalMedia getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    protected void onAddClick() {
        if (mOnAddPicClickListener != null) {
            mOnAddPicClickListener.onAddPicClick();
        }
    }

    protected void onDeleteClick(int index) {
        if (mOnDeletePicClickListener != null) {
            mOnDeletePicClickListener.onDeletePicClick(index);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.play.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> onAddClick());
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        LocalMedia media = mList.get(position);
        holder.play.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);

        String path = displayPath(media);
        Glide.with(holder.itemView.getContext())
                .load(PictureMimeType.isContent(path) ? Uri.parse(path) : path)
                .centerCrop()
                .apply(GlobalConstant.OPTIONS)
                .into(holder.image);

        holder.delete.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                onDeleteClick(index);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, index);
            }
        });
    }

    /**
     * Cropped, then compressed, then the original (a local path, a content uri or a server url).
     */
    private static String displayPath(LocalMedia media) {
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (media.isCompressed()) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    /**
     * One square cell: the picture, a centred play mark for videos, a delete button in the top
     * corner, and a "+" face used by the add cell.
     */
    private View createItemView(Context context) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int margin = dp(context, 4);
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cell.setLayoutParams(cellParams);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(margin, margin, margin, margin);
        cell.addView(image, imageParams);

        TextView add = new TextView(context);
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        add.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
        add.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f7f9fa));
        cell.addView(add, new FrameLayout.LayoutParams(imageParams));

        ImageView play = new ImageView(context);
        play.setImageResource(R.drawable.picture_icon_video_play);
        cell.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView delete = new ImageView(context);
        delete.setImageResource(R.drawable.picture_icon_delete);
        delete.setBackgroundColor(Color.TRANSPARENT);
        cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return cell;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final ImageView play;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            ViewGroup cell = (ViewGroup) view;
            image = (ImageView) cell.getChildAt(0);
            add = (TextView) cell.getChildAt(1);
            play = (ImageView) cell.getChildAt(2);
            delete = (ImageView) cell.getChildAt(3);
        }
    }
}
