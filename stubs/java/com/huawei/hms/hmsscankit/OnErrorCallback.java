// Stand-in for the Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, not served by any registry
// reachable here): receives a RemoteView's error code.
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}
