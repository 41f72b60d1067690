/*
 * Wraps the step-one fragment so it can be handed to the reminders page as its navigator.
 */
package app.electric.inquire;

public class HtvcFragmentCallback implements RecentRemindFragment.Navigator2 {
    public final HtvcStepOneFragment fragment;

    public HtvcFragmentCallback(HtvcStepOneFragment fragment) {
        this.fragment = fragment;
    }
}
