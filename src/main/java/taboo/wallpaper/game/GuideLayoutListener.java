/*
 * Shows the guide's first highlight, around the tab strip, once the layout has real bounds.
 */
package taboo.wallpaper.game;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AndroidLauncher launcher;

    GuideLayoutListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the highlight is placed only on the first layout pass.
        launcher.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (launcher.guideOverlay != null) {
            // Spans from the strip's left edge to its last tab's right edge, each widened by the
            // tab margin.
            launcher.guideOverlay.showHighlight(launcher.tabStrip.getLeft() - launcher.getResources().getDimensionPixelOffset(R.dimen.guide_tab_margin), launcher.tabStrip.getTop(), (launcher.tabStrip.getChildAt(launcher.tabStrip.getChildCount() - 1).getRight() + launcher.getResources().getDimensionPixelOffset(R.dimen.guide_tab_margin)), launcher.tabStrip.getBottom(), "1. First select a tab");
        }
    }
}
