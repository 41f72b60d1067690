/*
 * Fills the public view fields of DorriNexAuthenticationFragment from its inflated layout and
 * clears them again later. ButterKnife.bind(this, view) in the fragment's onCreateView runs the
 * constructor, and unbind nulls every field the constructor set. No listeners are installed here;
 * the fragment attaches its own click listeners afterwards.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.egov.dorrinex.sdk.R;

/**
 * Gán các view của DorriNexAuthenticationFragment
 */

public class DorriNexAuthenticationFragment_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which is how unbind detects a repeated call.
	 */
	public DorriNexAuthenticationFragment target;

	/**
	 * findRequiredView makes the four level ids mandatory in dorrinex_fragment_authentication. A
	 * missing id throws, and the message names the field.
	 */
	public DorriNexAuthenticationFragment_ViewBinding(DorriNexAuthenticationFragment targetFragment, View source) {
		this.target = targetFragment;

		// findRequiredViewAsType also casts to the given class and throws if the view has another
		// type. For example, if ll_biometric_authen were a FrameLayout, binding would fail here
		// instead of later in showBiometricEnabled.
		target.recyclerAuthent = Utils.findRequiredViewAsType(source, R.id.recycler_authent,    "field 'recyclerAuthent'", RecyclerView.class);
		target.tvAuthent       = Utils.findRequiredViewAsType(source, R.id.tv_authent,          "field 'tvAuthent'",       TextView.class);
		target.ivEdit          = Utils.findRequiredViewAsType(source, R.id.iv_edit,             "field 'ivEdit'",          ImageView.class);
		target.llBiometricAuthen   = Utils.findRequiredViewAsType(source, R.id.ll_biometric_authen,  "field 'llBiometricAuthen'",  LinearLayout.class);
		target.viewLoa1        = Utils.findRequiredView(source, R.id.view_loa1,           "field 'viewLoa1'");
		target.viewLoa2        = Utils.findRequiredView(source, R.id.view_loa2,           "field 'viewLoa2'");
		target.viewLoa3        = Utils.findRequiredView(source, R.id.view_loa3,           "field 'viewLoa3'");
		target.viewLoa4        = Utils.findRequiredView(source, R.id.view_loa4,           "field 'viewLoa4'");
		target.ivConAuthen     = Utils.findRequiredViewAsType(source, R.id.iv_con_authen,       "field 'ivConAuthen'",     ImageView.class);
		target.llAccoutAuthen  = Utils.findRequiredViewAsType(source, R.id.ll_accout_authen,    "field 'llAccoutAuthen'",  LinearLayout.class);
		target.llSettingBiometric = Utils.findRequiredViewAsType(source, R.id.ll_setting_biometric, "field 'llSettingBiometric'", LinearLayout.class);
		target.llBackgroudAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_backgroud_authentication, "field 'llBackgroudAuthentication'", CardView.class);
	}

	@Override
	public void unbind(){
		DorriNexAuthenticationFragment targetFragment = this.target;
		// A second call throws. The local copy lets the field be cleared before the view fields
		// are nulled through it.
		if(targetFragment == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the fragment's view fields are null again, so methods that touch views, such
		// as showBiometricEnabled, would throw NullPointerException if called later.
		targetFragment.recyclerAuthent = null;
		targetFragment.tvAuthent       = null;
		targetFragment.ivEdit          = null;
		targetFragment.llBiometricAuthen  = null;
		targetFragment.viewLoa1        = null;
		targetFragment.viewLoa2        = null;
		targetFragment.viewLoa3        = null;
		targetFragment.viewLoa4        = null;
		targetFragment.ivConAuthen     = null;
		targetFragment.llAccoutAuthen  = null;
		targetFragment.llSettingBiometric = null;
		targetFragment.llBackgroudAuthentication = null;
	}
}
