/*
 * Shows one sticker pack as a four-column icon grid, with its name, description, thumbnail and a
 * download toggle. A sticky ListStickerEvent picks a pack by position, refills the icon list the
 * adapter was built on, and sets the labels, image and toggle. Tapping the toggle fires
 * SetStateStickerOperation for the current stickerId. A later SetStateStickerEvent then sets the
 * toggle from its downloaded flag. Both subscribers are subscribed with EventService in onStart
 * and passed to its dispatchSticky in onStop.
 */
package vn.briveren.ott.view.activity;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.operation.profile.SetStateStickerOperation;
import vn.briveren.ott.pubsub.event.ListStickerEvent;
import vn.briveren.ott.pubsub.event.SetStateStickerEvent;
import vn.briveren.ott.pubsub.subscriber.ListStickerSubscriber;
import vn.briveren.ott.pubsub.subscriber.SetStateStickerSublsriber;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.StickerApdapter;

import app.core.service.EventService;


public class StoreStickerItemDetailActivity extends BaseActivity implements StickerApdapter.StickerApdaterListener, View.OnClickListener {
    public RecyclerView rvStickerPackDetail;
    public TextView tvStickerName, tvStickerDescription;
    public ToggleButton btnDownloadPack;
    public WalaImageView ivStickerPackThumb;
    public StickerApdapter stickerApdapter;
    /**
     * Given to the adapter at creation; the list handler clears and refills this same instance
     * rather than replacing it.
     */
    public ArrayList<CommProfile.ListSticker.Icon> listStickerIcon;
    /**
     * Id of the pack on screen, copied from the selected pack by the list handler and sent by
     * onClick; it stays 0 until the first event arrives.
     */
    public int stickerId;

    /**
     * Index into the event's pack list; it starts at 0, so the first pack is shown until an event
     * carries a non-zero position.
     */
    public int stickerPackPosition;
    public boolean downloaded;
    public TextView tvStickerPrice;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_sticker_pack_detail);
        rvStickerPackDetail = (RecyclerView) findViewById(R.id.rv_store_sticker_pack_detail);
        tvStickerName = (TextView) findViewById(R.id.tv_store_detail_sticker_pack_name);
        tvStickerDescription = (TextView) findViewById(R.id.tv_store_detail_sticker_pack_description);

        ivStickerPackThumb = (WalaImageView) findViewById(R.id.iv_store_stiker_detail_pack_thumb);
        btnDownloadPack = (ToggleButton) findViewById(R.id.btn_store_sticker_dtail_pack_download);
        btnDownloadPack.setOnClickListener(this);

        listStickerIcon = new ArrayList<>();
        // Four columns here must match the span count given to GridSpacingItemDecoration below,
        // since its column arithmetic depends on it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        stickerApdapter = new StickerApdapter(listStickerIcon);
        stickerApdapter.setStickerApdaterListener(this);
        rvStickerPackDetail.setLayoutManager(gridLayoutManager);

        rvStickerPackDetail.addItemDecoration(new GridSpacingItemDecoration(4, dpToPx(5), true));
        rvStickerPackDetail.setAdapter(stickerApdapter);

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    public ListStickerSubscriber listStickerSubscriber = new ListStickerSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        @Override
        public void onListSticker(ListStickerEvent event) {
            if (event != null) {
                // A position of 0 counts as none given and keeps the last chosen index: an event
                // with 3 selects pack 3, and a later one with 0 still shows pack 3. Every read
                // below assumes this index is within the event's list.
                if (event.getPosition() != 0) {
                    stickerPackPosition = event.getPosition();
                }
                // Icons replace the contents of the same list the adapter was created with.
                listStickerIcon.clear();
                listStickerIcon.addAll(event.getListSticker().get(stickerPackPosition).getIconsList());
                stickerApdapter.swapData(listStickerIcon);
                tvStickerName.setText(event.getListSticker().get(stickerPackPosition).getName());
                tvStickerDescription.setText(event.getListSticker().get(stickerPackPosition).getStickerDescription());
                // The thumbnail address is the session's image base URL, a slash, then the pack's
                // thumbnail name.
                ivStickerPackThumb.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + event.getListSticker().get(stickerPackPosition).getThumbnail());
                stickerId = event.getListSticker().get(stickerPackPosition).getStickerId();
                setStateButtonDownloadPack(event.getListSticker().get(stickerPackPosition).getDownloaded());
            }
        }
    };

    // Gán trạng thái cho button
    private void setStateButtonDownloadPack(boolean isDownloaded) {

        // Not downloaded makes the toggle visible, checked and opaque; downloaded makes it
        // unclickable, unchecked and half transparent, so checked stands for not downloaded.
        if (isDownloaded == false) {
            btnDownloadPack.setVisibility(View.VISIBLE);
            btnDownloadPack.setChecked(true);
            btnDownloadPack.setAlpha(1.0f);
        } else {
            btnDownloadPack.setClickable(false);
            btnDownloadPack.setChecked(false);
            btnDownloadPack.setAlpha(0.5f);

        }

    }



    public SetStateStickerSublsriber setStateStickerSublsriber = new SetStateStickerSublsriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onSetStateSticker(SetStateStickerEvent event) {
            setStateButtonDownloadPack(event.isDownloaded());
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Subscribed here and handed to dispatchSticky in onStop, pairing the two calls across
        // each start and stop.
        EventService.getSharedInstance().subscribe(listStickerSubscriber);
            EventService.getSharedInstance().subscribe(setStateStickerSublsriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventService.getSharedInstance().dispatchSticky(listStickerSubscriber);
        EventService.getSharedInstance().dispatchSticky(setStateStickerSublsriber);

    }

    @Override
    public void onClickStickerItem(int position) {


    }

    /**
     * Converts dp to pixels with the display density and rounds; at density 2.0, 5 dp becomes 10
     * px.
     */
    private int dpToPx(int dp) {
        Resources resources = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    @Override
    public void onClick(View view) {
        // Shows the not-downloaded look before the request goes out for the stickerId set by the
        // last list event; the result event sets the final state.
        setStateButtonDownloadPack(false);
        int stickerPackId = stickerId;

        new SetStateStickerOperation(stickerPackId, true).fire();
    }


    /**
     * Offsets are pixels computed with integer division, so with spacing 10 and 4 columns the
     * includeEdge case gives left/right of 10/2, 8/5, 5/7 and 3/10; each inner pair sums to 10 and
     * both outer edges get 10.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap, and every item gets a bottom gap, so rows are
                // separated by the full spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spacing 10 and 4 columns, the offsets are 0/8, 2/5, 5/3 and
                // 7/0, and only rows after the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
