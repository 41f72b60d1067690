/*
 * Shows the device's phone contacts and marks which of them have a wallet, so a transfer recipient
 * can be chosen. On creation it reads the phone contacts. It then either shows a list cached in
 * AppPreferences or calls startWalletLookup, which splits the contacts into batches of ten and
 * runs one WalletLookupTask per batch. Each task sends its comma-joined numbers to
 * WalletApiClient, flags the matching contacts, appends them to walletContacts, saves that list as
 * JSON and refreshes the adapter. Pull-to-refresh rereads the contacts and repeats the lookup.
 * lookupTasks holds the tasks so they can be cancelled before a new round and on destroy.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bill.history.adapter.ContactAdapter;
import app.core.notify.store.AppPreferences;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.dialog.LoadingDialog;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.wallet.api.WalletApiClient;
import app.wallet.transfer.ContactFilterClickListener;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.ListUserInfoResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.ShortUserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectContactsTransferActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefresh;

    public ContactAdapter adapter;
    public AppPreferences prefs;

    public boolean contactsLoaded = false;

    /**
     * The list the adapter is built from; it is replaced by readPhoneContacts or by the cached
     * list, and stays empty if reading fails.
     */
    public List<Contact> contacts = new ArrayList<Contact>();
    /**
     * Collects the contacts of each finished batch in completion order; its whole content is what
     * gets saved as JSON, so it is cleared when a new lookup round starts.
     */
    public List<Contact> walletContacts = new ArrayList<Contact>();
    public RecyclerView recyclerView1;
    public ImageView filterButton;

    public SelectContactsTransferActivity() {
        super();
    }
    public WalletLookupTask lookupTask;
    /**
     * Every task started by startWalletLookup, kept so cancelLookupTasks can stop them and dismiss
     * their dialogs; finished tasks stay here until the next clear.
     */
    private final List<WalletLookupTask> lookupTasks = new ArrayList<WalletLookupTask>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.list_contact_activity);
        prefs = new AppPreferences(this);
        ImageView ivBack = findViewById(ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeRefresh = findViewById(ViewIds.swipe_container);
        recyclerView1 = findViewById(ViewIds.recyclerView);
        filterButton = (ImageView) findViewById(ViewIds.ivFilter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView1.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView1.setLayoutManager(layoutManager);
        // read contacts
        try {
            // A failure while reading, such as a missing contacts permission, is swallowed and
            // contacts keeps the empty list from its initializer, which makes the check below
            // accept any saved list.
            contacts = readPhoneContacts();
        }catch(Exception ex){}

        // check if contacts data exist
        List<Contact> cachedContacts = null;
        // A null or empty string means there is nothing cached; otherwise Gson rebuilds the list
        // with the ContactListType token.
        if (prefs.getContactData()!=null && !prefs.getContactData().equalsIgnoreCase("")) {
            Type listType = new ContactListType().getType();
            cachedContacts = new Gson().fromJson(prefs.getContactData(),listType);
        }
        // The saved list is reused only when it covers every device contact, or none could be read.
        if (cachedContacts != null && (contacts.isEmpty() || cachedContacts.size() == contacts.size())) {
            // Reusing the cache skips all network lookups, so the wallet flags shown are the saved
            // ones until the user pulls to refresh.
            contacts = cachedContacts;
            adapter = new ContactAdapter(this, contacts);
            recyclerView1.setAdapter(adapter);
            filterButton.setOnClickListener(new ContactFilterClickListener(this));
        }
        else
        {
            // Also reached when no contacts could be read and nothing is cached; startWalletLookup
            // then returns at once, so no adapter is set.
            startWalletLookup();
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; each task's LoadingDialog shows progress
                // instead.
                swipeRefresh.setRefreshing(false);
                try {
                    contacts = readPhoneContacts();
                }catch(Exception ex){}
                // If rereading fails, the lookup runs again over the previous contacts list.
                startWalletLookup();
            }
        });
    }

    /**
     * Starts a fresh lookup round over contacts; with a null or empty list it does nothing,
     * leaving the previous adapter and tasks in place.
     */
    public final void startWalletLookup() {
        if(contacts!=null && contacts.size()>0) {
            // Old tasks are cancelled and walletContacts is emptied first, so results from an
            // earlier round cannot be appended to this one or saved with it.
            cancelLookupTasks();
            walletContacts.clear();
            // The new adapter shows every contact straight away; tasks later flag contacts in
            // place and call notifyDataSetChanged on whichever adapter is current.
            adapter = new ContactAdapter(SelectContactsTransferActivity.this, contacts);
            recyclerView1.setAdapter(adapter);
            // look up wallet status in batches of phone numbers
            int phoneCountInBatch = 10;
            int offset = 0;
            // Batch count, traced: 25 contacts give 2 from the division, then the remainder 5
            // raises it to 3 with isLastGroup set, so the batches cover 0-9, 10-19 and 20-24. 7
            // contacts give 0, corrected to one batch 0-6. 20 contacts give exactly 2 full batches
            // and isLastGroup stays false.
            int numPhoneGroup = contacts.size() / phoneCountInBatch;
            boolean isLastGroup = false;
            if(numPhoneGroup==0) {
                isLastGroup = true;
                numPhoneGroup = 1;
            }
            else if(contacts.size()%phoneCountInBatch==0){
                numPhoneGroup = contacts.size()/phoneCountInBatch;
            }
            else{
                isLastGroup = true;
                numPhoneGroup = contacts.size()/phoneCountInBatch+1;
            }
            for(int groupIndex = 0; groupIndex<numPhoneGroup;groupIndex++) {
                offset = phoneCountInBatch*groupIndex;
                String phoneNumbers = "";
                int maxOffset = offset+phoneCountInBatch;
                // Only the final batch of an uneven split is cut at contacts.size(); full batches
                // end at offset plus ten.
                if(groupIndex==(numPhoneGroup-1) && isLastGroup){
                    maxOffset = contacts.size();
                }
                List<Contact> offsetContacts = new ArrayList<Contact>();
                for(int i=offset; i<maxOffset; i++){
                    StringBuilder builder = AppHelper.newBuilderFromString(phoneNumbers);
                    // A comma follows every number except the one at maxOffset-1, so three numbers
                    // a, b, c become a,b,c.
                    if(i == maxOffset-1) {
                        builder.append(contacts.get(i).getPhoneNumber());
                    }
                    else{
                        builder.append(contacts.get(i).getPhoneNumber()).append(",");
                    }
                    phoneNumbers = builder.toString();
                    offsetContacts.add(contacts.get(i));
                }
                if(phoneNumbers.indexOf(",")==0){
                    phoneNumbers = phoneNumbers.replaceFirst(",", "");
                }
                if(phoneNumbers.substring(phoneNumbers.length()-1).equalsIgnoreCase(",")){
                    phoneNumbers = phoneNumbers.substring(0, phoneNumbers.length()-1);
                }
                // The task gets this batch's Contact objects, the same ones taken from contacts,
                // so the flags it sets show up in the list.
                WalletLookupTask task = new WalletLookupTask(phoneNumbers, offsetContacts);
                lookupTasks.add(task);
                // execute() queues on AsyncTask's default serial executor, so the batches are
                // requested one after another, each task showing its own LoadingDialog.
                task.execute();
            }
            // The filter button is wired only when a round starts here or when the cache is used
            // in onCreate.
            filterButton.setOnClickListener(new ContactFilterClickListener(this));
        }
    }

    /**
     * Returns device phone entries sorted by display name, normalised to a local ten-character
     * form and kept only when WalletUtils.detectCarrier returns a non-empty carrier.
     */
    public final List<Contact> readPhoneContacts() {
        String[] projection1 = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        ContentResolver cr = getContentResolver();
        // A null projection returns every column; projection1 only supplies the names of the two
        // columns read below. A null cursor would throw, and both callers swallow that.
        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        List<Contact> contacts = new ArrayList<Contact>();

        String phoneNumbers = "";
        while (pCur.moveToNext()) {
            String name = pCur.getString(pCur.getColumnIndex(projection1[0]));
            String phone = pCur.getString(pCur.getColumnIndex(projection1[1]));
            String photoUri = "";

            // Spaces and dashes are stripped before the prefix check, so formatted numbers still
            // match.
            phone = phone.replaceAll("\\s","");
            phone = phone.replaceAll("-","");

            // A leading 84 or +84 becomes 0: +84 followed by nine digits turns into 0 plus those
            // nine digits, ten characters in all. The plus must be escaped because replaceFirst
            // takes a regular expression.
            String areaCode = "84";
            if(phone.indexOf(areaCode)==0){
                phone = phone.replaceFirst(areaCode, "0");
            }
            else{
                areaCode = "+84";
                if(phone.indexOf(areaCode)==0) {
                    areaCode = "\\+84";
                    phone = phone.replaceFirst(areaCode, "0");
                }
            }

            // Numbers of any other length are dropped, and so are those for which no carrier is
            // found.
            if (phone.length()==10) {
                String carrier = WalletUtils.detectCarrier(phone);

                if(!"".equalsIgnoreCase(carrier)) {
                    Contact c = new Contact(name, phone, photoUri);

                    // build phone numbers
                    if(pCur.isLast()) {
                        phoneNumbers = AppHelper.newBuilderFromStrings(phoneNumbers, phone).toString();
                    }
                    else{
                        phoneNumbers = AppHelper.newBuilderFromThreeStrings(phoneNumbers, phone, ",").toString();
                    }
                    contacts.add(c);
                    Log.d("name>>", name +"  " + phone);
                }
            }
        }
        pCur.close();
        return contacts;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        cancelLookupTasks();
        super.onDestroy();
    }

    /**
     * Cancels each task with interruption and dismisses its dialog; a cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so its result never reaches walletContacts.
     */
    private void cancelLookupTasks() {
        for (WalletLookupTask task : lookupTasks) {
            task.cancel(true);
            task.progressDialog.dismiss();
        }
        lookupTasks.clear();
    }

/**
 * Looks up one batch of numbers off the main thread and merges the result into the activity's list
 * and saved data.
 */
public class WalletLookupTask extends AsyncTask<String, Void, ListUserInfoResponse> {
    public LoadingDialog progressDialog = new LoadingDialog(SelectContactsTransferActivity.this);
    public String phoneNumbers = "";
    public List<Contact> contacts = null;

    public WalletLookupTask(String phoneNumbers, List<Contact> contacts){
        try {
            // Diacritics are removed from the trimmed string; if anything throws, the fields keep
            // their defaults.
            this.phoneNumbers = WalletUtils.removeDiacritics(phoneNumbers.trim());
            this.contacts = contacts;
        }catch (Exception ex){}

    }

    @Override
    public void onPreExecute() {
        progressDialog.show();
    }

    @Override
    public ListUserInfoResponse doInBackground(String... userAccounts) {
        ListUserInfoResponse listUserInfoResponse = null;
        WalletApiClient client = new WalletApiClient();
        try {
            listUserInfoResponse = client.getListUserInfo(phoneNumbers);
        }
        catch(Exception ex)
        {

        }
        return listUserInfoResponse;
    }

    @Override
    public void onPostExecute(ListUserInfoResponse responses) {
        SelectContactsTransferActivity.this.lookupTask = null;
        progressDialog.dismiss();
        // Nothing is flagged or saved unless the reply carries a non-empty user list.
        if(responses!=null && responses.getData()!=null&&responses.getData().getListUserInfo()!=null&&responses.getData().getListUserInfo().size()>0){

            List<Contact> contacts = new ArrayList<Contact>();
            for(Contact c: this.contacts){
                // The contact's number gets the same space and country-code normalisation as in
                // readPhoneContacts before it is compared with each returned phone number.
                String userAccount = c.getPhoneNumber().replaceAll("\\s","");
                String areaCode = "84";
                if(userAccount.indexOf(areaCode)==0){
                    userAccount = userAccount.replaceFirst(areaCode, "0");
                }
                else{
                    areaCode = "+84";
                    if(userAccount.indexOf(areaCode)==0) {
                        areaCode = "\\+84";
                        userAccount = userAccount.replaceFirst(areaCode, "0");
                    }
                }

                for(ShortUserInfo userInfo:responses.getData().getListUserInfo()){
                    // A contact is flagged only when a returned entry has the same number, status
                    // 1 and a positive wallet user id; otherwise its flag is left as it was.
                    if(userAccount.equalsIgnoreCase(userInfo.getPhoneNumber()) && userInfo.getStatus() == 1 && userInfo.getWalletUserId()>0) {
                        c.setWalletFenbeNo(true);
                    }
                }

                // Every contact of the batch is kept, whether flagged or not.
                contacts.add(c);
            }
            if(contacts.size()>0) {
                    // Batches append in the order they finish and the whole accumulated list is
                    // saved each time, so the stored JSON grows until the last batch completes.
                    walletContacts.addAll(contacts);

                    // save contact data object
                    prefs.editor.putString("contactData", new Gson().toJson(walletContacts));
                    prefs.editor.commit();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCancelled() {
        SelectContactsTransferActivity.this.lookupTask = null;
        progressDialog.dismiss();
    }
}
}
