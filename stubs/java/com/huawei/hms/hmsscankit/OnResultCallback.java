// Stand-in for the Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, not served by any registry
// reachable here): receives the codes found by a RemoteView.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
