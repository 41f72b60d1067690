/*
 * Shows a grid of films for one list index passed in the fragment arguments. onCreateView binds
 * the grid and reads the index, and onResume then uses both to fetch that list from the hosting
 * FilmActivity and install an adapter. Tapping a film logs its poster and opens
 * FilmDetailActivity, handing over the film through a static field rather than the intent.
 */
package app.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.promotion.ui2.PaddingItemDecoration;
import app.res2.AppResources;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmDetailActivity;

import java.util.ArrayList;

public class FilmListFragment extends Fragment {

    // region ui variables
    public GridView gridView;
    public ArrayList<Film> films;
    // endregion

    // region data variables
    public int filmIndex;
    // endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.showing_fragment, container, false);
        // region PaddingDecoration
        new PaddingItemDecoration(getActivity(), AppResources.DimenResources.min_height_8_dp);
        // endregion
        // region bind ui variables
        gridView = view.findViewById(AppResources.ViewIds.gridview);
        // endregion

        // region bind data variables
        if (getArguments() != null) {
            // A missing "index" key makes getInt return 0, and with no arguments at all the field
            // keeps its default of 0, so the first list is shown.
            filmIndex = getArguments().getInt("index");
        }
        // endregion

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast means the host must be a FilmActivity; any other host throws ClassCastException
        // here.
        FilmActivity activity = ((FilmActivity) getActivity());
        // getActivity returns null once the fragment is detached, so nothing is built in that
        // case.
        if (activity == null) return;

        // The adapter is built on the first attached resume and again when the view is recreated.
        // Other resumes keep the same list and adapter.
        if (films == null || gridView.getAdapter() == null) {
            films = activity.getFilms(filmIndex);

            FilmAdapter adapter = new FilmAdapter(getActivity(), films, new FilmAdapter.FilmClickListener() {
                @Override
                public void onFilmClick(Film film) {
                    Logger.log("FILM", Logger.LogCategory.UI, AppHelper.newBuilderFromString("filmBanner = ").append(film.getFilmPoster()).toString());
                    Intent intent = new Intent(FilmListFragment.this.getActivity(), FilmDetailActivity.class);
                    // The static field is set before startActivity so the detail screen can read
                    // the chosen film when it is created, since the intent carries no extras.
                    FilmDetailActivity.sharedFilm = film;
                    startActivity(intent);
                }
            });

            gridView.setAdapter(adapter);
        }
    }
}
