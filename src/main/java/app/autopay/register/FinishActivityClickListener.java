/*
 * Finishes the activity hosting the list-receiver task's fragment when clicked; the fragment must
 * still be attached, since getActivity is used unchecked.
 */
package app.autopay.register;

public class FinishActivityClickListener implements android.view.View.OnClickListener {
        public final AutoPayFragment.ListReceiverTask activityRef;
        public FinishActivityClickListener(AutoPayFragment.ListReceiverTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void onClick(android.view.View v) {
            activityRef.fragment.getActivity().finish();
        }
    }
