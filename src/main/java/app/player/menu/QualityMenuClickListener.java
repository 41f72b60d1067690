/*
 * Builds and shows a quality popup when the quality control is tapped, then caps the player's
 * video bitrate to the chosen entry. The map's keys are profile numbers, sorted descending and
 * listed after an "Auto" row, and its values are bitrate strings passed to the track selector. The
 * chosen row index is stored in player.selectedQuality, so the next opening marks the same row.
 * That index keeps its meaning only while the map's key set stays the same.
 */
package app.player.menu;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.appcompat.view.ContextThemeWrapper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.SpinnerModel;
import com.briveren.tnvn.utils.video.CustomAndExoPlayerViewForMovieClip;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ui.adapter2.SpinnerMovieAdapter;

public class QualityMenuClickListener implements View.OnClickListener{

    public final CustomAndExoPlayerViewForMovieClip player;
    /**
     * Keys must be decimal integer strings, since each goes through Integer.parseInt, and values
     * must be integer strings, since each becomes a maximum video bitrate.
     */
    public final HashMap qualityMap;

    @Override
    public void onClick(View v) {
        List listProfile = new ArrayList();
        List listProfileSort = new ArrayList();

        Iterator iter = qualityMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            Log.d("abcd","list profile()"+key);
            listProfile.add(Integer.parseInt(key));
        }
        // Sorting and then reversing gives descending order, so keys 360, 720 and 480 become 720,
        // 480, 360.
        Collections.sort(listProfile);
        Collections.reverse(listProfile);
        for (int i = 0 ; i < listProfile.size();i++){
            Log.d("abcd","list profile sort()"+listProfile.get(i));
            listProfileSort.add( listProfile.get(i) +"");
        }
        // Inserting "Auto" at index 0 shifts each profile up by one, so the example list becomes
        // Auto, 720, 480, 360, and popup positions match these indices.
        listProfileSort.add(0, "Auto");
        final List<SpinnerModel> listSpinner = new ArrayList<>();
        for (int i = 0; i < listProfileSort.size(); i++) {
            // Row i is marked selected when it equals the stored selection index.
            if (i == player.selectedQuality)
                listSpinner.add(new SpinnerModel(true, (String) listProfileSort.get(i)));
            else
                listSpinner.add(new SpinnerModel(false, (String) listProfileSort.get(i)));
        }


        ListPopupWindow popupWindow = new ListPopupWindow(new ContextThemeWrapper(player.getContext(),R.style.popupMenuStyle));

        SpinnerMovieAdapter spinnerMovieAdapter = new SpinnerMovieAdapter(player.getContext(),listSpinner);
        popupWindow.setAnchorView(player.qualityView);
        popupWindow.setAdapter(spinnerMovieAdapter);

        popupWindow.setWidth(250);

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("abcde","popupWindow -- onItemSelected: "+position);
                player.selectedQuality = position;
                if(position>0){
                    DefaultTrackSelector.ParametersBuilder builder = player.trackSelector.buildUponParameters();
                    // The list holds the key string, which is used to look up the bitrate. Picking
                    // position 2 in the example reads the value stored under "480".
                    builder.setMaxVideoBitrate(Integer.parseInt((String) qualityMap.get(listProfileSort.get(position))));
                    builder.setForceHighestSupportedBitrate(true);
                    DefaultTrackSelector.Parameters parameters = builder.build();
                    player.trackSelector.setParameters(parameters);
                }else {
                    // "Auto" uses the highest available quality
                    if (qualityMap.size() > 1) {
                        DefaultTrackSelector.ParametersBuilder builder = player.trackSelector.buildUponParameters();
                        // After the descending sort, index 1 is the largest profile.
                        builder.setMaxVideoBitrate(Integer.parseInt((String) qualityMap.get(listProfileSort.get(1))));
                        builder.setForceHighestSupportedBitrate(true);
                        DefaultTrackSelector.Parameters parameters = builder.build();
                        player.trackSelector.setParameters(parameters);
                    }else {
                        // With zero or one profile, Auto sets no constraint and the popup just
                        // closes. selectedQuality has already been set to 0 above.
                        popupWindow.dismiss();
                        return;
                    }
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    public QualityMenuClickListener(CustomAndExoPlayerViewForMovieClip player, HashMap qualityMap) {
        this.player = player;
        this.qualityMap = qualityMap;
    }
}
