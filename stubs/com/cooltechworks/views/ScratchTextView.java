/*
 * A DOWN or MOVE touch marks the cells along the finger's path, each with its neighbours. When new
 * cells are marked, the view counts them and redraws, and onDraw paints only the unmarked cells. A
 * view with zero width or height marks nothing.
 */
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Working replacement for the scratch card text view of com.cooltechworks:scratchview, which is
 * not served here. A grey cover of GRID x GRID cells hides the text; a finger moved over it
 * scratches away the cells it passes. Once REVEAL_THRESHOLD of the cells are gone, the whole
 * cover goes and the listener is told, once.
 */
public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    private static final int GRID = 10;
    private static final float REVEAL_THRESHOLD = 0.5f;

    private final boolean[][] scratched = new boolean[GRID][GRID];
    private final Paint coverPaint = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private float lastX, lastY;
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(0xff9e9e9e);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratch(lastX, lastY, event.getX(), event.getY());
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Scratches the cells along the line from one point to the other, a cell's width wide either side. */
    private void scratch(float fromX, float fromY, float toX, float toY) {
        float cellWidth = getWidth() / (float) GRID, cellHeight = getHeight() / (float) GRID;
        if (revealed || cellWidth == 0 || cellHeight == 0) {
            return;
        }
        int before = scratchedCount;
        int steps = 1 + (int) Math.max(Math.abs(toX - fromX) / cellWidth, Math.abs(toY - fromY) / cellHeight);
        for (int step = 0; step <= steps; step++) {
            int column = (int) ((fromX + (toX - fromX) * step / steps) / cellWidth);
            int row = (int) ((fromY + (toY - fromY) * step / steps) / cellHeight);
            for (int c = Math.max(0, column - 1); c <= Math.min(GRID - 1, column + 1); c++) {
                for (int r = Math.max(0, row - 1); r <= Math.min(GRID - 1, row + 1); r++) {
                    if (!scratched[c][r]) {
                        scratched[c][r] = true;
                        scratchedCount++;
                    }
                }
            }
        }
        if (scratchedCount == before) {
            return;
        }
        float percent = scratchedCount / (float) (GRID * GRID);
        revealed = percent >= REVEAL_THRESHOLD;
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, percent);
            if (revealed) {
                revealListener.onRevealed(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float cellWidth = getWidth() / (float) GRID, cellHeight = getHeight() / (float) GRID;
        for (int c = 0; c < GRID; c++) {
            for (int r = 0; r < GRID; r++) {
                if (!scratched[c][r]) {
                    canvas.drawRect(c * cellWidth, r * cellHeight, (c + 1) * cellWidth, (r + 1) * cellHeight, coverPaint);
                }
            }
        }
    }
}
