/*
 * Declares the view-model contract for a screen that shows a group invite link. Copy and share
 * taps come in as calls, while the link, clipboard pair, toast resource id and finish flag go out
 * as LiveData.
 */
package vn.briveren.ott.viewmodel.define;

import android.util.Pair;

import androidx.lifecycle.LiveData;

public interface ILinkJoinGroup extends IBase, IHeader {
//    copy

    LiveData<String> getLinkUrl();

    LiveData<Pair<String, String>> clipBoardCopy();
//    End

//    Toast
    LiveData<Integer> toastStringResource();
//    End

//    Function
    void onCopyClick();

    void onShareLinkClick();
//    End

//    Finish
    LiveData<Boolean> finish();
//    End

}
