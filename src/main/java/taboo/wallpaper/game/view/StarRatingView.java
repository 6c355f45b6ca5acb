/*
 * Shows a five-star rating that the user sets by tapping, with the stars spaced by equal gaps
 * across the measured width. Touch handling only records where a gesture started and whether it
 * moved past the touch slop. The click that the base view raises on release then maps that start
 * point to a star, and each new non-negative level is sent to the item listener.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.view.selector.SelectorPanel;

public class StarRatingView extends View implements View.OnClickListener {

    private static final int STAR_COUNT = 5;
    private SelectorPanel.ItemClickListener levelListener;
    private Drawable filledStar;
    private Drawable emptyStar;
    private int starWidth;
    private int downY;
    private int downX;
    private int starHeight;
    private int gap;
    private Rect bounds = new Rect();
    /**
     * -1 means no star is filled; a level of n fills stars 0 through n.
     */
    private int level = -1;
    private int touchX;
    private boolean dragged = false;
    private int touchSlop;

    public StarRatingView(Context context, SelectorPanel.ItemClickListener clickListener) {
        super(context);

        levelListener = clickListener;
        initialize();

    }

    private void initialize() {
        emptyStar = getResources().getDrawable(R.drawable.unfilled);
        filledStar = getResources().getDrawable(R.drawable.filled);

        starWidth = emptyStar.getIntrinsicWidth();
        starHeight = emptyStar.getIntrinsicHeight();

        setOnClickListener(this);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();

    }

    public void setLevel(int level) {

        this.level = level;
        invalidate();

        // Clearing the rating to -1 redraws but does not notify the listener.
        if (this.level >= 0 && levelListener != null) {

            levelListener.onItemClicked(level);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Splits the leftover width into six equal gaps, two margins and four between stars, e.g.
        // width 498 with star width 60 gives (498 - 300) / 6 = 33.
        gap = (getMeasuredWidth() - starWidth * STAR_COUNT) / (STAR_COUNT + 1);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                // Each gesture resets the drag flag, and onClick later hit-tests this down
                // position, so a small move within the slop still picks the star first touched.
                downX = touchX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX() - downX;
                int y = (int) event.getY() - downY;

                // Measures straight-line distance from the down point; moving past the slop marks
                // a drag, which suppresses the click.
                if (Math.sqrt(x * x + y * y) > touchSlop) {

                    dragged = true;

                }
                break;


        }

        // Returning the base result lets View detect the tap and call onClick on release.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int startX = gap;
        int startY = (getMeasuredHeight() - starHeight) / 2;

        for (int index = 0; index < STAR_COUNT; index++) {

            bounds.set(startX, startY, startX + starWidth, startY + starHeight);
            Drawable drawable = pickDrawable(index);
            drawable.setBounds(bounds);
            drawable.draw(canvas);

            startX += gap + starWidth;

        }
    }

    private Drawable pickDrawable(int index) {

        return index <= level ? filledStar : emptyStar;

    }

    @Override
    public void onClick(View v) {

        // Hit boundaries sit halfway between stars. With gap 33 and width 60 they fall at 109,
        // 202, 295 and 388.
        if (!dragged) {

            int index = 0;
            int currentX = 0;
            int x = touchX;

            // Find the star under the touch point, the right margin counting as the last star;
            // tapping the current level lowers it by one.
            while (true) {

                if (index == 0) {

                    // Only the first boundary adds the left margin. Later boundaries advance by
                    // one star plus one gap, so each star owns the space from the middle of the
                    // gap before it to the middle of the gap after it.
                    currentX += gap + starWidth + gap / 2;

                } else {

                    currentX += starWidth + gap;

                }

                if (currentX > x || index == STAR_COUNT - 1) {

                    // For example, tapping the third star at level 2 sets level 1, while tapping
                    // the first star at level 0 sets -1 and clears every star.
                    setLevel(level == index ? index - 1 : index);
                    return;

                }

                index++;

            }


        }

    }
}
