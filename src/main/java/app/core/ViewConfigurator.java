/*
 * Static helpers that each make one Android platform call. Two clear a BottomAppBar's outline
 * shadow colours, and four check or configure an ImageDecoder's source, memory policy or
 * allocator. ImageDecoder and the outline shadow colour setters were added in API level 28, so
 * these methods must not run on older devices.
 */
package app.core;

import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class ViewConfigurator {
    public ViewConfigurator() {
    }

    public static void checkImageSource(Object obj) {
        // Throws ClassCastException when obj is not an ImageDecoder.Source
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void clearAmbientShadow(BottomAppBar bottomAppBar) {
        // Colour 0 is fully transparent ARGB, so the ambient shadow is not drawn.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void clearSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // Hardware-allocated bitmaps are immutable, and their pixels cannot be read directly by
        // software.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
