// Stand-in for PhotoView 2 (com.github.chrisbanes.photoview, not served by any registry reachable
// here): an ImageView that shows the photo; the app only sets its scale type and loads into it.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
