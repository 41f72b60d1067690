/*
 * Callback interface for acting on a SubmissionModel: selecting it, deleting it or sharing it.
 */
package app.ui.callback;

import com.briveren.tnvn.model.response.SubmissionModel;

public interface SubmissionListener {
    void onSubmissionSelected(SubmissionModel submissionModel);
    void onSubmissionDelete(SubmissionModel submissionModel);
    void onSubmissionShare(SubmissionModel submissionModel);
}
