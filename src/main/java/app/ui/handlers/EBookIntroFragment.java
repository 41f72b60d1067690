package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EBookModel;

import org.apache.commons.lang3.StringUtils;

import java.io.Serializable;

import app.ui.binding2.ArticleInfoBinding;


/**
 * Fragment showing e-book introduction/info (description, author, channel, time)
 * based on EBookModel passed via arguments bundle key "key_ebook_model".
 */
public class EBookIntroFragment extends Fragment {

    public ArticleInfoBinding binding;
    public EBookModel ebookModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Only an EBookModel is accepted. A missing key or any other type leaves ebookModel
            // null, and the view then stays unbound.
            Serializable serializableExtra = args.getSerializable("key_ebook_model");
            if (serializableExtra instanceof EBookModel) {
                ebookModel = (EBookModel) serializableExtra;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (ArticleInfoBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_ebook_intro, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until onViewCreated because bindModel writes into the views that
        // onCreateView inflated.
        if (ebookModel != null) {
            bindModel(ebookModel);
        }
    }

    /**
     * Static factory for creating an instance of EBookIntroFragment
     * populated with the given {@link EBookModel}.
     *
     * @param ebookModel The model to be used for initializing the fragment.
     * @return A new instance of EBookIntroFragment.
     */
    public static EBookIntroFragment newInstance(EBookModel ebookModel) {
        Bundle args = new Bundle();
        // onCreate reads the model back under this same key.
        args.putSerializable("key_ebook_model", ebookModel);
        EBookIntroFragment fragment = new EBookIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the {@link EBookModel} to the UI components for displaying
     * information such as description, author, channel, and time.
     *
     * @param model The model containing e-book information.
     */
    public void bindModel(EBookModel model) {
        // With a null model every field keeps what the layout gave it.
        if (model == null) return;

        binding.introText.setText(model.getDescription());

        // isEmpty treats both null and "" as having no author and shows the placeholder string.
        if (StringUtils.isEmpty(model.getAuthor())) {
            binding.authorText.setText(R.string.no_author_yet);
        } else {
            binding.authorText.setText(model.getAuthor());
        }

        binding.channelText.setText(model.getChannel());
        // The model's time is in seconds; an unparsable value leaves the field empty.
        CharSequence timeText = "";
        try {
            // Example: "1700000000" seconds becomes 1700000000000 ms before formatting.
            // Non-numeric or null text lands in the catch.
            timeText = app.dialog.AppUtils.formatTimestamp(
                    String.valueOf(Long.parseLong(model.getTime()) * 1000L));
        } catch (Exception e) {
        }
        binding.lengthText.setText(timeText);
    }
}
