/*
 * Keeps Call entries in a sorted collection and offers two static passes that group a map of
 * calls. calculatorMergeId walks the calls in time order and folds repeated calls to the same
 * number within ten minutes into one head. mergeCall orders the calls by contact name and keeps
 * one entry per run of the same number. Both passes return the input map itself when it holds at
 * most one entry.
 */
package vn.briveren.ott.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.list.ItemCollection;

import vn.briveren.ott.model.call.SortCall;
import vn.briveren.ott.model.call.SortCallVialTime;
import vn.briveren.ott.utils.Utils;

public class CallList extends ItemCollection<Call> {
    public final static String TAG = "CallList";

    /**
     * Sorts with SortCallVialTime; the ViaTime overloads below use SortCall instead.
     */
    public void insertOrUpdateWithSort(Map<String, Call> listItem) {
        insertOrUpdateWithSort(listItem, new SortCallVialTime());
    }
    public void insertOrUpdateWithSortViaTime(Map<String, Call> listItem) {
        insertOrUpdateWithSort(listItem, new SortCall());
    }
    public void insertOrUpdateWithSortViaTime(Call listItem) {
        addWithSort(listItem, new SortCall());
    }
    @Override
    public void onChanged() {

    }
    /**
     * Updates mergeId and numberOfCall on the calls it walks and returns a new map of the group
     * heads, keyed by getId.
     */
    public static Map<String, Call> calculatorMergeId( Map<String, Call > callMap){
        if(callMap.size()<=1)
            return callMap;
        boolean flagKeyNull = true;
        String reCallTel;
        String keyIdCalling;

        CallList callList1 = new CallList();
        callList1.insertOrUpdateWithSortViaTime(callMap);

        // The loop merges only when the anchor started later than the current call, so it relies
        // on newest-first order.
        Call lastCall = callList1.get(0);
        // A missed call (callEndTypeLocal 0) folds only into a missed anchor, and any other call
        // only into a non-missed one.
        boolean isLastCallerReceivePhone = lastCall.getCallEndTypeLocal() == 0;

        Map<String, Call> mapRemove = new HashMap<>();
        Call curCall;

        for (int i = 1; i < callList1.mapSize(); i++) {
            curCall = callList1.get(i);
            if (curCall != null) {
                long subTIme = lastCall.getStartTime() - curCall.getStartTime();
                // calls to the same number within 10 minutes are merged
                if (subTIme > 0 && lastCall.getStartTime() - curCall.getStartTime() < 600000) {
                    reCallTel = lastCall.isCallFromMe() ? lastCall.getCalleeTel() : lastCall.getCallerTel();
                    keyIdCalling = curCall.isCallFromMe() ? curCall.getCalleeTel() : curCall.getCallerTel();
                    if (reCallTel.equals(keyIdCalling)) {


                        if ((isLastCallerReceivePhone && curCall.getCallEndTypeLocal() == 0) || (!isLastCallerReceivePhone && curCall.getCallEndTypeLocal() != 0)) {
                            lastCall.setNumberOfCall(lastCall.getNumberOfCall() + 1);
                            // The folded call takes the same key that copy gave the anchor as its
                            // mergeId.
                            curCall.setMergeId(lastCall.getId().concat(String.valueOf(lastCall.getStartTime())));
                            flagKeyNull = true;
                            continue;
                        }
                    }
                }
            }

            // Reached when any merge test fails: the anchor is emitted and the current call
            // becomes the new anchor, with its own missed flag.
            mapRemove.put(lastCall.getId(), lastCall);
            if (curCall.getCallEndTypeLocal() != 0) {
                isLastCallerReceivePhone = false;
            } else {
                isLastCallerReceivePhone = true;
            }
            lastCall = curCall;
            flagKeyNull = true;

        }
        // The last anchor is emitted here, since inside the loop an anchor is emitted only when a
        // later call breaks its group.
        if (flagKeyNull) {
            mapRemove.put(lastCall.getId(), lastCall);
        }
        return mapRemove;
    }

    /**
     * For each run of neighbouring calls in name order that share the other party's tel, keeps
     * only the last one in a new map keyed by getId.
     */
    public static Map<String, Call> mergeCall(Map<String, Call> callMap){

        if(callMap.size() <=1)
            return callMap;
        ArrayList<Call> calls = new ArrayList<>();
        Call call1;

        CallList callsTmp = new CallList();
        callsTmp.insertOrUpdateWithSort(callMap);
        Map<String , Call> retMap = new  HashMap<>();
        for(int i = 0 ; i < callsTmp.mapSize() ; i++){
            call1 = callsTmp.get(i);
            calls.add(call1);
        }

        // Collections.sort is stable, so calls with equal names keep the order from the
        // SortCallVialTime pass.
        Collections.sort(calls, new Comparator<Call>()
        {
            // Sort by contact name, ignoring accents and case
            public int compare(Call a, Call b)
            {
                String strA = a.isCallFromMe() ? a.getCalleeName() : a.getCallerName();
                String strB = b.isCallFromMe() ? b.getCalleeName() : b.getCallerName();
                return Utils.deAccent(strA).toLowerCase().compareToIgnoreCase(Utils.deAccent(strB).toLowerCase());
            }
        });
        /// Neu cac cuoc goi lien ke cung so dien thoai thi chi giu cuoc goi cuoi cung
        String calleeTel ;
        String nameContact;
        for(int i = 0 ; i < calls.size() ; i++) {
            if (i == calls.size() - 1) {
                retMap.put(calls.get(i).getId() , calls.get(i));
                break;
            }
            calleeTel = calls.get(i).isCallFromMe() ? calls.get(i).getCalleeTel() : calls.get(i).getCallerTel();
            nameContact = calls.get(i).isCallFromMe() ? calls.get(i).getCalleeName() : calls.get(i).getCallerName();
            // Example: in the name order A tel 1, B tel 1, C tel 2, B and C are kept and A is
            // dropped, because only A's next neighbour shares its tel.
            if (!calleeTel.equals(calls.get(i+1).isCallFromMe() ? calls.get(i+1).getCalleeTel() : calls.get(i+1).getCallerTel())) {
                retMap.put(calls.get(i).getId(), calls.get(i));
            }


        }

        return retMap;
    }


}
