/*
 * LoanResponseListener whose onSuccess and onFailure both ignore the GetLoanResponse they receive,
 * so a loan result passed to it goes unhandled.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetLoanResponse;

import api.wallet.LoanResponseListener;

public class NoOpLoanResponseListener implements LoanResponseListener {
    public NoOpLoanResponseListener() {
    }

    @Override
    public void onSuccess(GetLoanResponse getLoanResponse) {
    }

    @Override
    public void onFailure(GetLoanResponse getLoanResponse) {
    }
}
