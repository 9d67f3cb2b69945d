// Stand-in for the Udesk customer-service SDK (not served by any registry reachable here): the chat
// screen options the app sets through UdeskConfig.Builder, kept as read-only fields.
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    public final int titlebarBgResId;
    public final Map<String, String> defaultUserInfo;
    public final String groupId;
    public final boolean groupIdForce;
    public final boolean useVoice;
    public final boolean usePhoto;
    public final boolean useCamera;
    public final boolean useFile;
    public final boolean useEmotion;
    public final boolean useMore;
    public final boolean useNavigationSurvey;
    public final boolean useSmallVideo;

    private UdeskConfig(Builder b) {
        titlebarBgResId = b.titlebarBgResId;
        defaultUserInfo = b.defaultUserInfo;
        groupId = b.groupId;
        groupIdForce = b.groupIdForce;
        useVoice = b.useVoice;
        usePhoto = b.usePhoto;
        useCamera = b.useCamera;
        useFile = b.useFile;
        useEmotion = b.useEmotion;
        useMore = b.useMore;
        useNavigationSurvey = b.useNavigationSurvey;
        useSmallVideo = b.useSmallVideo;
    }

    public static class Builder {
        private int titlebarBgResId;
        private Map<String, String> defaultUserInfo;
        private String groupId;
        private boolean groupIdForce;
        private boolean useVoice;
        private boolean usePhoto;
        private boolean useCamera;
        private boolean useFile;
        private boolean useEmotion;
        private boolean useMore;
        private boolean useNavigationSurvey;
        private boolean useSmallVideo;

        public Builder setUdeskTitlebarBgResId(int resId) {
            titlebarBgResId = resId;
            return this;
        }

        public Builder setDefualtUserInfo(Map<String, String> info) {
            defaultUserInfo = info;
            return this;
        }

        public Builder setGroupId(String groupId, boolean force) {
            this.groupId = groupId;
            groupIdForce = force;
            return this;
        }

        public Builder setUseVoice(boolean use) {
            useVoice = use;
            return this;
        }

        public Builder setUsephoto(boolean use) {
            usePhoto = use;
            return this;
        }

        public Builder setUsecamera(boolean use) {
            useCamera = use;
            return this;
        }

        public Builder setUsefile(boolean use) {
            useFile = use;
            return this;
        }

        public Builder setUseEmotion(boolean use) {
            useEmotion = use;
            return this;
        }

        public Builder setUseMore(boolean use) {
            useMore = use;
            return this;
        }

        public Builder setUseNavigationSurvy(boolean use) {
            useNavigationSurvey = use;
            return this;
        }

        public Builder setUseSmallVideo(boolean use) {
            useSmallVideo = use;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
