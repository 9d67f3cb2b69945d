// Stand-in for QBadgeView (q.rorbin.badgeview, not served by any registry reachable here): a view
// laid over its target that draws the count in a filled circle at the target's top-right corner
// (moved in by the gravity offset). 0 hides the badge; counts above 99 show as "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private int number;
    private float offsetX;
    private float offsetY;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the badge starts with no shadow. The library's QBadgeView draws its shadow
        // by default.
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    /** The text drawn for the current number, "" when hidden. */
    public String getBadgeText() {
        // This stub hides negative counts as well. The library's QBadgeView hides the badge only
        // at 0 and shows a plain dot with no text for a negative number.
        return number <= 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(2f, 1f, 1f, 0x33000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * Lays the badge over the target: inside it when the target is a ViewGroup, otherwise the
     * target is wrapped in a FrameLayout that takes its place in the parent.
     */
    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup host;
        // A target that is itself a ViewGroup takes the badge as a direct child here, so no
        // wrapper is made. The library's QBadgeView wraps every target in its own container.
        if (targetView instanceof ViewGroup) {
            host = (ViewGroup) targetView;
        } else {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            if (parent instanceof BadgeContainer) {
                host = parent;
            } else {
                int index = parent.indexOfChild(targetView);
                ViewGroup.LayoutParams params = targetView.getLayoutParams();
                parent.removeView(targetView);
                host = new BadgeContainer(getContext());
                host.addView(targetView, new FrameLayout.LayoutParams(params.width, params.height));
                parent.addView(host, index, params);
            }
        }
        if (getParent() != host) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getBadgeText();
        if (text.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float radius = Math.max(textHeight, textPaint.measureText(text) + textHeight / 2) / 2;
        float cx = getWidth() - offsetX - radius;
        float cy = offsetY + radius;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
