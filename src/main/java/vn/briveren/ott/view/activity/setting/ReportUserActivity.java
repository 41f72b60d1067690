/*
 * Lets the user report another user, identified by the "id" intent extra, with free text. Submit
 * stays disabled when the id is missing or empty. A tap with empty text shows a snackbar;
 * otherwise a ReportUserOperation is fired and the screen closes at once without waiting for its
 * result.
 */
package vn.briveren.ott.view.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import vn.briveren.ott.R;
import vn.briveren.ott.operation.social.ReportUserOperation;
import vn.briveren.ott.view.BaseActivity;

public class ReportUserActivity extends BaseActivity {

  public EditText mContent;
  public Button mSubmit;
  public String userId = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.report);
    setContentView(R.layout.report);
    mContent = (EditText) findViewById(R.id.report_content);
    mSubmit = (Button) findViewById(R.id.report_submit);


    Bundle extras = getIntent().getExtras();
    // containsKey guards against a missing extra; an id present but empty still leaves submit
    // disabled.
    if (extras != null && extras.containsKey("id")) {
      userId = extras.getString("id");
    }

    if (TextUtils.isEmpty(userId)) {
      mSubmit.setEnabled(false);
    } else {
      mSubmit.setEnabled(true);

    }
    mSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (TextUtils.isEmpty(mContent.getText().toString())) {
          showSnackBar("Mời nhập nội dung");
        } else {

          // The text is read again here, so the report gets what was in the field at the moment of
          // the tap.
          ReportUserOperation reportUserOperation = new ReportUserOperation(userId, mContent.getText().toString());
          reportUserOperation.fire();
          // Closes right after firing, so the operation runs without this screen waiting on it.
          finish();

        }

      }
    });

  }
}
