/*
 * Handles a JSON page response for one of two bottom sheets. Kind 0 fills the quiz leaderboard and
 * any other kind fills the participants list. The replace flag decides whether the page starts the
 * list fresh or is appended to it. The offset is recorded as the sheet's current page. Each branch
 * first checks that the sheet is still added, then clears its loading state and progress bars
 * before it reads the payload. A false success flag, or an error callback, goes to the sheet's
 * failure handling.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.video.qwinzo.QuizLeaderboardBottomSheet;
import com.video.qwinzo.QuizParticipantsBottomSheet;
import com.video.qwinzo.models.QuizParticipantItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class LeaderboardResponseHandler implements JsonCallback {

  public final BottomSheetDialogFragment fragment;
  /**
   * Selects the target sheet type. The fragment is cast to the matching class, so it must be a
   * leaderboard sheet when kind is 0 and a participants sheet otherwise.
   */
  public final int kind;
  public final int offset;
  /**
   * True for a first or refreshed page that replaces the content, false for a further page that is
   * appended.
   */
  public final boolean replace;

  public LeaderboardResponseHandler(BottomSheetDialogFragment fragment, boolean replace, int offset, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.replace = replace;
    this.offset = offset;
  }

  @Override
  public final void onSuccess(JsonObject json) {
    int kind = this.kind;
    int offset = this.offset;
    boolean replace = this.replace;
    BottomSheetDialogFragment fragment = this.fragment;
    switch (kind) {
      case 0:
        {
          QuizLeaderboardBottomSheet sheet = (QuizLeaderboardBottomSheet) fragment;
          // The response can arrive after the sheet has been removed. In that case nothing is
          // touched, including the loading state.
          if (sheet.isAdded()) {
            QuizLeaderboardBottomSheet.finishLoading(sheet);
            QuizLeaderboardBottomSheet.getProgressBar(sheet).setVisibility(View.GONE);
            QuizLeaderboardBottomSheet.getLoadMoreBar(sheet).setVisibility(View.GONE);
            if (!json.get("success").getAsBoolean()) {
              QuizLeaderboardBottomSheet.handleLoadFailure(sheet);
            } else {
              JsonObject data = json.getAsJsonObject("data");
              JsonArray itemsArray = data.getAsJsonArray("items");
              Type type = new LeaderboardItemsType().getType();
              List parsed = (List) new Gson().fromJson(itemsArray, type);
              // A missing or JSON-null items array makes Gson return null, which is replaced by an
              // empty list so the loop below still runs.
              List items = parsed == null ? new ArrayList<>() : parsed;
              // Only participants who won a prize are listed
              ArrayList<QuizParticipantItem> winners = new ArrayList<>();
              for (QuizParticipantItem item : (List<QuizParticipantItem>) items) {
                // Null entries are skipped, and so are entries with a prize of zero or less. With
                // prizes 50, 0 and 10, two winners remain.
                if (item != null && item.getPrizeAmount() > 0.0) {
                  winners.add(item);
                }
              }
              QuizParticipantItem viewer = null;
              // The viewer object is optional. It is kept only when present, not JSON null, and
              // carrying a positive prize.
              if (data.has("viewer") && !data.get("viewer").isJsonNull()) {
                QuizParticipantItem candidate =
                    new Gson().fromJson(data.getAsJsonObject("viewer"), QuizParticipantItem.class);
                if (!(candidate.getPrizeAmount() <= 0.0)) {
                  viewer = candidate;
                }
              }
              QuizLeaderboardBottomSheet.showContent(sheet);
              if (replace) {
                // First page: the podium gets the whole winners list, and the list adapter gets
                // only the entries after the first three.
                QuizLeaderboardBottomSheet.bindPodium(sheet, winners);
                // The first three winners are shown on the podium
                ArrayList<QuizParticipantItem> rest = new ArrayList<>();
                // With three winners or fewer the adapter list stays empty. With 5 winners it
                // receives entries 3 and 4.
                if (winners.size() > 3) {
                  rest.addAll(winners.subList(3, winners.size()));
                }
                // The offset of 3 equals the number of entries left out of the adapter list.
                QuizLeaderboardBottomSheet.getAdapter(sheet).setRankOffset(3);
                QuizLeaderboardBottomSheet.getAdapter(sheet).setItems(rest);
                View userRow = QuizLeaderboardBottomSheet.getUserRankView(sheet);
                String userName = QuizLeaderboardBottomSheet.getCurrentUserName(sheet);
                // The personal row is shown only when the layout has one and the viewer won a
                // prize. Otherwise it is hidden below.
                if (userRow != null && viewer != null && !(viewer.getPrizeAmount() <= 0.0)) {
                  userRow.setVisibility(View.VISIBLE);
                  TextView rankLabel = (TextView) userRow.findViewById(IdRes.tvUserRankLabel);
                  TextView nameView = (TextView) userRow.findViewById(IdRes.tvUserName);
                  TextView scoreView = (TextView) userRow.findViewById(IdRes.tvUserScore);
                  TextView prizeView = (TextView) userRow.findViewById(IdRes.tvUserPrize);
                  Integer rank = viewer.getRank();
                  // A missing rank, or one of zero or less, shows the pending-rank text instead of
                  // a number.
                  if (rank != null && rank.intValue() > 0) {
                    rankLabel.setText(userRow.getContext().getString(StringResources.leaderboard_your_rank, rank));
                  } else {
                    rankLabel.setText(StringResources.leaderboard_your_rank_pending);
                  }
                  // A non-blank viewer name from the response, after trimming, takes priority over
                  // the sheet's current user name. If neither is present, the anonymous label is
                  // used.
                  if (viewer.getName() != null && !viewer.getName().trim().isEmpty()) {
                    userName = viewer.getName().trim();
                  }
                  nameView.setText(
                      userName == null || userName.isEmpty()
                          ? userRow.getContext().getString(StringResources.participant_anonymous)
                          : userName);
                  // The total answered is wrong plus correct, and Math.max keeps a negative total
                  // at 0. For 7 correct and 3 wrong, the score reads 7 of 10, followed by the
                  // completion time on a second line.
                  int answered = viewer.getWrongAnswers() + viewer.getCorrectAnswers();
                  Context context = userRow.getContext();
                  scoreView.setText(
                      new StringBuilder()
                          .append(
                              context.getString(
                                  StringResources.leaderboard_score,
                                  viewer.getCorrectAnswers(),
                                  Math.max(answered, 0)))
                          .append("\n")
                          .append(
                              AnimationUtil.formatCompletionTime(
                                  userRow.getContext(), viewer.getCompletionTimeMicroseconds()))
                          .toString());
                  prizeView.setText(
                      userRow
                          .getContext()
                          .getString(StringResources.leaderboard_won, Double.valueOf(viewer.getPrizeAmount())));
                  AnimationUtil.animateIn(120L, userRow);
                } else if (userRow != null) {
                  userRow.setVisibility(View.GONE);
                }
              } else {
                // Later pages only append winners. The podium and the personal row keep what the
                // first page set.
                QuizLeaderboardBottomSheet.getAdapter(sheet).appendItems(winners);
              }
              QuizLeaderboardBottomSheet.setCurrentPage(sheet, offset);
              // A missing has_more key counts as false, which stops further paging.
              QuizLeaderboardBottomSheet.setHasMore(
                  sheet, data.has("has_more") && data.get("has_more").getAsBoolean());
              // The empty view appears only when this page had no winners and the adapter holds
              // nothing. With no new winners but 4 earlier rows, content stays visible.
              boolean hasItems =
                  !(winners.isEmpty() && QuizLeaderboardBottomSheet.getAdapter(sheet).getItemsCount() <= 0);
              QuizLeaderboardBottomSheet.getEmptyView(sheet).setVisibility(hasItems ? View.GONE : View.VISIBLE);
              QuizLeaderboardBottomSheet.getHeaderAdapter(sheet).setPodiumVisible(hasItems);
            }
          }
          return;
        }
      default:
        {
          QuizParticipantsBottomSheet sheet = (QuizParticipantsBottomSheet) fragment;
          if (sheet.isAdded()) {
            QuizParticipantsBottomSheet.finishLoading(sheet);
            QuizParticipantsBottomSheet.getProgressBar(sheet).setVisibility(View.GONE);
            QuizParticipantsBottomSheet.getLoadMoreBar(sheet).setVisibility(View.GONE);
            if (!json.get("success").getAsBoolean()) {
              Toast.makeText(sheet.requireContext(), StringResources.error_loading_participants, Toast.LENGTH_SHORT).show();
            } else {
              JsonObject data = json.getAsJsonObject("data");
              // The participant count is updated only when the payload has it and the quiz allows
              // showing it.
              if (data.has("participants") && QuizParticipantsBottomSheet.getQuiz(sheet).isShowParticipantsCount()) {
                QuizParticipantsBottomSheet.setParticipantsCount(sheet, data.get("participants").getAsInt());
              }
              JsonArray itemsArray = data.getAsJsonArray("items");
              Type type = new ParticipantItemsType().getType();
              List items = (List) new Gson().fromJson(itemsArray, type);
              // On replace the adapter is cleared first, so the new page is not added after stale
              // rows.
              if (replace) {
                QuizParticipantsBottomSheet.getAdapter(sheet).clearItems();
              }
              QuizParticipantsBottomSheet.getAdapter(sheet).appendItems(items);
              QuizParticipantsBottomSheet.setCurrentPage(sheet, offset);
              QuizParticipantsBottomSheet.setHasMore(
                  sheet, data.has("has_more") && data.get("has_more").getAsBoolean());
              // Uses GONE (8) when the adapter has rows and VISIBLE (0) when it is empty.
              QuizParticipantsBottomSheet.getEmptyView(sheet)
                  .setVisibility(QuizParticipantsBottomSheet.getAdapter(sheet).getItemCount() != 0 ? 8 : 0);
            }
          }
          return;
        }
    }
  }

  @Override
  public final void onError(String message) {
    // The leaderboard sheet does all its cleanup in handleLoadFailure. The participants sheet
    // resets its loading state here and shows a short toast (duration 0 is LENGTH_SHORT).
    switch (this.kind) {
      case 0:
        QuizLeaderboardBottomSheet quizLeaderboardBottomSheet = (QuizLeaderboardBottomSheet) this.fragment;
        if (quizLeaderboardBottomSheet.isAdded()) {
          QuizLeaderboardBottomSheet.handleLoadFailure(quizLeaderboardBottomSheet);
        }
        return;
      default:
        QuizParticipantsBottomSheet participantsSheet = (QuizParticipantsBottomSheet) this.fragment;
        if (participantsSheet.isAdded()) {
          QuizParticipantsBottomSheet.finishLoading(participantsSheet);
          QuizParticipantsBottomSheet.getProgressBar(participantsSheet).setVisibility(View.GONE);
          QuizParticipantsBottomSheet.getLoadMoreBar(participantsSheet).setVisibility(View.GONE);
          Toast.makeText(
                  participantsSheet.requireContext(),
                  StringResources.error_loading_participants,
                  0)
              .show();
          return;
        }
        return;
    }
  }
}
