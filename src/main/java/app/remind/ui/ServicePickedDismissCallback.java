package app.remind.ui;

public final class ServicePickedDismissCallback implements PromotionServiceAdapter.SelectionListener {
    public final p.o.a.e.s.c dialog;
    public final ServiceCodeCallback callback;

    public ServicePickedDismissCallback(p.o.a.e.s.c dialog, ServiceCodeCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
