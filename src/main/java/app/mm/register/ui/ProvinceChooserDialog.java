/*
 * Bottom sheet that lets the user pick one item from a list, titled as a province, district or
 * ward picker for levels 1, 2 and 3. newInstance puts the list, level and current selection in
 * static fields that onCreateView reads, so it must run before the view is built, and its latest
 * call applies to every instance. Typing filters the ProvinceAdapter through ProvinceFilter; a row
 * tap goes through ProvinceItemClickListener, which reports the item to the callback and dismisses
 * the sheet.
 */
package app.mm.register.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditText;

import java.text.DecimalFormat;
import java.util.List;

import app.res2.AppResources;

public class ProvinceChooserDialog extends BottomSheetDialogFragment {
    public ProvinceAdapter adapter;
    public ImageView clearButton;
    public RecyclerView recyclerView;
    public UIV3EditText searchEdit;
    /**
     * Shared by all instances and set only by newInstance; a null list gives an empty picker.
     */
    public static List<EkycMapProvinceData> provinces;
    public static int level;
    public static EkycMapProvinceData selectedProvince;
    private final DecimalFormat formatter = new DecimalFormat("###,###");

    public ProvinceChooserDialog() {
        super();
    }
    /**
     * Returns a new dialog with no arguments; the values reach it only through the static fields
     * read in onCreateView.
     */
    public static ProvinceChooserDialog newInstance(int level, List<EkycMapProvinceData> list, EkycMapProvinceData selectedProvince) {
        Bundle args = new Bundle();
        ProvinceChooserDialog.provinces = list;
        ProvinceChooserDialog.level = level;
        ProvinceChooserDialog.selectedProvince = selectedProvince;
        ProvinceChooserDialog fragment = new ProvinceChooserDialog();
        return fragment;
    }

    /**
     * Set through setCallback before the user taps a row; while it is null, a tap neither reports
     * the item nor dismisses the sheet.
     */
    public OnProvinceSelectedListener callback;
    public void setCallback(OnProvinceSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pan mode keeps the focused search box visible by shifting the window instead of resizing
        // it when the keyboard opens; other host types keep their own mode.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before DialogFragment builds the dialog, to take
        // effect.
        setStyle(STYLE_NORMAL, AppResources.StyleRes.DialogStyleFix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.view_uiv3_bottom_mm_chose_infor, container, false);
        ImageView ivClose = (ImageView) rootView.findViewById(AppResources.ViewIds.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tvTitle = (TextView) rootView.findViewById(AppResources.ViewIds.tvTitle);
        // Any level other than 1, 2 or 3 leaves the layout's own title text.
        if(level == 1) {
            tvTitle.setText("Chọn Tỉnh/Thành phố");
        } else if(level == 2)
            tvTitle.setText("Chọn Quận/Huyện");
        else if(level == 3) {
            tvTitle.setText("Chọn Phường/Xã");
        }
        searchEdit = (UIV3EditText) rootView.findViewById(AppResources.ViewIds.edit_text);
        clearButton = (ImageView) rootView.findViewById(AppResources.ViewIds.image_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this button and filters with
                // an empty query, restoring the full list.
                searchEdit.setText("");
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(AppResources.ViewIds.rvType);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets a ProvinceSelectListener bound to this dialog, which is how row clicks
        // find the callback.
        adapter = new ProvinceAdapter(getContext(), provinces, selectedProvince, new ProvinceSelectListener());
        recyclerView.setAdapter(adapter);
        searchEdit.setHint("Tìm kiếm");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the button's space, so the field does not
                // shift.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (adapter != null) {
                    new ProvinceFilter(adapter);
                    // The query is trimmed: typing only spaces shows the clear button yet filters
                    // with an empty string, so the full list stays visible.
                    adapter.getFilter().filter(s.toString().trim());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Adapter listener bound to this dialog; item clicks reach the dialog's callback through it.
     */
    public class ProvinceSelectListener implements ProvinceAdapter.OnSelectListener {
        public ProvinceChooserDialog getDialog() {
            return ProvinceChooserDialog.this;
        }
    }

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(EkycMapProvinceData province);
    }
}
