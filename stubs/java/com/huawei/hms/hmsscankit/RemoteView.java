// Stand-in for the Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, not served by any registry
// reachable here): the camera scanner view. The camera is a device, so this FrameLayout only keeps
// its settings, callbacks and torch state; the lifecycle calls have nothing to start or stop.
// deliverResult hands codes to the registered OnResultCallback as a scan would.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int format;
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private boolean lightOn;

    private RemoteView(Builder builder) {
        super(builder.context);
        boundingBox = builder.boundingBox;
        format = builder.format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        errorCallback = callback;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Stand-in driver: delivers codes to the registered OnResultCallback as a scan would. */
    public void deliverResult(HmsScan... result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}
