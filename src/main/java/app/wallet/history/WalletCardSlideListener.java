/*
 * Drives a two-page card animation on a ViewPager by shifting margins in the two page fragments.
 * Page 0 must be a WalletFirstPageFragment and page 1 a WalletLevelFragment, because every update
 * casts adapter.fragments at indexes 0 and 1. Resting states are page 0 → (0, -centerOffset) and
 * page 1 → (centerOffset + cardOffset, cardOffset). A forward or backward drag interpolates
 * linearly between them. onPageSelected snaps to the target state at once, and the following idle
 * callback is skipped; the constructor registers this object as the page-change listener.
 */
package app.wallet.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.res2.R;

public class WalletCardSlideListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    public int scrollState = ViewPager.SCROLL_STATE_IDLE;
    public WalletPagerAdapter adapter;
    /**
     * Half the screen width minus 16dp, the distance page 1's container is pulled left while page
     * 0 is shown.
     */
    public int centerOffset;
    /**
     * Horizontal gap on each side of a 319dp card centred on screen.
     */
    public int cardOffset;
    public ViewPager viewPager;
    public float lastPositionOffset;
    /**
     * Ensures the page 0 resting layout is applied once, on the first scroll callback reporting
     * position 0 with zero offset.
     */
    public boolean initialized = false;


    public WalletCardSlideListener(Context context, ViewPager viewPager, WalletPagerAdapter adapter) {
        viewPager.addOnPageChangeListener(this);

        this.adapter = adapter;
        this.viewPager = viewPager;

        // Example at 1080 px width and 3x density: cardWidth 957, so centerOffset = 540 − 48 = 492
        // and cardOffset = (1080 − 957) / 2 = 61 (integer division). Full travel is 553 px.
        int cardWidth = context.getResources().getDimensionPixelOffset(R.dimen.dimen_319dp);
        int cardPadding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        centerOffset = screenWidth / 2 - context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
        cardOffset = (screenWidth - cardWidth) / 2;
    }

    @Override
    public void transformPage(View view, float v) {

    }
    /**
     * Set by onPageSelected so the next idle state does not re-apply margins that were just set
     * there.
     */
    public boolean skipNextSettle = false;
    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) { // user has settled on a page, re-align both cards

            // A drag that returns to the same page fires no selection, so in that case idle snaps
            // the cards here using the current item.
            if(!skipNextSettle) {
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 0) {
                    ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin(0);
                    ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin(0 - centerOffset);
                } else if (currentItem == 1) {
                    ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin(centerOffset + cardOffset);
                    ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin(cardOffset);
                }

            } else {
                skipNextSettle = false;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // All margin updates are plain view calls, so this works only once both fragments exist in
        // adapter.fragments.
        if(!initialized && position == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
            ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin(0);
            ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin(0 - centerOffset);
            initialized = true;
        }

        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) { // only follow the finger while dragging
            return;
        }

        int currentPosition;
        int nextPosition;
        float nextRatio     = 0.0f;

        // Direction is inferred from the previous offset: a falling offset means the user is
        // moving back toward position.
        boolean offsetLessThanLastTime = lastPositionOffset > positionOffset;

        if (offsetLessThanLastTime) { // moving back towards the previous page
            currentPosition = position + 1;
            nextPosition    = position;

            // Past the last page, for example position 1 of 2, the pair becomes (1, 0) with
            // nextRatio 0. The dragging branch then re-applies page 1's resting margins.
            if(currentPosition > adapter.getCount() - 1) {
                currentPosition = position;
                nextPosition    = 0;
            } else {
                nextRatio = 1.0f - positionOffset;
            }

            // Backward example with travel 553: offset 0.25 gives nextRatio 0.75, so page 0 gets
            // (int)(0.25·553) = 138 and page 1 gets (int)(61 − 0.75·553) = −353.
            if(nextPosition == 0 && currentPosition == 1 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin((int) ((1 - nextRatio) * (centerOffset + cardOffset)));
                ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin((int) (cardOffset - nextRatio * (centerOffset + cardOffset)));
            }
        } else {
            nextPosition = position + 1;
            if(nextPosition > adapter.getCount() - 1) {
                nextPosition = 0;
            }

            // Forward example with travel 553: offset 0.5 gives margin 276, so page 0 moves by 276
            // and page 1 sits at −492 + 276 = −216. At offset 1 they reach 553 and 61.
            if(nextPosition == 1 && position == 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                int margin = (int) ((centerOffset + cardOffset) * positionOffset);
                ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin(margin);
                ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin(0 - centerOffset + margin);
            }
            currentPosition = position;
        }

        // Records this offset for the direction check on the next callback.
        if(nextPosition <= adapter.getCount() - 1 && currentPosition <= adapter.getCount() - 1)
            lastPositionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        // Margins are finalised here, so the idle callback that follows only clears this flag.
        skipNextSettle = true;
        if(position == 0) {
            ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin(0);
            ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin(0 - centerOffset);
        } else if(position == 1){
            ((WalletFirstPageFragment) adapter.fragments.get(0)).setMoveOneMargin(centerOffset + cardOffset);
            ((WalletLevelFragment) adapter.fragments.get(1)).setContainerLeftMargin(cardOffset);
        }
    }

}
