/*
 * Shows the user's identity attributes, lets them be edited through pickers and submits them. When
 * its view is created, it wires itself into the presenter, loads the attributes in the background
 * and shows them through showAttributes. The edit action snapshots every attribute into
 * backupAttributes and switches edit mode, which flips each attribute's verified flag so the
 * adapter makes the rows editable. Tapping a row opens a date, gender or province dialog. The
 * dialog's result goes back through updateSelectedValue or one of the four address callbacks. The
 * positive button validates and submits. The negative button, or a null result, restores the
 * snapshot.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import app.core2.R;
import app.core.address.IdentifyFragment_MembersInjector;
import app.core2.Injection2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.ResourceIds;
import app.core.sdk.main.base.SdkApplication;
import app.core.address.AttributeListConsumer;
import app.core.address.ClaimMapper;
import app.core.address.IdAttributes;
import app.core.address.IdentifyChoiceClickListener;
import app.core.address.IdentifyField;
import app.core.address.IdentifyInteractorImpl;
import app.core.address.IdentifyPresenter;
import app.core.address.IdentifyPresenterImpl;
import app.core.sdk.main.base.personal.address.IdentifyRequest;
import app.core.address.IdentifyResult;
import app.core.address.IdentifyResultConsumer;
import app.core.address.IdentifyView;
import app.core.address.location.ProvinceDataSource;
import app.core.address.location.ProvinceRepository;
import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

public class DorriNexInforIndentifiFragment extends Fragment implements IdentifyView, DatePickerDialog.OnDateSetListener {
    public RecyclerView moviesListing;
    public LinearLayout llEditInfor;
    public LinearLayout llProgressbar;

    public IdentifyPresenter presenter;
    /**
     * This same list object is handed to the adapter, so it is only ever cleared and refilled,
     * never replaced.
     */
    public List<IdAttributes> attributes = new ArrayList();
    /**
     * A deep copy taken when edit mode starts, put back on cancel or when the submission returns a
     * null result.
     */
    public List<IdAttributes> backupAttributes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public EditMenuListener listener;
    public boolean editMode;
    /**
     * The attribute whose picker is open, and the target of updateSelectedValue.
     */
    public IdAttributes selectedAttribute;
    /**
     * Collects the load and submit subscriptions so they can be cancelled together when the view
     * is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment's onOptionsItemSelected to receive the edit action.
        this.setHasOptionsMenu(true);
        // Fills the presenter through the injector built from the application's component, which
        // the host application must provide.
        new IdentifyFragment_MembersInjector(((Injection2) ((SdkApplication) this.getActivity().getApplication())
                .getAppComponent()).identifyPresenterProvider)
                .injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.dorrinex_fragment_infor_indentifi, container, false);
        ButterKnife.bind(this, rootView);
        this.moviesListing.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.moviesListing.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its IdentifyView, so row clicks come back to
        // showAttribute.
        this.adapter = new DorriNexAttributesListingAdapter(this.attributes, this);
        this.moviesListing.setAdapter(this.adapter);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdRes.dorrinex_action_edit) {
            this.listener.hideEditMenu();
            // The backup copies each attribute so edits to the live objects leave it untouched.
            // loa is copied too, so restored rows keep their check state.
            this.backupAttributes.clear();
            for (IdAttributes att : this.attributes) {
                IdAttributes att2 = new IdAttributes();
                att2.name = att.name;
                att2.id = att.getId() != null ? att.getId() : null;
                att2.label = att.label;
                att2.value = att.value;
                att2.setVerified(att.verified);
                att2.visible = att.visible;
                att2.type = att.type;
                att2.loa = att.loa;
                this.backupAttributes.add(att2);
            }

            // Called after the snapshot, because toggling overwrites verified on the live objects.
            this.toggleEditMode();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the edit panel's buttons: the positive one validates and submits, the negative one
     * restores the snapshot.
     */
    public void onViewClicked(View view) {
        boolean validate = true;
        int id = view.getId();
        if (id == IdRes.btn_positive) {
                    // Attributes are checked in list order, and the first failure shows its
                    // message and stops the scan. For example, if an empty "mobile" comes before
                    // an empty "cn", only the phone message appears.
                    for (int i = 0; i < attributes.size(); i++) {
                        // Names are matched ignoring case, and cn, gender, dateOfBirth and
                        // birthPlace must simply be non-empty.
                        if (attributes.get(i).name.equalsIgnoreCase("cn") && JsonUtils.isNullOrEmpty(attributes.get(i).value)) {
                            Snackbar.make(moviesListing, ResourceIds.dorrinex_str_validate_ho_ten, Snackbar.LENGTH_LONG).show();
                            validate = false;
                            break;
                        } else if (attributes.get(i).name.equalsIgnoreCase("gender") && JsonUtils.isNullOrEmpty(attributes.get(i).value)) {
                            Snackbar.make(moviesListing, ResourceIds.dorrinex_str_validate_gender, Snackbar.LENGTH_LONG).show();
                            validate = false;
                            break;
                        } else if (attributes.get(i).name.equalsIgnoreCase("dateOfBirth") && JsonUtils.isNullOrEmpty(attributes.get(i).value)) {
                            Snackbar.make(moviesListing, ResourceIds.dorrinex_str_validate_datebirthday, Snackbar.LENGTH_LONG).show();
                            validate = false;
                            break;
                        } else if (attributes.get(i).name.equalsIgnoreCase("birthPlace") && JsonUtils.isNullOrEmpty(attributes.get(i).value)) {
                            Snackbar.make(moviesListing, ResourceIds.dorrinex_str_validate_birth_Place, Snackbar.LENGTH_LONG).show();
                            validate = false;
                            break;
                        } else {
                            // mobile is required and must also pass isValidPhone.
                            if (attributes.get(i).name.equalsIgnoreCase("mobile")) {
                                if (JsonUtils.isNullOrEmpty(attributes.get(i).value)) {
                                    Snackbar.make(moviesListing, ResourceIds.dorrinex_str_validate_nunber_phone, Snackbar.LENGTH_LONG).show();
                                    validate = false;
                                    break;
                                } else {
                                    String mphone = attributes.get(i).value;
                                    if (!JsonUtils.isValidPhone(mphone)) {
                                        Snackbar.make(moviesListing, ResourceIds.dorrinex_str_phone_validate, Snackbar.LENGTH_LONG).show();
                                        validate = false;
                                        break;
                                    }
                                }
                            }
                            // mail may be empty, but a non-empty value must match the platform
                            // email pattern.
                            if (attributes.get(i).name.equalsIgnoreCase("mail") && !JsonUtils.isNullOrEmpty(attributes.get(i).value)) {
                                String emailPhone = attributes.get(i).value;
                                if (!Patterns.EMAIL_ADDRESS.matcher(emailPhone).matches()) {
                                    Snackbar.make(moviesListing, ResourceIds.dorrinex_str_email_validate, Snackbar.LENGTH_LONG).show();
                                    validate = false;
                                    break;
                                }

                            }
                        }
                    }
                if (validate) {
                    // The progress bar stays visible until showResult or showError hides it.
                    this.llProgressbar.setVisibility(View.VISIBLE);
                    IdentifyPresenterImpl presenterImpl = (IdentifyPresenterImpl) this.presenter;
                    IdentifyInteractorImpl interactor = (IdentifyInteractorImpl) presenterImpl.interactor;
                    IdentifyRequest request = new IdentifyRequest();
                    // Every attribute's name and value goes into the request, hidden rows
                    // included.
                    for (IdAttributes attribute : attributes) request.put(attribute.name, attribute.value);
                    // The request runs on the io scheduler, and the outcome is delivered on the
                    // main thread to IdentifyResultConsumer, or to the presenter's onError on
                    // failure.
                    disposables.add(interactor.repository.identify(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new IdentifyResultConsumer(presenterImpl), throwable -> presenterImpl.onError(throwable)));
                }
                return;
        }
        if (id == IdRes.btn_negative) {
                this.listener.showEditMenu();
                this.attributes.clear();
                // The snapshot objects themselves become the live list, so the edits made in edit
                // mode are dropped.
                this.attributes.addAll(this.backupAttributes);
                this.toggleEditMode();
        }

    }

    /**
     * Flips edit mode, shows the edit panel only in edit mode and copies the new mode into each
     * attribute's verified flag, which the adapter reads to make rows editable. Once toggled, the
     * verified values the server sent are gone. With an empty list the adapter is not notified.
     */
    public final void toggleEditMode() {
        this.editMode = !this.editMode;
        this.llEditInfor.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        if (this.attributes != null && this.attributes.size() > 0) {
            for (IdAttributes attributeList : attributes) {
                attributeList.verified = this.editMode;
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((IdentifyPresenterImpl) presenter).view = this;
        this.llProgressbar.setVisibility(View.VISIBLE);
        IdentifyPresenterImpl presenterImpl = (IdentifyPresenterImpl) presenter;
        // The attributes are fetched on the io scheduler, mapped by ClaimMapper and handed on the
        // main thread to AttributeListConsumer, with failures going to the presenter's onFailure.
        disposables.add(((IdentifyInteractorImpl) presenterImpl.interactor).repository.getAttributes().map(ClaimMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AttributeListConsumer(presenterImpl), throwable -> presenterImpl.onFailure(throwable)));
        // Stores a new, empty province list in the presenter's province repository.
        ProvinceDataSource provinceDataSource = ((IdentifyPresenterImpl) presenter).options;
        ArrayList<IdentifyField> provinces = new ArrayList<>();
        ((ProvinceRepository) provinceDataSource).saveProvinces(provinces);

    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, cancels pending callbacks that would touch destroyed views but
        // leaves the container usable when the view is recreated.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EditMenuListener, otherwise this cast throws.
        listener = (EditMenuListener) context;
    }

    @Override
    public void showResult(IdentifyResult identifyResult) {
        this.listener.showEditMenu();
        this.llProgressbar.setVisibility(View.GONE);
        // Saved: leave edit mode keeping the new values.
        if (identifyResult != null) {
            this.toggleEditMode();
            return;
        }

        this.listener.showEditMenu();
        this.attributes.clear();
        this.attributes.addAll(this.backupAttributes);
        this.toggleEditMode();
    }

    @Override
    public void showAttributes(List<IdAttributes> attributes) {
        this.llProgressbar.setVisibility(View.GONE);
        // The contents are replaced in place so the adapter's list reference stays valid.
        this.attributes.clear();
        this.attributes.addAll(attributes);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showPersonInfo(String ward, String district, String state, String stress) {
        this.setAttributeValue("wardPermanentAddress", ward);
        this.setAttributeValue("districtPermanentAddress", district);
        this.setAttributeValue("statePermanentAddress", state);
        this.setAttributeValue("streetPermanentAddress", stress);
        String address;
        if (stress != null && !stress.isEmpty()) {
            address = new StringBuilder().append(stress).append(", ").append(ward).append(", ").append(district).append(", ").append(state).toString();
        } else {
            address = ward + ", " + district + ", " + state;
        }

        this.setAttributeValue("permanentAddress", address);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showRegistration(String ward, String district, String state, String stress) {
        this.setAttributeValue("wardHomeTown", ward);
        this.setAttributeValue("districtHomeTown", district);
        this.setAttributeValue("stateHomeTown", state);
        this.setAttributeValue("streetHomeTown", stress);
        StringBuilder stringBuilder = (stress == null || stress.isEmpty())
                ? new StringBuilder()
                : new StringBuilder(stress).append(", ");

        stringBuilder.append(ward).append(", ").append(district).append(", ");
        stringBuilder.append(state);
        this.setAttributeValue("homeTown", stringBuilder.toString());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showVerification(String ward, String district, String state, String stress) {
        this.setAttributeValue("wardCurrentAddress", ward);
        this.setAttributeValue("districtCurrentAddress", district);
        this.setAttributeValue("stateCurrentAddress", state);
        this.setAttributeValue("streetCurrentAddress", stress);
        StringBuilder stringBuilder = (stress == null || stress.isEmpty())
                ? new StringBuilder()
                : new StringBuilder(stress).append(", ");

        stringBuilder.append(ward).append(", ").append(district).append(", ");
        stringBuilder.append(state);
        this.setAttributeValue("currentAddress", stringBuilder.toString());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showIdentification(String ward, String district, String state, String stress) {
        this.setAttributeValue("wardBirthPlace", ward);
        this.setAttributeValue("districtBirthPlace", district);
        this.setAttributeValue("stateBirthPlace", state);
        this.setAttributeValue("streetBirthPlace", stress);
        StringBuilder stringBuilder = (stress == null || stress.isEmpty())
                ? new StringBuilder()
                : new StringBuilder(stress).append(", ");

        stringBuilder.append(ward).append(", ").append(district).append(", ");
        stringBuilder.append(state);
        this.setAttributeValue("birthPlace", stringBuilder.toString());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showAttribute(IdAttributes attribute) {
        this.selectedAttribute = attribute;
        if (attribute.label.equals("Ngày sinh")) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // An existing value is read as day/month/year. "05/03/1990" gives year 1990, month 2
            // (Calendar months start at 0) and day 5. An empty value leaves today's date.
            if (this.selectedAttribute.value != null && !this.selectedAttribute.value.isEmpty()) {
                String[] split = this.selectedAttribute.value.split("/");
                year = Integer.valueOf(split[2]);
                month = (Integer.valueOf(split[1])) - 1;
                day = Integer.valueOf(split[0]);
            }

            DatePickerDialog datePicker = new DatePickerDialog(this.getActivity(), this, year, month, day);
            // The calendar is shifted only after today's fields were read, so the earliest
            // selectable date is 150 years before today.
            calendar.add(Calendar.YEAR, -150);
            datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
            datePicker.show();
        } else if (attribute.label.equals("Giới tính")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(ResourceIds.dorrinex_str_chon_gioi_tinh);
            String indexGender = "By Zip";
            String[] items = new String[]{indexGender, "By Category"};
            int genderItems = R.array.dorrinex_items_gender;
            // The chosen gender item is handled by IdentifyChoiceClickListener, which is given
            // this fragment.
            IdentifyChoiceClickListener choiceListener = new IdentifyChoiceClickListener(this);
            alertDialogBuilder.setItems(genderItems, choiceListener);
            alertDialogBuilder.create().show();
        } else {
            int addressIndex = -1;
            // Labels map to indexes and then to dialog types 1 to 4. For example, "Quê quán" gives
            // index 1 and type 2, and an unmatched label falls back to type 1.
            switch (attribute.label) {
                case "Nơi sinh":
                    addressIndex = 0;
                    break;
                case "Quê quán":
                    addressIndex = 1;
                    break;
                case "Địa chỉ thường trú":
                    addressIndex = 2;
                    break;
                case "Địa chỉ hiện tại":
                    addressIndex = 3;
                    break;
                default:
                    break;
            }
            // Address type passed to the province dialog
            int typeAddress;
            switch (addressIndex) {
                case 0:
                    typeAddress = 1;
                    break;
                case 1:
                    typeAddress = 2;
                    break;
                case 2:
                    typeAddress = 3;
                    break;
                case 3:
                    typeAddress = 4;
                    break;
                default:
                    typeAddress = 1;
            }

            String string = this.selectedAttribute.value;
            // The dialog reads the presenter from a static field, so it must be set before the
            // dialog is shown.
            DorriNexProviceDialogFragment.identifyPresenter = this.presenter;
            DorriNexProviceDialogFragment dorriNexProviceDialogFragment = new DorriNexProviceDialogFragment();
            Bundle args = new Bundle();
            args.putInt("ARGUMENTS_TYPE_DIALOG", typeAddress);
            args.putString("ARGUMENTS_STRING_DEFAUT_DIALOG", string);
            dorriNexProviceDialogFragment.setArguments(args);
            dorriNexProviceDialogFragment.show(getFragmentManager(), "Select Quantity");
        }

    }

    /**
     * Updates the first attribute whose name equals the key exactly, with case counting. With no
     * match nothing changes, and the callers notify the adapter themselves.
     */
    public final void setAttributeValue(String key, String value) {
        for (IdAttributes attributeList : attributes) {
            if (attributeList.name.equals(key)) {
                attributeList.value = value;
                return;
            }
        }
    }

    /**
     * selectedAttribute must still be found in attributes, because the position from indexOf is
     * used directly.
     */
    public final void updateSelectedValue(String value) {
        if (this.selectedAttribute != null) {
            int index = this.attributes.indexOf(this.selectedAttribute);
            this.attributes.get(index).value = value;
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Static entry point that forwards to updateSelectedValue.
     */
    public static void applySelectedValue(DorriNexInforIndentifiFragment fragment, String value) {
        fragment.updateSelectedValue(value);
    }

    @Override
    public void showError(String message) {
        this.llProgressbar.setVisibility(View.GONE);
        // Shows a fixed server-connection message that stays until dismissed, whatever the message
        // argument holds.
        Snackbar.make(this.moviesListing, ResourceIds.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        StringBuilder stringBuilder = new StringBuilder();
        // The month is 0-based, so 1 is added, and no zero padding is done. 5 March 1990 becomes
        // "5/3/1990", which showAttribute parses back.
        stringBuilder.append(dayOfMonth).append("/").append(month + 1).append("/").append(year);
        this.updateSelectedValue(stringBuilder.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SdkApplication) this.getActivity().getApplication()).releaseIdentifyComponent();
        this.llProgressbar.setVisibility(View.GONE);
    }

    /**
     * Implemented by the host activity to hide the edit action while editing and show it again
     * afterwards.
     */
    public interface EditMenuListener {
        void hideEditMenu();

        void showEditMenu();
    }
}
