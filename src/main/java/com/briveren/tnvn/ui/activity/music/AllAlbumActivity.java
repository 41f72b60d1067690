package com.briveren.tnvn.ui.activity.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Album;
import com.briveren.tnvn.model.Singer;
import com.briveren.tnvn.model.request.RequestGetListMusicOfAlbum;

import java.util.ArrayList;
import java.util.List;

import app.music.adapter.AlbumAdapter2;
import app.music.listeners.AllAlbumBackClickListener;
import app.music.listeners.AllAlbumRefreshListener;
import app.music.listeners.AllAlbumScrollListener;
import app.ui.base.CoreActivity;
import app.viewmodel.MusicViewModel;

/**
 * All albums: "KEY_TYPE_SCREEN" 0 lists the top-100 albums, 1 lists the albums of the singer
 * passed under "KEY_DETAIL_SINGER". Tapping an album opens its songs in Top100MusicActivity.
 */
public class AllAlbumActivity extends CoreActivity implements AlbumAdapter2.OnAlbumClickListener {

    public SwipeRefreshLayout lnRefresh;
    public RecyclerView rcvAlbum;
    public TextView tvTitle;
    public MusicViewModel viewModel;
    public AlbumAdapter2 adapter;
    public final List<Album> albums = new ArrayList<>();
    public int typeScreen;
    public Singer singer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeScreen = getIntent().getIntExtra("KEY_TYPE_SCREEN", 0);
        singer = (Singer) getIntent().getSerializableExtra("KEY_DETAIL_SINGER");
        lnRefresh = findViewById(R.id.lnRefresh);
        rcvAlbum = findViewById(R.id.rcvAlbum);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.imgBack).setOnClickListener(new AllAlbumBackClickListener(this));
        if (typeScreen == 1 && singer != null && singer.getName() != null) {
            tvTitle.setText(singer.getName());
        }
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        adapter = new AlbumAdapter2(this, albums, width, width);
        adapter.setListener(this);
        rcvAlbum.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        rcvAlbum.setAdapter(adapter);
        rcvAlbum.addOnScrollListener(new AllAlbumScrollListener(this));
        lnRefresh.setOnRefreshListener(new AllAlbumRefreshListener(this));

        viewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });
        viewModel.getAlbums().observe(this, list -> {
            albums.clear();
            albums.addAll(list);
            adapter.notifyDataSetChanged();
        });
        loadData();
    }

    public void loadData() {
        RequestGetListMusicOfAlbum request = new RequestGetListMusicOfAlbum();
        if (typeScreen == 1 && singer != null) {
            request.itemKey = singer.getItemKey();
            viewModel.loadAlbums(request);
        } else {
            viewModel.loadTop100Albums(request);
        }
    }

    @Override
    public void onAlbumClick(Album album, List<Album> items) {
        Intent intent = new Intent(this, Top100MusicActivity.class);
        intent.putExtra("KEY_TYPE_SCREEN_DETAIL", typeScreen);
        intent.putExtra("KEY_TOP100", album);
        startActivity(intent);
        animateSlideIn();
    }
}
