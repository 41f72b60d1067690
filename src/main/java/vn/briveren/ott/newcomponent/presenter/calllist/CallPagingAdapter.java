/*
 * Binds paged Call rows for the call history list, using one data-binding layout for every view
 * type. getItemViewType sorts the other party of each call into 0, 1 or 2 from its callee or
 * caller type. bind uses that value with mTypeTelcoProfile to show or hide the phone button.
 * Selection is drawn from the map passed to the constructor together with mIsPress, which
 * showAllCheckBox and hideAllCheckBox flip before rebinding every row. Clicks and long clicks go
 * back through OnCallItemClick, and onBindViewHolder hides the day header when a row falls on the
 * same day as the row above it.
 */
package vn.briveren.ott.newcomponent.presenter.calllist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Map;

import app.download.AvatarUtils;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.databinding.CallHistoryListMyvnptItemBinding;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.utils.Utils;


public class CallPagingAdapter extends BasePagingAdapter<Call, CallPagingAdapter.CallViewHolder> {
    public final int mTypeTelcoProfile;
    /**
     * Whether check boxes show on every row; changed only through showAllCheckBox and
     * hideAllCheckBox.
     */
    public boolean mIsPress = false;
    public final OnCallItemClick mListener;
    /**
     * Read on each bind to check and highlight rows whose id is a key; the adapter itself never
     * changes this map.
     */
    public final Map<String, Call> mChoosingMap;

    public CallPagingAdapter(DiffUtil.ItemCallback<Call> diffUtilCallback,
                                int typeTelcoProfile, OnCallItemClick listener, Map<String, Call> choosingMap) {
        super(diffUtilCallback);
        mTypeTelcoProfile = typeTelcoProfile;
        mListener = listener;
        mChoosingMap = choosingMap;
    }

    /**
     * Shows the merged count in brackets, so 3 calls give (3), and hides the count view for one
     * call or fewer. The name or number always goes into textViewSip.
     */
    public static void displayCallMessage(TextView textViewSip, TextView textViewCallNum, int numberOfCall, String numberFrom) {

        if (numberOfCall > 1) {
            textViewCallNum.setText("(" + numberOfCall + ")");
            textViewCallNum.setVisibility(View.VISIBLE);
        } else {
            textViewCallNum.setVisibility(View.GONE);
        }
        textViewSip.setText(numberFrom);
    }

    /**
     * Picks the direction icon from getCallEndTypeLocal: 1 and 3 give the incoming icon, 0 gives
     * phone_call and 2 gives the outgoing icon. Any other value is logged, with a shorter message
     * for group calls, and falls back to the incoming icon.
     */
    public static int getResource(Call call){
        if(call.getCallEndTypeLocal() == 1){
            return R.drawable.ic_ott_phone_call_in;
        }else if(call.getCallEndTypeLocal() == 0){
            return R.drawable.phone_call;
        }else if(call.getCallEndTypeLocal() == 2){
            return R.drawable.ic_ott_outgoing_call;
        }else if(call.getCallEndTypeLocal() == 3){
            return R.drawable.ic_ott_phone_call_in;
        } else{
            if (call.getType() == Call.Type.GROUP) {
                AppLog.tagApp().detailError("type group");
            } else {
                AppLog.tagApp().detailError("what call end type "+call.getType()
                        +" with duration "+call.getDuration()
                        +" call end type local "+call.getCallEndTypeLocal());
            }
            return R.drawable.ic_ott_phone_call_in;

        }
    }

    /**
     * Classifies the other party: the callee for calls from me, the caller otherwise. A party type
     * of 2 or 4 gives 1, 1 or 5 gives 0, and anything else gives 2. For example, an outgoing call
     * whose callee type is 5 returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        Call call = getItem(position);
        if (call.isCallFromMe()) {
            if (call.getCalleeType() == 2 ||
                    call.getCalleeType() == 4) {
                return 1;
            } else if (call.getCalleeType() == 1 ||
                    call.getCalleeType() == 5) {
                return 0;
            }
        } else {
            if (call.getCallerType() == 2 ||
                    call.getCallerType() == 4) {
                return 1;
            } else if (call.getCallerType() == 1 ||
                    call.getCallerType() == 5) {
                return 0;
            }
        }
        return 2;
    }

    public void hideAllCheckBox() {
        mIsPress = false;
        // Rebinds every row so each one picks up the new check box visibility.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final CallViewHolder holder, int position) {
        CallHistoryListMyvnptItemBinding itemBinding = holder.itemBinding;
        Call call = getItem(position);
        // The view type is computed again here because bind uses it for the phone button, not to
        // pick a layout.
        int typeProfile = getItemViewType(position);
        holder.bind(call, mIsPress, position, typeProfile, mTypeTelcoProfile, mListener, mChoosingMap);

        // For rows after the first, the header is hidden when the start date formats the same as
        // the row above. For example, if rows 4 and 5 fall on the same day, row 5 has no header.
        if (position > 0) {
            int prevPosition = position - 1;
            if (prevPosition < getItemCount() && Utils.convertToMonthDayYearFormat(call.getStartTime())
                    .equals(Utils.convertToMonthDayYearFormat(getItem(prevPosition).getStartTime()))) {
                itemBinding.titleLetter.setVisibility(View.GONE);
            } else {
                itemBinding.titleLetter.setVisibility(View.VISIBLE);
            }
        }
    }
    @NonNull
    @Override
    public CallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CallHistoryListMyvnptItemBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.call_history_list_myvnpt_item, parent, false);
        return new CallViewHolder(itemBinding);
    }

    public void showAllCheckBox() {
        mIsPress = true;
        notifyDataSetChanged();
    }

    public static class CallViewHolder extends RecyclerView.ViewHolder {
        public CallHistoryListMyvnptItemBinding itemBinding;

        public CallViewHolder(CallHistoryListMyvnptItemBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }

        public void bind(Call call, boolean isPress, int position, int typeProfile, int typeTelcoProfile,
                         OnCallItemClick listener, Map<String, Call> chooseCall) {
            Context context = itemBinding.getRoot().getContext();

            // Shows the other party: the callee fields for calls from me, the caller fields
            // otherwise.
            String calleeAvata = call.isCallFromMe() ? call.getCalleeAvatar() : call.getCallerAvatar();
            String calleeName = call.isCallFromMe() ? call.getCalleeName() : call.getCallerName();
            String calleeTel = call.isCallFromMe() ? call.getCalleeTel() : call.getCallerTel();



            // Avatar fallback order: the avatar URI when it is not blank, else initials from the
            // name, else a simple avatar built from the phone number.
            if (org.apache.commons.lang3.StringUtils.isBlank(calleeAvata)) {
                if (org.apache.commons.lang3.StringUtils.isBlank(calleeName)) {
                    itemBinding.avatar.setImageDrawable(AvatarUtils.createSimpleAvatar(calleeTel));
                } else {
                    itemBinding.avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(calleeName));
                }
            } else {
                itemBinding.avatar.setImageURI(calleeAvata);
            }
            // A blank name shows the number instead. Otherwise the name goes through
            // getNameLimitedLength with a limit of 20 and an ellipsis.
            if (org.apache.commons.lang3.StringUtils.isBlank(calleeName)) {
                displayCallMessage(itemBinding.sip, itemBinding.callNum, call.getNumberOfCall(), calleeTel);
            } else {
                displayCallMessage(itemBinding.sip, itemBinding.callNum, call.getNumberOfCall(),
                        MessageList.getNameLimitedLength(20, calleeName, "..."));
            }
            if (isPress) {
                itemBinding.callHistoryItemCheck.setVisibility(View.VISIBLE);
            } else {
                itemBinding.callHistoryItemCheck.setVisibility(View.GONE);
            }
            // Selected rows get a checked box and the highlight background. Other rows are reset
            // explicitly, because holders are reused between calls.
            if (chooseCall.containsKey(call.getId())) {
                itemBinding.callHistoryItemCheck.setChecked(true);
                itemBinding.rlContent.setBackgroundResource(R.drawable.bg_ott_list_item_highlight);
            } else {
                itemBinding.rlContent.setBackgroundResource(R.drawable.bg_ott_ist_item);
                itemBinding.callHistoryItemCheck.setChecked(false);
            }
            itemBinding.time.setText(Utils.convertHourMinuteFormat(call.getStartTime()));
            String colorString;
            // Only missed calls from others turn red and show the missed icon; the count text
            // takes the same color.
            if (call.getCallClass() == Call.CallClass.MISSED && !call.isCallFromMe()) {
                itemBinding.imvMissCall.setVisibility(View.VISIBLE);
                colorString = "#F7615F";// red
                itemBinding.sip.setTextColor(Color.parseColor(colorString));
            } else {
                itemBinding.imvMissCall.setVisibility(View.GONE);
                colorString = "#393939";// grey
                itemBinding.sip.setTextColor(Color.parseColor(colorString));
            }
            itemBinding.callNum.setTextColor(Color.parseColor(colorString));
            //control display of contactListItemPhone in list call
            if (typeTelcoProfile == 2 || typeProfile == 1) {
                itemBinding.contactListItemPhone.setVisibility(View.VISIBLE);
            } else if (typeProfile == 2 || typeProfile == 0) {
                itemBinding.contactListItemPhone.setVisibility(View.GONE);
            }

            itemBinding.titleLetter.setText(Utils.convertToDateTimeCallDetail(context, call.getStartTime()));

            // Row 0 has no row above it, so its header is always shown; onBindViewHolder decides
            // visibility for the other rows.
            if (position == 0) {
                itemBinding.titleLetter.setVisibility(View.VISIBLE);
            }

            itemBinding.imvIcPhone.setBackgroundResource(CallPagingAdapter.getResource(call));
            // Listeners are set again on each bind so they capture this row's current call.
            itemBinding.rlContent.setOnClickListener(v -> listener.onCallClick(call));

            itemBinding.rlContent.setOnLongClickListener(v -> listener.onCallLongClick(call));

            itemBinding.imvInfo.setOnClickListener(v -> listener.onCallInfoClick(call));

            // Presence indicators show only for friends; both are hidden for anyone else.
            if (call.isFriend()) {
                if (call.isOnline()) {
                    itemBinding.online.setVisibility(View.VISIBLE);
                    itemBinding.offline.setVisibility(View.GONE);
                } else {
                    itemBinding.offline.setVisibility(View.VISIBLE);
                    itemBinding.online.setVisibility(View.GONE);
                }
            } else {
                itemBinding.online.setVisibility(View.GONE);
                itemBinding.offline.setVisibility(View.GONE);
            }
        }
    }

    public interface OnCallItemClick {
        void onCallClick(Call call);

        void onCallInfoClick(Call call);

        /**
         * The returned value becomes the long click listener's result; true marks the event as
         * consumed.
         */
        boolean onCallLongClick(Call call);
    }
}
