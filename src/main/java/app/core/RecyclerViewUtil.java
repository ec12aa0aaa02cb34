package app.core;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

/** List helpers shared by the home and history tabs. */
public final class RecyclerViewUtil {
    private RecyclerViewUtil() {
    }

    /** Replays a short fade-and-rise over the list's rows after its items change. */
    public static void runLayoutAnimation(RecyclerView recyclerView) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(0f, 0f, 40f, 0f));
        set.setDuration(300L);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(0);
    }
}
