package com.briveren.tnvn.ui.activity.music;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Singer;

import app.music.listeners.DetailCasyAlbumClickListener;
import app.music.listeners.DetailCasyBackClickListener;
import app.music.listeners.DetailCasySingerMvClickListener;
import app.music.listeners.DetailCasySingerSongsClickListener;
import app.ui.base.CoreActivity;

/**
 * One singer ("KEY_DETAIL_SINGER"): picture, name and info, with links to the singer's songs,
 * music videos and albums.
 */
public class DetailCasyActivity extends CoreActivity {

    public Singer singer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_casy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singer = (Singer) getIntent().getSerializableExtra("KEY_DETAIL_SINGER");
        TextView tvName = findViewById(R.id.tvName);
        TextView tvInfo = findViewById(R.id.tvInfo);
        ImageView imgAvatar = findViewById(R.id.imgAvatar);
        if (singer != null) {
            tvName.setText(singer.getName() != null ? singer.getName() : "");
            tvInfo.setText(singer.getInfo() != null ? singer.getInfo() : "");
            Glide.with(this).load(singer.getImage_link()).placeholder(R.drawable.img_default_music).into(imgAvatar);
        }
        findViewById(R.id.imgBack).setOnClickListener(new DetailCasyBackClickListener(this));
        findViewById(R.id.lnSongs).setOnClickListener(new DetailCasySingerSongsClickListener(this));
        findViewById(R.id.lnMv).setOnClickListener(new DetailCasySingerMvClickListener(this));
        findViewById(R.id.lnAlbum).setOnClickListener(new DetailCasyAlbumClickListener(this));
    }
}
