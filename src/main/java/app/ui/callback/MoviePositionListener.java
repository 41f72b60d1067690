/*
 * Callback that passes a clicked PhimModel together with its int position.
 */
package app.ui.callback;

import com.briveren.tnvn.model.PhimModel;

public interface MoviePositionListener {
    void onMoviePositionClick(PhimModel phimModel, int position);
}
