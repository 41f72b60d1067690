package ekyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

/**
 * Card page of the eKYC result pager: the card checks (real or fake card, front and back of the
 * same type, image quality, liveness verdict) and a notice line. The check tasks (CardStatusUpdater,
 * SameTypeStatusUpdater, CardQualityResultTask, MismatchNoticeTask, NoticeTask, ErrorCodeTask) write
 * into these views.
 */
public class CardResultFragment extends BaseFragment2 {

    /** Result of one image-quality check; NONE leaves its view unchanged. */
    public enum QualityLevel {
        NONE, GOOD, BAD
    }

    public TextView cardStatusText;
    public TextView sameTypeText;
    public TextView qualityView1;
    public TextView qualityView2;
    public TextView resultView;
    public TextView noticeText;

    public static CardResultFragment newInstance() {
        CardResultFragment fragment = new CardResultFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_card_result, container, false);
        cardStatusText = view.findViewById(R.id.cardStatusText);
        sameTypeText = view.findViewById(R.id.sameTypeText);
        qualityView1 = view.findViewById(R.id.qualityView1);
        qualityView2 = view.findViewById(R.id.qualityView2);
        resultView = view.findViewById(R.id.resultView);
        noticeText = view.findViewById(R.id.noticeText);
        return view;
    }
}
