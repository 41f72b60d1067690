/*
 * Hosts a ProfileFragment2 in the profile layout and keeps three transaction lists (all,
 * successful and pending), which setTransactions replaces and the getters hand back. The fragment
 * is added only on a fresh create. Back presses pop the fragment back stack before they close the
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.avatar.crop.ProfileFragment2;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ProfileActivity extends BaseActivity {
    public ProfileFragment2 contentFragment;

    public List<TransactionHistory> successTransactions = new ArrayList<>();
    public List<TransactionHistory> pendingTransactions = new ArrayList<>();
    public List<TransactionHistory> allTransactions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.profile_activity_main);

        // When the system recreates the activity, the fragment manager restores the earlier
        // fragment into ViewIds.fragment, so a new one is added only when none is found; in the
        // restored case contentFragment stays null.
        boolean c = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
        if (!c) {
            contentFragment = new ProfileFragment2();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(ViewIds.fragment, contentFragment, null);
            fragmentTransaction.commit();
        }
    }
    /**
     * Keeps the caller's list references as given and replaces the empty lists the fields start
     * with; a null argument makes the matching getter return null.
     */
    public void setTransactions(List<TransactionHistory> allTransactions,List<TransactionHistory> successTransactions,List<TransactionHistory> pendingTransactions){
        this.allTransactions = allTransactions;
        this.successTransactions = successTransactions;
        this.pendingTransactions = pendingTransactions;
    };

    public List<TransactionHistory> getAllTransactions() {
        return allTransactions;
    }

    public List<TransactionHistory> getSuccessTransactions() {
        return successTransactions;
    }

    public List<TransactionHistory> getPendingTransactions() {
        return pendingTransactions;
    }

    @Override
    public void onBackPressed() {
        // Back first undoes fragment transactions added to the back stack, one per press, and
        // finishes the activity only when none remain.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else super.onBackPressed();
    }
}
