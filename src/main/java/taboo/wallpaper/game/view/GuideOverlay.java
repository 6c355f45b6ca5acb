/*
 * Keeps one highlight rectangle and one text. showHighlight replaces both and asks for a redraw.
 * onDraw dims everything outside the rectangle and places the text beside it. Each click anywhere
 * on the view raises a counter that is passed to the listener.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import taboo.wallpaper.game.R;

/**
 * First-run guide: dims the screen but the highlighted rectangle and shows its text; tap n tells
 * the listener n.
 */
public class GuideOverlay extends View implements View.OnClickListener {

    public interface OnGuideNextListener {
        void onGuideNext(int index);
    }

    private OnGuideNextListener listener;
    /**
     * Counts every click since the view was made and is never reset, so the first tap reports 1.
     * Clicks with no listener set still count.
     */
    private int taps;
    /**
     * Starts empty at 0,0,0,0, so before showHighlight the whole view is dimmed.
     */
    private final Rect highlight = new Rect();
    private String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideOverlay(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.guide_text_size));
        setOnClickListener(this);
    }

    public void setOnGuideNextListener(OnGuideNextListener listener) {
        this.listener = listener;
    }

    public void showHighlight(int left, int top, int right, int bottom, String text) {
        highlight.set(left, top, right, bottom);
        this.text = text;
        invalidate();
    }

    @Override
    public void onClick(View view) {
        taps++;
        if (listener != null)
            listener.onGuideNext(taps);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // DIFFERENCE removes the highlight from the clip, so drawColor leaves it undimmed. save
        // and restore keep that clip from limiting the text drawn afterwards.
        canvas.clipRect(highlight, Region.Op.DIFFERENCE);
        canvas.drawColor(0xB0000000);
        canvas.restore();
        if (text != null) {
            // Above a highlight in the lower half of the screen, below one in the upper half.
            float y = highlight.top > getHeight() / 2 ? highlight.top - paint.getTextSize()
                    : highlight.bottom + 2 * paint.getTextSize();
            // Align.CENTER, set in the constructor, makes width / 2 the centre of the text.
            canvas.drawText(text, getWidth() / 2, y, paint);
        }
    }
}
