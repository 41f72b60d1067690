/*
 * Shows one vertical list of LibraryCongressModel documents. onViewModelReady creates the adapter
 * with an empty list and starts the document request through DocumentViewModel. initViews attaches
 * that adapter to the bound RecyclerView, and initData replaces its data when a response with
 * status "1" arrives. A tapped document goes to the listener's onLibrarySelected together with the
 * province id.
 */
package app.congress.document;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briveren.media.congress.model.entities.LibraryCongressModel;
import com.briveren.media.congress.model.request.ListDocumentRequest;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.adapter.DocumentAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LayoutIds;
import app.ui.binding.DocsBinding;
import p.k0.b.a.base.BaseFragment2;
import ui.decoration.SpacingDecoration;

/**
 * Displays the list of {@link LibraryCongressModel documents} in a RecyclerView.
 */
public class DocumentFragment extends BaseFragment2<DocumentViewModel> {

    public DocsBinding binding;

    public DocumentAdapter documentAdapter;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_document;
    }

    @Override
    public void onViewModelReady() {
        List<LibraryCongressModel> libraries;
        libraries = new ArrayList<>();
        documentAdapter = new DocumentAdapter(libraries);

        // The result arrives through documentResponse, so the list fills only once the observer in
        // initData is registered. LiveData hands its latest value to an observer that becomes
        // active.
        viewModel.requestDocuments(new ListDocumentRequest(0, 100, 6),
                MainCongressActivity.appInfo);
    }

    @Override
    public void initViews() {
        if (getView() != null) {

            binding = DataBindingUtil.bind(getView());
            if (binding != null) {
                binding.docs.setLayoutManager(new LinearLayoutManager(context));
                binding.docs.addItemDecoration(new SpacingDecoration (16,0));
                binding.docs.setAdapter(documentAdapter);
            }
        }
    }

    @Override
    public void initObservers() {
        // This uses the adapter built in onViewModelReady. The province id is passed as the raw
        // string from appInfo, without parsing.
        documentAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryCongressModel libraryModel = (LibraryCongressModel) adapter.getData().get(position);
            listener.onLibrarySelected(libraryModel, MainCongressActivity.appInfo.getProvinceId());
        });
    }

    @Override
    public void initData() {
        viewModel.getDocumentResponse().observe(this, response -> {
            if (response != null) {
                // A null response or a status other than "1" leaves the current list unchanged.
                if (response.getStatus().equals("1")){
                    documentAdapter.setNewData(response.getData());
                }
            }
        });
    }

    @Override
    public Class<DocumentViewModel> getViewModelClass() {
        return DocumentViewModel.class;
    }

    @Override
    public boolean interceptsBackPress() {
        return true;
    }

}
