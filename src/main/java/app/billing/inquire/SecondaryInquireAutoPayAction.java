package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

/** The same confirmation for a bill that answered with code 08. */
public class SecondaryInquireAutoPayAction extends InquireAutoPayAction {
    public SecondaryInquireAutoPayAction(RecentBillFragment2.InquireBillTask task, String customerId, InquireResponseV2 inquireResponse) {
        super(task, customerId, inquireResponse);
    }
}
