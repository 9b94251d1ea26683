/*
 * Robolectric tests for the two launcher screens, TexViewActivity and TextActivity2. Both must
 * resolve from LaunchScreens.launcherIntent, each must show its own toolbar title, subtitle and
 * text in the asset font, keep that text across a recreate, and hand its banner exactly one
 * request. openAndRotate builds a screen and then recreates it, calling check on each instance.
 * check returns the text so the two instances can be compared.
 */
package com.galteno.namaz.janaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void launcherListsBothScreens() {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(LaunchScreens.launcherIntent(), 0)) {
            names.add(info.activityInfo.name);
        }
        // The whole list is the failure message, so a missing screen shows what did resolve.
        assertTrue(names.toString(), names.contains(TexViewActivity.class.getName()));
        assertTrue(names.toString(), names.contains(TextActivity2.class.getName()));
    }

    @Test
    public void storiesScreenShowsBothStoriesAndSurvivesRotation() {
        String text = openAndRotate(TexViewActivity.class, "Sample Studio", "URDU KAHANI", R.id.text1);
        assertTrue(text.contains("وعدہ پورا ہوا"));
        assertTrue(text.contains("راز کی بات"));
    }

    @Test
    public void jokesScreenShowsFirstAndLastJokeAndSurvivesRotation() {
        String text = openAndRotate(TextActivity2.class, "HDdeveloperz", "اردو لطیفے", R.id.text2);
        assertTrue(text.startsWith("استاد: مشہور لڑائیوں کے متعلق بتاؤ۔"));
        assertTrue(text.contains("اور آخر میں ٹائی کا فیصلہ کردیاگیا۔"));
    }

    @Test
    public void eachScreenHandsItsBannerOneRequest() {
        // The SDK's state is process-wide: clear what an earlier screen left before each one
        MobileAds.initialize(null, null);
        AppCompatActivity stories = Robolectric.buildActivity(TexViewActivity.class).setup().get();
        // The id read back is the one from the last initialize call, so this holds when the
        // screen's start-up passes its bannerAd string to initialize.
        assertEquals(stories.getString(R.string.bannerAd), MobileAds.getApplicationId());
        // Exactly one: a second loadAd anywhere in start-up would make this 2.
        assertEquals(1, ((AdView) stories.findViewById(R.id.adViewT)).getRequests().size());

        MobileAds.initialize(null, null);
        AppCompatActivity jokes = Robolectric.buildActivity(TextActivity2.class).setup().get();
        assertEquals(jokes.getString(R.string.bannerAd), MobileAds.getApplicationId());
        assertEquals(1, ((AdView) jokes.findViewById(R.id.adViewL)).getRequests().size());
    }

    /** Opens the screen as Android does, checks it, recreates it as a rotation does and checks it again. */
    private static String openAndRotate(Class<? extends AppCompatActivity> screen, String title,
            String subtitle, int textId) {
        ActivityController<? extends AppCompatActivity> controller =
                Robolectric.buildActivity(screen).setup();
        String text = check(controller.get(), title, subtitle, textId);
        // recreate() destroys and rebuilds the activity as a configuration change does, and equal
        // text shows nothing was lost or doubled.
        assertEquals(text, check(controller.recreate().get(), title, subtitle, textId));
        return text;
    }

    /** Toolbar title and subtitle, the asset font, and scrolling to the end of the text. */
    private static String check(AppCompatActivity activity, String title, String subtitle, int textId) {
        // The title is read through the support action bar, so it matches only if the toolbar was
        // installed with setSupportActionBar; the subtitle is read from the view itself.
        assertEquals(title, activity.getSupportActionBar().getTitle());
        assertEquals(subtitle, ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle());
        TextView textView = activity.findViewById(textId);
        // Robolectric's shadow typeface keeps the family name the font was created from, which
        // here is its asset path.
        assertEquals("Nafees Nastaleeq(Updated).ttf",
                shadowOf(textView.getTypeface()).getFontDescription().getFamilyName());
        ScrollView scrollView = activity.findViewById(R.id.scrollView);
        scrollView.fullScroll(View.FOCUS_DOWN);
        // A positive offset shows the text is taller than the viewport, so this fails for text
        // that fits.
        assertTrue(scrollView.getScrollY() > 0);
        // At the bottom the offset is child height minus viewport height, for example 3000 px of
        // text in a 1000 px view scrolls to 2000; this equality assumes the ScrollView has no
        // vertical padding.
        assertEquals(textView.getHeight() - scrollView.getHeight(), scrollView.getScrollY());
        return textView.getText().toString();
    }
}
