// Stand-in for the device's /proc/<pid>/cmdline (test tool): Robolectric's app process has pid 0 and no such file.
package com.norvefen.stubserver;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.common.info.AppInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow, registered in robolectric.properties: Bugly names the current process from
 * /proc/&lt;pid&gt;/cmdline and starts its upgrade module only in the app's main process. On a device
 * that file holds the package name for the main process; here the shadow answers the same.
 */
@Implements(AppInfo.class)
public class DeviceProcess {

    @Implementation
    public static String a(int pid) {
        Context context = Bugly.applicationContext;
        return context == null ? String.valueOf(pid) : context.getPackageName();
    }
}
