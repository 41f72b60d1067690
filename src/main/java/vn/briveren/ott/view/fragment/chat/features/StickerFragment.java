/*
 * Shows the user's sticker packs as a horizontal menu and the selected pack's icons in a
 * four-column grid, and sends a tapped icon to the chat as a StickerMessage. Each onResume fires
 * ListStickerOperation. Its ListStickerEvent reaches listStickerSubscriber, which is registered
 * between onStart and onStop. The subscriber rebuilds the menu with default packs first and
 * downloaded packs newest first, then shows the first pack's icons. Tapping a menu entry swaps the
 * grid to that pack and remembers its id for later messages, while the add button opens the
 * sticker store and posts the full pack list as a sticky event.
 */
package vn.briveren.ott.view.fragment.chat.features;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.sticker.StickerPack;
import vn.briveren.ott.operation.profile.ListStickerOperation;
import vn.briveren.ott.pubsub.event.ListStickerEvent;
import vn.briveren.ott.pubsub.subscriber.ListStickerSubscriber;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.activity.StoreStickerAllItemActivity;
import vn.briveren.ott.view.adapter.StickerApdapter;
import vn.briveren.ott.view.adapter.StickerMenuApdapter;

public class StickerFragment extends BaseMoreFeatureFragment implements StickerApdapter.StickerApdaterListener,
        StickerMenuApdapter.StickerMenuAdapterListener {
    public static final long DEFAULT_STICKER_PACK = 10001;
    public static final long PUSHEEN_STICKER_PACK = 10002;

    public long stickerPackId;
    public StickerPack stickerPack;
    /**
     * Despite its name, this holds the sticker id of the pack whose icons are shown, not an
     * adapter position. It becomes the package id of each sticker sent.
     */
    public int menuStickerItemPosition = 0;
    public RecyclerView mStickerGrid, mMenu;
    public RelativeLayout mStickerDownloadFrame;
    public WalaImageView mStickerIcon;
    public TextView mStickerName;
    public TextView mStickerCount;
    public TextView mStickerDownload;
    public TextView mStickerRecentHint;

    public StickerApdapter mStickerAdapter;
    public StickerMenuApdapter mMenuAdapter;

    /**
     * Every pack from the last event, including packs left out of the menu. Menu clicks look packs
     * up here.
     */
    public ArrayList<CommProfile.ListSticker.Sticker> listMenu;
    /**
     * The packs actually shown in the menu, in display order.
     */
    public ArrayList<CommProfile.ListSticker.Sticker> tempListMenu;
    /**
     * Icons of the selected pack. onClickStickerItem indexes this list, so it must be the list the
     * grid adapter was last given.
     */
    public ArrayList<CommProfile.ListSticker.Icon> listIcon;

    public RelativeLayout llAddSticker;
    public ImageView ivAddSticker;
    public ArrayList<StickerMessage> stickers;

    public static StickerFragment newInstance() {
        return new StickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.more_feature_sticker, container, false);
        mStickerGrid = (RecyclerView) v.findViewById(R.id.sticker_gridview);
        mMenu = (RecyclerView) v.findViewById(R.id.sticker_menu_list);
        mStickerDownloadFrame = (RelativeLayout) v.findViewById(R.id.sticker_download_frame);
        mStickerIcon = (WalaImageView) v.findViewById(R.id.sticker_download_icon);
        mStickerName = (TextView) v.findViewById(R.id.sticker_name);
        mStickerCount = (TextView) v.findViewById(R.id.sticker_count);
        mStickerDownload = (TextView) v.findViewById(R.id.sticker_download);
        mStickerRecentHint = (TextView) v.findViewById(R.id.sticker_recent_hint);

        llAddSticker = v.findViewById(R.id.rl_add_sticker);

        llAddSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listMenu is assigned later in onCreateView, so this check passes once the view
                // exists. The sticky post keeps the event after the store activity starts, so a
                // subscriber registered afterwards still receives it.
                if (listMenu != null) {
                    startActivity(new Intent(getContext(), StoreStickerAllItemActivity.class));
                    EventService eventService = EventService.getSharedInstance();
                    ListStickerEvent event = new ListStickerEvent(listMenu);
                    org.greenrobot.eventbus.EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.postSticky(event);
                    }
                }
            }
        });

        listIcon = new ArrayList<>();
        // Four columns, matching the span count given to GridSpacingItemDecoration so spacing is
        // worked out per column.
        RecyclerView.LayoutManager mStickerLayoutManager = new GridLayoutManager(getContext(), 4);
        mStickerAdapter = new StickerApdapter(listIcon);
        mStickerAdapter.setStickerApdaterListener(this);
        mStickerGrid.setLayoutManager(mStickerLayoutManager);
        mStickerGrid.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(5), true));
        mStickerGrid.setAdapter(mStickerAdapter);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // The menu adapter starts on an empty list and receives the filtered packs when the first
        // event arrives.
        listMenu = new ArrayList<>();
        mMenuAdapter = new StickerMenuApdapter(listMenu);
        mMenuAdapter.setStickerMenuAdapterListener(this);
        mMenu.setLayoutManager(layoutManager);
        mMenu.setAdapter(mMenuAdapter);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mChatActionListener.setSlidingUpPanelTouchEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart puts the subscriber in place before onResume fires the operation
        // whose event it waits for.
        EventService.getSharedInstance().subscribe(listStickerSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventService.getSharedInstance().unsubscribe(listStickerSubscriber);
    }

    private int dpToPx(int dp) {
        Resources resources = getResources();
        // Rounds to the nearest pixel; for example, 5 dp at density 2.0 gives 10 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    @Override
    public void onClickStickerItem(int position) {
        // position indexes the current listIcon. The package id is the value last passed to
        // onClickStickerMenuItem, or the first menu entry's id until a menu item is clicked.
        StickerMessage temp = new StickerMessage();
        temp.setPackage_id(menuStickerItemPosition);
        temp.setAnimation(false);
        temp.setUrl(listIcon.get(position).getUrl());
        temp.setWith(listIcon.get(position).getWidth());
        temp.setHeight(listIcon.get(position).getHeight());
        mChatActionListener.onChooseSticker(temp);
    }

    @Override
    public void onClickStickerMenuItem(int position) {
        listIcon = new ArrayList<>();
        for (int i = 0; i < listMenu.size(); i++) {
            // The parameter is compared with getStickerId, so it carries a pack id, not a list
            // position. Every pack with that id adds its icons, so duplicate ids merge their
            // icons, and an unknown id leaves the grid empty.
            if (listMenu.get(i).getStickerId() == position) {
                listIcon.addAll(listMenu.get(i).getIconsList());
            }
        }
        // Giving the adapter this same list keeps the grid and listIcon in step for
        // onClickStickerItem.
        mStickerAdapter.swapData(listIcon);
        menuStickerItemPosition = position;
    }

    public ListStickerSubscriber listStickerSubscriber = new ListStickerSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onListSticker(ListStickerEvent event) {
            tempListMenu = new ArrayList<>();
            listMenu = new ArrayList<>();
            listIcon = new ArrayList<>();
            ArrayList<CommProfile.ListSticker.Sticker> tempListSticker = new ArrayList<>();
            listMenu.addAll(event.getListSticker());
            // An empty event leaves both adapters on their previous data.
            if (listMenu.size() != 0) {
                for (int i = 0; i < listMenu.size(); i++) {
                    // Default packs are kept in event order. Other packs are shown only when
                    // downloaded with a positive download time; the rest stay only in listMenu.
                    if (listMenu.get(i).getIsDefault()) {
                        tempListSticker.add(listMenu.get(i));
                    } else {
                        if (listMenu.get(i).getDownloaded()
                                && listMenu.get(i).getTimeDownload() > 0) {
                            tempListMenu.add(listMenu.get(i));
                        }
                    }
                }
                // Downloaded packs are ordered by most recent download, then the defaults are
                // inserted ahead of them. Example: default A, B downloaded at 100, C at 300 and D
                // not downloaded gives the menu A, C, B, with A's icons shown and A's id
                // remembered.
                Collections.sort(tempListMenu, new TimeDownloadComparator());
                tempListMenu.addAll(0, tempListSticker);
                // When no pack qualifies, the grid gets an empty list and menuStickerItemPosition
                // keeps its earlier value.
                if (!tempListMenu.isEmpty()) {
                    listIcon.addAll(tempListMenu.get(0).getIconsList());
                    menuStickerItemPosition = tempListMenu.get(0).getStickerId();
                }
                mMenuAdapter.swapData(tempListMenu);
                mStickerAdapter.swapData(listIcon);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, so returning to the screen refreshes the packs through the
        // subscriber.
        new ListStickerOperation().fire();
    }

    /**
     * Spaces grid cells evenly, and with includeEdge the outer sides also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes each item spans one column, so the column is the position modulo the span
            // count.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 4 and spacing 8, the columns get left/right of 8/2, 6/4, 4/6 and
                // 2/8. Each inner gap therefore sums to 8 and both outer sides are 8, though
                // integer division can shift a gap by a pixel when spacing is not a multiple of
                // spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, because every row already gets bottom
                // spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The same example without edges gives 0/6, 2/4, 4/2 and 6/0: inner gaps of 8 and
                // nothing at the outer sides. Rows after the first get top spacing instead of
                // bottom.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * A raw Comparator that casts both arguments, so it works only on lists of
     * ListSticker.Sticker; any other element throws ClassCastException.
     */
    public class TimeDownloadComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            long s1 = ((CommProfile.ListSticker.Sticker) o1).getTimeDownload();
            long s2 = ((CommProfile.ListSticker.Sticker) o2).getTimeDownload();

            // The arguments are reversed so larger download times, meaning more recent downloads,
            // sort first.
            return Long.compare(s2, s1);
        }
    }
}
