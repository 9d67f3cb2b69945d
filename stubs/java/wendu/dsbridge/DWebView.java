// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by any registry reachable here): a
// real WebView that keeps JavaScript API objects by namespace ("" for none). No page can load
// here, so callFromPage invokes an @JavascriptInterface method of an added object the way the
// page's bridge would.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /**
     * Stand-in driver: calls "method" (or "namespace.method") on the added object, passing arg (the
     * page's argument, e.g. a JSON string) to a one-parameter @JavascriptInterface method, or
     * nothing to a no-parameter one. Returns the method's result.
     */
    public Object callFromPage(String name, Object arg) throws InvocationTargetException {
        int dot = name.lastIndexOf('.');
        String namespace = dot < 0 ? "" : name.substring(0, dot);
        String methodName = name.substring(dot + 1);
        Object target = javascriptObjects.get(namespace);
        if (target == null) {
            throw new IllegalArgumentException("No JavaScript object for namespace '" + namespace + "'");
        }
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            method.setAccessible(true);
            try {
                if (method.getParameterTypes().length == 1) {
                    return method.invoke(target, arg);
                }
                if (method.getParameterTypes().length == 0) {
                    return method.invoke(target);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No @JavascriptInterface method '" + methodName + "'");
    }
}
