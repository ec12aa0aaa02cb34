/*
 * Shows a scrollable review of a finished quiz, one card per question, with its number, text, a
 * correct/wrong badge, an optional image or video, the options colored by outcome and a summary
 * naming the chosen and correct letters. onBindViewHolder fills each card and hands media to
 * bindMedia and options to bindOptions, and both labels and the summary use optionLetter. Each
 * ViewHolder owns at most one ExoPlayer. The adapter frees it when a row is rebound or recycled,
 * when the list is replaced and when the adapter leaves its RecyclerView, so players don't outlive
 * their rows.
 */
package com.video.qwinzo.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.qwinzo.models.QuizReviewQuestion;

import java.util.ArrayList;
import java.util.List;

import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResources;

public class QuizReviewQuestionAdapter
        extends RecyclerView.Adapter<QuizReviewQuestionAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setItems; setItems keeps the list it is given by
     * reference.
     */
    private List<QuizReviewQuestion> items = new ArrayList<>();
    /**
     * Set only while attached; releaseAllPlayers uses it to find the bound holders and does
     * nothing while it is null.
     */
    private RecyclerView recyclerView;

    public void setItems(List<QuizReviewQuestion> newItems) {
        // Players are freed while items still holds the old list, because releaseAllPlayers walks
        // positions up to the old item count. A null argument becomes an empty list.
        releaseAllPlayers();
        this.items = (newItems != null) ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_quiz_review_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
        // Called before recyclerView is cleared, since releaseAllPlayers returns at once when that
        // field is null.
        releaseAllPlayers();
        super.onDetachedFromRecyclerView(rv);
        recyclerView = null;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // A recycled holder may later be bound to a different question, so its player is freed
        // here rather than left running off screen.
        holder.releaseVideo();
        super.onViewRecycled(holder);
    }

    public void releaseAllPlayers() {
        if (recyclerView == null) return;
        // Only positions with an attached holder are found; rows already recycled had their
        // players freed in onViewRecycled.
        for (int i = 0; i < getItemCount(); i++) {
            RecyclerView.ViewHolder rvHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (rvHolder instanceof ViewHolder) {
                ((ViewHolder) rvHolder).releaseVideo();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizReviewQuestion item = items.get(position);

        // Numbers are 1-based, so position 0 shows "1".
        holder.tvQuestionNumber.setText(String.valueOf(position + 1));
        holder.tvQuestionText.setText(item.getQuestion() != null ? item.getQuestion() : "");
        holder.tvStatusBadge.setText(item.isCorrect()
                ? holder.itemView.getContext().getString(StringResources.review_badge_correct)
                : holder.itemView.getContext().getString(StringResources.review_badge_wrong));
        applyBadgeStyle(holder.tvStatusBadge, holder.itemView, item.isCorrect());

        bindMedia(holder, item);
        bindOptions(holder, item);

        // A negative yourAnswer means the question was skipped; otherwise the summary uses
        // letters, e.g. yourAnswer 1 and correctAnswer 3 fill the wrong-answer string with B and
        // D.
        if (item.getYourAnswer() < 0) {
            holder.tvAnswerSummary.setText(StringResources.review_not_answered);
        } else if (item.isCorrect()) {
            holder.tvAnswerSummary.setText(
                    holder.itemView.getContext().getString(
                            StringResources.review_answer_correct, optionLetter(item.getYourAnswer())));
        } else {
            holder.tvAnswerSummary.setText(
                    holder.itemView.getContext().getString(
                            StringResources.review_answer_wrong,
                            optionLetter(item.getYourAnswer()),
                            optionLetter(item.getCorrectAnswer())));
        }
    }

    private void bindMedia(ViewHolder holder, QuizReviewQuestion item) {
        // The holder may still show the previous question's media, so the player is freed and both
        // views are hidden before choosing what to show; with no media URL both stay hidden.
        holder.releaseVideo();
        holder.ivReviewMedia.setVisibility(View.GONE);
        holder.videoReviewPlayerView.setVisibility(View.GONE);

        if (!item.hasMediaUrl()) return;

        if (item.isVideoType()) {
            holder.videoReviewPlayerView.setVisibility(View.VISIBLE);
            // The video URL is trimmed before use, while the image URL goes to Glide unchanged.
            // The same frame drawable shows while the image loads and if it fails.
            holder.bindVideo(item.getMediaUrl().trim());
        } else if (item.isImageType()) {
            holder.ivReviewMedia.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext())
                    .load(item.getMediaUrl())
                    .placeholder(DrawableIds.bg_quiz_media_frame)
                    .error(DrawableIds.bg_quiz_media_frame)
                    .into(holder.ivReviewMedia);
        }
    }

    private void bindOptions(ViewHolder holder, QuizReviewQuestion item) {
        // Option views are rebuilt on every bind, since a recycled row still holds the previous
        // question's views.
        holder.optionsContainer.removeAllViews();
        List<String> options = item.getOptions();
        if (options == null) return;

        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int i = 0; i < options.size(); i++) {
            String optText = options.get(i);
            // Blank options are skipped but i is not renumbered, so options "x", "", "z" show as A
            // and C and the letters stay aligned with the answer indexes.
            if (optText == null || optText.trim().isEmpty()) continue;

            TextView optView = (TextView) inflater.inflate(
                    android.R.layout.simple_list_item_1, holder.optionsContainer, false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 8dp converted to pixels, e.g. 16 px at density 2.0; the padding below is in raw
            // pixels and not scaled.
            lp.bottomMargin = (int) (8 * holder.itemView.getResources().getDisplayMetrics().density);
            optView.setLayoutParams(lp);
            optView.setText(formatOptionLabel(i, optText));
            optView.setPadding(24, 24, 24, 24);

            styleOption(optView, holder.itemView, item, i);
            holder.optionsContainer.addView(optView);
        }
    }

    private String formatOptionLabel(int index, String text) {
        return optionLetter(index) + ". " + text;
    }

    private String optionLetter(int index) {
        // Indexes 0 to 25 map to A to Z; anything else falls back to a 1-based number, so 26 gives
        // "27" and -1 gives "0".
        if (index < 0 || index >= 26) return String.valueOf(index + 1);
        return String.valueOf((char) ('A' + index));
    }

    private void styleOption(TextView optView, View itemView, QuizReviewQuestion item, int index) {
        int bgColor = ColorRes.bg_card;
        int textColor = ColorRes.text_primary;

        // A negative yourAnswer matches no index, so in that case no option gets the red style.
        // Options that match neither answer keep the card colors.
        if (item.isCorrect() && index == item.getYourAnswer()) {
            // You got it right — mark your pick green
            bgColor = ColorRes.success_green;
            textColor = ColorRes.black;
        } else if (!item.isCorrect()) {
            // You got it wrong — show correct answer green, your wrong pick red
            if (index == item.getCorrectAnswer()) {
                bgColor = ColorRes.success_green;
                textColor = ColorRes.black;
            } else if (index == item.getYourAnswer()) {
                bgColor = ColorRes.error_red;
                textColor = ColorRes.text_primary;
            }
        }

        // Each call builds its own drawable, so every option carries its own background color.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(10f);
        bg.setColor(ContextCompat.getColor(itemView.getContext(), bgColor));
        optView.setBackground(bg);
        optView.setTextColor(ContextCompat.getColor(itemView.getContext(), textColor));
    }

    private void applyBadgeStyle(TextView tv, View itemView, boolean isCorrect) {
        // Green with black text for correct, red with primary text for wrong, matching the option
        // colors used in styleOption.
        int bgColor = isCorrect ? ColorRes.success_green : ColorRes.error_red;
        int textColor = isCorrect ? ColorRes.black : ColorRes.text_primary;

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(8f);
        bg.setColor(ContextCompat.getColor(itemView.getContext(), bgColor));
        tv.setBackground(bg);
        tv.setTextColor(ContextCompat.getColor(itemView.getContext(), textColor));
    }

    /**
     * Holds the card's views plus the single ExoPlayer for this row's video and the URL that
     * player was built for.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionNumber;
        TextView tvQuestionText;
        TextView tvStatusBadge;
        TextView tvAnswerSummary;
        ImageView ivReviewMedia;
        PlayerView videoReviewPlayerView;
        LinearLayout optionsContainer;

        private ExoPlayer exoPlayer;
        private String boundVideoUrl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestionNumber      = itemView.findViewById(IdRes.tvQuestionNumber);
            tvQuestionText        = itemView.findViewById(IdRes.tvQuestionText);
            tvStatusBadge         = itemView.findViewById(IdRes.tvStatusBadge);
            tvAnswerSummary       = itemView.findViewById(IdRes.tvAnswerSummary);
            ivReviewMedia         = itemView.findViewById(IdRes.ivReviewMedia);
            videoReviewPlayerView = itemView.findViewById(IdRes.videoReviewPlayerView);
            optionsContainer      = itemView.findViewById(IdRes.optionsContainer);
        }

        @OptIn(markerClass = UnstableApi.class)
        public void bindVideo(String url) {
            if (url == null || url.isEmpty()) { releaseVideo(); return; }
            // A player already built for the same URL is kept, so a repeated call with an
            // unchanged URL doesn't restart loading.
            if (exoPlayer != null && url.equals(boundVideoUrl)) return;

            releaseVideo();
            boundVideoUrl = url;

            // A new player per URL; with setPlayWhenReady(false) it prepares the media but waits
            // for the user to start playback.
            exoPlayer = new ExoPlayer.Builder(itemView.getContext()).build();
            videoReviewPlayerView.setPlayer(exoPlayer);

            MediaItem mediaItem = MediaItem.fromUri(url);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(false);

            // Playback errors only show a short toast; the player stays attached until
            // releaseVideo.
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    Toast.makeText(itemView.getContext(), StringResources.quiz_video_error, Toast.LENGTH_SHORT).show();
                }
            });
        }

        public void releaseVideo() {
            // Each step checks for null, so this can be called repeatedly; the player view is
            // detached so it holds no released player.
            if (exoPlayer != null) { exoPlayer.release(); exoPlayer = null; }
            if (videoReviewPlayerView != null) videoReviewPlayerView.setPlayer(null);
            boundVideoUrl = null;
        }
    }
}
