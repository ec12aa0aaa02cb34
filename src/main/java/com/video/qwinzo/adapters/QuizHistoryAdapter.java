/*
 * Binds a list of QuizPlay records to history rows, and every visual detail comes from the result
 * status string, read once per bind with null treated as "pending". The status picks the badge
 * text, the badge colours and the round icon through three helpers. It also sets the meta line,
 * the win/loss line, the hint, the chevron, the row alpha and whether a tap reaches the listener.
 * setItems replaces the list, appendItems grows it and clearItems empties it, and each sends the
 * matching RecyclerView notification so the rows stay in step with the list.
 */
package com.video.qwinzo.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.models.QuizPlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ColorRes;
import app.core.DateFormatter;
import app.core.DrawableIds;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.IdRes;

public class QuizHistoryAdapter extends RecyclerView.Adapter<QuizHistoryAdapter.ViewHolder> {

  /**
   * Starts empty, so getItemCount is zero before any setItems call.
   */
  private List<QuizPlay> items = new ArrayList<>();
  /**
   * May stay null, and taps are then ignored.
   */
  private OnItemClickListener listener;

  public interface OnItemClickListener {
    void onItemClick(QuizPlay quizPlay);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Keeps the given list itself rather than a copy, so later appendItems and clearItems add to and
   * empty that same list. Null becomes a fresh empty list, and every row is redrawn because the
   * old and new lists are not compared.
   */
  public void setItems(List<QuizPlay> newItems) {
    this.items = newItems != null ? newItems : new ArrayList<>();
    notifyDataSetChanged();
  }

  public void appendItems(List<QuizPlay> newItems) {
    if (newItems == null || newItems.isEmpty()) {
      return;
    }
    // The insert range starts at the old size: with 5 rows and 3 new items, positions 5 to 7 are
    // announced.
    int start = items.size();
    items.addAll(newItems);
    notifyItemRangeInserted(start, newItems.size());
  }

  public void clearItems() {
    items.clear();
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(LayoutRes.item_quiz_history, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    QuizPlay quizPlay = items.get(position);
    // Falls back to the quiz id when the title is null.
    holder.tvQuizTitle.setText(
      quizPlay.getQuizTitle() != null ? quizPlay.getQuizTitle() : quizPlay.getQuizId());
    // A null status becomes "pending". Any other unknown string, such as "x", gets the pending
    // badge, colours and icon from the helpers. It also gets the score meta line, a hidden
    // win/loss line, no hint or chevron, alpha 0.92 and no tap.
    String resultStatus = quizPlay.getResultStatus() != null
      ? quizPlay.getResultStatus()
      : "pending";
    holder.tvResultStatus.setText(getStatusLabel(holder.itemView, resultStatus));
    applyStatusStyle(holder.tvResultStatus, holder.itemView, resultStatus);
    applyStatusCircle(holder.tvStatusCircle, holder.itemView, resultStatus, quizPlay.getResultRank());

    String metaLine;
    // Cancelled shows only the fee, and pending shows the question count clamped at zero plus the
    // fee. Every other status shows correct/total and the fee, joined by a middle dot with two
    // spaces on each side.
    if ("cancelled".equals(resultStatus)) {
      metaLine = holder.itemView.getContext().getString(
        StringResources.history_cancelled_meta,
        formatAmount(quizPlay.getEntryFee())
      );
    } else if ("pending".equals(resultStatus)) {
      metaLine = holder.itemView.getContext().getString(
        StringResources.history_pending_meta,
        Math.max(quizPlay.getTotalQuestions(), 0),
        formatAmount(quizPlay.getEntryFee())
      );
    } else {
      metaLine = holder.itemView.getContext().getString(
        StringResources.history_score_short,
        quizPlay.getCorrectAnswers(),
        quizPlay.getTotalQuestions()
      ) + "  ·  " + holder.itemView.getContext().getString(
        StringResources.history_entry_fee_short,
        formatAmount(quizPlay.getEntryFee())
      );
    }
    holder.tvMetaLine.setText(metaLine);

    // showWinLoss is true for won, lost and pending, and it gates the win/loss line, the hint, the
    // chevron, full opacity and the click.
    boolean hasResult = "won".equals(resultStatus) || "lost".equals(resultStatus);
    boolean pendingResult = "pending".equals(resultStatus);
    boolean showWinLoss = hasResult || pendingResult;

    // Cancelled reuses the cancelled meta string in the secondary colour, won shows the winning
    // amount and lost shows the entry fee.
    if ("cancelled".equals(resultStatus)) {
      holder.tvWinLoss.setText(holder.itemView.getContext().getString(
        StringResources.history_cancelled_meta,
        formatAmount(quizPlay.getEntryFee())
      ));
      holder.tvWinLoss.setTextColor(
        ContextCompat.getColor(holder.itemView.getContext(), ColorRes.text_secondary));
    } else if ("won".equals(resultStatus)) {
      holder.tvWinLoss.setText(holder.itemView.getContext().getString(
        StringResources.history_win_label,
        formatAmount(quizPlay.getWinningAmount())
      ));
      holder.tvWinLoss.setTextColor(
        ContextCompat.getColor(holder.itemView.getContext(), ColorRes.success_green));
    } else if ("lost".equals(resultStatus)) {
      holder.tvWinLoss.setText(holder.itemView.getContext().getString(
        StringResources.history_loss_label,
        formatAmount(quizPlay.getEntryFee())
      ));
      holder.tvWinLoss.setTextColor(
        ContextCompat.getColor(holder.itemView.getContext(), ColorRes.error_red));
    } else {
      // Reached by pending and by unknown statuses; for unknown ones the line is hidden further
      // down.
      holder.tvWinLoss.setText(StringResources.history_result_pending);
      holder.tvWinLoss.setTextColor(
        ContextCompat.getColor(holder.itemView.getContext(), ColorRes.yellow_primary));
    }

    holder.tvQuizDate.setText(DateFormatter.format(quizPlay.getSubmittedAt()));

    // Pending rows show their own hint but no chevron, won and lost rows show the regular hint and
    // the chevron, and cancelled and unknown rows hide both. Every branch sets visibility
    // explicitly because a recycled holder keeps the previous row's state.
    if (pendingResult) {
      holder.tvTapHint.setText(StringResources.history_pending_tap_hint);
      holder.tvTapHint.setVisibility(View.VISIBLE);
      holder.ivChevron.setVisibility(View.GONE);
    } else {
      holder.tvTapHint.setText(StringResources.history_tap_hint);
      holder.tvTapHint.setVisibility(showWinLoss ? View.VISIBLE : View.GONE);
      holder.ivChevron.setVisibility(showWinLoss ? View.VISIBLE : View.GONE);
    }
    // Cancelled rows keep this line visible even though showWinLoss is false for them.
    holder.tvWinLoss.setVisibility(showWinLoss || "cancelled".equals(resultStatus)
      ? View.VISIBLE
      : View.GONE);
    // Won, lost and pending draw at full opacity, cancelled at 0.88 and unknown statuses at 0.92.
    holder.itemView.setAlpha(showWinLoss ? 1f : ("cancelled".equals(resultStatus) ? 0.88f : 0.92f));

    // A new click lambda is set on each bind so it holds this row's item and showWinLoss. The
    // listener field is read at tap time, so a listener set after binding still gets taps.
    holder.itemView.setOnClickListener(v -> {
      if (listener != null && showWinLoss) {
        listener.onItemClick(quizPlay);
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Anything other than won, lost or cancelled, null included, gets the pending badge.
   */
  private String getStatusLabel(View itemView, String resultStatus) {
    if ("won".equals(resultStatus)) {
      return itemView.getContext().getString(StringResources.history_badge_won);
    }
    if ("lost".equals(resultStatus)) {
      return itemView.getContext().getString(StringResources.history_badge_lost);
    }
    if ("cancelled".equals(resultStatus)) {
      return itemView.getContext().getString(StringResources.history_badge_cancelled);
    }
    return itemView.getContext().getString(StringResources.history_badge_pending);
  }

  private void applyStatusStyle(TextView resultStatusView, View itemView, String resultStatus) {
    int backgroundColor;
    int textColor;
    if ("won".equals(resultStatus)) {
      backgroundColor = ColorRes.success_green;
      textColor = ColorRes.black;
    } else if ("lost".equals(resultStatus)) {
      backgroundColor = ColorRes.error_red;
      textColor = ColorRes.text_primary;
    } else if ("cancelled".equals(resultStatus)) {
      backgroundColor = ColorRes.text_secondary;
      textColor = ColorRes.text_primary;
    } else {
      backgroundColor = ColorRes.yellow_primary;
      textColor = ColorRes.black;
    }

    // A new rounded drawable is built on each bind, and GradientDrawable takes the radius of 8 in
    // pixels, not scaled by density.
    android.graphics.drawable.GradientDrawable drawable =
      new android.graphics.drawable.GradientDrawable();
    drawable.setCornerRadius(8f);
    drawable.setColor(ContextCompat.getColor(itemView.getContext(), backgroundColor));
    resultStatusView.setBackground(drawable);
    resultStatusView.setTextColor(ContextCompat.getColor(itemView.getContext(), textColor));
  }

  private void applyStatusCircle(
    TextView statusCircle,
    View itemView,
    String resultStatus,
    Integer resultRank
  ) {
    int backgroundRes;
    int textColorRes;
    String text;
    if ("won".equals(resultStatus)) {
      backgroundRes = DrawableIds.bg_rank_gold;
      textColorRes = ColorRes.rank_gold;
      // A positive rank is shown as its number, and a null, zero or negative rank falls back to
      // "W".
      text = resultRank != null && resultRank > 0 ? String.valueOf(resultRank) : "W";
    } else if ("lost".equals(resultStatus)) {
      backgroundRes = DrawableIds.bg_rank_bronze;
      textColorRes = ColorRes.rank_bronze;
      text = "L";
    } else if ("cancelled".equals(resultStatus)) {
      backgroundRes = DrawableIds.bg_participant_avatar;
      textColorRes = ColorRes.text_secondary;
      text = "X";
    } else {
      backgroundRes = DrawableIds.bg_participant_avatar;
      textColorRes = ColorRes.yellow_primary;
      text = "...";
    }
    statusCircle.setBackgroundResource(backgroundRes);
    statusCircle.setTextColor(ContextCompat.getColor(itemView.getContext(), textColorRes));
    statusCircle.setText(text);
  }

  /**
   * Amounts within 0.001 of a whole number drop the decimals: 50.0 and 49.9996 both give "50" (the
   * second is rounded by %.0f), while 49.5 gives "49.50". Digits and separators follow the device
   * locale.
   */
  private String formatAmount(double amount) {
    if (Math.abs(amount - Math.rint(amount)) < 0.001d) {
      return String.format(Locale.getDefault(), "%.0f", amount);
    }
    return String.format(Locale.getDefault(), "%.2f", amount);
  }

  /**
   * Looks up each child view once when the row is inflated, so binds only set values.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvStatusCircle;
    TextView tvQuizTitle;
    TextView tvResultStatus;
    TextView tvMetaLine;
    TextView tvWinLoss;
    TextView tvQuizDate;
    TextView tvTapHint;
    ImageView ivChevron;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      tvStatusCircle = itemView.findViewById(IdRes.tvStatusCircle);
      tvQuizTitle = itemView.findViewById(IdRes.tvQuizTitle);
      tvResultStatus = itemView.findViewById(IdRes.tvResultStatus);
      tvMetaLine = itemView.findViewById(IdRes.tvMetaLine);
      tvWinLoss = itemView.findViewById(IdRes.tvWinLoss);
      tvQuizDate = itemView.findViewById(IdRes.tvQuizDate);
      tvTapHint = itemView.findViewById(IdRes.tvTapHint);
      ivChevron = itemView.findViewById(IdRes.ivChevron);
    }
  }
}
