package app.core;

/**
 * One dot of ParticleOverlayView: position and radius in pixels, speed in pixels per frame tick.
 */
public final class Particle {
    public float x;
    public float y;
    public float radius;
    public float vx;
    public float vy;
    public float alpha;
    public int color;
}
