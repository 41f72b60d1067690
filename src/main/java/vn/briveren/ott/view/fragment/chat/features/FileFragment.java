/*
 * Shows a fixed two-row menu for sending a contact or a file in a RecyclerView. onCreateView finds
 * the list, and onActivityCreated attaches a ScrollLinearLayoutManager with scrolling off, fills
 * menuItems and wires a touch listener that looks up the tapped MoreFunction. Callers switch
 * scrolling on or off through setExpandedStateForCurrentScrollView, and getScrollableView reports
 * the list only while the layout manager says it can scroll vertically.
 */
package vn.briveren.ott.view.fragment.chat.features;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.RecyclerTouchListener;
import vn.briveren.ott.utils.widget.ScrollLinearLayoutManager;

public class FileFragment extends BaseMoreFeatureFragment {

    /**
     * Codes stored in MoreFunction.position to tell menu entries apart; here they happen to match
     * the row order.
     */
    public static final int FUNC_CONTACT = 0;
    public static final int FUNC_FILE = 1;
    public ScrollLinearLayoutManager mLayoutManager;
    public RecyclerView mOthersList;
    public MoreFunctionAdapter mAdapter;
    public ArrayList<MoreFunction> menuItems = new ArrayList<>();

    public static FileFragment newInstance() {
        FileFragment fragment = new FileFragment();
        return fragment;
    }

    /**
     * Returns null while the layout manager reports it cannot scroll vertically, so callers then
     * get no scroll target.
     */
    @Override
    public View getScrollableView() {
        if (mLayoutManager != null && mLayoutManager.canScrollVertically())
            return mOthersList;
        else return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOthersList.setHasFixedSize(false);
        mLayoutManager = new ScrollLinearLayoutManager(getActivity());
        // Scrolling starts off and stays off until setExpandedStateForCurrentScrollView(true).
        mLayoutManager.setScrollEnabled(false);
        mOthersList.setLayoutManager(mLayoutManager);
        mOthersList.setItemAnimator(new DefaultItemAnimator());
        // Both entries share one icon and differ only by code and text.
        menuItems.add(new MoreFunction(FUNC_CONTACT, R.drawable.ic_ott_add, R.string.send_contact));
        menuItems.add(new MoreFunction(FUNC_FILE, R.drawable.ic_ott_add, R.string.send_file));

        mAdapter = new MoreFunctionAdapter(getActivity(), menuItems);
        mOthersList.setAdapter(mAdapter);
        // Taps are caught by RecyclerTouchListener; the tapped row's MoreFunction is looked up by
        // adapter position and branched on its code.
        mOthersList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mOthersList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                MoreFunction moreFunction = mAdapter.getItem(position);
                switch (moreFunction.getPosition()) {

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.more_feature_other, container, false);
        mOthersList = (RecyclerView) rootView.findViewById(R.id.others_list);
        return rootView;
    }

    @Override
    public void setExpandedStateForCurrentScrollView(boolean enable) {
        // The null check covers calls made before onActivityCreated has created the layout
        // manager.
        if (mLayoutManager != null)
            mLayoutManager.setScrollEnabled(enable);
    }

    public static class MoreFunction {

        /**
         * Holds the FUNC_ code passed in, not the row index.
         */
        public int position;
        public int iconResId;
        public int textResId;

        public MoreFunction(int position, int iconResId, int textResId) {
            this.position = position;
            this.iconResId = iconResId;
            this.textResId = textResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getPosition() {
            return position;
        }

        public int getTextResId() {
            return textResId;
        }
    }

    public static class MoreFunctionAdapter extends RecyclerView.Adapter<MoreFunctionAdapter.FunctionViewHolder> {

        public LayoutInflater inflater;
        /**
         * Points to the fragment's own list rather than a copy, so entries added there show after
         * a notify.
         */
        public ArrayList<MoreFunction> menuItems;

        public MoreFunctionAdapter(Context context, ArrayList<MoreFunction> menuItems) {
            inflater = LayoutInflater.from(context);
            this.menuItems = menuItems;
        }

        public MoreFunction getItem(int position) {
            return this.menuItems.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (menuItems == null) ? 0 : menuItems.size();
        }

        @Override
        public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context and without attaching, since RecyclerView adds
            // the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_feature_other_item, parent, false);
            return new FunctionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FunctionViewHolder holder, int position) {
            MoreFunction moreFunction = menuItems.get(position);
            holder.iconView.setImageResource(moreFunction.getIconResId());
            holder.textView.setText(moreFunction.getTextResId());
        }

        public class FunctionViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView textView;

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            public FunctionViewHolder(View view) {
                super(view);
                iconView = (ImageView) view.findViewById(R.id.icon);
                textView = (TextView) view.findViewById(R.id.text);
            }
        }
    }

    /**
     * Left empty: panel sliding does not change this page.
     */
    @Override
    public void setSlideUp(float slideOffset) {

    }

    @Override
    public void setPageSelected() {

    }
}
