/*
 * Shows a text-entry dialog with a title, a hint line and an EditText, and hands the typed text to
 * an OnEditDialogAction. An init overload checks the title and packs the title, the message and,
 * optionally, initial text or a character limit into the arguments. onCreate copies these into
 * fields, and onCreateDialog builds the view from those fields, so the fields are valid only after
 * onCreate. With a limit set, the hint line becomes a live "typed / limit" counter that flags
 * overlong text but neither cuts it nor blocks OK.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.AppHelper;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.Utils;

public class EditTextDialog extends DialogFragment {
    public String title;
    public String mess;
    public String contentText;
    
    public OnEditDialogAction onEditDialogAction;
    public TextCounter textCounter = null;
    
    /**
     * The only overload that sets initial text. The bundle keys must match those read in onCreate.
     */
    public static EditTextDialog init(String title, String message, String contentText, OnEditDialogAction onEditDialogAction) {
        
        // check params
        if (TextUtils.isEmpty(title)) throw new NullPointerException("Title  must not be null!");
        
        EditTextDialog editTextDialog = new EditTextDialog();
        
        Bundle args = AppHelper.createStringBundle("title", title, "message", message);
        args.putString("contentText", contentText);
        
        editTextDialog.setArguments(args);
        editTextDialog.setOnEditDialogAction(onEditDialogAction);
        
        return editTextDialog;
    }
    
    /**
     * No contentText key is written, so onCreate reads null and the edit field starts empty.
     */
    public static EditTextDialog init(String title, String message, OnEditDialogAction onEditDialogAction) {
        
        // check params
        if (TextUtils.isEmpty(title)) throw new NullPointerException("Title  must not be null!");
        
        EditTextDialog editTextDialog = new EditTextDialog();
        
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        
        editTextDialog.setArguments(args);
        editTextDialog.setOnEditDialogAction(onEditDialogAction);
        
        return editTextDialog;
    }
    
    /**
     * The counter flag is stored as a boolean, but onCreate only checks that the key exists. The
     * limit is a character count.
     */
    public static EditTextDialog init(String title, String message, OnEditDialogAction onEditDialogAction, int limitedTextCount) {
        
        // check params
        if (TextUtils.isEmpty(title)) throw new NullPointerException("Title  must not be null!");
        
        EditTextDialog editTextDialog = new EditTextDialog();
        
        Bundle args = AppHelper.createStringBundle("title", title, "message", message);
        args.putBoolean("counter", true);
        args.putInt("limited", limitedTextCount);
        
        editTextDialog.setArguments(args);
        editTextDialog.setOnEditDialogAction(onEditDialogAction);
        
        return editTextDialog;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle args = getArguments();
        this.title = args.getString("title");
        this.mess = args.getString("message");
        this.contentText = args.getString("contentText");
        
        // A TextCounter exists only for the limited overload. Its presence, not its counter field,
        // is what switches on the counter in onCreateDialog.
        if (args.containsKey("counter")) {
            this.textCounter = new TextCounter();
            this.textCounter.counter = true;
            this.textCounter.limited = args.getInt("limited");
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_edit_text, null);
        
        final EditText editText = (EditText) v.findViewById(R.id.dialog_edit_text);
        
        TextView titleView = (TextView) v.findViewById(R.id.dialog_edit_text_title);
        TextView hintView = (TextView) v.findViewById(R.id.dialog_edit_text_hint);
        
        titleView.setText(title);
        hintView.setText(mess);
        editText.setText(contentText);
        // Places the cursor after any preset text so that typing appends to it.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        
        // FORE SHOW KEYBOARD
        Utils.forceShowSoftKeyboard(getContext());
        
        if (textCounter != null) {
            hintView.setGravity(Gravity.RIGHT);
            // Starts at 0 because the limited overload passes no preset text.
            hintView.setText("0" + " / " + textCounter.limited);
            
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                    // Counts characters after every change. With a limit of 20, typing 25
                    // characters shows "25 / 20" and sets the error, yet the text is kept and OK
                    // still passes all 25 characters.
                    hintView.setText("" + s.length() + " / " + textCounter.limited);
                    if (s.length() > textCounter.limited) {
                        editText.setError(getString(R.string.error_string_too_long, textCounter.limited));
                    }
                }
            });
        }
        
        
        builder.setView(v)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The keyboard is hidden only when a listener is set; with none, the
                        // button just closes the dialog.
                        if (onEditDialogAction != null) {
                            Utils.hideSoftKeyBoard(editText, EditTextDialog.this.getContext());
                            onEditDialogAction.onEdited(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onEditDialogAction != null) {
                            Utils.hideSoftKeyBoard(editText, EditTextDialog.this.getContext());
                            onEditDialogAction.onCancel();
                        }
                    }
                });
        
        // Uses create() rather than show(), because the DialogFragment shows the returned dialog
        // itself.
        return builder.create();
    }
    
    public void setOnEditDialogAction(OnEditDialogAction onEditDialogAction) {
        this.onEditDialogAction = onEditDialogAction;
    }
    
    /**
     * Carries the limit settings from the arguments to onCreateDialog. limited is the allowed
     * character count.
     */
    public static class TextCounter {
        public boolean counter = false;
        public int limited     = 0;
    }
}
