package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Kinds 0 and 1 cast supplier to TrackSelector; any other kind needs an AtomicBoolean, else
 * ClassCastException.
 */
public final class DelegatingSupplier implements ListSupplier {
    public final int kind;
    public final Object supplier;

    public DelegatingSupplier(Object supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }
    

    @Override
    public final Object get() {
		switch(kind) {
			case 0: return ExoPlayer.Builder.s((TrackSelector)supplier);
			case 1: return ExoPlayer.Builder.m((TrackSelector)supplier);
			default: return ((AtomicBoolean)supplier).get();
		}
    }
}
