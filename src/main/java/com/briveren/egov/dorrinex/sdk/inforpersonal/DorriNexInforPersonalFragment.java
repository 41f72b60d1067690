package com.briveren.egov.dorrinex.sdk.inforpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briveren.egov.dorrinex.sdk.R;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.managerlogin.DorriNexMangerLoginActivity;

/**
 * Fragment cho phép người dùng click vào các nút tương ứng với hành động
 * như 'thông tin định danh', 'xác thực', 'quản lý đăng nhập' và 'liên kết tài khoản'
 */

public class DorriNexInforPersonalFragment extends Fragment {
	public Unbinder binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dorrinex_fragment_infor_personal, container, false);
		// Keep the Unbinder so onDestroyView can release the bound views. It throws if unbind runs
		// a second time.
		binding = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.unbind();
	}

	/**
	 * The generated binding sends all four buttons here, so the branch is chosen by view id. An id
	 * that matches no branch does nothing.
	 */
	public void onViewClicked(View view) {
		if (view.getId() == R.id.btn_infror_identifi) {       //kiểm tra sự kiện click vào nút "thông tin định danh"
			Intent intent = new Intent(getActivity(), DorriNexInforIndentifiActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.btn_authentication) {
			Intent intent = new Intent(getActivity(), DorriNexAuthenticationActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.btn_manager_login) {
			Intent intent = new Intent(getActivity(), DorriNexMangerLoginActivity.class);
			startActivity(intent);
		} else if(view.getId() == R.id.btn_account_link){
			Intent intent = new Intent(getActivity(), DorriNexAccountLinkActivity.class);
			// Only the account-link button passes an extra. The key and value must match what the
			// receiving activity looks for.
			intent.putExtra("GOTO_MAPPING_ACCOUNT", "list");
			startActivity(intent);
		}
	}
}
