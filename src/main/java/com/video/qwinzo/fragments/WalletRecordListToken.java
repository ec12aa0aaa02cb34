/*
 * Gson type token for List<WalletRecord>, so the generic element type survives erasure.
 */
package com.video.qwinzo.fragments;

import com.google.gson.reflect.TypeToken;
import com.video.qwinzo.models.WalletRecord;

import java.util.List;

class WalletRecordListToken extends TypeToken<List<WalletRecord>> {
    public WalletRecordListToken() {}
}
