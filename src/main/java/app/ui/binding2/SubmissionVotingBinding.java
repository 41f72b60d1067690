package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.tnvn.R;

/**
 * Views of the voting screen (layout activity_submission_voting). pointLayout is the included
 * layout_vote_point, with the points a vote and a share earn.
 */
public class SubmissionVotingBinding {
    public final View root;
    public final ImageView backButton;
    public final TextView name;
    public final TextView submissionDetail;
    public final TextView voteButton;
    public final PointLayoutBinding pointLayout;

    public SubmissionVotingBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.backButton);
        this.name = root.findViewById(R.id.name);
        this.submissionDetail = root.findViewById(R.id.submissionDetail);
        this.voteButton = root.findViewById(R.id.voteButton);
        this.pointLayout = new PointLayoutBinding(root.findViewById(R.id.pointLayout));
    }

    public static SubmissionVotingBinding inflate(LayoutInflater inflater) {
        return new SubmissionVotingBinding(inflater.inflate(R.layout.activity_submission_voting, null, false));
    }

    public View getRoot() {
        return root;
    }

    public static class PointLayoutBinding {
        public final View root;
        public final TextView votePointText;
        public final TextView sharePointText;

        public PointLayoutBinding(View root) {
            this.root = root;
            this.votePointText = root.findViewById(R.id.votePointText);
            this.sharePointText = root.findViewById(R.id.sharePointText);
        }
    }
}
