package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.QuizParticipantsBottomSheet;

/**
 * Loads the next participants page when a downward scroll comes within five rows of the end.
 */
public final class ParticipantsScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final QuizParticipantsBottomSheet sheet;

    public ParticipantsScrollListener(QuizParticipantsBottomSheet sheet, LinearLayoutManager layoutManager) {
        this.sheet = sheet;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls page, and never while a page is loading or after the last one.
        if (dy <= 0 || QuizParticipantsBottomSheet.isLoading(sheet) || !QuizParticipantsBottomSheet.hasMore(sheet)) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= QuizParticipantsBottomSheet.getAdapter(sheet).getItemCount() - 5) {
            QuizParticipantsBottomSheet.loadPage(sheet, QuizParticipantsBottomSheet.getCurrentPage(sheet) + 1);
        }
    }
}
