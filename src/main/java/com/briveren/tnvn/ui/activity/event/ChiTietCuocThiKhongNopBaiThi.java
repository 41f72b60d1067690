/*
 * Shows a contest's details with no submission list: title, 16:9 header image, HTML description
 * and formatted start and end times. All of these come from an EventModel passed as
 * "KEY_EVENT_MODEL". The public view fields are assigned by
 * ChiTietCuocThiKhongNopBaiThi_ViewBinding, and onCreate uses them without null checks. It
 * observes EventViewModel2's loading LiveData with the same logout or cache rule as the
 * ended-contest screen but requests no data. Back and share taps go to separate listener classes.
 */
package com.briveren.tnvn.ui.activity.event;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;

import androidx.lifecycle.ViewModelProvider;

import java.text.ParseException;

import com.bumptech.glide.RequestBuilder;
import app.ui.base.CoreActivity;
import app.ui.listener.event.CloseActivityClickListener;
import app.ui.listener.event.ShowEventDialogClickListener2;
import app.viewmodel.EventViewModel2;
import app.dialog.AppUtils;
import app.util.AppHelper;

public class ChiTietCuocThiKhongNopBaiThi extends CoreActivity {
    // view
    public RelativeLayout rltBack;

    public TextView tvHeader;

    public ImageView imgAvartar;

    public RelativeLayout rltImage;

    public RelativeLayout rltShare;

    public WebView webViewDesciption;

    public TextView tvStartTime;

    public TextView tvEndTime;
    
    //Khai báo biến toàn cục
    public EventModel event;
    /**
     * Only screenWidth and screenImageHeight size views here.
     */
    public int screenWidth, screenImageHeight, smallScreenWidth;
    public EventViewModel2 viewModel;
    
    /**
     * Khởi tạo màn hình
     * @param savedInstanceState trạng thái trước đó của màn hình
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Lấy ra dữ liệu được truyền vào
        event = (EventModel) getIntent().getSerializableExtra("KEY_EVENT_MODEL");

        //Xác định chiều rộng và chiều cao của ảnh
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        // For width 1080 the header is 607 pixels high, mediumScreenWidth 540, smallScreenWidth
        // (1080 - 200) / 2 = 440 and tinyScreenWidth 415.
        screenImageHeight = (screenWidth * 9) / 16;
        int mediumScreenWidth = screenWidth / 2;
        smallScreenWidth = (screenWidth - 200) / 2;
        int smallImageHeight = (smallScreenWidth * 9) / 16;
        int tinyScreenWidth = (screenWidth - 250) / 2;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        viewModel = new ViewModelProvider(this).get(EventViewModel2.class);
        // true calls logoutSession and false calls clearCache.
        viewModel.getLoading().observe(this, online -> {
            if (online) {
                this.logoutSession();
            } else {
                this.clearCache();
            }
        });

        rltBack.setOnClickListener(new CloseActivityClickListener(this));
        // Share taps go to ShowEventDialogClickListener2, which receives this activity.
        rltShare.setOnClickListener(new ShowEventDialogClickListener2(this));

        rltImage.getLayoutParams().width = screenWidth;
        rltImage.getLayoutParams().height = screenImageHeight;

        imgAvartar.getLayoutParams().width = screenWidth;
        imgAvartar.getLayoutParams().height = screenImageHeight;


        // A missing event extra makes this first event call throw.
        if (event.getTitle() != null) {
            tvHeader.setText(event.getTitle());
        }

        // A null icon is replaced by this default before the load call.
        String imageUrl = "";

        if (event.getImageIcon() != null) {
            imageUrl = event.getImageIcon();
        }

        ImageView imgView = imgAvartar;
        if (imgView != null) {
            ((RequestBuilder<?>) AppHelper.loadImageWithPlaceholder(imgView, imageUrl, R.drawable.circle_blue)).into(imgAvartar);
        }


        if (event.getDescription() != null) {
            // Description HTML is shown with no base URL, so relative links have nothing to
            // resolve against.
            webViewDesciption.loadDataWithBaseURL(null, event.getDescription(), "text/html", "UTF-8", null);
        }


        // Both labels default to ""; if formatting the end time throws, the already formatted
        // start time is still shown and the end label stays empty.
        String startTime = "";
        String endTime = "";
        try {
            startTime = AppUtils.formatDate(event.getEventStartTime());
            endTime = AppUtils.formatDate(event.getEventEndTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
    }

    /**
     * Trả về layout của màn hình
     */
    @Override
    public int getLayoutId() {
        // Returns the layout resource for this screen, activity_chi_tiet_cuoc_thi_sap_dien_ra_2.
        return R.layout.activity_chi_tiet_cuoc_thi_sap_dien_ra_2;
    }
}
