/*
 * Checks NativeView while the AppLovin service is fed one fixed ad. In the launcher, the ad's text
 * shows and a tap opens its click URL. An ad that loads after the first layout stays hidden until
 * another layout pass. A load with no ad leaves the view blank and not clickable.
 */
package taboo.wallpaper.game;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import taboo.wallpaper.game.view.NativeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    /**
     * Title, description and click target; bindAd joins the first two with a newline.
     */
    private static final AppLovinNativeAd AD = new AppLovinNativeAd("Title", "Description", "https://ads.example/click");

    @Test
    public void theLaunchersAdShowsOnceLaidOutAndATapOpensIt() throws Exception {
        // The next native ad load answers with AD.
        AppLovinNativeAdService.fillNextLoad(AD);
        AndroidLauncher launcher = TestSupport.startLauncher();
        NativeView adView = launcher.findViewById(R.id.adView);
        assertEquals("Title\nDescription", adView.getText().toString());
        adView.performClick();
        // The click target is opened as an activity started on the application and read back
        // through its shadow.
        assertEquals(Uri.parse("https://ads.example/click"),
                shadowOf(TabooApplication.getInstance()).getNextStartedActivity().getData());
    }

    @Test
    public void anAdThatArrivesBeforeTheLayoutWaitsForIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeView adView = new NativeView(activity, null);
        activity.setContentView(adView);
        // Idling runs the first layout before loadAd, so the layout listener that loadAd adds
        // misses that pass.
        shadowOf(Looper.getMainLooper()).idle();

        AppLovinNativeAdService.fillNextLoad(AD);
        adView.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad has arrived but no layout has followed, so nothing is bound yet.
        assertEquals("", adView.getText().toString());
        // A new layout pass fires the global layout listener, which binds the waiting ad.
        adView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title\nDescription", adView.getText().toString());
    }

    @Test
    public void aFailedLoadLeavesTheViewEmpty() throws Exception {
        // No ad is queued this time, so the load fails.
        AndroidLauncher launcher = TestSupport.startLauncher();
        NativeView adView = launcher.findViewById(R.id.adView);
        assertEquals("", adView.getText().toString());
        // The view is not clickable because only bindAd sets the click listener.
        assertFalse(adView.isClickable());
    }
}
