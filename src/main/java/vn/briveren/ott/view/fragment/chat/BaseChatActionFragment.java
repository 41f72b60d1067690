/*
 * Base fragment for chat input panels. It holds the host activity as a ChatActionListener, through
 * which panels report emoji, sticker, photo, contact and voice choices, keyboard state and pager
 * setup. onCreate makes the cast, so subclasses can use mChatActionListener from then on.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.emoji.Emojicon;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.view.BaseFragment;

public class BaseChatActionFragment extends BaseFragment {

    public interface ChatActionListener {
        void setSlidingUpPanelTouchEnabled(boolean isEnable);

        //setup viewpager more feature
        void onSetupMoreFeaturePagerTabStrip(ViewPager viewPager, ViewPager.OnPageChangeListener pageChangeListener);

        void onSetupFakeMoreFeaturePagerTabStrip(PagerAdapter viewPager);

        void onMoreFeaturePageSelected(int page);

        void onUpdateScrollableView(View previousScrollableView);

        /**
         * listener for emoji fragment
         */
        void onChooseEmoticon(Emojicon emoticon);

        void onDeleteKeyPressed();

        /**
         * listener for sticker fragment
         **/
        void onChooseSticker(StickerMessage stickerMsg);

        //listener for photo fragment
        void onChoosePhoto(String photoPath, boolean large);

        //listener for photos fragment
        void onChoosePhotos(ArrayList<String> photoPaths);

        //listener for contact fragment
        void onChooseContact(ArrayList<Contact> group);

        boolean onVisibilityKeyboard();

        void onShowKeyboard();

        void onHideKeyboard();

        void onChooseVoice(String path, long duration);

    }

    /**
     * Set in onCreate, so it is null before that point.
     */
    public ChatActionListener mChatActionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A host activity that does not implement the interface fails at creation with a
        // ClassCastException naming that activity.
        try {
            mChatActionListener = (ChatActionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement " + ChatActionListener.class.getSimpleName());
        }
    }
}
