/*
 * Binds each wallet record to one inflated item_wallet_record row. A single deposit-or-withdraw
 * test picks the icon, its background and one tint colour, and the amount reuses that colour. The
 * status picks its own badge and colour. The holder looks up its views once, and onBindViewHolder
 * rewrites every view on each bind, because a recycled row still shows the previous record. items
 * and clickListener are public fields set from outside, and getItemCount reads items directly, so
 * items must be non-null once the list is attached.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.video.qwinzo.models.WalletRecord;

import java.util.List;
import java.util.Locale;

/**
 * The history tab's transactions (deposits and withdrawals). HistoryFragment owns the items list
 * and pages into it. Tapping a row opens WalletRecordDetailBottomSheet through clickListener
 * (ActionClickListener's default action); with no listener the tap does nothing.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    public List<WalletRecord> items;
    /**
     * Read only at bind time, when it is wrapped into each row's click listener, so a listener set
     * later reaches only rows bound after that.
     */
    public HistoryFragmentListener clickListener;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final View iconBg;
        public final ImageView ivIcon;
        public final TextView tvTitle;
        public final TextView tvSubtitle;
        public final TextView tvDate;
        public final TextView tvAmount;
        public final TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            iconBg = view.findViewById(IdRes.iconBg);
            ivIcon = view.findViewById(IdRes.ivIcon);
            tvTitle = view.findViewById(IdRes.tvRecordTitle);
            tvSubtitle = view.findViewById(IdRes.tvRecordSubtitle);
            tvDate = view.findViewById(IdRes.tvRecordDate);
            tvAmount = view.findViewById(IdRes.tvAmount);
            tvStatus = view.findViewById(IdRes.tvStatus);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_wallet_record, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        WalletRecord record = items.get(position);
        // Styled as WalletRecordDetailBottomSheet's header, so a row and its sheet match.
        boolean isDeposit = "deposit".equals(record.getRecordType());
        // Any record type other than exactly "deposit", including null or another casing, gets the
        // withdrawal icon and red.
        int color = ContextCompat.getColor(holder.itemView.getContext(),
                isDeposit ? ColorRes.success_green : ColorRes.error_red);
        holder.ivIcon.setImageResource(isDeposit ? DrawableIds.ic_deposit : DrawableIds.ic_withdraw);
        holder.ivIcon.setColorFilter(color);
        holder.iconBg.setBackgroundResource(isDeposit
                ? DrawableIds.bg_wallet_icon_deposit
                : DrawableIds.bg_wallet_icon_withdraw);

        holder.tvTitle.setText(record.getDisplayTitle());
        String subtitle = record.getDisplaySubtitle();
        holder.tvSubtitle.setText(subtitle);
        // Visibility is set both ways, because a recycled row may have had the subtitle hidden for
        // an earlier record.
        holder.tvSubtitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvDate.setText(record.getFormattedDate());

        double amt = record.getAmount();
        // Amounts within 0.001 of a whole number drop their decimals: 500.0004 shows "500" and
        // 49.5 shows "49.50". Locale.US keeps the decimal point a dot on every device.
        boolean isIntAmt = Math.abs(amt - Math.rint(amt)) < 0.001;
        String amtStr = isIntAmt
                ? String.format(Locale.US, "%.0f", amt)
                : String.format(Locale.US, "%.2f", amt);
        // The sign comes from the record type, not from the amount.
        holder.tvAmount.setText((isDeposit ? "+₹" : "-₹") + amtStr);
        holder.tvAmount.setTextColor(color);

        // A null status shows as pending. Lowercasing lets "COMPLETED" match the switch below, and
        // the label capitalises the first letter back, so "COMPLETED" shows as "Completed".
        String status = record.getStatus() != null
                ? record.getStatus().toLowerCase(Locale.US) : "pending";
        holder.tvStatus.setText(status.isEmpty() ? "" :
                status.substring(0, 1).toUpperCase(Locale.US) + status.substring(1));
        // Any status other than completed or rejected, such as "processing", keeps its own text
        // but gets the yellow pending badge.
        switch (status) {
            case "completed":
                holder.tvStatus.setBackgroundResource(DrawableIds.bg_status_completed);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorRes.success_green));
                break;
            case "rejected":
                holder.tvStatus.setBackgroundResource(DrawableIds.bg_status_rejected);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorRes.error_red));
                break;
            default:
                holder.tvStatus.setBackgroundResource(DrawableIds.bg_status_pending);
                holder.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorRes.yellow_primary));
                break;
        }

        // Action 8 is ActionClickListener's default: log the open and show the record's sheet.
        holder.itemView.setOnClickListener(new ActionClickListener(8, clickListener, record));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
