/*
 * On click, puts the phone number currently shown in the holder's phone view into a result Intent
 * under "phoneNumber", sets RESULT_OK on the adapter's activity and finishes that activity.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class PhoneNumberPickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final ContactViewHolder holder;


    public PhoneNumberPickListener(ContactAdapter adapter, ContactViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("phoneNumber", this.holder.phoneText.getText().toString());
        this.adapter.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.adapter.activity.finish();
    }

}
