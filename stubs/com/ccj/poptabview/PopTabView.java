// Stand-in for PopTabView (com.ccj.poptabview), a tab bar whose tabs open a drop-down list; not
// served by a registry. Only the members the app calls: the listener and loader setters,
// addFilterItem(title, items, id, type) adds a tab, selectItem(tab, item) picks an item of a tab as
// if the user had chosen it.
// A pick shows the item's name on the tab and reports (tab id, tab title, values, display) to the
// listener; the values and display come from the result loader.
package com.ccj.poptabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import filter.base.FilterItem;
import filter.listener.ItemSelectListener;
import filter.loader.TabEntityLoader;
import filter.loader.TabResultLoader;

public class PopTabView extends LinearLayout {
    ItemSelectListener listener;
    TabEntityLoader entityLoader = new TabEntityLoader();
    TabResultLoader resultLoader = new TabResultLoader();
    final List<Tab> tabs = new ArrayList<>();

    static class Tab {
        String title;
        List<FilterItem> items;
        int id;
        TextView view;
    }

    public PopTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PopTabView setOnPopTabSetListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public PopTabView setPopEntityLoader(TabEntityLoader loader) {
        this.entityLoader = loader;
        return this;
    }

    public PopTabView setResultLoader(TabResultLoader loader) {
        this.resultLoader = loader;
        return this;
    }

    public PopTabView addFilterItem(String title, List<FilterItem> items, int id, int type) {
        final Tab tab = new Tab();
        tab.title = title;
        tab.items = items;
        tab.id = id;
        tab.view = new TextView(getContext());
        tab.view.setText(title);
        tab.view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(padding, padding, padding, padding);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final ListPopupWindow popup = entityLoader.create(getContext(), v, tab.items, null);
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        pick(tab, position);
                    }
                });
                popup.show();
            }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
        return this;
    }

    public void selectItem(int tabIndex, int itemIndex) {
        pick(tabs.get(tabIndex), itemIndex);
    }

    @SuppressWarnings("unchecked")
    void pick(Tab tab, int position) {
        List<FilterItem> picked = Collections.singletonList(tab.items.get(position));
        String display = resultLoader.getDisplay(picked);
        tab.view.setText(display);
        if (listener != null) {
            listener.onMenuItemSelected(tab.id, tab.title, resultLoader.getValues(picked), display);
        }
    }
}
