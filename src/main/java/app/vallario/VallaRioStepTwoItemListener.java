package app.vallario;

/**
 * The item listener that VallaRioStepTwoFragment hands its HistoryAdapter; the adapter's click
 * listeners reach the fragment through it.
 */
public class VallaRioStepTwoItemListener implements HistoryAdapter.ItemSelectListener {
    public final VallaRioStepTwoFragment fragment;

    public VallaRioStepTwoItemListener(VallaRioStepTwoFragment fragment) {
        this.fragment = fragment;
    }
}
