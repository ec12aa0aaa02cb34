/*
 * Keeps one card's child views as fields, found by id once in the constructor, so binding code can
 * reach them directly. Each card's holder is tied to the adapter passed in, so that adapter is the
 * one its listeners call back into.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One quiz card of the home list (item_quiz). The views are looked up once; QuizAdapter binds
 * them and its listeners reach the adapter's fragments through adapter.
 */
public final class PosterViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter that created this holder; it is passed in and never replaced.
     */
    public final QuizAdapter adapter;
    public final TextView titleText;
    public final TextView categoryText;
    public final TextView entryFeeText;
    public final TextView prizeText;
    public final TextView prizeLabel;
    public final View winRangeToggle;
    public final View winRangeDetails;
    public final View winRangeIcon;
    public final TextView difficultyText;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final TextView resultTimeText;
    public final Button participantsButton;
    public final Button leaderboardButton;
    public final View actionsRow;
    public final TextView statusTag;
    public final Button joinButton;
    public final ImageView logoImage;
    public final ImageView backgroundImage;

    /**
     * Each view must be found only after super(view), because the lookups search the card's own
     * tree. findViewById returns null when the card's layout has no view with that id, so any
     * field here can be null for a layout that leaves one out. A view whose type differs from its
     * field fails with ClassCastException when it is assigned.
     */
    public PosterViewHolder(QuizAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleText = view.findViewById(IdRes.tvQuizTitle);
        categoryText = view.findViewById(IdRes.tvCategory);
        entryFeeText = view.findViewById(IdRes.tvEntryFee);
        prizeText = view.findViewById(IdRes.tvPrize);
        prizeLabel = view.findViewById(IdRes.tvPrizeLabel);
        // The toggle, details text and info icon are separate views, so the binding code can show
        // or hide the details on their own.
        winRangeToggle = view.findViewById(IdRes.winRangeToggle);
        winRangeDetails = view.findViewById(IdRes.tvWinRangeDetails);
        winRangeIcon = view.findViewById(IdRes.ivWinRangeInfo);
        difficultyText = view.findViewById(IdRes.tvDifficulty);
        startTimeText = view.findViewById(IdRes.tvStartTime);
        endTimeText = view.findViewById(IdRes.tvEndTime);
        resultTimeText = view.findViewById(IdRes.tvResultTime);
        participantsButton = view.findViewById(IdRes.btnParticipants);
        leaderboardButton = view.findViewById(IdRes.btnLeaderboard);
        actionsRow = view.findViewById(IdRes.actionsRow);
        statusTag = view.findViewById(IdRes.tvStatusTag);
        joinButton = view.findViewById(IdRes.btnJoin);
        logoImage = view.findViewById(IdRes.ivQuizLogo);
        backgroundImage = view.findViewById(IdRes.ivQuizBackground);
    }
}
