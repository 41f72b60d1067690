/*
 * Connects the fields of a SettingActivity to views found under a given root view, and clears them
 * again. The constructor stores the activity and fills thirteen fields from source by id: two
 * switches, five text views and six relative layouts. unbind drops the stored activity first and
 * then sets each of those fields to null, so it can run only once per binding.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    public SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the named
        // class. The quoted text names the field in that error, so the layout must contain every
        // one of these ids.
        target.switchOnline = Utils.findRequiredViewAsType(source, R.id.switchOnline, "field 'switchOnline'", SwitchCompat.class);
        target.switchThongBao = Utils.findRequiredViewAsType(source, R.id.switchThongBao, "field 'switchThongBao'", SwitchCompat.class);

        target.tvStatusOnline = Utils.findRequiredViewAsType(source, R.id.tvStatusOnline, "field 'tvStatusOnline'", TextView.class);
        target.tvAmBao = Utils.findRequiredViewAsType(source, R.id.tvAmBao, "field 'tvAmBao'", TextView.class);
        target.tvStatusThongBao = Utils.findRequiredViewAsType(source, R.id.tvStatusThongBao, "field 'tvStatusThongBao'", TextView.class);
        target.tvNgonNgu = Utils.findRequiredViewAsType(source, R.id.tvNgonNgu, "field 'tvNgonNgu'", TextView.class);

        target.rltDoiMatKhau = Utils.findRequiredViewAsType(source, R.id.rltDoiMatKhau, "field 'rltDoiMatKhau'", RelativeLayout.class);
        target.rltDieuKhoan = Utils.findRequiredViewAsType(source, R.id.rltDieuKhoan, "field 'rltDieuKhoan'", RelativeLayout.class);
        target.rltUserManual = Utils.findRequiredViewAsType(source, R.id.rltUserManual, "field 'rltUserManual'", RelativeLayout.class);
        target.rltDangXuat = Utils.findRequiredViewAsType(source, R.id.rltDangXuat, "field 'rltDangXuat'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.rltSetUpChat = Utils.findRequiredViewAsType(source, R.id.rltSetUpChat, "field 'rltSetUpChat'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target already null and throws, so the fields are never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchOnline = null;
        target.switchThongBao = null;
        target.tvStatusOnline = null;
        target.tvAmBao = null;
        target.tvStatusThongBao = null;
        target.tvNgonNgu = null;
        target.rltDoiMatKhau = null;
        target.rltDieuKhoan = null;
        target.rltUserManual = null;
        target.rltDangXuat = null;
        target.tvVersion = null;
        target.rlBack = null;
        target.rltSetUpChat = null;
    }
}
