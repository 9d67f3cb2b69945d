// Stand-in for AlertView (com.bigkoo.alertview, not served by any registry reachable here): a
// dialog with a title, a message, the other buttons and a cancel button. A press dismisses it and
// reports the button's position to the OnItemClickListener (other buttons 0..n-1, cancel -1).
// The app itself only keeps a field of this type and calls setMarginBottom on it.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public static final int CANCEL_POSITION = -1;

    private final Dialog dialog;
    private final LinearLayout content;

    public AlertView(String title, String msg, String cancel, String[] others, Context context,
                     final OnItemClickListener listener) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            content.addView(tvTitle);
        }
        if (msg != null) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(msg);
            content.addView(tvMsg);
        }
        if (others != null) {
            for (int i = 0; i < others.length; i++) {
                content.addView(button(context, others[i], i, listener));
            }
        }
        if (cancel != null) {
            content.addView(button(context, cancel, CANCEL_POSITION, listener));
        }
        FrameLayout root = new FrameLayout(context);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    private Button button(Context context, String text, final int position, final OnItemClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        return button;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Lifts the alert's content by px above the bottom (e.g. above the soft keyboard). */
    public void setMarginBottom(int px) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.bottomMargin = px;
        content.setLayoutParams(params);
    }
}
