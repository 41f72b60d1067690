/*
 * RecyclerView adapter for picking a water company within one region, with search support. The
 * constructor keeps the full list and fills filteredCompanies with the companies whose region
 * matches. Binding shows each company's name and logo and tags the row with its position for
 * RegionClickListener. RegionCompanyFilter later replaces filteredCompanies based on the search
 * text.
 */
package water.company.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import java.util.ArrayList;
import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.transcode.ImageLoader;

public class RegionCompanyAdapter extends RecyclerView.Adapter implements Filterable {
    public List<WaterCompany> companies;
    /**
     * The list that is displayed and indexed by click position; it is rebuilt from companies in
     * the constructor and replaced whenever filtering finishes.
     */
    public List<WaterCompany> filteredCompanies;
    public Context context;
    public LayoutInflater inflater;
    public RegionCompanySelectListener listener;
    /**
     * Region used for both the initial list and every filter pass; changing it has no effect until
     * the filter runs again.
     */
    public int region = 1;

    public interface RegionCompanySelectListener {
        void onCompanySelected(WaterCompany company);
    }

    public class RegionCompanyViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameView;

        public RegionCompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(ViewIds.ivAvatar);
            nameView = itemView.findViewById(ViewIds.tvName);
        }
    }

    public RegionCompanyAdapter(List<WaterCompany> companies, Context context, RegionCompanySelectListener listener) {
        this.companies = companies;
        this.context = context;

        this.listener = listener;
        // inflater is still null here on each construction, so it is always taken from the
        // context.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        this.filteredCompanies = new ArrayList<>();
        for (WaterCompany company: companies) {
            // A company list with no entries for region 1 gives an empty picker until the region
            // changes and the filter runs.
            if (company.getRegion() == region) {
                filteredCompanies.add(company);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutRes.item_water_company_uiv3, parent, false);
        return new RegionCompanyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RegionCompanyViewHolder companyViewHolder = (RegionCompanyViewHolder) holder;
        WaterCompany item = filteredCompanies.get(position);

        companyViewHolder.nameView.setText(item.getCompanyName());

        ImageLoader.with(context).load(item.getCompanyLogo()).placeholder(DrawableResources.fenbeno_wallet).defaultTransform().defaultOptions().into(companyViewHolder.logoView);

        // The position tag lets the shared click listener find the row's company in the current
        // filtered list.
        companyViewHolder.itemView.setTag(position);
        companyViewHolder.itemView.setOnClickListener(new RegionClickListener(this));
    }


    @Override
    public int getItemCount() {
        return filteredCompanies.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever filtering reorders or removes rows.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter, but every filter reads and writes this adapter's fields.
        return new RegionCompanyFilter(this);
    }
}
