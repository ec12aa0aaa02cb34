/*
 * Draws a list of particles as colored circles and stays hidden until playRevealBurst runs. The
 * burst phase seeds many fast gold, silver and bronze particles above the top edge. After 3.2
 * seconds, advanceParticles replaces them with fewer, slower and fainter ambient particles that
 * fall indefinitely. A repeating ValueAnimator calls advanceParticles on each update to move the
 * particles, wrap them around the edges and invalidate the view, and the animator is cancelled on
 * detach.
 */
package com.video.qwinzo.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.core.ColorRes;
import app.core.Particle;

/**
 * Overlay that draws falling particles: a short reveal burst, then a calm ambient loop.
 */
public class ParticleOverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Particle> particles = new ArrayList<>();
    private final Random random = new Random();

    private int goldColor;
    private int silverColor;
    private int bronzeColor;
    /**
     * Stays true until burstEndMs has passed, which is checked on each update.
     */
    private boolean burstMode;
    private long burstEndMs;
    private ValueAnimator animator;

    public ParticleOverlayView(Context context) {
        super(context);
        init(context);
    }

    public ParticleOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParticleOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without this, onDraw may be skipped and no particles would appear.
        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
        // Starts hidden; playRevealBurst makes it visible.
        setVisibility(GONE);
        goldColor = context.getColor(ColorRes.yellow_primary);
        silverColor = context.getColor(ColorRes.rank_silver);
        bronzeColor = context.getColor(ColorRes.rank_bronze);
    }

    /** Plays a short burst, then switches to ambient particles. */
    public void playRevealBurst() {
        setVisibility(VISIBLE);
        setAlpha(1f);
        burstMode = true;
        burstEndMs = System.currentTimeMillis() + 3200L;
        // Before layout the size is 0, so seeding is deferred to a posted runnable, and if the
        // view is still unsized then, nothing starts.
        if (getWidth() > 0 && getHeight() > 0) {
            seedBurstParticles(getWidth(), getHeight());
            startAnimation();
        } else {
            post(this::startBurstIfSized);
        }
    }

    private void startBurstIfSized() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        seedBurstParticles(getWidth(), getHeight());
        startAnimation();
    }

    private void seedBurstParticles(int w, int h) {
        particles.clear();
        // Example: a width of 1080 gives 1080/12 = 90 particles, and any width below 660 gets the
        // minimum of 55.
        int count = Math.max(55, w / 12);
        for (int i = 0; i < count; i++) {
            Particle p = new Particle();
            p.x = random.nextFloat() * w;
            // Particles start up to 45% of the height above the top edge, so the burst falls into
            // view.
            p.y = -random.nextFloat() * h * 0.45f;
            p.radius = 2.5f + random.nextFloat() * 5.5f;
            p.vy = 2.2f + random.nextFloat() * 6.5f;
            p.vx = -2.4f + random.nextFloat() * 4.8f;
            p.alpha = 0.35f + random.nextFloat() * 0.55f;
            int colorPick = random.nextInt(3);
            p.color = colorPick == 0 ? goldColor : colorPick == 1 ? silverColor : bronzeColor;
            particles.add(p);
        }
    }

    private void startAnimation() {
        // The old animator is cancelled so repeated reveals don't leave two animators advancing
        // the same particles.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // A 16 ms duration with infinite repeats fires the listener roughly once per frame, and
        // particle speeds are in pixels per update, not per second.
        animator.setDuration(16);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::advanceParticles);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle p : particles) {
            paint.setColor(p.color);
            // Converts the 0..1 alpha to Paint's 0..255 scale, e.g. 0.5 becomes 127.
            paint.setAlpha((int) (p.alpha * 255f));
            canvas.drawCircle(p.x, p.y, p.radius, paint);
        }
    }

    private void advanceParticles(ValueAnimator animation) {
        float h = getHeight();
        float w = getWidth();
        if (h <= 0 || w <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // The switch happens once, since burstMode is cleared here and the whole list is reseeded.
        if (burstMode && now >= burstEndMs) {
            burstMode = false;
            seedAmbientParticles((int) w, (int) h);
        }
        for (Particle p : particles) {
            p.y += p.vy;
            p.x += p.vx;

            // A particle fully below the bottom reappears just above the top at a random x; only
            // burst particles get a new falling speed.
            if (p.y > h + p.radius) {
                p.y = -p.radius;
                p.x = random.nextFloat() * w;
                if (burstMode) {
                    p.vy = 2.2f + random.nextFloat() * 6.5f;
                }
            }
            // Horizontal wrap-around starts one radius beyond either edge.
            if (p.x < -p.radius) {
                p.x = w + p.radius;
            } else if (p.x > w + p.radius) {
                p.x = -p.radius;
            }
        }
        invalidate();
    }

    /** Static entry point for AnimatorUpdateDispatcher. */
    public static void handleAnimationFrame(ParticleOverlayView view, ValueAnimator animation) { view.advanceParticles(animation); }

    private void seedAmbientParticles(int w, int h) {
        particles.clear();
        // Example: a width of 1080 gives 22 ambient particles, and widths under 672 get the
        // minimum of 14.
        int count = Math.max(14, w / 48);
        for (int i = 0; i < count; i++) {
            Particle p = new Particle();
            p.x = random.nextFloat() * w;
            p.y = random.nextFloat() * h;
            p.radius = 2f + random.nextFloat() * 3f;
            // Ambient particles have no horizontal speed, so they drift straight down.
            p.vx = 0f;
            p.vy = 0.25f + random.nextFloat() * 0.8f;
            p.alpha = 0.1f + random.nextFloat() * 0.22f;
            p.color = random.nextBoolean() ? goldColor : silverColor;
            particles.add(p);
        }
    }
}
