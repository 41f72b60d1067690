/*
 * Re-checks the age on an insured-person form whenever its radio group changes, then, if a
 * relation listener is set, reports whether the checked button is the one with id rbWH.
 */
package app.hospital.insurance.form;

import android.widget.RadioGroup;

import app.res2.AppResources.ViewIds;

public class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final InsuredPersonForm item;

    public GenderCheckListener(InsuredPersonForm item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ViewIds.rbWH) {
            InsuredPersonForm.validateAgeOf(item);
            if (item.onRelationSelectListener == null) return;
            item.onRelationSelectListener.onRelationSelected(true, item);
        } else {
            InsuredPersonForm.validateAgeOf(item);
            if (item.onRelationSelectListener == null) return;
            item.onRelationSelectListener.onRelationSelected(false, item);
        }
    }
}
