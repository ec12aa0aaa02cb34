/*
 * Keeps the title and podium visibility in fields, so values set before binding are applied in
 * onBindViewHolder. Values set afterwards are also written straight into the bound row held in
 * headerRoot. Binding records that row, wires the close button and then notifies the listener,
 * which also receives close taps.
 */
package com.video.qwinzo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LayoutRes;
import app.core.IdRes;

/**
 * Single-item header of the leaderboard sheet showing the quiz title, the podium and a close button.
 */
public class QuizLeaderboardHeaderAdapter
  extends RecyclerView.Adapter<QuizLeaderboardHeaderAdapter.HeaderViewHolder> {

  /**
   * onHeaderBound runs after the title, podium and close button are set up, so the receiver gets a
   * ready row.
   */
  public interface HeaderListener {
    void onHeaderBound(@NonNull View headerRoot);

    void onCloseClick();
  }

  @Nullable
  private HeaderListener listener;
  @Nullable
  private View headerRoot;

  /**
   * Empty until setQuizTitle is called, and applied again on every bind.
   */
  private String quizTitle = "";
  private boolean podiumVisible = true;

  /** Current inflated header row, or {@code null} if not bound yet. */
  @Nullable
  public View getHeaderRoot() {
    return headerRoot;
  }

  public void setListener(@Nullable HeaderListener listener) {
    this.listener = listener;
  }

  /**
   * Stores the title for later binds and, once a row has been bound, writes it into that row at
   * once.
   */
  public void setQuizTitle(@NonNull String quizTitle) {
    this.quizTitle = quizTitle;
    // Copied to a local so the null check and the lookup use the same reference.
    View root = headerRoot;
    if (root != null) {
      ((TextView) root.findViewById(IdRes.tvQuizTitle)).setText(quizTitle);
    }
  }

  public void setPodiumVisible(boolean visible) {
    podiumVisible = visible;
    View root = headerRoot;
    if (root != null) {
      root.findViewById(IdRes.podiumContainer)
        .setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @NonNull
  @Override
  public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(LayoutRes.item_leaderboard_sheet_header, parent, false);
    return new HeaderViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
    // Recorded first so the setters update this row from now on.
    headerRoot = holder.itemView;
    holder.tvQuizTitle.setText(quizTitle);
    holder.podiumContainer.setVisibility(podiumVisible ? View.VISIBLE : View.GONE);

    // The listener is read at click time, so a change made with setListener after binding still
    // applies. With no listener the tap does nothing.
    holder.btnClose.setOnClickListener(v -> handleCloseClick(v));

    if (listener != null) {
      listener.onHeaderBound(holder.itemView);
    }
  }

  private void handleCloseClick(View v) {
    if (listener != null) {
      listener.onCloseClick();
    }
  }

  /** Static entry point for ViewClickDispatcher. */
  public static void forwardCloseClick(QuizLeaderboardHeaderAdapter adapter, View v) { adapter.handleCloseClick(v); }

  @Override
  public int getItemCount() {
    // Always exactly one row, whatever the state.
    return 1;
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    final TextView  tvQuizTitle;
    final View      podiumContainer;
    final ImageView btnClose;

    public HeaderViewHolder(@NonNull View itemView) {
      super(itemView);
      tvQuizTitle     = itemView.findViewById(IdRes.tvQuizTitle);
      podiumContainer = itemView.findViewById(IdRes.podiumContainer);
      btnClose        = itemView.findViewById(IdRes.btnClose);
    }
  }
}
