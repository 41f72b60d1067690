/*
 * Shows a plain list of strings in an AlertDialog and reports the tapped entry to whichever
 * callback was set. The two init factories differ only in callback type: OnEditDialogAction gets
 * the text, and OnItemSelected gets the text and its index. The items travel in the arguments
 * bundle under the key "items", while the callbacks are kept in fields.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class SingleChoiceDialog extends DialogFragment {

    public OnEditDialogAction onEditDialogAction;
    public OnItemSelected onItemSelected;

    /**
     * Ready-made list of province names that a caller can pass to init as the items array.
     */
    public static String[] province = {"An Giang", "Bà Rịa – Vũng Tàu", "Bạc Liêu", "Bắc Giang", "Bắc Kạn", "Bắc Ninh", "Bến Tre", "Bình Dương", "Bình Định", "Bình Phước", "Bình Thuận", "Cà Mau", "Cao Bằng", "Cần Thơ", "Đà Nẵng", "Đắk Lắk", "Đắk Nông", "Điện Biên", "Đồng Nai", "Đồng Tháp", "Gia Lai", "Hà Giang", "Hà Nam", "Hà Nội", "Hà Tĩnh", "Hải Dương", "Hải Phòng", "Hậu Giang", "Hòa Bình", "Hưng Yên", "Kiên Giang", "Kon Tum", "Khánh Hòa", "Lai Châu", "Lạng Sơn", "Lào Cai", "Lâm Đồng", "Long An", "Nam Định", "Ninh Bình", "Ninh Thuận", "Nghệ An", "Phú Thọ", "Phú Yên", "Quảng Bình", "Quảng Nam", "Quảng Ninh", "Quảng Ngãi", "Quảng Trị", "Sóc Trăng", "Sơn La", "Tây Ninh", "Tiền Giang", "TP HCM", "Tuyên Quang", "Thái Bình", "Thái Nguyên", "Thanh Hóa", "Thừa Thiên Huế", "Trà Vinh", "Vĩnh Long", "Vĩnh Phúc", "Yên Bái"};

    public static SingleChoiceDialog init(String[] items, OnEditDialogAction onEditDialogAction) {
        SingleChoiceDialog dialog = new SingleChoiceDialog();

        Bundle arguments = new Bundle();
        arguments.putStringArray("items", items);
        dialog.setArguments(arguments);
        dialog.setOnEditDialogAction(onEditDialogAction);
        return dialog;
    }

    public static SingleChoiceDialog init(String[] items, OnItemSelected onItemSelected) {
        SingleChoiceDialog dialog = new SingleChoiceDialog();

        Bundle arguments = new Bundle();
        arguments.putStringArray("items", items);
        dialog.setArguments(arguments);
        dialog.setOnItemSelected(onItemSelected);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Needs the arguments set by init. A dialog made with the bare constructor has none and
        // fails here.
        final String[] items = getArguments().getStringArray("items");

        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onEditDialogAction != null) {
                            onEditDialogAction.onEdited(items[which]);
                        }
                        if (onItemSelected != null) {
                            onItemSelected.onSelected(items[which], which);
                        }
                    }
                })
                .create();

    }

    public void setOnEditDialogAction(OnEditDialogAction onEditDialogAction) {
        this.onEditDialogAction = onEditDialogAction;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }
}
