package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import m.c.c;

/**
 * Fills the view fields of a SettingActivity from the inflated layout and clears them again. Each
 * lookup pairs a layout id with the name of the field it fills.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.switchOnline = c.c(source, R.id.switchOnline, "field 'switchOnline'", SwitchCompat.class);
        target.switchThongBao = c.c(source, R.id.switchThongBao, "field 'switchThongBao'", SwitchCompat.class);

        target.tvStatusOnline = c.c(source, R.id.tvStatusOnline, "field 'tvStatusOnline'", TextView.class);
        target.tvAmBao = c.c(source, R.id.tvAmBao, "field 'tvAmBao'", TextView.class);
        target.tvStatusThongBao = c.c(source, R.id.tvStatusThongBao, "field 'tvStatusThongBao'", TextView.class);
        target.tvNgonNgu = c.c(source, R.id.tvNgonNgu, "field 'tvNgonNgu'", TextView.class);

        target.rltDoiMatKhau = c.c(source, R.id.rltDoiMatKhau, "field 'rltDoiMatKhau'", RelativeLayout.class);
        target.rltDieuKhoan = c.c(source, R.id.rltDieuKhoan, "field 'rltDieuKhoan'", RelativeLayout.class);
        target.rltUserManual = c.c(source, R.id.rltUserManual, "field 'rltUserManual'", RelativeLayout.class);
        target.rltDangXuat = c.c(source, R.id.rltDangXuat, "field 'rltDangXuat'", RelativeLayout.class);
        target.tvVersion = c.c(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.rlBack = c.c(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.rltSetUpChat = c.c(source, R.id.rltSetUpChat, "field 'rltSetUpChat'", RelativeLayout.class);
    }

    /**
     * May run only once per binding: a second call throws because target is already null.
     * Afterwards the activity keeps no references to these views.
     */
    @Override
    public void a() {
        SettingActivity target = this.target;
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
