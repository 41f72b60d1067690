package app.core.sdk.main.base.personal.address;

import android.text.Editable;
import android.text.TextWatcher;

import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexAttributesListingAdapter;

/**
 * Keeps an identity attribute's value in step with its text field while the user edits it.
 */
public class AttributeTextWatcher implements TextWatcher {
    public final DorriNexAttributesListingAdapter.ViewHolder holder;

    public AttributeTextWatcher(DorriNexAttributesListingAdapter adapter, DorriNexAttributesListingAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (holder.attribute != null) {
            holder.attribute.value = s.toString();
        }
    }
}
