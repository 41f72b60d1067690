/*
 * Company selection listener for the search sheet that keeps the AutoPayButtonListener which
 * created it.
 */
package app.electric.payment;

public class AutoPayLoginCallback implements WaterCompanySearchSheet.CompanySelectListener {
    final AutoPayButtonListener listener;

    public AutoPayLoginCallback(AutoPayButtonListener self) {
        listener = self;
    }
}
