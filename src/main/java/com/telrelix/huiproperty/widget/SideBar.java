/*
 * Draws 27 index labels, one per equal horizontal band of the view's height, and maps the finger's
 * Y position to one of them. chosen holds the touched band, or -1 when no finger is down;
 * onTouchEvent changes it and calls invalidate so that onDraw paints that label blue and the
 * others gray.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

/**
 * The A–Z (and #) index at the side of a list. Touching a letter reports it to the listener and
 * shows it large in the given overlay text view until the finger is lifted.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Sets a 12 sp text size, converted to pixels with the scaled density so that it follows
        // the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The text view that shows the touched letter.
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == chosen ? R.color.blue : R.color.gray_66));
            // The baseline sits three quarters of the way down each band: with a 540 px height
            // each band is 20 px, so A's baseline is at 15 and B's is at 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Maps Y to a band: in a 540 px view, y = 205 gives 205 / 540 × 27 = 10.25, which is
        // truncated to 10, or K.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Moves inside the same band do nothing, so the listener hears each letter once. Indexes
        // outside 0..26 are ignored, but the event is still consumed.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
