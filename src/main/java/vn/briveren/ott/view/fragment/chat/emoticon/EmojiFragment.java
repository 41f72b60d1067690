package vn.briveren.ott.view.fragment.chat.emoticon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;

import vn.briveren.ott.component.EmoticonManager;
import vn.briveren.ott.model.emoji.Emojicon;
import vn.briveren.ott.model.others.EmoticonText;
import vn.briveren.ott.view.fragment.chat.features.BaseMoreFeatureFragment;

/**
 * The emoticon panel of the chat: a grid of the emoticon codes; a tap puts the code into the
 * message box through the chat's action listener.
 */
public class EmojiFragment extends BaseMoreFeatureFragment {

    public GridView mGridView;

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    @Override
    public View getScrollableView() {
        return mGridView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<String> codes = new ArrayList<>();
        for (EmoticonText emoticon : EmoticonManager.getInstance().getSimpleEmoji()) {
            codes.add(emoticon.getEmojiCode());
        }
        mGridView = new GridView(getContext());
        mGridView.setNumColumns(7);
        mGridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, codes));
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mChatActionListener != null) {
                mChatActionListener.onChooseEmoticon(new Emojicon(codes.get(position)));
            }
        });
        return mGridView;
    }
}
