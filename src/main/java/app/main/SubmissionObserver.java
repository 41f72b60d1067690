/*
 * Opens the submission detail screen in MainActivity when a submission arrives.
 */
package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.response.SubmissionModel;

public class SubmissionObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    public SubmissionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        SubmissionModel submission = (SubmissionModel) o;
        // A null value, as LiveData may deliver, is ignored.
        if (submission != null) {
            activity.openSubmissionDetail(submission);
        }
    }
}
