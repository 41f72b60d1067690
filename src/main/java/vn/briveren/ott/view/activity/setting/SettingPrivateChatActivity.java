package vn.briveren.ott.view.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import vn.briveren.ott.R;
import vn.briveren.ott.operation.chat.SettingPassChatOperation;
import vn.briveren.ott.view.BaseActivity;

/**
 * Settings of private chats once a chat password exists: change the password (typed twice) or
 * remove it.
 */
public class SettingPrivateChatActivity extends BaseActivity {

    public EditText mPassword;
    public EditText mConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.private_chat_lock);
        setContentView(R.layout.setting_private_chat);
        mPassword = findViewById(R.id.private_chat_password);
        mConfirm = findViewById(R.id.private_chat_password_confirm);
        Button save = findViewById(R.id.private_chat_save);
        Button remove = findViewById(R.id.private_chat_remove);
        save.setOnClickListener(v -> {
            String password = mPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showSnackBar(R.string.private_chat_password_invalid);
            } else if (!password.equals(mConfirm.getText().toString())) {
                showSnackBar(R.string.private_chat_password_not_match);
            } else {
                new SettingPassChatOperation(1, password).fire();
                finish();
            }
        });
        remove.setOnClickListener(v -> {
            new SettingPassChatOperation(2, "").fire();
            finish();
        });
    }
}
