package app.core;

import com.google.common.base.Preconditions;

/**
 * Shared checks and, for subclasses, the compare-and-set steps a future uses on its value,
 * listeners and waiters (WaiterAtomicHelper does them under the future's lock).
 */
public abstract class AbstractSetUtil {
    public abstract WaitNode getAndClearWaiters(FutureState futureState);

    public abstract void setWaiterNext(WaitNode waitNode, WaitNode next);

    public abstract void setWaiterThread(WaitNode waitNode, Thread thread);

    public abstract boolean casListeners(FutureState futureState, ExecutionNode expect, ExecutionNode update);

    public abstract boolean casValue(FutureState futureState, Object expect, Object update);

    public abstract boolean casWaiters(FutureState futureState, WaitNode expect, WaitNode update);

    public abstract ExecutionNode getAndClearListeners(FutureState futureState);

    /** Clamps a long to the int range. */
    public static int saturatedToInt(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Binds one podium slot of the leaderboard sheet (place 1 to 3). A slot without a winner stays
     * in the layout but is hidden, so the other slots keep their places.
     */
    public static void bindPodiumSlot(android.view.View slot, com.video.qwinzo.models.QuizParticipantItem item, int place) {
        if (slot == null) return;
        if (item == null) {
            slot.setVisibility(android.view.View.INVISIBLE);
            return;
        }
        slot.setVisibility(android.view.View.VISIBLE);
        android.content.Context context = slot.getContext();
        String name = item.getName() != null ? item.getName().trim() : "";
        ((android.widget.TextView) slot.findViewById(IdRes.tvRank)).setText(context.getString(StringResources.participant_rank, place));
        ((android.widget.TextView) slot.findViewById(IdRes.tvAvatar)).setText(name.isEmpty() ? "?" : String.valueOf(Character.toUpperCase(name.charAt(0))));
        ((android.widget.TextView) slot.findViewById(IdRes.tvName)).setText(name.isEmpty() ? context.getString(StringResources.participant_anonymous) : name);
        ((android.widget.TextView) slot.findViewById(IdRes.tvScore)).setText(context.getString(StringResources.leaderboard_score,
                item.getCorrectAnswers(), Math.max(item.getCorrectAnswers() + item.getWrongAnswers(), 0)));
        ((android.widget.TextView) slot.findViewById(IdRes.tvPrize)).setText(context.getString(StringResources.leaderboard_won, item.getPrizeAmount()));
    }

    /**
     * The UTF-8 bytes of text.
     */
    public static ByteData encodeUtf8(String text) {
        return new ByteData(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Rejects an index outside 0 to size - 1.
     */
    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /**
     * Rejects a position outside 0 to size; size itself is the end position.
     */
    public static int checkPositionIndex(int index, int size) {
        return Preconditions.checkPositionIndex(index, size);
    }
}
