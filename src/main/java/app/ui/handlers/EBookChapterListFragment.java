/*
 * Fragment that lists an e-book's chapters. newInstance stores the EBookModel in the arguments
 * Bundle, onCreate reads it back, and onViewCreated builds a ChapterAdapter over its chapter list.
 * Callers then use setChapters to swap in chapters and a click listener. That requires the view,
 * and so the adapter, to exist first.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookChapterModel;
import com.briveren.tnvn.model.EBookModel;

import java.io.Serializable;
import java.util.List;

import app.ebook.list.ChapterAdapter;
import app.ui.binding2.ChapterListBinding;

public class EBookChapterListFragment extends Fragment {
    public EBookModel ebook;
    public ChapterAdapter adapter;
    public ChapterListBinding binding;

    /**
     * The model travels as a Serializable under "key_ebook_model", so it is restored from the
     * arguments when the fragment is recreated.
     */
    public static EBookChapterListFragment newInstance(EBookModel ebook) {
        Bundle args = new Bundle();
        args.putSerializable("key_ebook_model", ebook);
        EBookChapterListFragment fragment = new EBookChapterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The instanceof check ignores a missing or mismatched value, leaving ebook null
            // instead of throwing.
            Serializable serializableEbook = args.getSerializable("key_ebook_model");
            if (serializableEbook instanceof EBookModel) {
                this.ebook = (EBookModel) serializableEbook;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ebook_chapter_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no e-book, the adapter is built with a null chapter list and no click listener. The
        // ChapterAdapter must accept those.
        List<EBookChapterModel> chapters = null;
        if (this.ebook != null) {
            chapters = this.ebook.getChapterList();
        }
        this.adapter = new ChapterAdapter(chapters, null);
        this.binding.chapterList.setAdapter(this.adapter);
    }

    /**
     * Works only after onViewCreated has run, since adapter is null before then. It replaces both
     * the chapter data and the click listener on the existing adapter.
     */
    public void setChapters(List<EBookChapterModel> chapters, ChapterAdapter.ChapterClickListener listener) {
        this.adapter.setChapters(chapters);
        this.adapter.listener = listener;
    }
}
