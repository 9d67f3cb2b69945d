package com.norvefen.b2bm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norvefen.b2bm.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start command (README): with the stand-in server on this machine, the launcher
 * carries the app to its first screen; prints what that screen shows and saves a screenshot as
 * target/start.png. Run with -Dtest=AppStart; -Dstart.user=test01 signs in first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        HomeActivity first = user.isEmpty() ? launchAsGuest() : signIn(user, "Abc12345");
        waitUntil("the first screen", () -> true);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = first.getWindow().getDecorView();
        System.out.println("=== " + first.getClass().getSimpleName() + " shows:\n" + texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }
}
