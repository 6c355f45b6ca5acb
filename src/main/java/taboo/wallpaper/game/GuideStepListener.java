/*
 * Advances the first-run guide as the overlay reports each step index: step 1 highlights the tool
 * pager, step 2 the set-wallpaper button, and step 3 removes the guide and shows a custom toast
 * for the last instruction. Other indices are ignored.
 */
package taboo.wallpaper.game;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import taboo.wallpaper.game.view.GuideOverlay;

class GuideStepListener implements GuideOverlay.OnGuideNextListener {
    final AndroidLauncher launcher;

    GuideStepListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onGuideNext(int index) {
        switch (index) {
            case 1:
                launcher.guideOverlay.showHighlight(launcher.toolPager.getLeft(), launcher.toolPager.getTop(), launcher.toolPager.getRight(), launcher.toolPager.getBottom(), "2. Select element");
                break;
            case 2:
                if (launcher.guideOverlay != null) {
                    // Left, right and bottom are pulled in by the button inset; the top edge
                    // stays.
                    launcher.guideOverlay.showHighlight(launcher.setWallpaperButton.getLeft() + launcher.getResources().getDimensionPixelOffset(R.dimen.guide_button_inset), launcher.setWallpaperButton.getTop(), launcher.setWallpaperButton.getRight() - launcher.getResources().getDimensionPixelOffset(R.dimen.guide_button_inset), launcher.setWallpaperButton.getBottom() - launcher.getResources().getDimensionPixelOffset(R.dimen.guide_button_inset), "3. Click preview");
                }
                break;
            case 3:
                // Width is read before removal; the toast text spans 80% of it, e.g. 864 px for a
                // 1080 px overlay.
                int width = launcher.guideOverlay.getWidth();
                ((ViewGroup) launcher.rootView.getParent()).removeView(launcher.guideOverlay);
                // Nulling the field ends the guide: showUnlockPrompt stops returning early and the
                // null checks elsewhere skip guide work.
                launcher.guideOverlay = null;
                // Built with the application context and a custom text view so the step text uses
                // the guide's colours and background.
                Toast toast = new Toast(TabooApplication.getInstance());
                TextView textView = new TextView(launcher.getContext());
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, launcher.getResources().getDimensionPixelOffset(R.dimen.guide_toast_text_size));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText("4. Click set wallpaper button");
                textView.setBackgroundResource(R.drawable.guide_toast_bg);
                toast.setView(textView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                break;
        }
    }
}
