/*
 * Dialog handler that sends a typed password to the server for verification and routes the answer
 * to the biometric view. It shows the progress bar, saves the text on the fragment, then reaches
 * the API through the presenter and its interactor. The request runs on the io scheduler and
 * results arrive on the main thread: success goes to BiometricResultConsumer and failure to the
 * presenter's onError.
 */
package app.dorrinex.biometric;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

import io.reactivex.schedulers.Schedulers;

public class BiometricPasswordClickListener implements DialogInterface.OnClickListener {

    public final EditText passwordField;
    public final DorriNexBiometricTouchFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress bar is shown before the request starts.
        fragment.llProgressbar.setVisibility(View.VISIBLE);
        // Saved on the fragment before the request, and the request below reads it back from that
        // field.
        this.fragment.lastSecret = this.passwordField.getText().toString();
        // Assumes the injected presenter and its interactor are the Impl classes BiometricModule
        // builds; any other implementation throws ClassCastException here.
        BiometricPresenterImpl presenter = (BiometricPresenterImpl) fragment.presenter;
        String secret = fragment.lastSecret;
        // Check the entered password off the main thread and report the outcome to the view
        ((BiometricInteractorImpl) presenter.interactor).repository.verifyPassword(secret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiometricResultConsumer(presenter), error -> presenter.onError(error));
    }

    public BiometricPasswordClickListener(DorriNexBiometricTouchFragment fragment, EditText passwordField) {
        this.fragment = fragment;
        this.passwordField = passwordField;
    }

}
