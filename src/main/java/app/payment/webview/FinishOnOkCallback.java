package app.payment.webview;

/**
 * Finishes the host activity only when the screen came from a reminder.
 */
public class FinishOnOkCallback implements p.f.a.a.k.a {
    private final WaterFragment owner;

    public FinishOnOkCallback(WaterFragment waterFragment) {
        this.owner = waterFragment;
    }

    @Override
    public void a() {

        if (this.owner.from_remind && this.owner.getActivity() != null) {
            this.owner.getActivity().finish();
        }
    }
}
