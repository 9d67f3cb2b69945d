// Stand-in for QBadgeView (q.rorbin.badgeview, not served by any registry reachable here): its
// dp-to-pixel helper.
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
