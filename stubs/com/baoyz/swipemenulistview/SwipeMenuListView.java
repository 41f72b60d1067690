// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central.
// A ListView whose rows slide sideways to show menu buttons (built by a SwipeMenuCreator); a tap on
// a button calls OnMenuItemClickListener with the row position and the button index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;
    private int direction = DIRECTION_LEFT;

    private final int touchSlop;
    private float downX, downY;
    private Row touchedRow;
    private Row openRow;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.onMenuStateChangeListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void smoothCloseMenu() {
        if (openRow != null) {
            openRow.slide(0, true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchedRow = child instanceof Row ? (Row) child : null;
            if (openRow != null && openRow != touchedRow) {
                openRow.slide(0, true);
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                startSwipe();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startSwipe();
                }
                if (swiping) {
                    float base = touchedRow == openRow ? touchedRow.openOffset() : 0;
                    touchedRow.slide(base + dx, false);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    Row row = touchedRow;
                    boolean open = Math.abs(row.offset) > row.menuWidth() / 2f;
                    row.slide(open ? row.openOffset() : 0, true);
                    if (onSwipeListener != null) onSwipeListener.onSwipeEnd(row.position);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startSwipe() {
        if (swiping) return;
        swiping = true;
        requestDisallowInterceptTouchEvent(true);
        if (onSwipeListener != null) onSwipeListener.onSwipeStart(touchedRow.position);
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** A row: the adapter's view on top of the menu buttons. */
    private class Row extends FrameLayout {
        final LinearLayout menuView;
        View content;
        SwipeMenu menu;
        int position;
        float offset;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    direction == DIRECTION_LEFT ? Gravity.END : Gravity.START));
        }

        void bind(View newContent, SwipeMenu newMenu, int newPosition) {
            position = newPosition;
            if (content != newContent) {
                if (content != null) removeView(content);
                content = newContent;
                ViewGroup.LayoutParams lp = newContent.getLayoutParams();
                int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
                addView(newContent, new LayoutParams(LayoutParams.MATCH_PARENT,
                        height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : height));
            }
            menu = newMenu;
            menuView.removeAllViews();
            if (menu != null) {
                for (int i = 0; i < menu.menuItems.size(); i++) {
                    menuView.addView(button(menu.menuItems.get(i), i));
                }
            }
            offset = 0;
            content.setTranslationX(0);
            menuView.setVisibility(INVISIBLE);
            if (openRow == this) openRow = null;
        }

        private View button(SwipeMenuItem item, final int index) {
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            if (item.icon != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.icon);
                button.addView(icon);
            }
            if (item.title != null && item.title.length() > 0) {
                TextView title = new TextView(getContext());
                title.setText(item.title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                title.setTextColor(item.titleColor);
                title.setGravity(Gravity.CENTER);
                button.addView(title);
            }
            button.setLayoutParams(new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            button.setOnClickListener(v -> {
                boolean keepOpen = onMenuItemClickListener != null
                        && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                if (!keepOpen) slide(0, true);
            });
            return button;
        }

        int menuWidth() {
            return menuView.getWidth();
        }

        float openOffset() {
            return direction == DIRECTION_LEFT ? -menuWidth() : menuWidth();
        }

        void slide(float x, boolean settle) {
            float limit = menuWidth();
            x = direction == DIRECTION_LEFT ? Math.max(-limit, Math.min(0, x)) : Math.min(limit, Math.max(0, x));
            boolean wasOpen = openRow == this;
            offset = x;
            if (x != 0) menuView.setVisibility(VISIBLE);
            if (settle) {
                content.animate().translationX(x).setDuration(150).withEndAction(() -> {
                    if (offset == 0) menuView.setVisibility(INVISIBLE);
                }).start();
                boolean open = x != 0;
                if (open && !wasOpen) {
                    openRow = this;
                    if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuOpen(position);
                } else if (!open && wasOpen) {
                    openRow = null;
                    if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuClose(position);
                }
            } else {
                content.setTranslationX(x);
            }
        }
    }

    /** Wraps the app's adapter: each row gets its menu from the creator. */
    private class MenuAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            View content = inner.getView(position, row.content, row);
            SwipeMenu menu = new SwipeMenu(getContext(), inner.getItemViewType(position));
            if (menuCreator != null) menuCreator.create(menu);
            row.bind(content, menu, position);
            return row;
        }
    }
}
