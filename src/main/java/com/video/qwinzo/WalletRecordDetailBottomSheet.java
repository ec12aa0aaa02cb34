/*
 * Displays one WalletRecord, read from the fragment arguments under wallet_record, in an expanded
 * bottom sheet. onCreate reads the record, onCreateDialog applies the sheet theme, and
 * onCreateView inflates the layout. onViewCreated fills the header, the status badge, and a list
 * of label/value rows built by addRow, which skips blank values. Deposits show in green with a
 * plus sign, and all other types in red with a minus; withdrawals also list UPI or bank details.
 * Without a record the sheet dismisses itself at once.
 */
package com.video.qwinzo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.video.qwinzo.models.WalletRecord;

import java.util.Locale;

import app.core.ColorRes;
import app.core.DateFormatter;
import app.core.DrawableIds;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.StyleResources;
import app.core.ViewClickDispatcher;

/**
 * BottomSheet that shows full details of a deposit or withdrawal record.
 * Rows are rendered dynamically so only required/available fields are shown.
 */
public class WalletRecordDetailBottomSheet extends BottomSheetDialogFragment {

    private static final String ARG_RECORD = "wallet_record";

    public WalletRecord record;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Fragment arguments survive recreation, so the record is read from them again after a
            // configuration change. If arguments are absent, record stays null.
            record = (WalletRecord) getArguments().getSerializable(ARG_RECORD);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), StyleResources.Theme_Qwinzo_BottomSheet);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(LayoutRes.bottom_sheet_wallet_record, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With nothing to show, the sheet closes before any view is looked up.
        if (record == null) { dismiss(); return; }

        // ── Bind views ────────────────────────────────────────────────────────
        View iconBg       = view.findViewById(IdRes.iconBg);
        ImageView ivIcon  = view.findViewById(IdRes.ivIcon);
        TextView tvTitle  = view.findViewById(IdRes.tvRecordTitle);
        TextView tvAmount = view.findViewById(IdRes.tvAmount);
        TextView tvStatus = view.findViewById(IdRes.tvStatus);
        TextView tvDate   = view.findViewById(IdRes.tvRecordDate);
        LinearLayout container = view.findViewById(IdRes.detailsContainer);

        // ── Header ────────────────────────────────────────────────────────────
        boolean isDeposit = "deposit".equals(record.getRecordType());
        int color = ContextCompat.getColor(requireContext(),
                isDeposit ? ColorRes.success_green : ColorRes.error_red);

        ivIcon.setImageResource(isDeposit ? DrawableIds.ic_deposit : DrawableIds.ic_withdraw);
        iconBg.setBackgroundResource(isDeposit
                ? DrawableIds.bg_wallet_icon_deposit
                : DrawableIds.bg_wallet_icon_withdraw);
        ivIcon.setColorFilter(color);

        tvTitle.setText(record.getDisplayTitle());

        double amt = record.getAmount();
        // Amounts within 0.001 of a whole number print without decimals. 250.0 gives "250", 250.5
        // gives "250.50" and 99.9996 gives "100". Locale.US keeps '.' as the decimal separator.
        boolean isIntAmt = Math.abs(amt - Math.rint(amt)) < 0.001;
        String amtStr = isIntAmt
                ? String.format(Locale.US, "%.0f", amt)
                : String.format(Locale.US, "%.2f", amt);
        // The sign comes from the record type, not from the amount's own sign.
        tvAmount.setText((isDeposit ? "+₹" : "-₹") + amtStr);
        tvAmount.setTextColor(color);
        tvDate.setText(record.getFormattedDate());

        // ── Status badge ──────────────────────────────────────────────────────
        String status = record.getStatus() != null
                ? record.getStatus().toLowerCase(Locale.US) : "pending";
        // The first letter is capitalized, so "COMPLETED" becomes "Completed". The empty check
        // guards substring(0, 1), which would throw on an empty string.
        tvStatus.setText(status.isEmpty() ? "" :
                status.substring(0, 1).toUpperCase(Locale.US) + status.substring(1));

        // Only "completed" and "rejected" get their own look. Any other value, including empty or
        // unknown statuses, gets the pending yellow style.
        switch (status) {
            case "completed":
                tvStatus.setBackgroundResource(DrawableIds.bg_status_completed);
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.success_green));
                break;
            case "rejected":
                tvStatus.setBackgroundResource(DrawableIds.bg_status_rejected);
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.error_red));
                break;
            default:
                tvStatus.setBackgroundResource(DrawableIds.bg_status_pending);
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.yellow_primary));
                break;
        }

        // ── Detail rows ───────────────────────────────────────────────────────
        container.removeAllViews();

        // Rows appear in call order. addRow skips null or blank values, so a missing id produces
        // no row.
        addRow(container, getString(StringResources.detail_transaction_id), record.getId());
        // The created time is not pre-checked for blank, so whether this row appears depends on
        // what DateFormatter.format returns.
        addRow(container, getString(StringResources.detail_date), DateFormatter.format(record.getCreatedAt()));

        String processed = record.getProcessedAt();
        // The processed time is shown only when it is non-blank.
        if (processed != null && !processed.trim().isEmpty()) {
            addRow(container, getString(StringResources.detail_processed_at), DateFormatter.format(processed));
        }

        if (!isDeposit) {
            // The withdraw type is matched case-insensitively. Anything other than "upi",
            // including null, shows the three bank fields, each skipped if blank.
            if ("upi".equalsIgnoreCase(record.getWithdrawType())) {
                addRow(container, getString(StringResources.detail_upi_id), record.getUpiId());
            } else {
                addRow(container, getString(StringResources.detail_account_holder), record.getAccountHolder());
                addRow(container, getString(StringResources.detail_account_number), record.getAccountNumber());
                addRow(container, getString(StringResources.detail_ifsc),           record.getIfscCode());
            }
        }

        // ── Hide divider on last row ──────────────────────────────────────────
        if (container.getChildCount() > 0) {
            View lastRow = container.getChildAt(container.getChildCount() - 1);
            View divider = lastRow.findViewById(IdRes.rowDivider);
            if (divider != null) divider.setVisibility(View.GONE);
        }

        // ── Close / Done ──────────────────────────────────────────────────────
        View.OnClickListener dismissListener = new ViewClickDispatcher(this, 11);
        view.findViewById(IdRes.btnClose).setOnClickListener(dismissListener);
        view.findViewById(IdRes.btnDone).setOnClickListener(dismissListener);
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            // design_bottom_sheet is the Material library's id for the sheet container inside
            // BottomSheetDialog.
            FrameLayout sheet = sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
                // With skipCollapsed set, the sheet opens fully, and dragging it down hides it
                // instead of stopping at a peek height.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    // ── Helper ────────────────────────────────────────────────────────────────

    public final void addRow(LinearLayout container, String label, String value) {
        // Blank values add nothing, and shown values are trimmed.
        if (value == null || value.trim().isEmpty()) return;
        // Passing the container with attachToRoot false applies its layout params. addView then
        // appends the row after the existing ones.
        View row = LayoutInflater.from(requireContext())
                .inflate(LayoutRes.item_wallet_detail_row, container, false);
        ((TextView) row.findViewById(IdRes.tvLabel)).setText(label);
        ((TextView) row.findViewById(IdRes.tvValue)).setText(value.trim());
        container.addView(row);
    }
}
