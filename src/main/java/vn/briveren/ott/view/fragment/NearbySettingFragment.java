/*
 * Edits the nearby-search filters (sort order, gender and age range), which are kept in
 * AppPrefManager. onCreateView binds the widget fields, and onActivityCreated depends on them
 * being set. It reads the stored values with defaults, installs listeners that write each change
 * straight back to preferences, and then checks the buttons that match the stored state. Because
 * the listeners are installed before those setChecked calls, restoring the screen also writes the
 * same values back to preferences. The age range is shown as "min - max" and is edited through a
 * dialog.
 */
package vn.briveren.ott.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.utils.dialog.AgeRangeFilterDialog;
import vn.briveren.ott.view.BaseFragment;

public class NearbySettingFragment extends BaseFragment {
    public RadioGroup mSort;
    public RadioGroup mGender;
    public TextView   mAge;

    public RadioButton mTime;
    public RadioButton mDistance;
    public RadioButton mAll;
    public RadioButton mMale;
    public RadioButton mFemale;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults when nothing is stored: gender 2 (all), ages 18 to 40, sort by distance rather
        // than by time.
        int     gender       = AppPrefManager.getInstance().getInt("nearby_search_gender", 2);
        int     minAge       = AppPrefManager.getInstance().getInt("nearby_search_min_age", 18);
        int     maxAge       = AppPrefManager.getInstance().getInt("nearby_search_max_age", 40);
        boolean   distanceSort = AppPrefManager.getInstance().getBoolean("nearby_search_distance", true);
        boolean   timeSort     = AppPrefManager.getInstance().getBoolean("nearby_search_time", false);


        // The two sort flags are kept mutually exclusive: choosing one sort option stores true for
        // it and false for the other.
        mSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.nearby_sort_radio_distance) {
                    AppPrefManager.getInstance().setBoolean("nearby_search_distance", true);
                    AppPrefManager.getInstance().setBoolean("nearby_search_time", false);
                } else if (checkedId == R.id.nearby_sort_radio_time) {
                    AppPrefManager.getInstance().setBoolean("nearby_search_distance", false);
                    AppPrefManager.getInstance().setBoolean("nearby_search_time", true);
                }
            }
        });

        mGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gender codes stored here are 2 for all, 0 for male and 1 for female, matching
                // the switch below that restores them.
                if (checkedId == R.id.nearby_gender_radio_all) {
                    AppPrefManager.getInstance().setInt("nearby_search_gender", 2);
                } else if (checkedId == R.id.nearby_gender_radio_male) {
                    AppPrefManager.getInstance().setInt("nearby_search_gender", 0);
                } else if (checkedId == R.id.nearby_gender_radio_female) {
                    AppPrefManager.getInstance().setInt("nearby_search_gender", 1);
                }
            }
        });

        // A stored gender outside 0 to 2 leaves no gender button checked and writes nothing.
        switch (gender) {
            case 0:
                mMale.setChecked(true);
                break;
            case 1:
                mFemale.setChecked(true);
                break;
            case 2:
                mAll.setChecked(true);
                break;
        }

        // Distance is checked before time. If both stored flags are true, checking time then
        // unchecks distance within the group, and its listener stores distance as false. If both
        // flags are false, no sort button is checked.
        if (distanceSort)
            mDistance.setChecked(true);
        if (timeSort)
            mTime.setChecked(true);
        // With the defaults, the label reads "18 - 40"; Locale.US keeps the digits ASCII whatever
        // the device locale is.
        mAge.setText(String.format(Locale.US, "%1$d - %2$d", minAge, maxAge));
        mAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is seeded from the stored values rather than from the local minAge
                // and maxAge, so reopening it shows the last range the user chose.
                AgeRangeFilterDialog.init(new AgeRangeFilterDialog.SelectRangeListener() {
                    @Override
                    public void onRangeSelected(int rangeMin, int rangeMax) {
                        // A chosen range updates the label and both preferences together; the
                        // range is stored as the dialog returns it, without checks here.
                        mAge.setText(String.format(Locale.US, "%1$d - %2$d", rangeMin, rangeMax));
                        AppPrefManager.getInstance().setInt("nearby_search_min_age", rangeMin);
                        AppPrefManager.getInstance().setInt("nearby_search_max_age", rangeMax);
                    }
                }, AppPrefManager.getInstance().getInt("nearby_search_min_age", 18), AppPrefManager.getInstance().getInt("nearby_search_max_age", 40)).show(getFragmentManager(), "age-range");
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The widget fields must be assigned here, because onActivityCreated runs afterwards and
        // uses them without null checks.
        View view = inflater.inflate(R.layout.nearby_setting, container, false);

        mSort = (RadioGroup) view.findViewById(R.id.nearby_sort);
        mGender = (RadioGroup) view.findViewById(R.id.nearby_gender);
        mAge = (TextView) view.findViewById(R.id.nearby_age);
        mTime = (RadioButton) view.findViewById(R.id.nearby_sort_radio_time);
        mDistance = (RadioButton) view.findViewById(R.id.nearby_sort_radio_distance);
        mAll = (RadioButton) view.findViewById(R.id.nearby_gender_radio_all);
        mMale = (RadioButton) view.findViewById(R.id.nearby_gender_radio_male);
        mFemale = (RadioButton) view.findViewById(R.id.nearby_gender_radio_female);

        return view;
    }
}
