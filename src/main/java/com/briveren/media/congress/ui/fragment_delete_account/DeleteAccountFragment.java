/*
 * Shows an account-deletion screen whose delete button opens a confirmation dialog shared through
 * DeleteAccountDialog.instance. Confirming calls the view model, and the result observer refreshes
 * the listener and closes the dialog. onDestroy releases the shared instance only when this
 * fragment owns it.
 */
package com.briveren.media.congress.ui.fragment_delete_account;

import com.briveren.media.congress.ui.MainCongressActivity;

import androidx.databinding.DataBindingUtil;


import app.databinding.LayoutIds;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.ToolbarItemBaseBinding;
import app.ui.dialog.DeleteAccountDialog;
import app.account.delete.DeleteAccountViewModel;

public class DeleteAccountFragment extends BaseFragment2<DeleteAccountViewModel> {

    public ToolbarItemBaseBinding binding;
    public DeleteAccountDialog confirmDialog;

    @Override
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = (ToolbarItemBaseBinding) DataBindingUtil.bind(getView());
        }
    }

    @Override
    public void initData() {

        viewModel.getDeleteAccountResult().observe(this, deleteAccountResponse -> {
            timber.log.Timber.d("#Debug: %s", deleteAccountResponse.getMessage());

            // The refresh and dismiss run only after the delete button has set confirmDialog;
            // otherwise the result is just logged.
            if (confirmDialog != null) {
                listener.onRefresh();
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_delete_account;
    }

    @Override
    public Class<DeleteAccountViewModel> getViewModelClass() {
        return DeleteAccountViewModel.class;
    }

    @Override
    public void initObservers() {

        binding.deleteButton.setOnClickListener(v -> {
            // the confirmation dialog is shared through a single static instance
            if (DeleteAccountDialog.instance == null || DeleteAccountDialog.instance != confirmDialog) {
                DeleteAccountDialog.instance = new DeleteAccountDialog(context);
            }
            // The shared dialog keeps the context of the fragment that built it.
            confirmDialog = DeleteAccountDialog.instance;
            // The listener is reassigned on every click, so confirming calls this fragment's view
            // model.
            confirmDialog.listener = () -> {
                viewModel.deleteAccount(MainCongressActivity.appInfo);
            };
            confirmDialog.show();
        });

        binding.iconBackImage.setOnClickListener(v -> {
            if (getActivity() != null) {
                // Back finishes the whole activity rather than popping a destination.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only while it still points to this fragment's dialog, so
        // a dialog created by another fragment stays in place.
        if (DeleteAccountDialog.instance == confirmDialog) {
            DeleteAccountDialog.instance = null;
        }
        super.onDestroy();
    }
}
