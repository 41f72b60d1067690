/*
 * Shows a photo. It reads a message id from the launching Intent's extras and loads that message
 * from the repository's message data source into the public message field. It logs when the id is
 * missing or when a photo-type message carries no data. The toolbar home button closes the screen.
 */
package vn.briveren.ott.view.activity.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.view.BaseActivity;

public class ViewPhotoActivity extends BaseActivity {

    public String id = null;
    public Message message = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is set up before setContentView, so it is ready before the image_viewer layout is
        // inflated.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, null, null);
        setTitle(R.string.view_photo);
        setContentView(R.layout.image_viewer);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("id")) {
            id = extras.getString("id");
        }
        // A missing or empty id is logged and returns early, leaving message null while the layout
        // stays on screen.
        if (id == null || TextUtils.isEmpty(id) || id.length() <= 0) {
            AppLog.tagApp().detailError("Message id null");
            return;
        }
        message = OttRepository.getInstance().getMessageDataSource().getMessage(id);
        // A message that is absent or of another type passes without a log; only a photo message
        // with null data is reported.
        if (message != null
                && message.getType() == Message.Type.PHOTO
                && (PhotoMessage) message.getData() == null) {
            AppLog.tagApp().detailError("photo message null");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button finishes the activity directly instead of going through the default
        // handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
