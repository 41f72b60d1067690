/*
 * Declares the header contract for a screen's view model: a title stream and back handling, with
 * an optional done button.
 */
package vn.briveren.ott.viewmodel.define;

import androidx.lifecycle.LiveData;

public interface IHeader {
//    Header
    LiveData<String> getTitle();
    /**
     * Returns null unless overridden, so a header with no done button need not implement either
     * done-button stream.
     */
    default LiveData<Boolean> doneBtnStatus() { return null; }
    default LiveData<String> getDoneBtnText() { return null; }

//    Header zone
    void onBackClick();
    /**
     * No-op defaults let a screen ignore title and done-button taps.
     */
    default void onTitleClick() {}
    default void onDoneBtnClick() {}
}
