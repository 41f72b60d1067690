package app.core.manager.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.util.Date;

import app.auth.session.TokenResponse;
import app.auth.session.UserInfoResponse;
import app.core2.DorriNexApplication;
import app.core2.R;
import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

/**
 * The current sign-in session of the e-government account: when it was issued and until when it
 * is valid (read from the session's id token).
 */
public class ManagerLoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dorrinex_fragment_manager_login, container, false);
        TextView session = view.findViewById(R.id.tv_session_info);
        TokenResponse tokens = ((DorriNexApplication) requireActivity().getApplication()).getSessionListener();
        if (tokens == null || tokens.idToken == null) {
            session.setText(R.string.dorrinex_str_timeout_session_login);
            return view;
        }
        try {
            UserInfoResponse info = JsonUtils.parseToken(tokens.idToken);
            DateFormat format = DateFormat.getDateTimeInstance();
            session.setText(info.name + "\n" + format.format(new Date(info.iat * 1000L)) + " - "
                    + format.format(new Date(info.exp * 1000L)));
        } catch (Exception e) {
            session.setText(R.string.dorrinex_str_timeout_session_login);
        }
        return view;
    }
}
