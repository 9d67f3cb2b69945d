// Stand-in for the Udesk customer-service SDK (not served by any registry reachable here). The chat
// itself is a host service (a remote agent desk), so entryChat opens nothing: it records the request
// (context, config, sdk token) so runs and tests can see that the app asked for a chat and with what.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private UdeskConfig lastConfig;
    private String lastSdkToken;
    private int chatCount;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        lastConfig = config;
        lastSdkToken = sdkToken;
        chatCount++;
    }

    /** Stand-in inspection: config of the latest entryChat, or null. */
    public UdeskConfig getLastConfig() {
        return lastConfig;
    }

    /** Stand-in inspection: sdk token of the latest entryChat, or null. */
    public String getLastSdkToken() {
        return lastSdkToken;
    }

    /** Stand-in inspection: how many times entryChat was called. */
    public int getChatCount() {
        return chatCount;
    }
}
