/*
 * Holds one deposit or withdrawal entry with payment and account details read through Gson, and is
 * Serializable. recordType picks the display path: the exact value deposit gets fixed deposit
 * text. Any other value is shown as a withdrawal, split by withdrawType into UPI or bank.
 * getFormattedDate passes createdAt to DateFormatter.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.core.DateFormatter;

public class WalletRecord implements Serializable {
    private String id;
    private double amount;
    private String status;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("account_holder")
    private String accountHolder;
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("ifsc_code")
    private String ifscCode;
    @SerializedName("upi_id")
    private String upiId;
    @SerializedName("withdraw_type")
    private String withdrawType;
    @SerializedName("processed_at")
    private String processedAt;
    @SerializedName("record_type")
    private String recordType;

    public String getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getWithdrawType() {
        return withdrawType;
    }

    public String getProcessedAt() {
        return processedAt;
    }

    public String getRecordType() {
        return recordType;
    }

    /**
     * Lets a caller set the type after parsing, which changes what both display methods return.
     */
    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getDisplayTitle() {
        // Exact, case-sensitive match, so Deposit or null fall through to the withdrawal titles.
        // Example: recordType null with withdrawType UPI gives Withdraw (UPI).
        if ("deposit".equals(recordType)) {
            return "Deposit";
        }
        if ("upi".equalsIgnoreCase(withdrawType)) {
            return "Withdraw (UPI)";
        }
        // Reached by any withdrawType other than upi, including null.
        return "Withdraw (Bank)";
    }

    public String getDisplaySubtitle() {
        if ("deposit".equals(recordType)) {
            return "";
        }
        // A UPI withdrawal with a null or empty upiId falls through to the account branch.
        // Example: withdrawType upi, upiId empty, holder A and account number 123 give A • 123.
        if ("upi".equalsIgnoreCase(withdrawType) && upiId != null && !upiId.isEmpty()) {
            return upiId;
        }
        if (accountNumber != null && !accountNumber.isEmpty()) {
            return accountHolder + " • " + accountNumber;
        }
        // Reached when neither a usable UPI id nor an account number is present.
        return "Withdrawal request";
    }

    /**
     * Passes the raw createdAt string, which may be null, as is; the result is whatever
     * DateFormatter returns for it.
     */
    public String getFormattedDate() {
        return DateFormatter.format(createdAt);
    }
}
