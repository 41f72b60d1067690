/*
 * Shows one notification passed in through the launching Intent: its title, its creation time
 * written relative to now, and its body, with a back button that closes the screen. The model
 * arrives serialized under "KEY_DETAIL_NOTIFY", and each text view is filled only when its value
 * is present.
 */
package com.briveren.tnvn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.CoreActivity;
import app.dialog.AppUtils;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.NotifyModel;

public class NotifyDetailActivity extends CoreActivity {

    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public NotifyModel notifyModel;

    public RelativeLayout backLayout;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_notify_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The sender must put a NotifyModel under this key, because the log line below
        // dereferences it straight away.
        notifyModel = (NotifyModel) intent.getSerializableExtra("KEY_DETAIL_NOTIFY");
        Log.d("abcde", "NotifyDetailActivity -- notifyModel : " + notifyModel.toString());
        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.time);
        contentView = findViewById(R.id.content);
        backLayout = findViewById(R.id.rlBack);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null title or body leaves whatever text the layout already holds.
        if (notifyModel.getTitle()!=null) {
            titleView.setText(notifyModel.getTitle());
        }
        // Whitespace-only times count as missing, so a value of "  " hides the time row instead of
        // showing it empty.
        if (notifyModel.getCreateTime()!=null && notifyModel.getCreateTime().trim().length()>0){
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(AppUtils.formatRelativeTime(notifyModel.getCreateTime()));
        }else {
            timeView.setVisibility(View.GONE);
        }
        if (notifyModel.getBody()!=null) {
            contentView.setText(notifyModel.getBody());
        }
    }
}
