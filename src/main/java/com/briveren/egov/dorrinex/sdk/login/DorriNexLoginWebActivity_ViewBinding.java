/*
 * Binds DorriNexLoginWebActivity's progressBarHolder: the constructor looks up the required
 * FrameLayout with IdRes.progressBarHolder in the source view, and unbind clears that field again.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import app.core2.IdRes;

import butterknife.internal.Utils;

public class DorriNexLoginWebActivity_ViewBinding implements Unbinder {
	public DorriNexLoginWebActivity target;

	public DorriNexLoginWebActivity_ViewBinding(DorriNexLoginWebActivity target, View source) {
		this.target = target;

		target.progressBarHolder = Utils.findRequiredViewAsType(source, IdRes.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		DorriNexLoginWebActivity target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of clearing the
		// field twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.progressBarHolder = null;
	}
}
