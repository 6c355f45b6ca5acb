/*
 * Taps a locked background, answers the unlock prompt, and checks which ad the AppLovin classes
 * under stubs can play and what that unlocks. AppLovinSdk.fillNextLoad queues one ad for the next
 * load, and with none queued every load fails. When the ad is queued therefore decides whether the
 * rewarded video or the interstitial gets it.
 */
package taboo.wallpaper.game;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.selector.SelectorPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    private static AndroidLauncher launcherPastGuide() throws Exception {
        PrefFlags.set("guide");
        return TestSupport.startLauncher();
    }

    private static void tapLockedBackground(AndroidLauncher launcher) {
        // Picker 1 holds the backgrounds, and its item 1 is locked at start, as the "-LL" check
        // below shows.
        TestSupport.items(TestSupport.pickers(launcher).get(1)).get(1).performClick();
    }

    private static void assertUnlocked(AndroidLauncher launcher) throws Exception {
        assertFalse(Preferences.getInstance().isAdLocked());
        List<SelectorPanel> pickers = TestSupport.pickers(launcher);
        assertEquals("---", TestSupport.locks(pickers.get(1)));
        assertEquals("---", TestSupport.locks(pickers.get(2)));
        // A lock string has one character per item, so backgrounds and clocks have three items and
        // particles have seven.
        assertEquals("-------", TestSupport.locks(pickers.get(3)));
        assertEquals("Congratulations", TestSupport.dialogTitle(launcher));
    }

    @Test
    public void aWatchedRewardedVideoUnlocksEverything() throws Exception {
        // Queued before launch, so it is already there when the launcher first loads an ad.
        AppLovinSdk.fillNextLoad(new AppLovinAd());
        AndroidLauncher launcher = launcherPastGuide();
        tapLockedBackground(launcher);
        assertEquals("Unlock Content", TestSupport.dialogTitle(launcher));
        TestSupport.tapDialog(launcher, R.id.dialog_second_button);
        assertUnlocked(launcher);
    }

    @Test
    public void withNoVideoYesShowsOopsAndNoChangesNothing() throws Exception {
        AndroidLauncher launcher = launcherPastGuide();
        tapLockedBackground(launcher);
        // The first button declines: the prompt closes and no dialog replaces it.
        TestSupport.tapDialog(launcher, R.id.dialog_first_button);
        assertNull(TestSupport.dialogTitle(launcher));

        tapLockedBackground(launcher);
        TestSupport.tapDialog(launcher, R.id.dialog_second_button);
        // With no ad queued, yes finds nothing to play and shows OOPS instead.
        assertEquals("OOPS", TestSupport.dialogTitle(launcher));
        TestSupport.tapDialog(launcher, R.id.dialog_second_button);
        assertNull(TestSupport.dialogTitle(launcher));
        assertTrue(Preferences.getInstance().isAdLocked());
        assertEquals("-LL", TestSupport.locks(TestSupport.pickers(launcher).get(1)));
    }

    @Test
    public void afterAFailedRewardedLoadTheInterstitialUnlocks() throws Exception {
        AndroidLauncher launcher = launcherPastGuide();
        // Queued only after the launcher has started, so the earlier rewarded load has already
        // failed and the interstitial shown on yes takes this ad.
        AppLovinSdk.fillNextLoad(new AppLovinAd());
        tapLockedBackground(launcher);
        TestSupport.tapDialog(launcher, R.id.dialog_second_button);
        assertUnlocked(launcher);
    }

    @Test
    public void noUnlockPromptWhileTheGuideShows() throws Exception {
        // The guide flag stays unset, so the guide overlay is up and the tap opens no prompt.
        AndroidLauncher launcher = TestSupport.startLauncher();
        tapLockedBackground(launcher);
        assertNull(TestSupport.dialog(launcher));
    }
}
