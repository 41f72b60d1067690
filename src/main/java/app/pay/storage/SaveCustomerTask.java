/*
 * Saves a customer in the background through CustomerDao unless a row with the same service and
 * customer id is already stored. The Long handed to onPostExecute is the new row id when inserted,
 * or 0 when the customer was already stored or insertCustomer hit an error. It is -1 when the
 * insert was rejected or the lookup path threw.
 */
package app.pay.storage;

import android.content.Context;
import android.os.AsyncTask;

import app.common.log.Logger;

public class SaveCustomerTask extends AsyncTask {
    public final static String TAG = SaveCustomerTask.class.getName();

    public final String service;
    public final String customerId;
    public final String type;
    public Context context;
    public String provinceId;

    public SaveCustomerTask(String service, String customerId, String type, Context context, String provinceId) {
        this.service = service;
        this.customerId = customerId;
        this.type = type;
        this.context = context;
        this.provinceId = provinceId;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Object[] params) {
        // The cast runs before the try, so execute must receive a String array. Calling it with no
        // arguments or with another array type throws ClassCastException here.
        String[] names = (String[])params;
        long result_addCustomer = -1;
        try {
            // Only insert the customer if it is not stored yet
            Customer2 result = new CustomerDao(context).findCustomer(service, customerId);
            Logger.logDebugMessage(TAG, Logger.LogCategory.UI,"===========: " + result);
            if(result!=null) {
                result_addCustomer = 0;
            }
            else {
                result_addCustomer = new CustomerDao(context).insertCustomer(service, customerId, type, provinceId);
                Logger.logDebugMessage(TAG, Logger.LogCategory.UI,"===========: " + result_addCustomer);
            }

        } catch (Exception ex) {
            result_addCustomer = -1;
        }
        Logger.logDebugMessage(TAG, Logger.LogCategory.UI,"------OUTresult = " + result_addCustomer);
        return result_addCustomer;
    }

    @Override
    public void onPostExecute(Object result) {
        // Unboxes the Long produced by doInBackground; only positive row ids reach the branch
        // below.
        long messLong = (Long) result;
        Logger.logDebugMessage(TAG, Logger.LogCategory.UI,"result =" + messLong);
        if(messLong>0){

        }

    }

    @Override
    public void onCancelled() {

    }

}
