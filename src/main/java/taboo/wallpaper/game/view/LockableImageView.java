/*
 * Draws a square theme thumbnail. A translucent rounded backdrop and the image are shrunk to 80%
 * unless the item is selected. A full-size orange border is then drawn when selected, and a lock
 * icon in the bottom-right corner when locked. setLocked redraws, so the lock appears or
 * disappears at once.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.util.DensityUtils;

public class LockableImageView extends ImageView {

    private boolean locked;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private int padding;
    private float cornerRadius;
    private int size;
    private Drawable lockIcon;
    private Rect lockBounds = new Rect();
    private int lockMargin;


    public LockableImageView(Context context) {

        super(context);

        size = getResources().getDimensionPixelOffset(R.dimen.theme_item_size);
        padding = getResources().getDimensionPixelOffset(R.dimen.theme_item_padding);
        cornerRadius = DensityUtils.dpToPx(5.0f);
        lockMargin = (int) DensityUtils.dpToPx(5.0f);

        setPadding(padding, padding, padding, padding);

        lockIcon = getResources().getDrawable(R.drawable.selection_item_lock);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Ignores the parent's constraints and takes the fixed item size from resources for both
        // dimensions.
        setMeasuredDimension(size, size);

    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {

        this.locked = locked;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Scaling applies only to the backdrop and image; the restore below keeps the border and
        // lock at full size.
        canvas.save();

        if (isSelected()) {

            canvas.scale(1.0f, 1.0f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        } else {

            // Unselected items shrink about the center, e.g. a 100px item's content is drawn
            // within the central 80px square.
            canvas.scale(0.8f, 0.8f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        }

        // The backdrop reaches half the padding beyond the image area, which setPadding insets by
        // the full padding.
        bounds.set(padding / 2, padding / 2, getMeasuredWidth() - padding / 2, getMeasuredHeight() - padding / 2);

        paint.setColor(0x99FFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        super.onDraw(canvas);

        canvas.restore();

        if (isSelected()) {

            // Insets by 3px so the 3px stroke, centered on the rectangle's edge, stays inside the
            // view.
            bounds.set(3, 3, getMeasuredWidth() - 3, getMeasuredHeight() - 3);
            paint.setColor(0xFFF2A92B);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        }

        if (locked) {

            // Places the icon at its intrinsic size, lockMargin away from the right and bottom
            // edges.
            int x = getMeasuredWidth() - lockIcon.getIntrinsicWidth() - lockMargin;
            int y = getMeasuredHeight() - lockIcon.getIntrinsicHeight() - lockMargin;

            lockBounds.set(x, y, x + lockIcon.getIntrinsicWidth(), y + lockIcon.getIntrinsicHeight());
            lockIcon.setBounds(lockBounds);
            lockIcon.draw(canvas);

        }
    }
}
