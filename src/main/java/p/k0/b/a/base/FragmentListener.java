package p.k0.b.a.base;

import com.briveren.media.congress.model.entities.Content;
import com.briveren.media.congress.model.entities.LibraryCongressModel;

/**
 * What the congress screens ask of their activity (MainCongressActivity).
 */
public interface FragmentListener {

    void onLoadMore();

    void onRefresh();

    /** A diary article was chosen: MainActivity opens it. */
    void onContentSelected(Content content);

    /** A document category was chosen: MainActivity opens the library on it. */
    void onLibrarySelected(LibraryCongressModel libraryModel, String provinceId);

    /** Leave the congress module. */
    void onClose();
}
