/*
 * Implements both button callbacks as no-ops, so UIV3GuideWarningWith2Button has a listener to
 * call before a real one is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

public class EmptyButtonActionListener implements UIV3GuideWarningWith2Button.ButtonActionListener {
    public EmptyButtonActionListener() {
    }

    @Override
    public void onFirstButtonClick() {
    }

    @Override
    public void onSecondButtonClick() {
    }
}
