// Stand-in for the X5-kernel WVJBWebView (wendu.webviewjavascriptbridge.x5, not served by any
// registry reachable here; the X5 kernel is not either): the same bridge on the system WebView, so
// it extends the plain stand-in and shares its handler types and callHandlerFromPage driver.
package wendu.webviewjavascriptbridge.x5;

import android.content.Context;
import android.util.AttributeSet;

public class WVJBWebView extends wendu.webviewjavascriptbridge.WVJBWebView {

    public WVJBWebView(Context context) {
        super(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
