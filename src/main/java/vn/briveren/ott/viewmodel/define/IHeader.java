package vn.briveren.ott.viewmodel.define;

import androidx.lifecycle.LiveData;

/**
 * Header bar contract: state the view observes plus the clicks it forwards.
 */
public interface IHeader {
//    Header
    LiveData<String> getTitle();
    LiveData<Boolean> doneBtnStatus();
    LiveData<String> getDoneBtnText();

//    Header zone
    void onBackClick();
    void onTitleClick();
    void onDoneBtnClick();
}
