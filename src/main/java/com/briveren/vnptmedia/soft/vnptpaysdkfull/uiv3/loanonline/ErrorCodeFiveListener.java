/*
 * Click handler given to the error dialog button for code 05; onClick does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.view.View;

public class ErrorCodeFiveListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // ignore
    }
    
}
