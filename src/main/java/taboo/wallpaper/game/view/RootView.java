/*
 * onTouchEvent runs only for touches that no child consumed. It passes them to the game view given
 * to setGameView and returns that view's answer. It returns false while no game view is set, so
 * the gesture is not kept.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The launcher's controls, laid over the game view: a touch that no control takes goes on to the
 * game view beneath.
 */
public class RootView extends RelativeLayout {

    private View gameView;

    public RootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGameView(View gameView) {
        this.gameView = gameView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gameView != null && gameView.dispatchTouchEvent(event);
    }
}
