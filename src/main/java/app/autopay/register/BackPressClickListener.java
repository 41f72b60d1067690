/*
 * Forwards a click to onBackPressed on the activity hosting the register task's fragment; the
 * fragment must still be attached, since getActivity is used unchecked.
 */
package app.autopay.register;

public class BackPressClickListener implements android.view.View.OnClickListener {
        public final AutoPayRegisterFragment.RegisterTask activityRef;
        public BackPressClickListener(AutoPayRegisterFragment.RegisterTask activityRef) {
            this.activityRef = activityRef;
        }
        @Override
        public void onClick(android.view.View v) {
            activityRef.fragment.getActivity().onBackPressed();
        }
    }
