/*
 * Logs each bottom-sheet state change under TvServiceDetailActivity's tag in the UI log category;
 * TvServiceDetailActivity attaches it to its guide sheet. Expanded, collapsed, dragging, settling
 * and hidden each get their own message. Other states are ignored, and slide offsets are not
 * tracked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import android.view.View;

import app.common.log.Logger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED: {
                Logger.log(TvServiceDetailActivity.TAG1, Logger.LogCategory.UI," - State Expanded");
                break;
            }
            case BottomSheetBehavior.STATE_COLLAPSED: {
                Logger.log(TvServiceDetailActivity.TAG1, Logger.LogCategory.UI," - State Collapsed");
                break;
            }
            case BottomSheetBehavior.STATE_DRAGGING: {
                Logger.log(TvServiceDetailActivity.TAG1, Logger.LogCategory.UI," - State Dragging");
                break;
            }
            case BottomSheetBehavior.STATE_SETTLING:{
                Logger.log(TvServiceDetailActivity.TAG1, Logger.LogCategory.UI," - State Settling");
                break;
            }
            case BottomSheetBehavior.STATE_HIDDEN:
                Logger.log(TvServiceDetailActivity.TAG1, Logger.LogCategory.UI," - State Hidden");
            default:
                break;
        }
    }
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
