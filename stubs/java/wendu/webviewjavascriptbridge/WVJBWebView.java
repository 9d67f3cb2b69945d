// Stand-in for WebViewJavascriptBridge's WVJBWebView (wendu.webviewjavascriptbridge, not served by
// any registry reachable here): a real WebView holding native handlers registered by name. No page
// can load here, so callHandlerFromPage delivers a call the way the page's bridge would; calls from
// native to the page (callHandler) are recorded, since no page answers them.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final List<String> calledPageHandlers = new ArrayList<>();

    public WVJBWebView(Context context) {
        super(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls a handler of the page. There is no page here: the call is only recorded. */
    public void callHandler(String handlerName) {
        calledPageHandlers.add(handlerName);
    }

    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script, null);
    }

    /**
     * Stand-in driver: delivers a call from the page to the native handler registered under name,
     * with data as the page sent it (already parsed: JSONObject, JSONArray, String, Integer,
     * Boolean or null). The handler's answer goes to responseCallback (may be null). Returns false
     * when no handler has that name.
     */
    @SuppressWarnings("unchecked")
    public boolean callHandlerFromPage(String name, Object data, WVJBResponseCallback<Object> responseCallback) {
        WVJBHandler handler = handlers.get(name);
        if (handler == null) {
            return false;
        }
        final WVJBResponseCallback<Object> answer = responseCallback;
        handler.handler(data, new WVJBResponseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                if (answer != null) {
                    answer.onResult(result);
                }
            }
        });
        return true;
    }

    /** Stand-in inspection: names passed to callHandler, oldest first. */
    public List<String> getCalledPageHandlers() {
        return calledPageHandlers;
    }
}
