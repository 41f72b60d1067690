package app.core2.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * RecyclerView adapter made of sections. Each section gets two view types (header, item), in the
 * order the sections were added.
 */
public class AuthenticatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPES_PER_SECTION = 2;

    public final LinkedHashMap<String, BaseListSection> sections = new LinkedHashMap<>();
    public final Map<String, Integer> sectionViewTypes = new HashMap<>();
    public final Map<BaseListSection, String> sectionTags = new HashMap<>();
    public int viewTypeCount = 0;

    public String addSection(BaseListSection section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        sectionTags.put(section, tag);
        sectionViewTypes.put(tag, viewTypeCount);
        viewTypeCount += VIEW_TYPES_PER_SECTION;
        return tag;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseListSection section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, BaseListSection> entry : sections.entrySet()) {
            int total = entry.getValue().getSectionItemsTotal();
            if (position < start + total) {
                int base = sectionViewTypes.get(entry.getKey());
                return position == start ? base : base + 1;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> entry : sectionViewTypes.entrySet()) {
            int base = entry.getValue();
            if (viewType == base || viewType == base + 1) {
                BaseListSection section = sections.get(entry.getKey());
                boolean header = viewType == base;
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        header ? section.config.headerLayout : section.config.itemLayout, parent, false);
                return header ? section.createHeaderViewHolder(view) : section.createItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Invalid view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (BaseListSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                if (position == start) {
                    section.bindHeaderViewHolder(holder);
                } else {
                    section.bindItemViewHolder(holder, position - start - 1);
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** The index, inside its section, of the item row at this adapter position. */
    public int getPositionInSection(int position) {
        int start = 0;
        for (BaseListSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                return position - start - 1;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
