package com.briveren.tnvn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.skydoves.powerspinner.PowerSpinnerView;
import androidx.appcompat.app.AppCompatActivity;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

/**
 * The profile editor screen: it shows EditProfileNewFragment, which holds the editor (personal
 * data, addresses, youth-union work) and closes this screen when it is done. The intent's extras
 * (e.g. "key_draft") are handed to the fragment as its arguments.
 */
public class EditProfileNewActivity extends AppCompatActivity {

    public EditProfileNewFragment fragment;

    // Views of the editor layout, bound by EditProfileNewActivity_ViewBinding.
    public View avtWrapper;
    public View tabLayout;
    public View homeLocationWrapper;
    public View currentLocationWrapper;
    public View idNumberWrapper;
    public View idDateWrapper;
    public View idPlaceWrapper;
    public View tvEKycNote;
    public View birthdayLayout;
    public TextView tvUpdate;
    public EditText ed_noicapCCCD;
    public EditText ed_CMND;
    public TextView tv_action;
    public ImageView imgAvartar;
    public RelativeLayout rltBack;
    public RelativeLayout rltThongTin;
    public RelativeLayout rltCongTacDoan;
    public RelativeLayout rltRenLuyen;
    public TextView tvRenLuyen;
    public TextView tvCongTacDoan;
    public TextView tvThongTin;
    public View viewThongTin;
    public View viewCongTacDoan;
    public View viewRenLuyen;
    public LinearLayout layoutThongTin;
    public RelativeLayout layoutCongTacDoan;
    public PowerSpinnerView spinner0;
    public PowerSpinnerView spinner1;
    public PowerSpinnerView spinner2;
    public PowerSpinnerView spinner3;
    public PowerSpinnerView spinnerUnionLevel1;
    public PowerSpinnerView spinnerUnionLevel2;
    public PowerSpinnerView spinnerUnionLevel3;
    public PowerSpinnerView spinnerUnionLevel4;
    public PowerSpinnerView spinnerUnionLevel5;
    public PowerSpinnerView spinnerUnionLevel6;
    public PowerSpinnerView spinnerUnionLevel7;
    public PowerSpinnerView spinner7;
    public PowerSpinnerView spinner8;
    public PowerSpinnerView spinner9;
    public PowerSpinnerView spinner10;
    public PowerSpinnerView spinner11;
    public LinearLayout ln_check_box1;
    public ImageView image_check_box1;
    public LinearLayout ln_check_box2;
    public ImageView image_check_box2;
    public LinearLayout ln_check_box3;
    public ImageView image_check_box3;
    public TextView tvSDT;
    public TextView tv_ngaysinh;
    public TextView tvNgayCap;
    public ImageView imgNgayCap;
    public TextView tv_account;
    public EditText ed_fullname;
    public PowerSpinnerView spnChucVuTrongDoan;
    public PowerSpinnerView spnDanToc;
    public PowerSpinnerView spnTonGiao;
    public PowerSpinnerView spnTrinhDoVanHoa;
    public PowerSpinnerView spnChuyenMon;
    public PowerSpinnerView spnTinHoc;
    public PowerSpinnerView spnNgoaiNgu;
    public PowerSpinnerView spnChinhTri;
    public PowerSpinnerView spnQueQuanTinh;
    public PowerSpinnerView spnQueQuanHuyen;
    public PowerSpinnerView spnQueQuanXa;
    public ImageView imgNgaySinh;
    public TextView tvAccountStatus;
    public NestedScrollView scrollView;
    public ImageView imgEKycStatus;
    public TextView tvEKycConfirm;
    public TextView tvJoinDate;
    public ImageView imgJoinDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            fragment = new EditProfileNewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
