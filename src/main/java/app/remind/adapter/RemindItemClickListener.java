/*
 * Handles a tap on a remind row. It reads the row position from the view's tag and, unless the
 * adapter is in compact mode, starts one of the adapter's inner inquiry tasks. The task is chosen
 * by the item's service code and, for some codes, by its provider code or province. Many branches
 * first read phone, email and a login token from the session, with empty strings as the fallback,
 * then build a partner request from the item's customer code and a service and provider pair. The
 * adapter supplies the item list, the context, the click callback and the fields that hold the
 * last started task of some kinds.
 */
package app.remind.adapter;

import android.text.TextUtils;
import android.view.View;

import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.InquirePartnerWaterRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

public class RemindItemClickListener implements View.OnClickListener {
    /**
     * The adapter that every click reads its item list, context, compact flag and callback from,
     * and that receives the started tasks.
     */
    public final RemindAdapter adapter;
    /**
     * The item given at construction; onClick does not read it and works from the list entry at
     * the tagged position instead.
     */
    public final RemindItem item;

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer: unboxing a null tag throws NullPointerException and any
        // other type throws ClassCastException.
        int pos = (int) view.getTag();
        // The position must lie within adapter.items, or get throws IndexOutOfBoundsException.
        RemindItem remind = adapter.items.get(pos);
        // In compact mode the click is only reported, no inquiry is started
        if (adapter.isCompactMode) {
            // With no callback set, a compact-mode click does nothing at all.
            if (adapter.remindClickListener != null) {
                adapter.remindClickListener.onRemindClick(remind);
            }
            return;
        }
        // The service code must be non-null because equalsIgnoreCase is called on it; matching
        // ignores case, and a code that matches no branch starts nothing.
        if (remind.getServiceCode().equalsIgnoreCase("1")) {
            String proCode = remind.getProvinceId();
            // TextUtils.isEmpty is true for both null and "", so either case swaps in the fixed
            // default province before the inquiry is built.
            if (TextUtils.isEmpty(proCode)) proCode = "VNP";
            // Storing the task in adapter.inquiryTask replaces the reference to any earlier task;
            // the inner-class creation binds the new task to this adapter.
            adapter.inquiryTask = adapter.new InquiryTask(proCode, remind.getCustomerCode(), "1", "", remind.getGroupName(), remind);
            adapter.inquiryTask.execute();
        } else if (remind.getServiceCode().equalsIgnoreCase("2")) {
            String proCode = remind.getProvinceId();
            if (TextUtils.isEmpty(proCode)) proCode = "VNP";
            adapter.inquiryTask = adapter.new InquiryTask(proCode, remind.getCustomerCode(), "2", "", remind.getGroupName(), remind);
            adapter.inquiryTask.execute();
        } else if (remind.getServiceCode().equalsIgnoreCase("32")) {
            // The provider code must be non-null here; upper-casing before startsWith makes the
            // prefix test ignore case, and the sub-branches are tried in order, so the first match
            // wins and no match starts nothing.
            if (remind.getServiceProviderCode().toUpperCase().startsWith("EVN")) {
                SessionManager2 session = SessionManager2.getInstance(adapter.context);
                String phone = "", email = "", tokenLogin = "";
                // A missing session or a logged-out user leaves phone, email and token as empty
                // strings in the request.
                if (session != null && session.isLoggedIn()) {
                    phone = session.getPhone();
                    email = session.getEmail();
                    tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                }

                String serviceCode = "32";
                String serviceProviderCode = "EVN";
                // The item's own service and provider codes replace the defaults only when neither
                // of them is empty.
                if (!TextUtils.isEmpty(remind.getServiceCode()) && !TextUtils.isEmpty(remind.getServiceProviderCode())) {
                    serviceCode = remind.getServiceCode();
                    serviceProviderCode = remind.getServiceProviderCode();
                }
                // The two timestamp arguments come from two separate appendTimestamp calls on
                // fresh builders.
                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode(), "", "1", serviceCode, serviceProviderCode, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
                // The row position is passed so that the task can refer back to the tapped row.
                adapter.electricSimpleTask = adapter.new ElectricSimpleTask(request, pos);
                adapter.electricSimpleTask.execute();
            } else if(remind.getServiceProviderCode().equalsIgnoreCase("MBP")) {
                adapter.inquiryTask = adapter.new InquiryTask("MBP", remind.getCustomerCode(), "32", "", remind.getGroupName(), remind);
                adapter.inquiryTask.execute();
            } else if(remind.getServiceProviderCode().equalsIgnoreCase("VNEDU")) {
                adapter.new StudentBillTask(remind.getCustomerCode(), "32", "VNEDU").execute();
            } else if(remind.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE")) {
                adapter.new StudentInquireTask(remind.getCustomerCode(), "32", "GREENHOUSE").execute();
            } else if(remind.getProvinceId() != null && remind.getProvinceId().equalsIgnoreCase("WATER")) {
                SessionManager2 session = SessionManager2.getInstance(adapter.context);
                String phone = "", email = "", tokenLogin = "";
                if (session != null && session.isLoggedIn()) {
                    phone = session.getPhone();
                    email = session.getEmail();
                    tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                }

                // A new empty WaterCompany stands in when no entry in AppConstants.waterCompanies
                // matches the provider code.
                WaterCompany company = new WaterCompany();
                for (WaterCompany tmp : AppConstants.waterCompanies) {
                    // The first company whose code equals the provider code, ignoring case, is
                    // used; every company code in the list must be non-null.
                    if (tmp.getCompanyCode().equalsIgnoreCase(remind.getServiceProviderCode())) {
                        company = tmp;
                        break;
                    }
                }

                // The item's provider code is sent as is, with no default pair.
                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode(), "", "1", "32", remind.getServiceProviderCode(), AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
                // The task gets the request, the row position and the matched or empty company.
                adapter.electricCompanyNewTask = adapter.new ElectricCompanyTask(request, pos, company);
                adapter.electricCompanyNewTask.execute();
            }
        } else if (remind.getServiceCode().equalsIgnoreCase("100")) {
            // Same request path as the prefix-matched provider branch above, keyed on this service
            // code instead.
            SessionManager2 session = SessionManager2.getInstance(adapter.context);
            String phone = "", email = "", tokenLogin = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
            }

            String serviceCode = "32";
            String serviceProviderCode = "EVN";
            if (!TextUtils.isEmpty(remind.getServiceCode()) && !TextUtils.isEmpty(remind.getServiceProviderCode())) {
                serviceCode = remind.getServiceCode();
                serviceProviderCode = remind.getServiceProviderCode();
            }

            // In this branch the service code always matches the defaults' non-empty value, so a
            // non-empty provider code decides which pair is sent.
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode(), "", "1", serviceCode, serviceProviderCode, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
            adapter.electricSimpleTask = adapter.new ElectricSimpleTask(request, pos);
            adapter.electricSimpleTask.execute();
        } else if (remind.getServiceCode().equalsIgnoreCase("102")) {
            // Session values are read the same way as in the branches above.
            SessionManager2 session = SessionManager2.getInstance(adapter.context);
            String phone = "", email = "", tokenLogin = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
            }

            // Uses the item at the tapped row position
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode(), "", "1", "102", "VNP", AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
            // The request always carries the fixed service and provider pair, whatever provider
            // the item holds; the task is not stored on the adapter.
            adapter.new VnpElectricInquiryTask(request).execute();
        } else if (remind.getServiceCode().equalsIgnoreCase("110")) {
            // An empty or null provider code starts nothing, and the one provider value excluded
            // below also starts nothing.
            if (!TextUtils.isEmpty(remind.getServiceProviderCode())) {
                if (!remind.getServiceProviderCode().equalsIgnoreCase("MAFC")) {
                    SessionManager2 session = SessionManager2.getInstance(adapter.context);
                    String phone = "", email = "", tokenLogin = "";
                    if (session != null && session.isLoggedIn()) {
                        phone = session.getPhone();
                        email = session.getEmail();
                        tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
                    }

                    String serviceCode = "110";
                    String serviceProviderCode = "FEC";
                    if (!TextUtils.isEmpty(remind.getServiceCode()) && !TextUtils.isEmpty(remind.getServiceProviderCode())) {
                        serviceCode = remind.getServiceCode();
                        serviceProviderCode = remind.getServiceProviderCode();
                    }

                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode(), "", "1", serviceCode, serviceProviderCode, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
                    // Unlike the branches above, the task is started without being kept in an
                    // adapter field.
                    adapter.new ElectricRefreshTask(request, pos).execute();
                }
            }
        } else if (remind.getServiceCode().equalsIgnoreCase("112")) {
            // Same shape as the branch above, with its own default service and provider pair.
            SessionManager2 session = SessionManager2.getInstance(adapter.context);
            String phone = "", email = "", tokenLogin = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
            }

            String serviceCode = "112";
            String serviceProviderCode = "VNTT";
            if (!TextUtils.isEmpty(remind.getServiceCode()) && !TextUtils.isEmpty(remind.getServiceProviderCode())) {
                serviceCode = remind.getServiceCode();
                serviceProviderCode = remind.getServiceProviderCode();
            }

            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode(), "", "1", serviceCode, serviceProviderCode, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
            adapter.new ElectricRefreshTask(request, pos).execute();
        } else if(remind.getServiceCode().equalsIgnoreCase("223")) {
            // No session values are read; the task gets only the customer code and a fixed service
            // and provider pair.
            adapter.new ElectricPaymentTask(remind.getCustomerCode(), "223", "HTVC").execute();
        } else if(remind.getServiceCode().equalsIgnoreCase("230")) {
            WaterCompany company = new WaterCompany();
            // The lookup here uses AppConstants.waterCompaniesFiltered, not the list used by the
            // province-based water branch, and falls back to an empty company the same way.
            for (WaterCompany tmp : AppConstants.waterCompaniesFiltered) {
                if (tmp.getCompanyCode().equalsIgnoreCase(remind.getServiceProviderCode())) {
                    company = tmp;
                    break;
                }
            }

            // A water-specific request type with its own argument order; it carries no phone,
            // email or token.
            InquirePartnerWaterRequest request = new InquirePartnerWaterRequest("INQUIRE",
                    "1.0.6", "2380", "230", remind.getServiceProviderCode(),
                    remind.getCustomerCode(), "1", "", AppHelper.appendTimestamp(new StringBuilder(), ""),
                    AppHelper.appendTimestamp(new StringBuilder(), ""), "");
            adapter.new WaterInquireTask(request, company).execute();
        } else if(remind.getServiceCode().equalsIgnoreCase("118")) {
            SessionManager2 session = SessionManager2.getInstance(adapter.context);
            String phone = "", email = "", tokenLogin = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
            }

            // The customer code must be non-null and is upper-cased before sending, so "ab12" goes
            // out as "AB12".
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode().toUpperCase(), "", "1", "118", "VETC", AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
            adapter.new ElectricInquireTask(request).execute();
        } else if(remind.getServiceCode().equalsIgnoreCase("221")) {
            SessionManager2 session = SessionManager2.getInstance(adapter.context);
            String phone = "", email = "", tokenLogin = "";
            if (session != null && session.isLoggedIn()) {
                phone = session.getPhone();
                email = session.getEmail();
                tokenLogin = AppHelper.appendServiceValue(session, new StringBuilder(), "");
            }

            String serviceCode = "221";
            String serviceProviderCode = "CYLAZO";
            // An empty provider sends the pair "221" and "CYLAZO".
            if (!TextUtils.isEmpty(remind.getServiceCode()) && !TextUtils.isEmpty(remind.getServiceProviderCode())) {
                serviceCode = remind.getServiceCode();
                serviceProviderCode = remind.getServiceProviderCode();
            }

            // The customer code is upper-cased here as well, so a null customer code throws.
            InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", remind.getCustomerCode().toUpperCase(), "", "1", serviceCode, serviceProviderCode, AppHelper.appendTimestamp(new StringBuilder(), ""), AppHelper.appendTimestamp(new StringBuilder(), ""), phone, email, tokenLogin, "");
            adapter.new ElectricInquireTask(request).execute();
        }
    }

    /**
     * Both arguments are stored as given.
     */
    public RemindItemClickListener(RemindAdapter adapter, RemindItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
