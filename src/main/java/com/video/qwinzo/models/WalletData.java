/*
 * Holds wallet totals together with separate lists of deposit and withdrawal records as read
 * through Gson.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletData {
    @SerializedName("wallet_balance")
    private double walletBalance;
    @SerializedName("total_deposited")
    private double totalDeposited;
    @SerializedName("total_withdrawn")
    private double totalWithdrawn;
    /**
     * Both lists are null when absent. WalletRecord's display methods branch on recordType, which
     * a caller can set on each record with setRecordType.
     */
    private List<WalletRecord> deposits;
    private List<WalletRecord> withdrawals;

    public double getWalletBalance() {
        return walletBalance;
    }

    public double getTotalDeposited() {
        return totalDeposited;
    }

    public double getTotalWithdrawn() {
        return totalWithdrawn;
    }

    public List<WalletRecord> getDeposits() {
        return deposits;
    }

    public List<WalletRecord> getWithdrawals() {
        return withdrawals;
    }
}
