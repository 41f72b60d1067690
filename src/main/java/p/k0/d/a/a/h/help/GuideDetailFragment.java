/*
 * Shows the help guides as an expandable list. Two parallel string arrays of titles and
 * descriptions are paired by index into a map. That map and the title list go to HelpGuideAdapter,
 * which supplies the rows. The list view is kept in a static field from view creation until the
 * view is destroyed.
 */
package p.k0.d.a.a.h.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.HashMap;

import app.help.adapter.HelpGuideAdapter;
import app.res2.ArrayResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class GuideDetailFragment extends Fragment {
    public static ExpandableListView guideList;

    public String[] titles, descriptions;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.guide_detail_fragment, container, false);

        ImageView icBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        guideList = (ExpandableListView) rootView.findViewById(ViewIds.simple_expandable_listview);
        // Passing null removes the default expand/collapse indicator from each group row.
        guideList.setGroupIndicator(null);

        titles = getResources().getStringArray(ArrayResources.guide_title);
        descriptions = getResources().getStringArray(ArrayResources.guide_desc);

        HashMap<String, String> titleDespones = new HashMap<String, String>();
        // The arrays must match by index: a shorter descriptions array throws
        // ArrayIndexOutOfBoundsException. A repeated title keeps only its last description in the
        // map, yet still appears twice in the list.
        for(int i = 0; i < titles.length; i++) {
            titleDespones.put(titles[i], descriptions[i]);
        }

        HelpGuideAdapter helpGuideAdapter = new HelpGuideAdapter(getActivity(), Arrays.asList(titles), titleDespones);
        guideList.setAdapter(helpGuideAdapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the static field stops it holding the destroyed view hierarchy after the view
        // lifecycle ends.
        guideList = null;
    }


}
