package com.norvefen.b2bm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvefen.b2bm.view.activity.GuidePageActivity;
import com.norvefen.b2bm.view.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void guestLaunchEndsOnHome() {
        GuidePageActivity guide = Robolectric.setupActivity(GuidePageActivity.class);
        HomeActivity home = next(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());
        assertFalse(B2BApplication.getInstance().isLogin);
        System.out.println(texts(home.getWindow().getDecorView()));
    }
}
