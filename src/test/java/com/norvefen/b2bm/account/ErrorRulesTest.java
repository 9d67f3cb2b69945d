/*
 * Checks the request error path on its own, without the stub server. through composes a stream
 * with GlobalErrorTransformer2, drains the main looper, and hands any GlobalError the transformer
 * published to an ErrorObserver. The tests then read the toast Robolectric recorded, the login
 * flag and the started activity, and the subscriber shows how the stream itself ended.
 */
package com.norvefen.b2bm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.view.activity.HomeActivity;
import com.norvefen.b2bm.view.base.ErrorObserver;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.exception.ServerRetException;
import com.norvefen.base.remote.Ret2;
import com.norvefen.base.rx.GlobalErrorTransformer2;
import com.norvefen.base.rx.RetryConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules of the request error path: how GlobalErrorTransformer2 classifies, what ErrorObserver shows, what Ret2 counts as success. */
@RunWith(RobolectricTestRunner.class)
public class ErrorRulesTest {

    /** Runs a stream through the transformer and hands the GlobalError it posts to an ErrorObserver; returns the subscriber. */
    private static <T> TestObserver<T> through(Observable<T> stream) {
        // Uses the application as the context when no screen is needed.
        return through(stream, RuntimeEnvironment.getApplication());
    }

    private static <T> TestObserver<T> through(Observable<T> stream, Context context) {
        GlobalErrorTransformer2<T> transformer = new GlobalErrorTransformer2<>(new RetryConfig(0, 0));
        TestObserver<T> subscriber = stream.compose(transformer).test();
        // Idling the main looper lets a posted value reach the LiveData before getValue reads it.
        shadowOf(Looper.getMainLooper()).idle();
        GlobalError error = transformer.getErrorMutableLiveData().getValue();
        // A stream that succeeds leaves the value null, so no observer runs.
        if (error != null) {
            new ErrorObserver(context).onChanged(error);
        }
        return subscriber;
    }

    @Test
    public void timeoutShowsTheTimeoutNotice() {
        through(Observable.error(new SocketTimeoutException("timeout"))).assertError(SocketTimeoutException.class);
        assertEquals("网络链接超时请检查", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void http401LogsOut() {
        // Set to true first so the test can see the 401 handling turn it off.
        B2BApplication.getInstance().isLogin = true;
        HttpException unauthorized = new HttpException(Response.error(401,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));
        // A real activity is passed as the context so the observer's start of HomeActivity is
        // recorded on its shadow.
        Activity screen = Robolectric.setupActivity(Activity.class);
        through(Observable.error(unauthorized), screen).assertError(HttpException.class);
        assertFalse(B2BApplication.getInstance().isLogin);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The logout intent carries type 0, unlike the type 2 sent after an organization choice.
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals(",登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverFailureCarriesItsCodeAndMessage() {
        // A Ret2 built as Fail with code 500 comes out as a ServerRetException with the same code
        // and message, and the observer toasts that message.
        Ret2<Object> failed = Ret2.newData(Ret2.Fail, "库存不足", 500);
        through(Observable.just(failed)).assertError(e -> e instanceof ServerRetException
                && ((ServerRetException) e).getCode() == 500 && "库存不足".equals(e.getMessage()));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyStatusSuccessIsSuccess() {
        Gson gson = new Gson();
        // isSuccess depends on status alone: status fail with code 200, or no status at all, is
        // not success, while status success with code 0 is.
        assertTrue(gson.fromJson("{\"status\":\"success\",\"code\":0,\"msg\":\"\"}", Ret2.class).isSuccess());
        assertFalse(gson.fromJson("{\"status\":\"fail\",\"code\":200,\"msg\":\"x\"}", Ret2.class).isSuccess());
        assertFalse(gson.fromJson("{\"code\":200,\"msg\":\"ok\"}", Ret2.class).isSuccess());
        // A success value passes through as the only emission, with no error.
        through(Observable.just(Ret2.newData(Ret2.Success))).assertValueCount(1).assertNoErrors();
    }
}
