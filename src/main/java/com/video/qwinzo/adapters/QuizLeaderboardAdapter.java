/*
 * Shows quiz participants as leaderboard rows, numbering each one after a rank offset that
 * defaults to 3. A row's fallback rank is rankOffset plus position plus one, passed through the
 * item's getDisplayRank, and bind uses the item's own positive rank ahead of it. Rows fade in with
 * an argument that grows with position up to a cap.
 */
package com.video.qwinzo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.models.QuizParticipantItem;

import java.util.ArrayList;
import java.util.List;

import app.core.AnimationUtil;
import app.core.ColorRes;
import app.core.DrawableIds;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.IdRes;

public class QuizLeaderboardAdapter extends RecyclerView.Adapter<QuizLeaderboardAdapter.LeaderboardViewHolder> {

  private final List<QuizParticipantItem> items = new ArrayList<>();
  /**
   * Ranks counted before the first row: with the default of 3, position 0 gets a fallback of 4.
   */
  private int rankOffset = 3;

  /**
   * Copies into the adapter's own list, so later changes to the caller's list don't reach the
   * rows. Null just clears.
   */
  public void setItems(List<QuizParticipantItem> newItems) {
    items.clear();
    if (newItems != null) {
      items.addAll(newItems);
    }
    notifyDataSetChanged();
  }

  public void appendItems(List<QuizParticipantItem> newItems) {
    if (newItems == null || newItems.isEmpty()) {
      return;
    }
    int start = items.size();
    items.addAll(newItems);
    notifyItemRangeInserted(start, newItems.size());
  }

  /**
   * Negative values clamp to 0. No notification is sent, so rows already bound keep their rank
   * until they are rebound.
   */
  public void setRankOffset(int rankOffset) {
    this.rankOffset = Math.max(0, rankOffset);
  }

  /**
   * Gives the same value as getItemCount.
   */
  public int getItemsCount() {
    return items.size();
  }

  @NonNull
  @Override
  public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(LayoutRes.item_leaderboard_row, parent, false);
    return new LeaderboardViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {
    QuizParticipantItem item = items.get(position);
    holder.bind(item, item.getDisplayRank(rankOffset + position + 1));
    // The first argument grows by 30 per position and stops at 300: position 4 gives 120, and
    // position 10 onward gives 300.
    AnimationUtil.fadeIn(Math.min(position * 30L, 300L), holder.itemView);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {

    private final View rowRoot;
    private final TextView tvRank;
    private final TextView tvAvatar;
    private final TextView tvName;
    private final TextView tvScore;
    private final TextView tvCompletionTime;
    private final TextView tvPrize;

    public LeaderboardViewHolder(@NonNull View itemView) {
      super(itemView);
      rowRoot = itemView.findViewById(IdRes.rowRoot);
      tvRank = itemView.findViewById(IdRes.tvRank);
      tvAvatar = itemView.findViewById(IdRes.tvAvatar);
      tvName = itemView.findViewById(IdRes.tvName);
      tvScore = itemView.findViewById(IdRes.tvScore);
      tvCompletionTime = itemView.findViewById(IdRes.tvCompletionTime);
      tvPrize = itemView.findViewById(IdRes.tvPrize);
    }

    public void bind(QuizParticipantItem item, int displayRank) {
      // Null and blank names both become empty after the trim and show the anonymous label with a
      // "?" avatar.
      String name = item.getName() != null ? item.getName().trim() : "";
      tvName.setText(name.isEmpty()
        ? itemView.getContext().getString(StringResources.participant_anonymous)
        : name);
      tvAvatar.setText(name.trim().isEmpty()
        ? "?"
        : String.valueOf(Character.toUpperCase(name.trim().charAt(0))));

      // The item's own rank is used when it is positive; otherwise displayRank is used, for
      // example 4 for the first row at the default offset.
      int resolvedRank = item.getRank() != null && item.getRank() > 0
        ? item.getRank()
        : displayRank;
      tvRank.setText(itemView.getContext().getString(StringResources.participant_rank, resolvedRank));

      // The total is correct plus wrong answers, so 7 correct and 3 wrong pass 7 and 10 to the
      // score string.
      int totalQuestions = item.getCorrectAnswers() + item.getWrongAnswers();
      tvScore.setText(itemView.getContext().getString(
        StringResources.leaderboard_score,
        item.getCorrectAnswers(),
        Math.max(totalQuestions, 0)
      ));
      tvCompletionTime.setText(
        AnimationUtil.formatCompletionTime(itemView.getContext(), item.getCompletionTimeMicroseconds())
      );
      tvPrize.setText(itemView.getContext().getString(
        StringResources.leaderboard_won,
        item.getPrizeAmount()
      ));
      tvPrize.setTextColor(
        ContextCompat.getColor(itemView.getContext(), ColorRes.yellow_primary)
      );

      // Both branches set the background, because a recycled row that showed the self highlight
      // would otherwise keep it.
      if (item.isSelf()) {
        rowRoot.setBackgroundResource(DrawableIds.bg_leaderboard_row_self);
      } else {
        rowRoot.setBackgroundResource(android.R.color.transparent);
      }
    }
  }
}
