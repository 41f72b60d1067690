/*
 * Binds identity attributes to list rows, and decides per row whether it is shown, how its value
 * can be changed and which status icon it gets. The attributes list is held by reference, so the
 * owning view's changes to it show up after a notify call. The row's verified flag, which the
 * owning view switches when it enters or leaves edit mode, decides whether the value box is
 * editable. A click on a row whose label is one of six picker-backed labels is passed to the
 * IdentifyView listener, which opens the matching picker.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import app.core2.DrawableRes;
import app.core2.LayoutRes;
import app.core.sdk.main.base.personal.address.AttributeTextWatcher;
import app.core.address.IdAttributes;
import app.core.address.IdentifyView;

public class DorriNexAttributesListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<IdAttributes> attributes;
    public IdentifyView listener;
    /**
     * Overwritten with the parent's context each time a row is created.
     */
    public Context context;

    public DorriNexAttributesListingAdapter(List<IdAttributes> attributes, IdentifyView listener) {
        this.attributes = attributes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // The row is inflated with its parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(LayoutRes.dorrinex_infor_indentifi_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Clicks on the whole row and on the value box, which the holder registers itself, both go
        // to the holder's onClick.
        holder.itemView.setOnClickListener(holder);
        holder.attribute = attributes.get(position);

        String visible = holder.attribute.visible;
        // A row is shown only when visible is non-null and not "false" in any case, so null,
        // "false" and "FALSE" hide it, while "true" or "yes" show it.
        if(visible!=null && !visible.equalsIgnoreCase("false")){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }else{
            holder.itemView.setVisibility(View.GONE);
            // Zero-size layout params collapse the hidden row so it leaves no gap, and the early
            // return skips the binding below for it.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }

        holder.tvLable.setText(holder.attribute.label);
        // A recycled holder still carries the previous row's watcher, and the setText calls below
        // would fire it, so it is detached first.
        if (holder.textWatcher != null) {
            holder.edtValue.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        // Gender rows show "Nam" when the value is "1", "Nữ" for any other non-null value and
        // "Không xác định" for null, and they get no text watcher.
        if (holder.attribute.label.equals("Giới tính")) {
            String genderValue = "Không xác định";
            if (holder.attribute.value != null) {
                genderValue = holder.attribute.value.equals("1") ? "Nam" : "Nữ";
            }
            holder.edtValue.setText(genderValue);
        } else {
            holder.edtValue.setText(holder.attribute.value);
            holder.textWatcher = new AttributeTextWatcher(this, holder);
            holder.edtValue.addTextChangedListener(holder.textWatcher);
        }

        // verified is set by the fragment's edit-mode toggle, so it decides whether the value box
        // can be changed.
        if (holder.attribute.verified) {
            EditText editText = holder.edtValue;
            // With no type, the value cannot be changed here, even in edit mode.
            if(holder.attribute.type==null){
                editText.setEnabled(false);
                editText.setFocusable(false);
            }else{
                // Combobox and date picker values are chosen in a dialog, not typed
                if (holder.attribute.type.toString().equalsIgnoreCase("combobox")
                        ||holder.attribute.type.toString().equalsIgnoreCase("datePicker")) {
                    editText.setEnabled(true);
                    editText.setFocusable(false);
                } else {
                    // Any other type is typed directly into the box.
                    editText.setEnabled(true);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                }
            }
        } else {
            // Outside edit mode the box is disabled, unfocusable and drawn without a background.
            EditText editText = holder.edtValue;
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setBackgroundColor(Color.TRANSPARENT);
        }

        // Icons are picked in order: a check when loa is set, otherwise a warning when a value is
        // present, otherwise an arrow.
        if (holder.attribute.loa != null) {
            holder.ivLoa.setImageResource(DrawableRes.dorrinex_ic_check);
        } else if (holder.attribute.value != null && !holder.attribute.value.isEmpty()) {
            holder.ivLoa.setImageResource(DrawableRes.dorrinex_ic_warning);
        } else {
            holder.ivLoa.setImageResource(DrawableRes.dorrinex_ic_right_arrow_signal);
        }
    }

    @Override
    public int getItemCount() {
        // At most 13 rows are reported, so with 20 attributes only the first 13 are ever bound.
        if (this.attributes.size() > 13) {
            return 13;
        } else {
            return this.attributes.size();
        }
    }

    /**
     * Only rows in edit mode (verified) whose label is one of these six exact labels open a picker
     * on click; every other row ignores clicks.
     */
    public final boolean isEditableAttribute(IdAttributes attribute) {
        return attribute.verified
                && (attribute.label.equals("Nơi sinh")
                || attribute.label.equals("Quê quán")
                || attribute.label.equals("Địa chỉ thường trú")
                || attribute.label.equals("Địa chỉ hiện tại")
                || attribute.label.equals("Ngày sinh")
                || attribute.label.equals("Giới tính"));
    }

    /**
     * Holds one row's views, the attribute bound to it and the text watcher currently attached to
     * its value box.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public EditText edtValue;
        public TextView tvLable;
        public ImageView ivLoa;
        public IdAttributes attribute;
        public AttributeTextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs before the click listener is set, because edtValue is null until the
            // binding fills it.
            ButterKnife.bind(this, itemView);
            edtValue.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        // showAttribute on the listener opens the date, gender or address picker for the clicked
        // attribute.
        if (isEditableAttribute(attribute)) {
            listener.showAttribute(attribute);
        }

        }
    }
}
