/*
 * Feeds a list of films to an AdapterView. Each row shows the film's poster, name, IMDb point as
 * text and average point on a rating bar, and a tap on the row's card hands that film to
 * FilmClickListener.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;

import java.util.List;

import app.res2.AppResources;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FilmAdapter extends BaseAdapter {
    public Context context;
    public List<Film> films;
    public FilmClickListener listener;

    public interface FilmClickListener {
        void onFilmClick(Film film);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or any position outside 0 to size minus 1 instead of
        // throwing.
        if (null == films || position >= films.size() || position < 0) {
            return null;
        }
        Object item = films.get(position);
        if (item instanceof Film) {
            return (Film) item;
        }
        return null;
    }

    public FilmAdapter(Context context, List<Film> films, FilmClickListener listener) {
        this.context = context;
        this.films = films;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        if (null == films) {
            return 0;
        }
        return films.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new layout is inflated on every call and convertView is not used, so each row gets its
        // own click listener and child views.
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.film_item_layout_v2, null);
        ImageView filmBackground = view.findViewById(AppResources.ViewIds.filmBackground);
        TextView filmRatingText = (CustomTextView) view.findViewById(AppResources.ViewIds.filmRatingText);
        MaterialRatingBar filmRatingBar = view.findViewById(AppResources.ViewIds.filmRatingBar);

        CardView cardView = view.findViewById(AppResources.ViewIds.card_view);


        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The position is captured when the row is built, and the film is looked up in
                    // the current list at click time.
                    listener.onFilmClick(films.get(position));
                }
            }
        });

        // Glide loads the poster asynchronously into the image view, bound to this context's
        // lifecycle.
        com.bumptech.glide.Glide.with(context).load(films.get(position).getFilmPoster()).into(filmBackground);
        ((TextView) view.findViewById(app.res2.ViewIds.filmName)).setText(films.get(position).getFilmName());
        // Concatenating with an empty string turns the numeric point into text for setText.
        filmRatingText.setText(films.get(position).getImdbPoint() + "");
        filmRatingBar.setRating(films.get(position).getAvgPoint() );

        return view;
    }

}
