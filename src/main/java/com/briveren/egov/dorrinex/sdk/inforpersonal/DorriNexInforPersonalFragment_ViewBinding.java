/*
 * Connects the four buttons of DorriNexInforPersonalFragment to its onViewClicked.
 * ButterKnife.bind(this, view) in the fragment finds and builds this class from the fragment's
 * class name, and the constructor looks up each button and installs a click listener. The
 * fragment's onDestroyView later calls unbind, which removes those listeners and references again.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briveren.egov.dorrinex.sdk.R;

/**
 * Gán sự kiện click cho các nút của DorriNexInforPersonalFragment
 */

public class DorriNexInforPersonalFragment_ViewBinding implements Unbinder {
	public DorriNexInforPersonalFragment target;

	/**
	 * findRequiredView throws if an id is missing from the inflated layout, naming the given
	 * description in the message. DebouncingOnClickListener drops a click that arrives before a
	 * previous one has been handled, so a quick double tap does not start two activities.
	 */
	public DorriNexInforPersonalFragment_ViewBinding(final DorriNexInforPersonalFragment target, View source){
		this.target = target;

		identifyView = Utils.findRequiredView(source, R.id.btn_infror_identifi, "method 'onViewClicked'");
		identifyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		authenticationView = Utils.findRequiredView(source, R.id.btn_authentication, "method 'onViewClicked'");
		authenticationView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		managerLoginView = Utils.findRequiredView(source, R.id.btn_manager_login, "method 'onViewClicked'");
		managerLoginView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		accountLinkView = Utils.findRequiredView(source, R.id.btn_account_link, "method 'onViewClicked'");
		accountLinkView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(){
		// target is cleared first, so a repeated call hits this check and throws; unbind may run
		// only once per bind.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		identifyView.setOnClickListener(null);
		identifyView = null;
		authenticationView.setOnClickListener(null);
		authenticationView = null;
		managerLoginView.setOnClickListener(null);
		managerLoginView = null;
		accountLinkView.setOnClickListener(null);
		accountLinkView = null;
	}

	public View identifyView;
	public View authenticationView;
	public View managerLoginView;
	public View accountLinkView;
}
