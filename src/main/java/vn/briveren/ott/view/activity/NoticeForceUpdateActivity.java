package vn.briveren.ott.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import vn.briveren.ott.R;

/**
 * Opened from the new-version notice: tells the user to update and opens the app's store page.
 */
public class NoticeForceUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_app_title)
                .setMessage(R.string.update_app_content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // no store on this device
                    }
                    finish();
                })
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
