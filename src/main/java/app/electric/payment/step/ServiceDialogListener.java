package app.electric.payment.step;

public class ServiceDialogListener implements WaterCompanySearchDialog.CompanySelectListener {
    public final ServiceBoxClickListener serviceBoxClickListener;

    public ServiceDialogListener(ServiceBoxClickListener serviceBoxClickListener) {
        this.serviceBoxClickListener = serviceBoxClickListener;
    }
}
