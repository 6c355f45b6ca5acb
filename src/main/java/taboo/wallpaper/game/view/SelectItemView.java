/*
 * Draws one optional drawable, at its intrinsic size and centered, inside a plain view. The
 * drawable comes from the sourceDrawable XML attribute or from setSourceDrawableId. When it is
 * stateful, it follows the view's pressed and other drawable states.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import taboo.wallpaper.game.R;

public class SelectItemView extends View {

    private Drawable sourceDrawable;
    private Rect drawBounds;

    public SelectItemView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public SelectItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        // Reads the styleable array with the given default style and recycles it after use; a
        // missing attribute yields 0 and leaves no drawable.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SelectItemView, defStyle, 0);

        int resourceId = array.getResourceId(R.styleable.SelectItemView_sourceDrawable, 0);

        if (resourceId != 0) {

            sourceDrawable = getResources().getDrawable(resourceId);

        }

        array.recycle();
    }

    public void setSourceDrawableId(int id) {

        // Zero or a negative id clears the drawable, and invalidate then redraws the view without
        // it.
        if (id <= 0) {

            sourceDrawable = null;

        } else {

            sourceDrawable = getResources().getDrawable(id);

        }

        invalidate();

    }

    private void centerDrawable() {

        if (sourceDrawable != null) {

            if (drawBounds == null) {

                // One Rect is reused across draws and allocated only on the first draw that has a
                // drawable.
                drawBounds = new Rect(0, 0, sourceDrawable.getIntrinsicWidth(), sourceDrawable.getIntrinsicHeight());

            } else {

                drawBounds.set(0, 0, sourceDrawable.getIntrinsicWidth(), sourceDrawable.getIntrinsicHeight());

            }

            // Centers by offsetting half the leftover space, e.g. a 40px drawable in a 100px view
            // starts at 30. A drawable larger than the view gets a negative offset and overflows
            // both sides.
            drawBounds.offset((getMeasuredWidth() - drawBounds.width()) / 2,
                    (getMeasuredHeight() - drawBounds.height()) / 2);

            sourceDrawable.setBounds(drawBounds);

        }

    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Forces a redraw so a change in pressed state shows at once.
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {

        super.drawableStateChanged();

        if (sourceDrawable != null && sourceDrawable.isStateful()) {

            int[] states = getDrawableState();
            sourceDrawable.setState(states);

        }


    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Accepts the drawable's own invalidations and animations as belonging to this view.
        return super.verifyDrawable(drawable) || (sourceDrawable != null && drawable == sourceDrawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (sourceDrawable != null) {

            centerDrawable();
            sourceDrawable.draw(canvas);

        }

    }
}
