/*
 * Shows quiz cards in a RecyclerView: it copies the given items into its own list and binds each
 * card from a QuizItem. Binding fills the text fields, then sets the visibility, alpha, text and
 * click handlers of the win-range, participants, leaderboard and join controls from flags on the
 * item and from the status returned by QuizStatusResolver. Logo and background images load through
 * Glide, and each card gets an entry animation whose timing value grows with its position.
 * setItems replaces the whole list and refreshes every row.
 */
package app.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.video.qwinzo.fragments.HomeFragment;
import com.video.qwinzo.models.QuizItem;

import java.util.ArrayList;
import java.util.List;

public final class QuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; the constructor and setItems copy into it, so later changes to a
     * caller's list do not show until setItems runs.
     */
    public final ArrayList quizItems;
    /** The three fragments under the roles the card listeners use: open, leaderboard, participants. */
    public final HomeFragment quizClickListener;
    public final HomeFragment leaderboardListener;
    public final HomeFragment participantsListener;

    public QuizAdapter(ArrayList quizList,
                       HomeFragment firstCallback,
                       HomeFragment secondCallback,
                       HomeFragment thirdCallback) {
        this.quizItems = new ArrayList();
        this.quizClickListener = firstCallback;
        this.leaderboardListener = secondCallback;
        this.participantsListener = thirdCallback;
        // Unlike setItems, this makes no null check, so a null quizList throws
        // NullPointerException.
        quizItems.addAll(quizList);
    }

    public final void setItems(List list) {
        quizItems.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            quizItems.addAll(list);
        }
        // Refreshes every row, because no finer-grained change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return quizItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
        QuizItem quizItem = (QuizItem) quizItems.get(position);
        Button joinButton = posterViewHolder.joinButton;

        posterViewHolder.titleText.setText(quizItem.getTitle());
        posterViewHolder.categoryText.setText(quizItem.getCategory());
        // The rupee sign is joined directly to the fee, with no locale formatting.
        posterViewHolder.entryFeeText.setText("₹" + quizItem.getEntryFee());
        posterViewHolder.prizeText.setText(AccountUtils.formatPrize(quizItem));
        // Each branch below sets visibility, text and listeners, because a recycled holder keeps
        // whatever the previous item left on its views.
        if (quizItem.isShowWinRange()) {
            posterViewHolder.winRangeToggle.setVisibility(View.VISIBLE);
            posterViewHolder.prizeLabel.setText(StringResources.win_min_max_label);
            posterViewHolder.winRangeDetails.setVisibility(View.VISIBLE);
            posterViewHolder.winRangeIcon.setVisibility(View.VISIBLE);
            posterViewHolder.winRangeToggle.setOnClickListener(new ViewClickDispatcher(posterViewHolder, 5));
        } else {
            posterViewHolder.winRangeToggle.setVisibility(View.GONE);
            posterViewHolder.prizeLabel.setText(StringResources.win_first_prize_label);
            posterViewHolder.winRangeDetails.setVisibility(View.GONE);
            posterViewHolder.winRangeIcon.setVisibility(View.GONE);
            posterViewHolder.winRangeIcon.setOnClickListener(null);
        }

        posterViewHolder.difficultyText.setText(quizItem.getDifficulty());
        posterViewHolder.startTimeText.setText(DateFormatter.formatTime(quizItem.getStartTime()));
        posterViewHolder.endTimeText.setText(DateFormatter.formatTime(quizItem.getEndTime()));
        posterViewHolder.resultTimeText.setText(DateFormatter.formatTime(quizItem.getResultTime()));

        if (!quizItem.isShowParticipantsButton()) {
            posterViewHolder.participantsButton.setVisibility(View.GONE);
            posterViewHolder.participantsButton.setOnClickListener(null);
        } else {
            posterViewHolder.participantsButton.setVisibility(View.VISIBLE);
            // Puts the participant count in the label only when the item allows it; otherwise the
            // label uses a string without a count.
            posterViewHolder.participantsButton.setText(
                    quizItem.isShowParticipantsCount()
                            ? posterViewHolder.itemView.getContext().getString(
                            StringResources.view_participants,
                            quizItem.getParticipants()
                    )
                            : posterViewHolder.itemView.getContext().getString(
                            StringResources.view_participants_no_count
                    )
            );
            // Upcoming quizzes (status 1) keep the button enabled but dimmed to 0.55 alpha and get
            // action code 3; any other status gets full opacity and code 4, so the listener can
            // tell the two cases apart.
            if (QuizStatusResolver.getStatus(quizItem) == 1) {
                posterViewHolder.participantsButton.setEnabled(true);
                posterViewHolder.participantsButton.setAlpha(0.55f);
                posterViewHolder.participantsButton.setOnClickListener(
                        new QuizItemActionListener(posterViewHolder, quizItem, 3)
                );
            } else {
                posterViewHolder.participantsButton.setEnabled(true);
                posterViewHolder.participantsButton.setAlpha(1.0f);
                posterViewHolder.participantsButton.setOnClickListener(
                        new QuizItemActionListener(posterViewHolder, quizItem, 4)
                );
            }
        }

        if (!quizItem.isShowLeaderboardButton()) {
            posterViewHolder.leaderboardButton.setVisibility(View.GONE);
            posterViewHolder.leaderboardButton.setOnClickListener(null);
        } else {
            posterViewHolder.leaderboardButton.setVisibility(View.VISIBLE);
            // The leaderboard counts as ready only once a positive result time has passed. For
            // example, with the result at 1000 ms and now at 999 ms the button gets the dimmed
            // code-2 listener; at 1000 ms it gets the full-opacity code-1 listener. A result time
            // of 0 or less always stays in the dimmed state.
            long currentTime = System.currentTimeMillis();
            long resultTime = DateFormatter.toMillis(quizItem.getResultTime());
            if (resultTime > 0L && currentTime >= resultTime) {
                posterViewHolder.leaderboardButton.setEnabled(true);
                posterViewHolder.leaderboardButton.setAlpha(1.0f);
                posterViewHolder.leaderboardButton.setOnClickListener(
                        new QuizItemActionListener(posterViewHolder, quizItem, 1)
                );
            } else {
                posterViewHolder.leaderboardButton.setEnabled(true);
                posterViewHolder.leaderboardButton.setAlpha(0.55f);
                posterViewHolder.leaderboardButton.setOnClickListener(
                        new QuizItemActionListener(posterViewHolder, quizItem, 2)
                );
            }
        }

        // When neither footer button shows, the whole actions row is hidden so it takes no space.
        boolean anyFooterVisible = quizItem.isShowParticipantsButton() || quizItem.isShowLeaderboardButton();
        posterViewHolder.actionsRow.setVisibility(anyFooterVisible ? View.VISIBLE : View.GONE);

        // Status values: 1 upcoming, 2 live, 3 closed.
        TextView statusTag = posterViewHolder.statusTag;
        // The tag is made visible first because a recycled holder may have hidden it for a status
        // outside 1 to 3.
        statusTag.setVisibility(View.VISIBLE);
        if (QuizStatusResolver.getStatus(quizItem) == 3) {
            statusTag.setText(StringResources.quiz_closed_tag);
            statusTag.setBackgroundResource(DrawableIds.bg_status_rejected);
            statusTag.setTextColor(ContextCompat.getColor(posterViewHolder.itemView.getContext(), ColorRes.error_red));
        } else if (QuizStatusResolver.getStatus(quizItem) == 2) {
            statusTag.setText(StringResources.live_tag);
            statusTag.setBackgroundResource(DrawableIds.bg_status_live);
            statusTag.setTextColor(ContextCompat.getColor(posterViewHolder.itemView.getContext(), ColorRes.black));
        } else if (QuizStatusResolver.getStatus(quizItem) == 1) {
            statusTag.setText(StringResources.upcoming_tag);
            statusTag.setBackgroundResource(DrawableIds.bg_status_upcoming);
            statusTag.setTextColor(ContextCompat.getColor(posterViewHolder.itemView.getContext(), ColorRes.black));
        } else {
            statusTag.setVisibility(View.GONE);
        }

        // A closed quiz disables the join button with gray styling, an upcoming one disables it
        // dimmed, and live or any other status enables it with the join label.
        if (QuizStatusResolver.getStatus(quizItem) == 3) {
            joinButton.setEnabled(false);
            joinButton.setAlpha(1.0f);
            joinButton.setBackgroundResource(DrawableIds.bg_button_gray);
            joinButton.setTextColor(ContextCompat.getColor(posterViewHolder.itemView.getContext(), ColorRes.text_secondary));
            joinButton.setText(StringResources.quiz_closed_tag);
        } else if (QuizStatusResolver.getStatus(quizItem) == 1) {
            joinButton.setEnabled(false);
            joinButton.setAlpha(0.55f);
            joinButton.setBackgroundResource(DrawableIds.bg_button_yellow);
            joinButton.setTextColor(ContextCompat.getColor(posterViewHolder.itemView.getContext(), ColorRes.black));
            joinButton.setText(StringResources.upcoming_tag);
        } else {
            joinButton.setEnabled(true);
            joinButton.setAlpha(1.0f);
            joinButton.setBackgroundResource(DrawableIds.bg_button_yellow);
            joinButton.setTextColor(ContextCompat.getColor(posterViewHolder.itemView.getContext(), ColorRes.black));
            joinButton.setText(StringResources.join_contest);
        }

        ImageView logoImage = posterViewHolder.logoImage;
        String imageUrl = quizItem.getImageUrl();
        // Converts 26 dp to pixels; at density 2.0 this gives 52 px, and any fraction is dropped
        // by the int cast.
        int cornerRadius = (int) (posterViewHolder.itemView.getResources().getDisplayMetrics().density * 26.0f);
        // The URL is trimmed before loading, and both the placeholder and the error image fall
        // back to the logo drawable.
        if (!TextUtils.isEmpty(imageUrl)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(posterViewHolder.itemView.getContext())
                    .load(imageUrl.trim())
                    .apply((RequestOptions) new RequestOptions().transform(new RoundedCorners(cornerRadius))))
                    .placeholder(DrawableIds.logo))
                    .error(DrawableIds.logo))
                    .fitCenter())
                    .into(logoImage);
        } else {
            // Clearing cancels any pending Glide load on this recycled view, so an older request
            // cannot later overwrite the default logo.
            com.bumptech.glide.Glide.with(posterViewHolder.itemView.getContext()).clear(logoImage);
            logoImage.setImageResource(DrawableIds.logo);
        }

        ImageView backgroundImage = posterViewHolder.backgroundImage;
        String backgroundImageUrl = quizItem.getBackgroundUrl();
        if (TextUtils.isEmpty(backgroundImageUrl)) {
            // Clears the same way for the background, then empties and hides the view so no stale
            // image from a recycled row stays on it.
            com.bumptech.glide.Glide.with(posterViewHolder.itemView.getContext()).clear(backgroundImage);
            backgroundImage.setImageDrawable(null);
            backgroundImage.setVisibility(View.GONE);
        } else {
            View quizContent = posterViewHolder.itemView.findViewById(IdRes.quizContent);
            // The runnable gets the holder, the content view and the URL; its work is defined in
            // ThreeArgRunnable.
            Runnable backgroundBlurTask = new ThreeArgRunnable(posterViewHolder, quizContent, backgroundImageUrl);
            // Wait for layout so the content height is known.
            if (quizContent.getHeight() > 0) {
                backgroundBlurTask.run();
            } else {
                quizContent.post(backgroundBlurTask);
            }
        }

        // One listener with code 0 serves both the join button and the whole card, so both taps
        // are handled alike.
        QuizItemActionListener sharedQuizListener = new QuizItemActionListener(posterViewHolder, quizItem, 0);
        joinButton.setOnClickListener(sharedQuizListener);
        posterViewHolder.itemView.setOnClickListener(sharedQuizListener);
        // Passes position × 100 as a long, for example 300 for position 3, so later rows get
        // larger values.
        AnimationUtil.animateEntry(position * 100L, posterViewHolder.itemView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself;
        // viewType is ignored because every row uses the same layout.
        View quizView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_quiz, parent, false);
        return new PosterViewHolder(this, quizView);
    }
}
