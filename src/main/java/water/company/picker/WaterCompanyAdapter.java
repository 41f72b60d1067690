/*
 * RecyclerView adapter for picking any water company, with search support. It starts by displaying
 * the full company list and binds each row's name and logo, tagging the row with its position for
 * CompanyClickListener. getFilter returns an inline filter that matches the search text against
 * each company's name or code and swaps the displayed list when it finishes.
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
import app.util.AppHelper;
import app.util2.WalletUtils;

public class WaterCompanyAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full source list; filtering always reads from this and never changes it.
     */
    public List<WaterCompany> companies;
    /**
     * Displayed list; at first it is the same object as companies, and a filter pass replaces it.
     */
    public List<WaterCompany> filteredCompanies;
    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null; CompanyClickListener then ignores taps.
     */
    public CompanySelectListener listener;

    public interface CompanySelectListener {
        void onCompanySelected(WaterCompany company);
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameView;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(ViewIds.ivAvatar);
            nameView = itemView.findViewById(ViewIds.tvName);
        }
    }

    public WaterCompanyAdapter(List<WaterCompany> companies, Context context, CompanySelectListener listener) {
        this.companies = companies;
        this.context = context;
        // Same reference as companies rather than a copy, so changes to the caller's list show up
        // in the displayed rows.
        this.filteredCompanies = companies;
        this.listener = listener;
        // inflater is always null at this point, so it is always obtained from the context
        // service.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(LayoutRes.item_water_company_uiv3, parent, false);
        return new CompanyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyViewHolder companyViewHolder = (CompanyViewHolder) holder;
        // The position indexes filteredCompanies, not companies, so rows reflect the last filter
        // result.
        WaterCompany item = filteredCompanies.get(position);

        companyViewHolder.nameView.setText(item.getCompanyName());

        // The placeholder shows while the logo loads, and the logo request targets the recycled
        // row's image view.
        ImageLoader.with(context).load(item.getCompanyLogo()).placeholder(DrawableResources.fenbeno_wallet).defaultTransform().defaultOptions().into(companyViewHolder.logoView);

        // The tag carries the bound position so CompanyClickListener can read the company at that
        // index of the filtered list.
        companyViewHolder.itemView.setTag(position);
        // A new listener is attached on every bind; it holds only the adapter reference.
        companyViewHolder.itemView.setOnClickListener(new CompanyClickListener(this));
    }


    @Override
    public int getItemCount() {
        return filteredCompanies.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and carry no company identity, so they shift after each filter result.
        return position;
    }

    @Override
    public Filter getFilter() {
        // Unlike RegionCompanyFilter, no region check is made; every company is a candidate.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    // An empty or null constraint returns the companies list itself, so the
                    // displayed list goes back to sharing the source list object.
                    filterResults.values = companies;
                    filterResults.count = companies.size();
                } else {
                    List<WaterCompany> filteredList = new ArrayList<>();
                    for (WaterCompany company : companies) {
                        // A company matches when containsNormalized passes for its name or its
                        // code after diacritics are removed and the text is lowercased.
                        if (AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(company.getCompanyName()).toLowerCase()) || AppHelper.containsNormalized(constraint, WalletUtils.removeDiacritics(company.getCompanyCode()).toLowerCase())) {
                            filteredList.add(company);
                        }
                    }
                    filterResults.values = filteredList;
                    filterResults.count = filteredList.size();
                }

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Called on the UI thread; it replaces the displayed list, and
                // notifyDataSetChanged redraws every row.
                filteredCompanies = (List<WaterCompany>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
