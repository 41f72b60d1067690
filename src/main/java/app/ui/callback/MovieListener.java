/*
 * Single-method callback interface that receives a selected PhimModel.
 */
package app.ui.callback;

import com.briveren.tnvn.model.PhimModel;

public interface MovieListener {
    void onMovieSelected(PhimModel phimModel);
}
