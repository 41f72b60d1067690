/*
 * Handles a tap on a reminder row: the row position comes from the clicked view's tag, the
 * RemindItem is read from the adapter's items, and then either the item goes to the adapter's
 * listener when adapter.expanded is true, or an asynchronous inquiry task is chosen from the
 * item's service code and service provider code. Every task is an inner class of RemindAdapter2
 * built with adapter.new; some are kept in the adapter fields mobifoneTask, retryTask or
 * waterTask, the rest are executed without a stored reference. Partner requests combine the item's
 * customer and service codes with phone, email and an extra service value from a logged-in
 * session, or empty strings otherwise. Service codes that match no branch start nothing.
 */
package app.remind.adapter;

import android.text.TextUtils;
import android.view.View;

import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

/**
 * Holds no row index of its own; the row comes from each clicked view's tag, so one instance can
 * serve several rows of the same adapter.
 */
public class ReminderClickListener implements View.OnClickListener
{
    /**
     * Adapter whose items, context, listener, expanded flag and task fields this handler reads and
     * overwrites.
     */
    public final RemindAdapter2 adapter;
    public ReminderClickListener(RemindAdapter2 adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The view must carry an Integer tag: with no tag the unboxing throws
        // NullPointerException, and a tag of another type throws ClassCastException.
        int position = (Integer) v.getTag();
        // The tag must be a valid index into items, otherwise get throws
        // IndexOutOfBoundsException.
        final RemindItem item = adapter.items.get(position);

        // In compact mode the item is only handed to the listener, no inquiry is started
        if (adapter.expanded)
        {
            // With no listener attached, a tap in this branch has no effect at all.
            if (adapter.listener != null)
            {
                adapter.listener.onRemind(item);
            }
        }
        else
        {
            // getServiceCode must return non-null, since equalsIgnoreCase is called on it;
            // matching ignores case, so "1" and each later code compare plainly as strings.
            if (item.getServiceCode().equalsIgnoreCase("1"))
            {
                // An empty or null province falls back to "VNP", e.g. provinceId "" gives pv
                // "VNP", while "HN" would be passed through unchanged.
                String pv = item.getProvinceId();
                if (TextUtils.isEmpty(pv)) pv="VNP";
                // Codes 1 and 2 differ only in the service code argument; the new task replaces
                // whatever adapter.mobifoneTask held before it runs.
                adapter.mobifoneTask = adapter.new MobifoneInquireTask(pv, item.getCustomerCode(), "1", "", item.getGroupName());
                adapter.mobifoneTask.execute();
            }
            else if (item.getServiceCode().equalsIgnoreCase("2"))
            {
                String pv = item.getProvinceId();
                if (TextUtils.isEmpty(pv)) pv="VNP";
                adapter.mobifoneTask = adapter.new MobifoneInquireTask(pv, item.getCustomerCode(), "2", "", item.getGroupName());
                adapter.mobifoneTask.execute();
            }
            else if (item.getServiceCode().equalsIgnoreCase("32"))
            {
                // toUpperCase before startsWith lets a provider code such as "evn01" match as EVN;
                // the provider code must be non-null here, and if none of the provider checks
                // below match either, a code-32 tap starts nothing.
                if (item.getServiceProviderCode().toUpperCase().startsWith("EVN"))
                {
                    // sessionId stays empty, so both timestamp arguments below are built from an
                    // empty session id.
                    String sessionId = "";
                    String phone = "";
                    String email = "";
                    String extra = "";
                    // Phone, email and extra are filled only when a session manager exists and
                    // reports a login; otherwise the request carries empty strings for them.
                    SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);
                    if (sessionManager != null && sessionManager.isLoggedIn())
                    {
                        phone = sessionManager.getPhone();
                        email = sessionManager.getEmail();
                        extra = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                    }
                    // The item's own codes replace these defaults only when both are non-empty.
                    String serviceCode = "32", serviceProviderCode = "EVN";
                    if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode()))
                    {
                        serviceCode = item.getServiceCode();
                        serviceProviderCode = item.getServiceProviderCode();
                    }

                    // Arguments are positional: the literals "INQUIRE" and "1.0.6", the customer
                    // code, the literal "1", the service and provider codes, two timestamp strings
                    // built the same way, then phone, email and extra.
                    InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            item.getCustomerCode(),
                            "",
                            "1",
                            serviceCode,
                            serviceProviderCode,
                            AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                            AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                            phone,
                            email,
                            extra,"");
                    // ElectricRetryTask gets the request and the row position; it replaces
                    // adapter.retryTask before it is executed.
                    adapter.retryTask = adapter.new ElectricRetryTask(inquirePartnerRequest, position);
                    adapter.retryTask.execute();
                }
                else if (item.getServiceProviderCode().equalsIgnoreCase("MBP"))
                {
                    // MBP reuses MobifoneInquireTask with a fixed first argument "MBP" and service
                    // code "32" instead of the item's province.
                    adapter.mobifoneTask = adapter.new MobifoneInquireTask("MBP", item.getCustomerCode(), "32", "", item.getGroupName());
                    adapter.mobifoneTask.execute();
                }
                else if (item.getServiceProviderCode().equalsIgnoreCase("VNEDU"))
                {
                    // VNEDU and GREENHOUSE start two different student task types, and neither
                    // reference is kept on the adapter.
                    adapter.new StudentInquireV2Task(item.getCustomerCode(), "32", "VNEDU").execute();
                }
                else if (item.getServiceProviderCode().equalsIgnoreCase("GREENHOUSE"))
                {
                    adapter.new StudentInquireTask(item.getCustomerCode(), "32", "GREENHOUSE").execute();
                }
                else if (item.getProvinceId() != null && item.getProvinceId().equalsIgnoreCase("WATER"))
                {
                    String sessionId = "";
                    String phone = "";
                    String email = "";
                    String extra = "";
                    // Session values are gathered exactly as in the EVN branch, with empty strings
                    // when no login is found.
                    SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);
                    if (sessionManager != null && sessionManager.isLoggedIn())
                    {
                        phone = sessionManager.getPhone();
                        email = sessionManager.getEmail();
                        extra = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                    }
                    // Starting from a new WaterCompany means the task receives a blank company
                    // object when no entry's code matches.
                    WaterCompany waterCompany = new WaterCompany();
                    // Case-insensitive linear search over AppConstants.waterCompanies; the first
                    // matching company wins and break ends the scan.
                    for(WaterCompany company: AppConstants.waterCompanies)
                    {
                        if(company.getCompanyCode().equalsIgnoreCase(item.getServiceProviderCode()))
                        {
                            waterCompany = company;
                            break;
                        }
                    }
                    // Unlike the EVN request, the service code here is the fixed "32" and the
                    // provider code is taken from the item with no fallback.
                    InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            item.getCustomerCode(),
                            "",
                            "1",
                            "32",
                            item.getServiceProviderCode(),
                            AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                            AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                            phone,
                            email,
                            extra,"");

                    // The request, row position and matched company go to WaterInquireTask, which
                    // replaces adapter.waterTask before it runs.
                    adapter.waterTask = adapter.new WaterInquireTask(inquirePartnerRequest, position, waterCompany);
                    adapter.waterTask.execute();
                }
            }
            else if (item.getServiceCode().equalsIgnoreCase("100"))
            {
                // Code 100 needs no provider check and builds the same kind of request as the EVN
                // branch, sent through ElectricRetryTask.
                String sessionId = "";
                String phone = "";
                String email = "";
                String extra = "";
                SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);
                if (sessionManager != null && sessionManager.isLoggedIn())
                {
                    phone = sessionManager.getPhone();
                    email = sessionManager.getEmail();
                    extra = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                }
                // An empty provider code on the item makes the request fall back to both defaults,
                // e.g. service "100" with provider "" is sent as service "32", provider "EVN".
                String serviceCode="32", serviceProviderCode="EVN";
                if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode()))
                {
                    serviceCode = item.getServiceCode();
                    serviceProviderCode = item.getServiceProviderCode();
                }
                InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        item.getCustomerCode(),
                        "",
                        "1",
                        serviceCode,
                        serviceProviderCode,
                        AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                        AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                        phone,
                        email,
                        extra,"");
                adapter.retryTask = adapter.new ElectricRetryTask(inquirePartnerRequest, position);
                adapter.retryTask.execute();
            }
            else if (item.getServiceCode().equalsIgnoreCase("110"))
            {
                // Code 110 starts an inquiry only for a non-empty provider other than MAFC,
                // compared ignoring case; MAFC or an empty provider leaves the tap without effect.
                if (!TextUtils.isEmpty(item.getServiceProviderCode()) && !item.getServiceProviderCode().equalsIgnoreCase("MAFC"))
                {
                    String sessionId = "";
                    String phone = "";
                    String email = "";
                    String extra = "";
                    SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);
                    if (sessionManager != null && sessionManager.isLoggedIn())
                    {
                        phone = sessionManager.getPhone();
                        email = sessionManager.getEmail();
                        extra = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                    }
                    // The item's codes replace the 110 and FEC defaults when both are non-empty.
                    String serviceCode = "110", serviceProviderCode = "FEC";
                    if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode()))
                    {
                        serviceCode = item.getServiceCode();
                        serviceProviderCode = item.getServiceProviderCode();
                    }
                    InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                            "INQUIRE",
                            "1.0.6",
                            "",
                            item.getCustomerCode(),
                            "",
                            "1",
                            serviceCode,
                            serviceProviderCode,
                            AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                            AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                            phone,
                            email,
                            extra,"");
                    // ElectricInquireTask is executed without storing a reference, unlike the
                    // ElectricRetryTask branches.
                    adapter.new ElectricInquireTask(inquirePartnerRequest, position).execute();
                }
            }
            else if (item.getServiceCode().equalsIgnoreCase("112"))
            {
                String sessionId = "";
                String phone = "";
                String email = "";
                String extra = "";
                SessionManager2 sessionManager = SessionManager2.getInstance(adapter.context);
                if (sessionManager != null && sessionManager.isLoggedIn())
                {
                    phone = sessionManager.getPhone();
                    email = sessionManager.getEmail();
                    extra = AppHelper.appendServiceValue(sessionManager, new StringBuilder(), "");
                }
                // If the item has an empty provider code the request falls back to both defaults,
                // e.g. provider "" gives service "112" and provider "VNTT".
                String serviceCode = "112", serviceProviderCode="VNTT";
                if (!TextUtils.isEmpty(item.getServiceCode()) && !TextUtils.isEmpty(item.getServiceProviderCode()))
                {
                    serviceCode = item.getServiceCode();
                    serviceProviderCode = item.getServiceProviderCode();
                }
                InquirePartnerElectricRequest inquirePartnerRequest = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        item.getCustomerCode(),
                        "",
                        "1",
                        serviceCode,
                        serviceProviderCode,
                        AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                        AppHelper.appendTimestamp(new StringBuilder(), sessionId),
                        phone,
                        email,
                        extra,"");
                // Same task type as code 110; a service code matching none of the branches falls
                // through and no task is started.
                adapter.new ElectricInquireTask(inquirePartnerRequest, position).execute();
            }
        }
    }
}
