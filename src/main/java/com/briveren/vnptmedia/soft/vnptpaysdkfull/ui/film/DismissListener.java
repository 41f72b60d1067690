package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import app.callback.ActionCallback;
/**
 * Dialog button callback that performs no extra action.
 */

public class DismissListener implements ActionCallback {
    /**
     * No action; used by showMessage where nothing follows the press.
     */
    @Override
    public void onAction() {
    }
}
