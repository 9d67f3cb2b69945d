/*
 * Two smoke tests on the AppTestBase fixture: a guest launch reaches a live HomeActivity while
 * logged out, and signIn leaves the application logged in with an organization set.
 */
package com.norvefen.b2bm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvefen.b2bm.view.activity.HomeActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void guestLaunchEndsOnHome() {
        HomeActivity homeActivity = launchAsGuest();
        assertFalse(B2BApplication.getInstance().isLogin);
        assertFalse(homeActivity.isFinishing());
    }

    @Test
    public void signInFromTheStart() {
        signIn();
        assertTrue(B2BApplication.getInstance().isLogin);
        assertNotNull(B2BApplication.getInstance().organizationData);
    }
}
