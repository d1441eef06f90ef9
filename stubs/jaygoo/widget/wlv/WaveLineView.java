// Stand-in for the outside WaveLineView widget library (not on a served registry): a SurfaceView that draws moving wave lines while voice input listens.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class WaveLineView extends SurfaceView {
    private static final int LINES = 3;
    private static final long FRAME_MILLIS = 16L;

    /** Set while the animation runs. */
    public volatile boolean animating;
    /** The thread that draws the frames, null before the first start. */
    public RenderThread renderThread;
    /** Background colour of each frame. */
    public int frameColor = Color.WHITE;
    /** Paint of the wave lines. */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** One path per wave line, rebuilt by updateWaves(). */
    public final List<Path> linePaths = new ArrayList<>();

    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's WaveLineView reads its own XML attributes, such as wlvBackgroundColor and
     * wlvLineColor; this stub passes attrs only to SurfaceView and keeps a fixed colour and width.
     */
    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.rgb(0x2F, 0x80, 0xED));
        for (int k = 0; k < LINES; k++) {
            linePaths.add(new Path());
        }
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    /** Rebuilds the wave paths for the current size and moves the waves on by one step. */
    public synchronized void updateWaves() {
        int width = getWidth();
        int height = getHeight();
        float middle = height / 2f;
        for (int k = 0; k < linePaths.size(); k++) {
            Path path = linePaths.get(k);
            path.reset();
            if (width <= 0 || height <= 0) {
                continue;
            }
            float amplitude = middle * 0.8f * (1f - 0.3f * k);
            path.moveTo(0f, middle);
            for (int x = 0; x <= width; x += 4) {
                double t = (double) x / width;
                // The sine under the envelope keeps both ends of each line on the middle.
                double y = middle + amplitude * Math.sin(Math.PI * t)
                        * Math.sin(2 * Math.PI * 1.5 * t + phase + k * 0.8);
                path.lineTo(x, (float) y);
            }
        }
        phase += 0.15f;
    }

    /** Starts the animation; a running animation goes on as it is. */
    public void startAnim() {
        animating = true;
        if (renderThread == null || !renderThread.running) {
            renderThread = new RenderThread();
            renderThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        if (renderThread != null) {
            renderThread.running = false;
            renderThread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    private void drawFrame() {
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            synchronized (this) {
                canvas.drawColor(frameColor);
                updateWaves();
                for (Path path : linePaths) {
                    canvas.drawPath(path, linePaint);
                }
            }
            getHolder().unlockCanvasAndPost(canvas);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // The surface went away during the frame; the next frame tries again.
        }
    }

    /** Draws a frame about every 16 ms until stopped. */
    public final class RenderThread extends Thread {
        public volatile boolean running = true;

        RenderThread() {
            super("WaveLineView");
            setDaemon(true);
        }

        @Override
        public void run() {
            while (running && animating) {
                drawFrame();
                try {
                    Thread.sleep(FRAME_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
            }
            running = false;
        }
    }
}
