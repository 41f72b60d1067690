/*
 * Connects views inside a layout to the view fields of ConfirmProfileActivity, and later lets go
 * of them. The constructor looks up each view by its R.id inside the given source view and writes
 * it straight into the matching field of the target. unbind sets every one of those fields back to
 * null. The instance holds the target between the two calls. unbind may run only once per binding,
 * and only after construction.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.briveren.tnvn.R;

import butterknife.internal.Utils;

/**
 * Implements butterknife's Unbinder so the activity can keep this object and call unbind when its
 * views should no longer be referenced.
 */
public class ConfirmProfileActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity whose fields were filled, and it stays non-null until unbind. It is
     * public and is not final, because unbind clears it to mark the binding as spent.
     */
    public ConfirmProfileActivity target;

    /**
     * target and source must both be non-null. Each lookup searches source's view tree, which is
     * usually the activity's decor view, so every id must exist in the layout currently set on the
     * activity.
     */
    public ConfirmProfileActivity_ViewBinding(ConfirmProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type. A layout without ed_noicapCCCD, ed_CMND or rlBack therefore fails the
        // whole binding at this point. The quoted "field ..." text only appears in that error
        // message.
        target.ed_noicapCCCD = Utils.findRequiredViewAsType(source, R.id.ed_noicapCCCD, "field 'ed_noicapCCCD'", EditText.class);
        target.ed_CMND = Utils.findRequiredViewAsType(source, R.id.ed_CMND, "field 'ed_CMND'", EditText.class);
        // castView over a plain findViewById lets a missing view through as null, because
        // Class.cast accepts null. A view of the wrong type still fails with an
        // IllegalStateException naming the field. Every field bound this way must be null-checked
        // by the activity before use.
        target.tv_action = Utils.castView(source.findViewById(R.id.tv_action), R.id.tv_action, "field 'tv_action'", TextView.class);
        // The field name rltBack and the id rlBack differ. The message string uses the field name,
        // so an error names the field and not the id.
        target.rltBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rltBack'", RelativeLayout.class);
        target.spinner0 = Utils.castView(source.findViewById(R.id.spinner0), R.id.spinner0, "field 'spinner0'", PowerSpinnerView.class);
        target.spinner1 = Utils.castView(source.findViewById(R.id.spinner1), R.id.spinner1, "field 'spinner1'", PowerSpinnerView.class);
        target.spinner2 = Utils.castView(source.findViewById(R.id.spinner2), R.id.spinner2, "field 'spinner2'", PowerSpinnerView.class);
        target.spinner3 = Utils.castView(source.findViewById(R.id.spinner3), R.id.spinner3, "field 'spinner3'", PowerSpinnerView.class);
        // The seven spinnerUnionLevel fields are bound separately from spinner0 to spinner11.
        // Among the numbered spinners, only spinner0 to spinner3 and spinner7 to spinner11 are
        // bound here.
        target.spinnerUnionLevel1 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel1), R.id.spinnerUnionLevel1, "field 'spinnerUnionLevel1'", PowerSpinnerView.class);
        target.spinnerUnionLevel2 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel2), R.id.spinnerUnionLevel2, "field 'spinnerUnionLevel2'", PowerSpinnerView.class);
        target.spinnerUnionLevel3 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel3), R.id.spinnerUnionLevel3, "field 'spinnerUnionLevel3'", PowerSpinnerView.class);
        target.spinnerUnionLevel4 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel4), R.id.spinnerUnionLevel4, "field 'spinnerUnionLevel4'", PowerSpinnerView.class);
        target.spinnerUnionLevel5 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel5), R.id.spinnerUnionLevel5, "field 'spinnerUnionLevel5'", PowerSpinnerView.class);
        target.spinnerUnionLevel6 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel6), R.id.spinnerUnionLevel6, "field 'spinnerUnionLevel6'", PowerSpinnerView.class);
        target.spinnerUnionLevel7 = Utils.castView(source.findViewById(R.id.spinnerUnionLevel7), R.id.spinnerUnionLevel7, "field 'spinnerUnionLevel7'", PowerSpinnerView.class);
        target.spinner7 = Utils.castView(source.findViewById(R.id.spinner7), R.id.spinner7, "field 'spinner7'", PowerSpinnerView.class);
        target.spinner8 = Utils.castView(source.findViewById(R.id.spinner8), R.id.spinner8, "field 'spinner8'", PowerSpinnerView.class);
        target.spinner9 = Utils.castView(source.findViewById(R.id.spinner9), R.id.spinner9, "field 'spinner9'", PowerSpinnerView.class);
        target.spinner10 = Utils.castView(source.findViewById(R.id.spinner10), R.id.spinner10, "field 'spinner10'", PowerSpinnerView.class);
        target.spinner11 = Utils.castView(source.findViewById(R.id.spinner11), R.id.spinner11, "field 'spinner11'", PowerSpinnerView.class);
        // Each ln_check_box layout is bound alongside its image_check_box. Either one of a pair
        // can be null on its own, because both are optional.
        target.ln_check_box1 = Utils.castView(source.findViewById(R.id.ln_check_box1), R.id.ln_check_box1, "field 'ln_check_box1'", LinearLayout.class);
        target.image_check_box1 = Utils.castView(source.findViewById(R.id.image_check_box1), R.id.image_check_box1, "field 'image_check_box1'", ImageView.class);
        target.ln_check_box2 = Utils.castView(source.findViewById(R.id.ln_check_box2), R.id.ln_check_box2, "field 'ln_check_box2'", LinearLayout.class);
        target.image_check_box2 = Utils.castView(source.findViewById(R.id.image_check_box2), R.id.image_check_box2, "field 'image_check_box2'", ImageView.class);
        target.ln_check_box3 = Utils.castView(source.findViewById(R.id.ln_check_box3), R.id.ln_check_box3, "field 'ln_check_box3'", LinearLayout.class);
        target.image_check_box3 = Utils.castView(source.findViewById(R.id.image_check_box3), R.id.image_check_box3, "field 'image_check_box3'", ImageView.class);
        target.tv_ngaysinh = Utils.castView(source.findViewById(R.id.tv_ngaysinh), R.id.tv_ngaysinh, "field 'tv_ngaysinh'", TextView.class);
        target.tvNgayCap = Utils.castView(source.findViewById(R.id.tvNgayCap), R.id.tvNgayCap, "field 'tvNgayCap'", TextView.class);
        target.imgNgayCap = Utils.castView(source.findViewById(R.id.imgNgayCap), R.id.imgNgayCap, "field 'imgNgayCap'", ImageView.class);
        target.ed_fullname = Utils.castView(source.findViewById(R.id.ed_fullname), R.id.ed_fullname, "field 'ed_fullname'", EditText.class);
        target.spnChucVuTrongDoan = Utils.castView(source.findViewById(R.id.spnChucVuTrongDoan), R.id.spnChucVuTrongDoan, "field 'spnChucVuTrongDoan'", PowerSpinnerView.class);
        target.spnDanToc = Utils.castView(source.findViewById(R.id.spnDanToc), R.id.spnDanToc, "field 'spnDanToc'", PowerSpinnerView.class);
        target.spnTonGiao = Utils.castView(source.findViewById(R.id.spnTonGiao), R.id.spnTonGiao, "field 'spnTonGiao'", PowerSpinnerView.class);
        target.spnTrinhDoVanHoa = Utils.castView(source.findViewById(R.id.spnTrinhDoVanHoa), R.id.spnTrinhDoVanHoa, "field 'spnTrinhDoVanHoa'", PowerSpinnerView.class);
        target.spnChuyenMon = Utils.castView(source.findViewById(R.id.spnChuyenMon), R.id.spnChuyenMon, "field 'spnChuyenMon'", PowerSpinnerView.class);
        target.spnTinHoc = Utils.castView(source.findViewById(R.id.spnTinHoc), R.id.spnTinHoc, "field 'spnTinHoc'", PowerSpinnerView.class);
        target.spnNgoaiNgu = Utils.castView(source.findViewById(R.id.spnNgoaiNgu), R.id.spnNgoaiNgu, "field 'spnNgoaiNgu'", PowerSpinnerView.class);
        target.spnChinhTri = Utils.castView(source.findViewById(R.id.spnChinhTri), R.id.spnChinhTri, "field 'spnChinhTri'", PowerSpinnerView.class);
        target.spnQueQuanTinh = Utils.castView(source.findViewById(R.id.spnQueQuanTinh), R.id.spnQueQuanTinh, "field 'spnQueQuanTinh'", PowerSpinnerView.class);
        target.spnQueQuanHuyen = Utils.castView(source.findViewById(R.id.spnQueQuanHuyen), R.id.spnQueQuanHuyen, "field 'spnQueQuanHuyen'", PowerSpinnerView.class);
        target.spnQueQuanXa = Utils.castView(source.findViewById(R.id.spnQueQuanXa), R.id.spnQueQuanXa, "field 'spnQueQuanXa'", PowerSpinnerView.class);
        target.imgNgaySinh = Utils.castView(source.findViewById(R.id.imgNgaySinh), R.id.imgNgaySinh, "field 'imgNgaySinh'", ImageView.class);
        // The ids for tvAccountStatus, scrollView, imgEKycStatus and tvEKycConfirm are named
        // differently from their fields. Renaming an id in the layout requires changing both the
        // R.id references on the line, but not the field.
        target.tvAccountStatus = Utils.castView(source.findViewById(R.id.accountStatus), R.id.accountStatus, "field 'tvAccountStatus'", TextView.class);
        // scrollView must be an androidx NestedScrollView. A plain ScrollView with this id fails
        // in castView rather than binding as null.
        target.scrollView = Utils.castView(source.findViewById(R.id.activityEditProfileNewScroll), R.id.activityEditProfileNewScroll, "field 'scrollView'", NestedScrollView.class);
        target.imgEKycStatus = Utils.castView(source.findViewById(R.id.eKycStatusIcon), R.id.eKycStatusIcon, "field 'imgEKycStatus'", ImageView.class);
        target.tvEKycConfirm = Utils.castView(source.findViewById(R.id.eKycConfirm), R.id.eKycConfirm, "field 'tvEKycConfirm'", TextView.class);
        // These fields are assigned directly from findViewById with no castView. A missing view
        // leaves null, and any type mismatch would surface as a plain cast failure rather than an
        // error that names the field.
        target.idNumberWrapper = source.findViewById(R.id.idNumberLayout);
        target.idDateWrapper = source.findViewById(R.id.idDateLayout);
        target.idPlaceWrapper = source.findViewById(R.id.idPlaceLayout);
        target.tvEKycNote = source.findViewById(R.id.eKycNote);
        target.tvJoinDate = Utils.castView(source.findViewById(R.id.tvJoinDate), R.id.tvJoinDate, "field 'tvJoinDate'", TextView.class);
        target.imgJoinDate = Utils.castView(source.findViewById(R.id.imgJoinDate), R.id.imgJoinDate, "field 'imgJoinDate'", ImageView.class);
        // birthdayLayout, homeLocationWrapper and currentLocationWrapper are filled from ids whose
        // names differ from the first field. They follow the same optional, unchecked pattern as
        // the lines above.
        target.birthdayLayout = source.findViewById(R.id.birthdayWrapper);
        target.homeLocationWrapper = source.findViewById(R.id.homeLocationWrapper);
        target.currentLocationWrapper = source.findViewById(R.id.currentLocationWrapper);
    }

    /**
     * Drops every view reference the constructor stored, so the activity no longer holds its views
     * after they are gone.
     */
    @Override
    public void unbind() {
        // The target is copied to a local first, because the field is cleared before the views are
        // nulled.
        ConfirmProfileActivity target = this.target;
        // A second unbind finds target already null and throws. Callers must not call unbind
        // twice, and must not call it after construction has failed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets is what makes the check above reject later
        // calls, even if one of the resets below were to throw.
        this.target = null;

        // Each field assigned in the constructor has a matching reset here. A field added to one
        // list but not the other leaves the activity holding that view after unbind.
        target.ed_noicapCCCD = null;
        target.ed_CMND = null;
        target.tv_action = null;
        target.rltBack = null;
        target.spinner0 = null;
        target.spinner1 = null;
        target.spinner2 = null;
        target.spinner3 = null;
        target.spinnerUnionLevel1 = null;
        target.spinnerUnionLevel2 = null;
        target.spinnerUnionLevel3 = null;
        target.spinnerUnionLevel4 = null;
        target.spinnerUnionLevel5 = null;
        target.spinnerUnionLevel6 = null;
        target.spinnerUnionLevel7 = null;
        target.spinner7 = null;
        target.spinner8 = null;
        target.spinner9 = null;
        target.spinner10 = null;
        target.spinner11 = null;
        target.ln_check_box1 = null;
        target.image_check_box1 = null;
        target.ln_check_box2 = null;
        target.image_check_box2 = null;
        target.ln_check_box3 = null;
        target.image_check_box3 = null;
        target.tv_ngaysinh = null;
        target.tvNgayCap = null;
        target.imgNgayCap = null;
        target.ed_fullname = null;
        target.spnChucVuTrongDoan = null;
        target.spnDanToc = null;
        target.spnTonGiao = null;
        target.spnTrinhDoVanHoa = null;
        target.spnChuyenMon = null;
        target.spnTinHoc = null;
        target.spnNgoaiNgu = null;
        target.spnChinhTri = null;
        target.spnQueQuanTinh = null;
        target.spnQueQuanHuyen = null;
        target.spnQueQuanXa = null;
        target.imgNgaySinh = null;
        target.tvAccountStatus = null;
        target.scrollView = null;
        target.imgEKycStatus = null;
        target.tvEKycConfirm = null;
        // The fields filled without castView are cleared the same way, since the activity owns all
        // of them equally once bound.
        target.idNumberWrapper = null;
        target.idDateWrapper = null;
        target.idPlaceWrapper = null;
        target.tvEKycNote = null;
        target.tvJoinDate = null;
        target.imgJoinDate = null;
        target.birthdayLayout = null;
        target.homeLocationWrapper = null;
        target.currentLocationWrapper = null;
    }
}
