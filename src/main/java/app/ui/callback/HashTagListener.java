/*
 * Callback interface that receives a selected HashTagModel.
 */
package app.ui.callback;

import com.briveren.tnvn.model.HashTagModel;

public interface HashTagListener {
    void onHashTagSelected(HashTagModel hashTagModel);
}
