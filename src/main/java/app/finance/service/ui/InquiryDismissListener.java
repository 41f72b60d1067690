package app.finance.service.ui;

/**
 * Callback for the inquiry notice dialog's button; it performs no action.
 */
public class InquiryDismissListener implements p.f.a.a.k.a {

    @Override
    public void a() {
    }
}
