/*
 * Copies view references out of an inflated layout into the public fields of ProfileNewActivity,
 * and later clears them. The constructor resolves each resource id under the given root through
 * Butter Knife's required-view helpers. Every id must therefore exist in that layout with a
 * compatible type, or binding fails at once with an exception naming the field. unbind reverses
 * the work a single time: it drops its own reference to the activity and sets every bound field
 * back to null.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briveren.tnvn.R;

public class ProfileNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  public ProfileNewActivity target;

  /**
   * source is the root to search, and each lookup is by id beneath it. The string argument only
   * names the field in the failure message. Fields are assigned in the order listed, so a failure
   * partway through leaves the earlier fields set.
   */
  public ProfileNewActivity_ViewBinding(ProfileNewActivity target, View source) {
    this.target = target;

    // rlAvartar and imgAvartar keep that spelling in both the field name and the resource id.
    target.rlAvartar = Utils.findRequiredViewAsType(source, R.id.rlAvartar, "field 'rlAvartar'", RelativeLayout.class);
    target.tvNameAccount = Utils.findRequiredViewAsType(source, R.id.tvNameAccount, "field 'tvNameAccount'", TextView.class);
    target.imgAvartar = Utils.findRequiredViewAsType(source, R.id.imgAvartar, "field 'imgAvartar'", ImageView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    // The field is named rltBack but is bound to the rlBack id, so renaming either side needs the
    // other kept in step.
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rltBack'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvDoan = Utils.findRequiredViewAsType(source, R.id.tvDoan, "field 'tvDoan'", TextView.class);
    target.tvHoisv = Utils.findRequiredViewAsType(source, R.id.tvHoisv, "field 'tvHoisv'", TextView.class);
    target.tvHoilh = Utils.findRequiredViewAsType(source, R.id.tvHoilh, "field 'tvHoilh'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ln_qrcode = Utils.findRequiredViewAsType(source, R.id.ln_qrcode, "field 'ln_qrcode'", LinearLayout.class);
    target.rltThongTin = Utils.findRequiredViewAsType(source, R.id.rltThongTin, "field 'rltThongTin'", RelativeLayout.class);
    target.rltCongTacDoan = Utils.findRequiredViewAsType(source, R.id.rltCongTacDoan, "field 'rltCongTacDoan'", RelativeLayout.class);
    target.rltRenLuyen = Utils.findRequiredViewAsType(source, R.id.rltRenLuyen, "field 'rltRenLuyen'", RelativeLayout.class);
    target.tvRenLuyen = Utils.findRequiredViewAsType(source, R.id.tvRenLuyen, "field 'tvRenLuyen'", TextView.class);
    target.tvCongTacDoan = Utils.findRequiredViewAsType(source, R.id.tvCongTacDoan, "field 'tvCongTacDoan'", TextView.class);
    target.tvThongTin = Utils.findRequiredViewAsType(source, R.id.tvThongTin, "field 'tvThongTin'", TextView.class);
    // These three are taken as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.viewThongTin = Utils.findRequiredView(source, R.id.viewThongTin, "field 'viewThongTin'");
    target.viewCongTacDoan = Utils.findRequiredView(source, R.id.viewCongTacDoan, "field 'viewCongTacDoan'");
    target.viewRenLuyen = Utils.findRequiredView(source, R.id.viewRenLuyen, "field 'viewRenLuyen'");
    target.layoutThongTin = Utils.findRequiredViewAsType(source, R.id.layoutThongTin, "field 'layoutThongTin'", LinearLayout.class);
    // Unlike layoutThongTin, this container is cast to RelativeLayout, so the layout must declare
    // it as one.
    target.layoutCongTacDoan = Utils.findRequiredViewAsType(source, R.id.layoutCongTacDoan, "field 'layoutCongTacDoan'", RelativeLayout.class);
    target.tvChucVu = Utils.findRequiredViewAsType(source, R.id.tvChucVu, "field 'tvChucVu'", TextView.class);
    target.tvSoCCCD = Utils.findRequiredViewAsType(source, R.id.tvSoCCCD, "field 'tvSoCCCD'", TextView.class);
    target.tvNgayCap = Utils.findRequiredViewAsType(source, R.id.tvNgayCap, "field 'tvNgayCap'", TextView.class);
    target.tvNoiCap = Utils.findRequiredViewAsType(source, R.id.tvNoiCap, "field 'tvNoiCap'", TextView.class);
    target.tvQueQuan = Utils.findRequiredViewAsType(source, R.id.tvQueQuan, "field 'tvQueQuan'", TextView.class);
    target.tvNoiSinhHoatDoan = Utils.findRequiredViewAsType(source, R.id.tvNoiSinhHoatDoan, "field 'tvNoiSinhHoatDoan'", TextView.class);
    target.tvDanToc = Utils.findRequiredViewAsType(source, R.id.tvDanToc, "field 'tvDanToc'", TextView.class);
    target.tvTonGiao = Utils.findRequiredViewAsType(source, R.id.tvTonGiao, "field 'tvTonGiao'", TextView.class);
    target.tvTrinhDoVanHoa = Utils.findRequiredViewAsType(source, R.id.tvTrinhDoVanHoa, "field 'tvTrinhDoVanHoa'", TextView.class);
    target.tvTrinhDoChuyenMon = Utils.findRequiredViewAsType(source, R.id.tvTrinhDoChuyenMon, "field 'tvTrinhDoChuyenMon'", TextView.class);
    target.tvTrinhDoTinHoc = Utils.findRequiredViewAsType(source, R.id.tvTrinhDoTinHoc, "field 'tvTrinhDoTinHoc'", TextView.class);
    target.tvTrinhDoNgoaiNgu = Utils.findRequiredViewAsType(source, R.id.tvTrinhDoNgoaiNgu, "field 'tvTrinhDoNgoaiNgu'", TextView.class);
    target.tvLyLuanChinhTri = Utils.findRequiredViewAsType(source, R.id.tvLyLuanChinhTri, "field 'tvLyLuanChinhTri'", TextView.class);
    // Field and id names differ here: tvAccountStatus reads accountStatus, and imgAvatarEdit below
    // reads the ic_camera id.
    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.accountStatus, "field 'tvAccountStatus'", TextView.class);
    target.tvJoinDate = Utils.findRequiredViewAsType(source, R.id.tvJoinDate, "field 'tvJoinDate'", TextView.class);
    target.imgAvatarEdit = Utils.findRequiredViewAsType(source, R.id.ic_camera, "field 'imgAvatarEdit'", ImageView.class);
  }

  /**
   * Releases the views so the activity stops holding them. A second call finds target already null
   * and throws IllegalStateException instead of silently succeeding.
   */
  @Override
  public void unbind() {
    ProfileNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.rlAvartar = null;
    target.tvNameAccount = null;
    target.imgAvartar = null;
    target.rlEdit = null;
    target.rltBack = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvDoan = null;
    target.tvHoisv = null;
    target.tvHoilh = null;
    target.tvShare = null;
    target.ln_qrcode = null;
    target.rltThongTin = null;
    target.rltCongTacDoan = null;
    target.rltRenLuyen = null;
    target.tvRenLuyen = null;
    target.tvCongTacDoan = null;
    target.tvThongTin = null;
    target.viewThongTin = null;
    target.viewCongTacDoan = null;
    target.viewRenLuyen = null;
    target.layoutThongTin = null;
    target.layoutCongTacDoan = null;
    target.tvChucVu = null;
    target.tvSoCCCD = null;
    target.tvNgayCap = null;
    target.tvNoiCap = null;
    target.tvQueQuan = null;
    target.tvNoiSinhHoatDoan = null;
    target.tvDanToc = null;
    target.tvTonGiao = null;
    target.tvTrinhDoVanHoa = null;
    target.tvTrinhDoChuyenMon = null;
    target.tvTrinhDoTinHoc = null;
    target.tvTrinhDoNgoaiNgu = null;
    target.tvLyLuanChinhTri = null;
    target.tvAccountStatus = null;
    target.tvJoinDate = null;
    target.imgAvatarEdit = null;
  }
}
