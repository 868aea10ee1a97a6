// Replacement of the AudioRecordView library (com.visualizer.amplitude, not served here): a view
// that draws the amplitudes given to update(int) as vertical chunks. Layouts inflate it by class
// name; it reads no XML attributes.
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {

    /** Largest value MediaRecorder.getMaxAmplitude reports; it fills the view's height. */
    private static final float MAX_AMPLITUDE = 32767f;

    private final Object lock = new Object();
    /** Oldest first. Guarded by lock, so update may come from any thread while onDraw reads. */
    private final List<Integer> amplitudes = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF chunk = new RectF();
    private final float chunkWidth;
    private final float chunkSpace;
    private final float chunkMinHeight;

    private volatile AlignTo alignTo = AlignTo.CENTER;
    private volatile Direction direction = Direction.LeftToRight;
    private volatile boolean roundedCorners;
    private volatile boolean softTransition;

    public AudioRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        chunkWidth = 3 * density;
        chunkSpace = 2 * density;
        chunkMinHeight = 2 * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setChunkAlignTo(@NonNull AlignTo alignTo) {
        this.alignTo = alignTo;
        postInvalidate();
    }

    public void setChunkRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
        postInvalidate();
    }

    /** With soft transition each new chunk is the mean of the new amplitude and the previous chunk. */
    public void setChunkSoftTransition(boolean softTransition) {
        this.softTransition = softTransition;
    }

    public void setDirection(@NonNull Direction direction) {
        this.direction = direction;
        postInvalidate();
    }

    /** Adds one chunk; safe to call from any thread. */
    public void update(int amplitude) {
        synchronized (lock) {
            int value = Math.max(0, amplitude);
            if (softTransition && !amplitudes.isEmpty()) {
                value = (value + amplitudes.get(amplitudes.size() - 1)) / 2;
            }
            amplitudes.add(value);
            int visible = visibleChunks();
            if (visible > 0 && amplitudes.size() > visible) {
                amplitudes.subList(0, amplitudes.size() - visible).clear();
            }
        }
        postInvalidate();
    }

    /** Removes every chunk. */
    public void recreate() {
        synchronized (lock) {
            amplitudes.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] values;
        synchronized (lock) {
            values = new int[amplitudes.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = amplitudes.get(i);
            }
        }
        float top = getPaddingTop();
        float maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerY = top + maxHeight / 2f;
        float radius = roundedCorners ? chunkWidth / 2f : 0f;
        int visible = Math.min(values.length, visibleChunks());
        // LeftToRight: the newest chunk is at the left edge and older chunks move right.
        for (int k = 0; k < visible; k++) {
            int amplitude = values[values.length - 1 - k];
            float height = Math.max(chunkMinHeight, maxHeight * Math.min(1f, amplitude / MAX_AMPLITUDE));
            float left = getPaddingLeft() + k * (chunkWidth + chunkSpace);
            // CENTER: chunks grow up and down from the middle line.
            chunk.set(left, centerY - height / 2f, left + chunkWidth, centerY + height / 2f);
            if (radius > 0f) {
                canvas.drawRoundRect(chunk, radius, radius, paint);
            } else {
                canvas.drawRect(chunk, paint);
            }
        }
    }

    /** How many chunks fit across the view; 0 before the view has a width. */
    private int visibleChunks() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return 0;
        }
        return (int) ((width + chunkSpace) / (chunkWidth + chunkSpace));
    }

    public enum AlignTo {
        CENTER
    }

    public enum Direction {
        LeftToRight
    }
}
