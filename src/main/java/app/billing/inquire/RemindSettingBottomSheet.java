package app.billing.inquire;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Settings of one bill reminder (argument "data"): reminder in the app, reminder by e-mail,
 * delete. Each change goes to the listener set by the host.
 */
public class RemindSettingBottomSheet extends BottomSheetDialogFragment {

    public interface AppSwitchListener {
        void onSwitchChanged(RemindItem remindItem, boolean isChecked);
    }

    public interface EmailSwitchListener {
        void onSwitchChanged(RemindItem remindItem, boolean isChecked);
    }

    public interface DeleteRemindListener {
        void onDeleteRemind(RemindItem item);

        void onCloseRemind();
    }

    public AppSwitchListener appSwitchListener;
    public EmailSwitchListener emailSwitchListener;
    public DeleteRemindListener deleteListener;
    public RemindItem remindItem;

    public void setAppSwitchListener(AppSwitchListener listener) {
        this.appSwitchListener = listener;
    }

    public void setEmailSwitchListener(EmailSwitchListener listener) {
        this.emailSwitchListener = listener;
    }

    public void setDeleteListener(DeleteRemindListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            remindItem = (RemindItem) getArguments().getSerializable("data");
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("Cài đặt nhắc nợ cước");
        title.setTextSize(18);
        root.addView(title);

        Switch appSwitch = new Switch(getContext());
        appSwitch.setText("Nhắc nợ qua ứng dụng");
        appSwitch.setChecked(remindItem != null && remindItem.getIsRemindApp() == 1);
        appSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (appSwitchListener != null && remindItem != null) {
                    appSwitchListener.onSwitchChanged(remindItem, isChecked);
                }
            }
        });
        root.addView(appSwitch);

        Switch emailSwitch = new Switch(getContext());
        emailSwitch.setText("Nhắc nợ qua email");
        emailSwitch.setChecked(remindItem != null && remindItem.getIsRemindEmail() == 1);
        emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (emailSwitchListener != null && remindItem != null) {
                    emailSwitchListener.onSwitchChanged(remindItem, isChecked);
                }
            }
        });
        root.addView(emailSwitch);

        TextView delete = new TextView(getContext());
        delete.setText("Xóa nhắc nợ");
        delete.setPadding(0, padding, 0, padding / 2);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteRemind(remindItem);
                }
                dismiss();
            }
        });
        root.addView(delete);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (deleteListener != null) {
            deleteListener.onCloseRemind();
        }
    }
}
