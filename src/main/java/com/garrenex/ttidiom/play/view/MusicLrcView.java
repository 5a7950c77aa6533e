package com.garrenex.ttidiom.play.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyrics view: shows its timed lines centred, highlights the line for the play time and scrolls to it.
 */
public class MusicLrcView extends View {
    private final List<Line> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private long scrollDuration = 100;
    private int currentLine;
    /** Line shown at the centre, in lines; animated towards currentLine. */
    private float offset;
    private ValueAnimator animator;

    public MusicLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        lineHeight = 32 * density;
    }

    /** Time in ms the scroll to a new line takes. */
    public void setScrollDuration(long duration) {
        scrollDuration = duration;
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /** Highlights the last line starting at or before the time (ms) and scrolls to it. */
    public void updateTime(long millis) {
        int line = 0;
        for (int i = 0; i < lines.size() && lines.get(i).time <= millis; i++) {
            line = i;
        }
        if (line == currentLine) {
            return;
        }
        currentLine = line;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, line);
        animator.setDuration(scrollDuration);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < lines.size(); i++) {
            float y = baseline + (i - offset) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            paint.setColor(i == currentLine ? 0xFFFF8A00 : 0xFF999999);
            canvas.drawText(lines.get(i).text, getWidth() / 2f, y, paint);
        }
    }

    private static class Line {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
