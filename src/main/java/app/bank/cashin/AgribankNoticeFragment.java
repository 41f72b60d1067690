/*
 * Displays a PDF guide bundled in the app's assets inside a fragment. onCreate reads the username,
 * user id, email and phone from the SessionManager2 singleton. onCreateView inflates the layout,
 * finds its PDFView, then configures and loads the asset into it and returns the inflated view.
 */
package app.bank.cashin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import java.text.DecimalFormat;

import app.R;
import app.session.SessionManager2;

public class  AgribankNoticeFragment extends Fragment {

    /**
     * Groups digits in threes with the default locale's separator, so 1234567 becomes "1,234,567"
     * in an English locale.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###");

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        SessionManager2.getInstance(getActivity()).getPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater customInflater = LayoutInflater.from(getActivity());

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = customInflater.inflate(R.layout.agribank_notice_fragment, container,
                false);
        PDFView pdfView = rootView.findViewById(R.id.pdfView);

        // Configure the viewer for the bundled guide and load it
        PDFView.Configurator configurator = pdfView.fromAsset("uiv3_agribank_guide.pdf");
        configurator.defaultPage(0);
        configurator.enableAnnotationRendering(true);
        configurator.spacing(10);
        configurator.pageFitPolicy(com.github.barteksc.pdfviewer.util.FitPolicy.WIDTH);
        // The configurator's settings take effect only when load() runs, so every setting must
        // come before this call.
        configurator.load();

        return rootView;
    }


}
