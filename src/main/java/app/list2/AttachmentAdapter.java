/*
 * Shows a list of attachment URIs as image rows, each with a delete icon. Binding loads each image
 * from the URI's string form through JsonUtils.loadImage. Pressing the delete icon opens a
 * confirmation dialog that carries a RemoveAttachmentCallback built from this adapter and the
 * row's position. That callback removes the entry from the shared attachments list and notifies
 * the adapter.
 */
package app.list2;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;

import java.util.ArrayList;

import app.submission.dialog.AlarmSendQuestionDialog;
import app.util.AppHelper;
import app.data.local.prefs.JsonUtils;

public class AttachmentAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, so removals made through RemoveAttachmentCallback also change the list
     * the caller passed in.
     */
    public ArrayList<Uri> attachments;
    public Context context;

    public AttachmentAdapter(Context activity, ArrayList<Uri> urls) {
        this.attachments = urls;
        this.context = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(
                AppHelper.inflateView(parent, R.layout.question_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        JsonUtils.loadImage(context,
                attachments.get(position).toString(),
                viewHolder.image
        );
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener{
        public ImageView image, deleteButton;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_question);
            deleteButton = itemView.findViewById(R.id.img_delete);
            // The holder is its own touch listener, and onTouch checks the view id, so only this
            // delete icon is acted on.
            deleteButton.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (view.getId()) {
                case R.id.img_delete:
                    // Only the press-down event opens the dialog, so the move and up events of the
                    // same gesture do not open more copies.
                    if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
                        break;
                    }
                    // The position is read when the dialog opens and is kept in the callback. It
                    // is not read again when the user confirms.
                    int pos = getAdapterPosition();
                    new AlarmSendQuestionDialog(
                            context,
                            AttachmentAdapter.this.context.getResources().getString(R.string.strCfDeleteAttach),
                            2,
                            new RemoveAttachmentCallback(AttachmentAdapter.this, pos)
                    ).show();
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    }
}
