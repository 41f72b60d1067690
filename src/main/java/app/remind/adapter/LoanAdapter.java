package app.remind.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The user's online loans: amount, term, date and status of each; a tap opens the loan's detail.
 */
public class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.LoanViewHolder> {
    public final Context context;
    public final List<CreateLoanInfo> loans;
    public final DecimalFormat amountFormat = new DecimalFormat("###,###");

    public LoanAdapter(Context context, List<CreateLoanInfo> loans) {
        this.context = context;
        this.loans = loans;
    }

    @Override
    public LoanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LoanViewHolder(row);
    }

    @Override
    public void onBindViewHolder(LoanViewHolder holder, int position) {
        final CreateLoanInfo loan = loans.get(position);
        holder.amountView.setText(amountFormat.format(loan.getTotalLoanAmount()) + "đ - " + loan.getLoanTerm() + " tháng");
        holder.dateView.setText(loan.getCreatedDate() == null ? "" : loan.getCreatedDate());
        holder.statusView.setText(loan.getLoanCaseStatus() == null ? "" : loan.getLoanCaseStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityLoanOnlineDetail.class);
                intent.putExtra("createLoanInfo", loan);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return loans == null ? 0 : loans.size();
    }

    public static class LoanViewHolder extends RecyclerView.ViewHolder {
        public final UIV3TextView amountView;
        public final UIV3TextView dateView;
        public final UIV3TextView statusView;

        public LoanViewHolder(LinearLayout row) {
            super(row);
            amountView = new UIV3TextView(row.getContext());
            dateView = new UIV3TextView(row.getContext());
            statusView = new UIV3TextView(row.getContext());
            row.addView(amountView);
            row.addView(dateView);
            row.addView(statusView);
        }
    }
}
