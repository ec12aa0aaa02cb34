package app.core;

import com.video.qwinzo.R;

/**
 * R.style ids of the app's dialog and bottom-sheet themes.
 */
public abstract class StyleResources {
    public static int Theme_Qwinzo_BottomSheet = R.style.Theme_Qwinzo_BottomSheet;
    public static int Theme_Qwinzo_Dialog = R.style.Theme_Qwinzo_Dialog;
}
