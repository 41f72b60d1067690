package vn.briveren.ott.view;

import android.view.View;

/**
 * Base fragment that hands actions to a listener supplied by its host. mActionListener stays null
 * until setActionListener is called, so callers must check it before use.
 */
public class BaseActionFragment extends BaseFragment {

    public ActionListener mActionListener;

    /**
     * Set action listener.
     *
     * @param listener action listener.
     */
    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Action listener interface.
     */
    public interface ActionListener {

        /**
         * Do action listener method.
         *
         * @param message action message.
         */
        void doAction(ActionMessage message);
    }

    /**
     * Class action message.
     */
    public static class ActionMessage {

        /**
         * A message built with a constructor that takes fewer arguments keeps the Java defaults
         * for the rest: 0 for the ints and null for object and view.
         */
        public int what;
        public int arg1;
        public int arg2;
        public Object object = null;
        public View view = null;

        /**
         * Constructor.
         */
        public ActionMessage() {

        }

        /**
         * Constructor.
         *
         * @param what what.
         */
        public ActionMessage(int what) {
            this.what = what;
        }

        /**
         * Constructor.
         *
         * @param what what.
         * @param arg1 arg1.
         */
        public ActionMessage(int what, int arg1) {
            this.what = what;
            this.arg1 = arg1;
        }

        /**
         * New message with message what.
         *
         * @param what what message.
         *
         * @return action message.
         */
        public static ActionMessage newActionMessage(int what) {
            // This only wraps the constructor, so it has the same defaults. For example,
            // newActionMessage(3) gives what = 3, arg1 = 0, arg2 = 0.
            return new ActionMessage(what);
        }

        /**
         * New message with message what and arg1.
         *
         * @param what what message.
         * @param arg1 arg1.
         *
         * @return action message.
         */
        public static ActionMessage newActionMessage(int what, int arg1) {
            return new ActionMessage(what, arg1);
        }
    }
}
