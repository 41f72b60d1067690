/*
 * Shows a dialog where the user picks a province, a district and a ward from three cascading
 * spinners and types a street, then passes the four values to the view of the static
 * IdentifyPresenter. The dialog asks the ProvincePresenter for provinces, and choosing a province
 * or a district requests the next level. The presenter answers through showProvinces,
 * showDistricts and showWards, which refill the shared item lists and rebuild the adapters. An
 * optional comma-separated default address from the arguments is split into names that those
 * callbacks use to preselect matching entries. The instance is retained, so the presenter's view
 * link is set on creation and on each dialog build, and cleared in onDestroyView.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province;

import app.core.address.location.ProvinceDialogFragmentInjector;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import app.core2.Injection2;
import app.core2.LayoutRes;
import app.core2.DorriNexApplication;
import app.core.address.IdentifyField;
import app.core.address.IdentifyPresenter;
import app.core.address.IdentifyPresenterImpl;
import app.core.address.location.ProvinceContract;
import app.core.address.location.ProvincePresenter;
import app.core.address.location.ProvinceView;
import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

public class DorriNexProviceDialogFragment extends DialogFragment implements ProvinceView {
    public ProvinceContract presenter;

    /**
     * Chooses which view callback onViewClicked calls: 1 identification, 2 registration, 3 person
     * info, anything else verification; it stays 0 when no arguments were given.
     */
    public int dialogType;
    public String defaultAddress;
    public Spinner spinState;
    public Spinner spinDisttrict;
    public Spinner spinWard;
    public EditText edtStreet;
    /**
     * Backing lists shared with the spinner adapters; clearing and refilling them changes what
     * each spinner shows.
     */
    public List<IdentifyField> stateItems = new ArrayList<>();
    public List<IdentifyField> districtItems = new ArrayList<>();
    public List<IdentifyField> wardItems = new ArrayList<>();
    public ArrayAdapter<IdentifyField> stateAdapter;
    public ArrayAdapter<IdentifyField> districtAdapter;
    public ArrayAdapter<IdentifyField> wardAdapter;
    /**
     * Names parsed from defaultAddress and matched case-insensitively by findPosition when each
     * list arrives; districtName and wardName are used once and then cleared, while stateName
     * stays set.
     */
    public String stateName, districtName, wardName;
    public Unbinder unbinder;
    /**
     * Static, so every instance shares it; it has to hold an IdentifyPresenterImpl with a view
     * before the confirm click, or onViewClicked fails.
     */
    public static IdentifyPresenter identifyPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, and onCreate is not
        // called for it again.
        setRetainInstance(true);
        new ProvinceDialogFragmentInjector(((Injection2) ((DorriNexApplication) getActivity().getApplication()).getAppComponent())
                .provincePresenterProvider).injectMembers(this);
        ((ProvincePresenter) presenter).view = this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewDialog = layoutInflater.inflate(LayoutRes.dorrinex_dialog_select_province, null);
        // The returned unbinder is released in onDestroyView; until then the spinner and street
        // fields point into this view.
        unbinder = ButterKnife.bind(this, viewDialog);
        if (getArguments() != null) {
            // getInt yields 0 and getString null for missing keys, so absent keys fall to the
            // default branch in onViewClicked and skip address parsing.
            dialogType = getArguments().getInt("ARGUMENTS_TYPE_DIALOG");
            defaultAddress = getArguments().getString("ARGUMENTS_STRING_DEFAUT_DIALOG");
        }

        // Address is read from the end: province, district, ward, street
        if (defaultAddress != null && !defaultAddress.isEmpty()) {
            // Example: "12 Elm St, Ward A, District B, Province C" splits into 4 parts, giving
            // stateName "Province C", districtName "District B", wardName "Ward A" and the street
            // text "12 Elm St"; with five parts the first is ignored, and with one part only
            // stateName is set.
            String[] address = defaultAddress.split(",");
            int length = address.length;
            stateName = address[length - 1].trim();

            if (length > 1)
                districtName = address[length - 2].trim();
            if (length > 2) {
                wardName = address[length - 3].trim();
            }
            if (length > 3) {
                edtStreet.setText(address[length - 4].trim());
            }

        }

        // Emptied because a retained instance keeps the previous contents across dialog rebuilds.
        stateItems.clear();
        districtItems.clear();
        wardItems.clear();
        // Reattach the view here too, since onDestroyView detaches it and a retained instance skips onCreate.
        ((ProvincePresenter) presenter).view = this;
        // 4: load the province list
        ((ProvincePresenter) presenter).loadProvinces(4, -1);

        // The adapters start on the empty lists; the presenter callbacks later swap in new
        // adapters over the refilled lists.
        districtAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, districtItems);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDisttrict.setAdapter(districtAdapter);

        stateAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, stateItems);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinState.setAdapter(stateAdapter);

        wardAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, wardItems);
        wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinWard.setAdapter(wardAdapter);

        spinDisttrict.setOnItemSelectedListener(districtSelectedListener);
        spinState.setOnItemSelectedListener(stateSelectedListener);
        spinWard.setOnItemSelectedListener(wardSelectedListener);
        Dialog dialog = new Dialog(getActivity());

        dialog.setContentView(viewDialog);
        dialog.show();
        return dialog;
    }


    /**
     * Compares each item's toString case-insensitively and returns the first matching index, or 0
     * when nothing matches or the spinner is empty. Example: items "--x--", "Hanoi", "Hue"
     * searched for "hue" give 2.
     */
    public final int findPosition(Spinner spinner, String tempt) {
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            String item = spinner.getItemAtPosition(i).toString();
            if (item.equalsIgnoreCase(tempt)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public AdapterView.OnItemSelectedListener districtSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Index 0 is skipped, so the first entry requests nothing and
            // JsonUtils.handleSpinnerSelected runs only for later entries.
            if (position > 0) {
                JsonUtils.handleSpinnerSelected(spinDisttrict);
                IdentifyField field = (IdentifyField) spinDisttrict.getItemAtPosition(position);
                // 3: load the wards of the selected district
                ((ProvincePresenter) presenter).loadProvinces(3, field.identifier);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public AdapterView.OnItemSelectedListener stateSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Same rule as the district listener: position 0 neither calls
            // JsonUtils.handleSpinnerSelected nor loads districts.
            if (position > 0) {
                JsonUtils.handleSpinnerSelected(spinState);
                IdentifyField field = (IdentifyField) spinState.getItemAtPosition(position);
                // 2: load the districts of the selected province
                ((ProvincePresenter) presenter).loadProvinces(2, field.identifier);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public AdapterView.OnItemSelectedListener wardSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Runs for every position, including 0, because choosing a ward triggers no further
            // load.
            JsonUtils.handleSpinnerSelected(spinWard);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void showProvinces(List<IdentifyField> fields) {
        // stateName is not cleared here, so any later province reload selects the same province
        // again.
        stateItems.clear();
        stateItems.addAll(fields);
        stateAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, stateItems);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinState.setAdapter(stateAdapter);
        if (stateName != null) {
            // A matching non-zero position reaches stateSelectedListener, which requests that
            // province's districts and continues the cascade.
            spinState.setSelection(findPosition(spinState, stateName));
        }
    }

    @Override
    public void showDistricts(List<IdentifyField> fields) {
        districtItems.clear();
        districtItems.addAll(fields);
        districtAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, districtItems);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDisttrict.setAdapter(districtAdapter);

        // Cleared after its first use, so a later province change is not forced back to the
        // default district.
        if (districtName != null) {
            spinDisttrict.setSelection(findPosition(spinDisttrict, districtName));
            districtName = null;
        }

        // A new district list makes the old wards stale, so the ward spinner is reset to an empty
        // list until a district is chosen.
        wardItems.clear();
        wardAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, wardItems);
        wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinWard.setAdapter(wardAdapter);
    }

    @Override
    public void showWards(List<IdentifyField> fields) {
        wardItems.clear();
        wardItems.addAll(fields);
        wardAdapter = new ArrayAdapter<IdentifyField>(getActivity().getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, wardItems);
        wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinWard.setAdapter(wardAdapter);
        // Cleared after its first use, like districtName, so a later district change keeps the
        // list's own selection.
        if (wardName != null) {
            spinWard.setSelection(findPosition(spinWard, wardName));
            wardName = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ProvincePresenter provincePresenter = (ProvincePresenter) presenter;
        // Detaching the view stops presenter callbacks from touching the destroyed spinners, and
        // the pending load's disposable is unsubscribed.
        provincePresenter.view = null;

        JsonUtils.unsubscribe(provincePresenter.disposable);
        // After this the view fields are null until onCreateDialog binds a new layout.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen width, with height following the content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void onViewClicked() {
        // Proceeds only when JsonUtils.isPromptSelected reports none of the three spinners as
        // showing its given prompt string; otherwise the click does nothing and the dialog stays
        // open.
        if (!JsonUtils.isPromptSelected(spinState, "--Ch\u1ecdn T\u1ec9nh/ Th\u00e0nh Ph\u1ed1--")
                && !JsonUtils.isPromptSelected(spinDisttrict, "--Ch\u1ecdn Qu\u1eadn/ Huy\u1ec7n--")
                && !JsonUtils.isPromptSelected(spinWard, "--Ch\u1ecdn Ph\u01b0\u1eddng/ X\u00e3--")) {

            // Each value is the toString of the selected IdentifyField; the street is trimmed and
            // may be empty.
            String ward = spinWard.getSelectedItem().toString();
            String distric = spinDisttrict.getSelectedItem().toString();
            String state = spinState.getSelectedItem().toString();
            String street = edtStreet.getText().toString().trim();
            IdentifyPresenterImpl presenterImpl = (IdentifyPresenterImpl) identifyPresenter;
            // Values other than 1 to 3, including the default 0, go to showVerification.
            if (dialogType == 1) {
                presenterImpl.view.showIdentification(ward, distric, state, street);
            } else if (dialogType == 2) {
                presenterImpl.view.showRegistration(ward, distric, state, street);
            } else if (dialogType == 3) {
                presenterImpl.view.showPersonInfo(ward, distric, state, street);

            } else {
                presenterImpl.view.showVerification(ward, distric, state, street);
            }
            // The dialog closes only after the values have been handed over.
            dismiss();
        }
    }
}
