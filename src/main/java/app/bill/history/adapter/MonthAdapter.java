/*
 * Lists month items as rows with a month name and a check mark. The inflater is fetched from the
 * activity on first use and cached in a field, and getView reuses a recycled row when one is
 * passed in, refilling it for the item at that position.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.MonthItem;

import java.text.DecimalFormat;
import java.util.List;
import android.content.Context;

public class MonthAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<MonthItem> months;

    public MonthAdapter(Activity activity, List<MonthItem> monthItemList) {
        this.activity = activity;
        this.months = monthItemList;
    }

    @Override
    public int getCount() {
        return this.months.size();
    }

    @Override
    public Object getItem(int position) {
        return this.months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        new DecimalFormat("###,###");
        if (this.inflater == null) {
            // Fetched lazily on the first getView rather than in the constructor, then kept for
            // all later rows.
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Every bind resets both the month text and the check mark, shown (0, VISIBLE) when the
        // item's selected value is above zero and hidden (8, GONE) otherwise, so a recycled row
        // never keeps an old mark.
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.list_month_row, (ViewGroup) null);
        }
        ((TextView) view.findViewById(ViewIds.tvMonth)).setText(this.months.get(position).getsMonth());
        ((ImageView) view.findViewById(ViewIds.ivCheck)).setVisibility(this.months.get(position).getSelected() > 0 ? 0 : 8);
        return view;
    }
}
