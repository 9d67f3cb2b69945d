/*
 * Feeds a grid of function entries, each an icon and a label, through ListBindableAdapter's split
 * between creating and binding views. newView inflates a cell and stores a ViewHolder in its tag,
 * and bindView reads that holder back to fill in the item. The column count given to the
 * constructor sets the label size and icon size once, when the holder is created, not on each
 * bind.
 */
package com.norvefen.b2bm.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norvefen.b2bm.R;
import com.norvefen.b2bm.data.model.FunctionModel;
import com.norvefen.b2bm.view.adapter.base.ListBindableAdapter;

public class MyFunctionAdapter extends ListBindableAdapter<FunctionModel> {
    private Context context;
    /**
     * Only 4 and 5 change the sizing. Any other value keeps the sizes defined in the layout.
     */
    private int numColumns;

    public MyFunctionAdapter(Context context,int numColumns) {
        super(context);
         this.context = context;
         this.numColumns = numColumns;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View convertView = inflater.inflate(R.layout.item_my_function_new, container, false);
        convertView.setTag(new ViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindView(FunctionModel item, int position, View view) {
        // This relies on the view coming from newView, which always stores a ViewHolder as the
        // tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bindTo(item, position);
    }

    /**
     * The holder is an inner, non-static class so its constructor can read the adapter's
     * numColumns.
     */
    public class ViewHolder {

        private ImageView imgIcon;
        private TextView tvValue;

        public ViewHolder(View convertView) {
            imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            tvValue = (TextView) convertView.findViewById(R.id.tv_value);

            // Four columns gives 14dp text with a 20dp icon. Five columns gives smaller 12dp text
            // but a larger 38dp icon, converted to pixels through SizeUtils.
            if(numColumns==4){
                //处理字体大小
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //处理icon大小
                ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
                params.height = SizeUtils.dp2px(20);
                params.width = SizeUtils.dp2px(20);
                imgIcon.setLayoutParams(params);

            }else if(numColumns==5){

                //处理字体大小
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                //处理icon大小

                ViewGroup.LayoutParams params = imgIcon.getLayoutParams();
                params.height = SizeUtils.dp2px(38);
                params.width = SizeUtils.dp2px(38);
                imgIcon.setLayoutParams(params);

            }
        }

        public void bindTo(FunctionModel item, int position) {
            // getIcon must return a drawable resource id, since that is what setImageResource
            // takes.
            imgIcon.setImageResource(item.getIcon());
            tvValue.setText(item.getValue());
        }

    }

}
