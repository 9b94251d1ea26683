/*
 * Opens every activity that the manifest lists under MAIN/LAUNCHER inside Robolectric and prints
 * what each one shows: the toolbar title and subtitle, how many requests its banner was handed,
 * and the first line and length of its text. main runs the single test through JUnitCore and turns
 * the outcome into the exit status. launcherIntent is also used by ScreensTest, so both resolve
 * the same entries. Each entry's class is loaded by its manifest name, so an entry with no
 * matching class fails the run.
 */
package com.galteno.namaz.janaza;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start: Robolectric plays Android, opens each launcher entry of the manifest and prints
 * what the screen shows. Run by `mvn -q test-compile exec:java`; not named *Test, so the test run
 * leaves it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreens {
    public static void main(String[] args) {
        // Robolectric reads this property when it builds its sandbox, so it must be set before
        // runClasses.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(LaunchScreens.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("A screen failed to open: " + failure.getTrace());
        }
        // Exits with 1 whenever a failure was printed above, so a calling script can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** What a launcher asks the package manager for: the app's MAIN/LAUNCHER activities. */
    static Intent launcherIntent() {
        // setPackage limits the match to this app's own activities.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void openLauncherScreens() throws ClassNotFoundException {
        Intent launcher = launcherIntent();
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Without this check an empty result would pass silently, because the loop would run zero
        // times.
        if (entries.isEmpty()) {
            throw new AssertionError("the manifest has no launcher entry");
        }
        for (ResolveInfo entry : entries) {
            String name = entry.activityInfo.name;
            // The explicit component gives the activity's getIntent() the MAIN/LAUNCHER action and
            // category, as a launcher tap does.
            Intent intent = new Intent(launcher).setComponent(new ComponentName(launcher.getPackage(), name));
            // setup() drives create, start, resume and visible, so the layout is inflated before
            // views are read; the cast fails for an entry that is not an AppCompatActivity.
            AppCompatActivity screen = (AppCompatActivity) Robolectric
                    .buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
            Toolbar toolbar = screen.findViewById(R.id.toolbar);
            ScrollView scrollView = screen.findViewById(R.id.scrollView);
            // Each layout has its banner and text under ids of its own: find them by place
            ViewGroup root = (ViewGroup) toolbar.getParent();
            AdView banner = null;
            // Only direct siblings of the toolbar are searched, and if several match the last
            // AdView is kept.
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof AdView) {
                    banner = (AdView) root.getChildAt(i);
                }
            }
            // This relies on the TextView being the ScrollView's one child.
            TextView text = (TextView) scrollView.getChildAt(0);
            String shown = text.getText().toString().trim();
            System.out.println(name);
            System.out.println("  title:    " + toolbar.getTitle());
            System.out.println("  subtitle: " + toolbar.getSubtitle());
            System.out.println("  banner:   " + banner.getRequests().size() + " ad request(s), no ad shown (stand-in)");
            // A split limit of 2 takes the first line without cutting the rest, so "A\nB\nC"
            // prints "A"; the length counts the trimmed text.
            System.out.println("  text:     " + shown.split("\n", 2)[0] + " ... (" + shown.length() + " characters)");
        }
    }
}
