/*
 * Builds a popup with a title, a message and up to two buttons, as a view group that the launcher
 * shows. Builder collects the texts and listeners, creates the view, fills it in and asks the
 * launcher to show it. Any click on it, including on the backdrop itself, first hides the overlay
 * through the launcher. It then runs the pressed button's listener, if one is set.
 */
package taboo.wallpaper.game.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import taboo.wallpaper.game.AndroidLauncher;
import taboo.wallpaper.game.R;

public class DialogView extends ViewGroup implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private Button firstButton;
    private Button secondButton;
    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;
    private LinearLayout container;
    private View divider;


    DialogView(AndroidLauncher launcher) {
        super(launcher);

        // Inflates the layout as this group's children; the views below are looked up from it, and
        // both buttons and the backdrop route clicks to onClick.
        inflate(launcher, R.layout.dialog_popup, this);

        container = (LinearLayout) findViewById(R.id.dialog_container);
        firstButton = (Button) findViewById(R.id.dialog_first_button);
        secondButton = (Button) findViewById(R.id.dialog_second_button);
        titleView = (TextView) findViewById(R.id.dialog_header);
        messageView = (TextView) findViewById(R.id.dialog_text);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        divider = findViewById(R.id.dialog_button_divider);
        setOnClickListener(this);
    }

    void setTitle(String title) {

        titleView.setText(title);

    }

    void setMessage(String message) {

        messageView.setText(message);

    }

    void setSecondButton(String text, View.OnClickListener secondListener) {

        secondButton.setText(text);
        secondClickListener = secondListener;

    }

    void setFirstButton(String text, View.OnClickListener firstListener) {

        // Without a first button text, only the second button is shown.
        if (TextUtils.isEmpty(text)) {

            // Hiding the divider and swapping the second button's background lets that button
            // stand alone. A null text from a Builder that never set a first button also lands
            // here.
            firstButton.setVisibility(GONE);
            divider.setVisibility(GONE);
            secondButton.setBackgroundResource(R.drawable.selector_solid_button_bg);

        } else {

            firstButton.setText(text);
            // The listener is stored only when there is text; an empty text drops it.
            firstClickListener = firstListener;

        }

    }

    @Override
    public void onClick(View v) {

        if (getContext() != null) {

            // The overlay is hidden before any listener runs, and a backdrop click, which matches
            // neither button, only hides it.
            dismiss();

            if (v == firstButton) {

                if (firstClickListener != null) {

                    firstClickListener.onClick(v);

                }

            } else if (v == secondButton) {

                if (secondClickListener != null) {

                    secondClickListener.onClick(v);

                }

            }

        }

    }

    /**
     * The context is the launcher passed to the constructor, so the cast holds.
     */
    private void dismiss() {

        ((AndroidLauncher) getContext()).hideOverlay();

    }

    private void show() {

        ((AndroidLauncher) getContext()).show(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure sizes this group from the incoming specs. Only the container is
        // measured as a child, at exactly 80% of that width and at most the full height, e.g. a
        // width of 1000px gives an 800px container.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        container.measure(MeasureSpec.makeMeasureSpec((int) (w * 0.8), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Centers the container, e.g. an 800x600 container in a 1000x1800 group sits at left 100
        // and top 600.
        int left = (getMeasuredWidth() - container.getMeasuredWidth()) / 2;
        int top = (getMeasuredHeight() - container.getMeasuredHeight()) / 2;

        container.layout(left, top, left + container.getMeasuredWidth(), top + container.getMeasuredHeight());

    }

    public static class Builder {

        private AndroidLauncher launcher;
        private String title;
        private String message;
        private String firstText;
        private String secondText;
        private View.OnClickListener firstListener;
        private View.OnClickListener secondListener;

        public Builder(AndroidLauncher androidLauncher) {

            launcher = androidLauncher;

        }

        public Builder setTitle(String title) {

            this.title = title;
            return this;

        }

        public Builder setMessage(String message) {

            this.message = message;
            return this;

        }

        public Builder setSecondButton(String text, View.OnClickListener listener) {

            secondText = text;
            secondListener = listener;
            return this;

        }

        public Builder setFirstButton(String text, View.OnClickListener listener) {

            firstText = text;
            firstListener = listener;
            return this;

        }

        /**
         * The setters may be called in any order; only show builds the view, and each call creates
         * a new dialog.
         */
        public void show() {

            DialogView view = new DialogView(launcher);

            view.setTitle(title);
            view.setMessage(message);
            view.setFirstButton(firstText, firstListener);
            view.setSecondButton(secondText, secondListener);

            view.show();

        }

    }


}
