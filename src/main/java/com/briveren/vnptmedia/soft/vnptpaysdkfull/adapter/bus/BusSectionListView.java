package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.route.adapter.SectionedBaseAdapter;

/**
 * ListView that keeps the header of the section at the top pinned above the rows. The adapter
 * (a SectionedBaseAdapter) tells the row type of the first visible row: 0 no header, 1 header at
 * the top, 2 last row of its section, where the next section's header pushes the pinned one up.
 * The adapter is also the scroll listener and reports the first visible row back through
 * onFirstVisibleItemChanged.
 */
public class BusSectionListView extends ListView {
    private View pinnedHeaderView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private SectionedBaseAdapter sectionAdapter;

    public BusSectionListView(Context context) {
        super(context);
    }

    public BusSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        // A faded edge would show through the pinned header.
        if (pinnedHeaderView != null) {
            setFadingEdgeLength(0);
            // measureChild reads the layout params; a header inflated without a parent has none.
            if (pinnedHeaderView.getLayoutParams() == null) {
                pinnedHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof SectionedBaseAdapter) {
            sectionAdapter = (SectionedBaseAdapter) adapter;
            setOnScrollListener(sectionAdapter);
        } else {
            sectionAdapter = null;
        }
    }

    /** Called by the adapter on every scroll with the first visible row. */
    public void onFirstVisibleItemChanged(int firstVisibleItem) {
        configureHeaderView(firstVisibleItem);
    }

    private void configureHeaderView(int position) {
        if (pinnedHeaderView == null || sectionAdapter == null) {
            return;
        }
        switch (sectionAdapter.getRowType(position)) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                sectionAdapter.bindSectionView(pinnedHeaderView, position, 255);
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2: {
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                int alpha = headerHeight == 0 ? 255 : 255 * (headerHeight + y) / headerHeight;
                sectionAdapter.bindSectionView(pinnedHeaderView, position, alpha);
                if (pinnedHeaderView.getTop() != y) {
                    pinnedHeaderView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeaderView != null) {
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
        }
    }
}
