// Stand-in for QBadgeView (q.rorbin.badgeview, not served by any registry reachable here): the
// badge interface the app chains its settings through.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeBackgroundColor(int color);

    Badge bindTarget(View targetView);
}
