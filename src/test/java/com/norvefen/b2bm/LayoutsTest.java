/*
 * Inflates, under Robolectric, each layout resource whose name matches an XML file in the app's
 * own layout directory, using the inflater of a plain AppCompatActivity, and fails with one line
 * per layout that throws. ownLayouts builds the set of names first. everyLayoutInflates then walks
 * the public fields of R.layout and skips any name not in that set, so layouts merged in from
 * libraries are never tried. Each failure is reduced to its innermost cause, so the message shows
 * the root error instead of the wrapping exception.
 */
package com.norvefen.b2bm;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/** Every layout of the app's own (src/main/res/layout) inflates in an AppCompat-themed activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // A fully set up AppCompatActivity is the context, so attributes in each layout are
        // resolved against an AppCompat theme.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        Set<String> own = ownLayouts();
        for (Field field : R.layout.class.getFields()) {
            if (!own.contains(field.getName())) {
                continue;   // a library's layout
            }
            // R.layout fields are static ints holding the resource ids, so each is read with a
            // null receiver.
            int id = field.getInt(null);
            count++;
            try {
                try {
                    // The throwaway parent supplies layout params; attachToRoot false keeps it out
                    // of the result.
                    inflater.inflate(id, new FrameLayout(activity), false);
                } catch (InflateException e) {
                    // A layout with a merge root can only be inflated into a parent with
                    // attachToRoot true. String.valueOf keeps a null message from throwing, and
                    // any other InflateException is rethrown and recorded below.
                    if (!String.valueOf(e.getMessage()).contains("merge")) {
                        throw e;
                    }
                    inflater.inflate(id, new FrameLayout(activity), true);
                }
            } catch (Throwable t) {
                Throwable cause = t;
                // Walks to the innermost cause; the self-reference check stops on a throwable that
                // lists itself as its cause.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // An empty name set, for example from the wrong directory, would otherwise let the test
        // pass with nothing inflated.
        assertTrue("no layouts found", count > 0);
        assertTrue(count + " layouts, these do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }

    /** Names of the layout files in src/main/res/layout (found beside the manifest the test runs with). */
    private static Set<String> ownLayouts() throws Exception {
        // The relative path resolves when the tests run with the module directory as the working
        // directory.
        File dir = new File("src/main/res/layout");
        if (!dir.isDirectory()) {
            Properties config = new Properties();
            try (InputStream in = LayoutsTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                config.load(in);
            }
            // Otherwise the Android build tools' test config names the merged manifest, and
            // res/layout is looked for beside it.
            dir = new File(new File(config.getProperty("android_merged_manifest")).getParentFile(), "res/layout");
        }
        Set<String> names = new HashSet<>();
        for (String file : dir.list()) {
            // Only a trailing .xml is stripped, so activity_home.xml gives activity_home, the name
            // of its R.layout field.
            names.add(file.replaceFirst("\\.xml$", ""));
        }
        return names;
    }
}
