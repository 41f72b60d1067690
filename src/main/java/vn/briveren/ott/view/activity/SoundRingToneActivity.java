/*
 * Lists the two ring tone choices, ids 100 and 200, with the one stored under the "ring_tone"
 * preference marked. Tapping a row only changes the selection in memory. Done writes the selection
 * to PreferenceProvider and to the AppPrefManager sound flag, then closes the screen; back closes
 * it without saving. SettingOttActivity reads the same key when it resumes.
 */
package vn.briveren.ott.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.model.RingTone;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.view.BaseToolbarActivity;
import vn.briveren.ott.view.adapter.SoundRingToneAdapter;

public class SoundRingToneActivity extends BaseToolbarActivity implements View.OnClickListener, SoundRingToneAdapter.RingToneAdapterListener {
    public ImageView imvBack;
    public TextView title;
    public TextView tvDone;
    public RecyclerView rcvListRingTone;
    public SoundRingToneAdapter adapter;
    public ArrayList<RingTone> listRingTone;
    /**
     * Stays 100 until initView reads the stored preference, which is why initView runs before
     * initData in onCreate.
     */
    public int soundSelected = 100;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_sound_ring_tone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        initListRingTone();
    }
    private void initListRingTone() {
        listRingTone = new ArrayList<>();
        listRingTone.add(new RingTone(getString(R.string.tinh_tinh), 100, true));
        listRingTone.add(new RingTone(getString(R.string.none), 200));

        // Recomputes each selected flag from the stored id, overriding the constructor's default.
        // For example, a stored 200 clears the first row and marks the second; an unknown id
        // leaves no row selected.
        for (int i = 0; i < listRingTone.size(); i++) {
            if (listRingTone.get(i).getSoundId() == soundSelected) {
                listRingTone.get(i).setSelected(true);
            } else {
                listRingTone.get(i).setSelected(false);
            }
        }

        adapter = new SoundRingToneAdapter(this, listRingTone);
        adapter.setRingToneAdapterListener(this);
        LinearLayoutManager mRingToneLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvListRingTone.setLayoutManager(mRingToneLayoutManager);
        rcvListRingTone.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        imvBack = findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.ring_tone_title));
        tvDone = findViewById(R.id.done);
        tvDone.setTextColor(Color.WHITE);
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setOnClickListener(this);
        rcvListRingTone = findViewById(R.id.rv_list_ringtone);
        soundSelected = PreferenceProvider.getInstance(this).getInt("ring_tone", 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done) {
            // 100 turns the sound flag on and 200 turns it off; any other id still goes into the
            // preference but leaves the flag unchanged.
            if (soundSelected == 100) {
                AppPrefManager.getInstance().setSound(true);
            } else if (soundSelected == 200) {
                AppPrefManager.getInstance().setSound(false);
            }
            PreferenceProvider.getInstance(this).setInt("ring_tone", soundSelected);
        } else if (v.getId() != R.id.imvBack) {
            return;
        }
        finish();
    }

    @Override
    public void onClickStickerItem(int position) {
        // Keeps exactly one row selected and records its id; for example, tapping position 1 sets
        // soundSelected to 200.
        for (int i = 0; i < listRingTone.size(); i++) {
            if (i == position) {
                soundSelected = listRingTone.get(position).getSoundId();
                listRingTone.get(position).setSelected(true);
            } else {
                listRingTone.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
