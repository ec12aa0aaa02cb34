/*
 * Lists quiz participants with a name, an initial, a join time and a status shown as either
 * submitted or playing. Rows are only ever appended or cleared. Each bind also gets the list size
 * so the last row can hide its divider, which is why appending refreshes the row that was last
 * before. Rows fade in with an argument that grows with position up to a cap.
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
import app.core.DateFormatter;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.IdRes;

public class QuizParticipantAdapter extends RecyclerView.Adapter<QuizParticipantAdapter.ParticipantViewHolder> {

  private final List<QuizParticipantItem> items = new ArrayList<>();

  /**
   * Redraws everything, since all rows go away at once.
   */
  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  public void appendItems(List<QuizParticipantItem> newItems) {
    if (newItems == null || newItems.isEmpty()) {
      return;
    }
    // The old size is the first new position: with 4 rows and 2 added, positions 4 and 5 are
    // inserted and then row 3 is refreshed.
    int start = items.size();
    items.addAll(newItems);
    notifyItemRangeInserted(start, newItems.size());
    // The row that was last shows its divider again.
    if (start > 0) notifyItemChanged(start - 1);
  }

  @NonNull
  @Override
  public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(LayoutRes.item_quiz_participant, parent, false);
    return new ParticipantViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
    // The size is passed in so bind can tell whether this is the last row.
    holder.bind(items.get(position), position, items.size());
    // Grows by 35 per position and is capped at 350 from position 10 onward.
    AnimationUtil.fadeIn(Math.min(position * 35L, 350L), holder.itemView);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class ParticipantViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvAvatar;
    private final TextView tvName;
    private final TextView tvMeta;
    private final TextView tvStatus;
    private final View itemDivider;

    public ParticipantViewHolder(@NonNull View itemView) {
      super(itemView);
      tvAvatar = itemView.findViewById(IdRes.tvAvatar);
      tvName = itemView.findViewById(IdRes.tvName);
      tvMeta = itemView.findViewById(IdRes.tvMeta);
      tvStatus = itemView.findViewById(IdRes.tvStatus);
      itemDivider = itemView.findViewById(IdRes.itemDivider);
    }

    public void bind(QuizParticipantItem item, int position, int size) {
      // Null and blank names both end up empty and show the anonymous label and "?".
      String name = item.getName() != null ? item.getName().trim() : "";
      tvName.setText(name.isEmpty()
        ? itemView.getContext().getString(StringResources.participant_anonymous)
        : name);
      tvAvatar.setText(getInitial(name));
      // Only the last row hides its divider, so with one item, position 0 is last and has none.
      itemDivider.setVisibility(position == size - 1 ? View.GONE : View.VISIBLE);

      // Made visible on every bind, so no earlier state of a recycled view carries over.
      tvMeta.setVisibility(View.VISIBLE);
      tvMeta.setText(itemView.getContext().getString(
        StringResources.participant_joined_meta,
        DateFormatter.format(item.getJoinedAt())
      ));

      // Only the exact string "submitted" counts, and null or any other status shows as playing.
      boolean isSubmitted = "submitted".equals(item.getStatus());
      if (isSubmitted) {
        tvStatus.setText(StringResources.participant_submitted);
        tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.success_green));
      } else {
        tvStatus.setText(StringResources.participant_playing);
        tvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes.yellow_primary));
      }
    }

    /**
     * Expects a name already trimmed, as bind passes it, and upper-cases its first character.
     */
    private String getInitial(String name) {
      if (name.isEmpty()) {
        return "?";
      }
      return String.valueOf(Character.toUpperCase(name.charAt(0)));
    }
  }
}
