/*
 * Binds reminder items to rows that show an icon, a group name, a customer code and an on/off
 * switch. The constructor keeps the items, the mode and the home items, and gets the session. It
 * also parses a service config stored as JSON in shared preferences to build an image URL for the
 * BILLPAYMENT_V2 service. Each bound row picks its icon from the home items by matching service
 * codes and shows the app or email reminder state, depending on the mode. It then gives the switch
 * a RemindSwitchListener that toggles the flag and sends the change.
 */
package app.billing.inquire;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

import app.context.WalletApplication;
import app.session.SessionManager2;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Trình điều hợp sự kiện nhắc nhở
 */
public class RemindAdapter extends RecyclerView.Adapter {

    // Danh sách nhắc nhở
    public ArrayList<RemindItem> remindItems;
    /**
     * True shows and toggles the app reminder flag, false the email flag. RemindSwitchListener
     * reads this at click time, not at bind time.
     */
    public boolean isAppRemindMode = true;

    // Ngữ cảnh và phiên đăng nhập
    public Context context;
    /**
     * Handed to every RemindSwitchListener through the adapter, which builds the request's session
     * value from it.
     */
    public SessionManager2 walletSession;

    // Danh sách hiện thị trên trang chủ
    public ArrayList<HomeItem> homeItems;

    /**
     * Khởi tạo trình xử lý nhắc nhở
     * @param context: Ngữ cảnh của ứng dụng
     * @param remindItems: Danh sách nhắc nhở
     * @param isAppRemindMode: Nhắc nhở ở dạng ứng dụng hay email
     * @param homeItems: Danh sách mục xuất hiện trên trang chủ
     */
    public RemindAdapter(Context context, ArrayList<RemindItem> remindItems, boolean isAppRemindMode, ArrayList<HomeItem> homeItems) {

        this.context = context;
        this.remindItems = remindItems;
        this.isAppRemindMode = isAppRemindMode;
        this.homeItems = homeItems;

        // The session comes from the passed context, while the preferences below are read through
        // the application context.
        walletSession = SessionManager2.getInstance(context);

        // Opens the SDK's private preferences file, where the service config JSON is kept under
        // the key configService.
        SharedPreferences mSharedPreferences = WalletApplication.getAppContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        mSharedPreferences.edit();

        // Parsing runs only when a configService value is stored and is non-empty, so a fresh
        // install skips it.
        if (mSharedPreferences.getString("configService", null) != null && !mSharedPreferences.getString("configService", null).equalsIgnoreCase("")) {
            // Any parse or null error inside is caught and ignored, so the adapter is still built
            // without the config.
            try {
                ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                configServiceResponse = new Gson().fromJson(mSharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();


                // A missing or empty group list skips the loops.
                if (listServiceGroup != null && !listServiceGroup.isEmpty()) {

                    for (ServiceGroup serviceGroup : listServiceGroup) {

                        // Each group's service list is read without a null check; a null list ends
                        // in the catch block below.
                        for (ServiceConfig productItem : serviceGroup.getListService()) {

                            // Service codes are compared case-insensitively, so billpayment_v2
                            // would also match.
                            if (productItem.getServiceCode().equalsIgnoreCase("BILLPAYMENT_V2")) {
                                String screenRatio = "3";
                                StringBuilder imageUrlBuilder = new StringBuilder();
                                String imgUrl = "";

                                // The URL is split at its last dot, so for icon.v2.png the stem is
                                // icon.v2 and the extension png. The screen ratio 3 is inserted
                                // after an @ that follows the stem.
                                if (productItem.getImgUrl().contains(".")) {
                                    int dotIndex = productItem.getImgUrl().lastIndexOf(".");
                                    String[] imgParts = {productItem.getImgUrl().substring(0, dotIndex), productItem.getImgUrl().substring(dotIndex + 1)};

                                    imageUrlBuilder.append(imgParts[0]);
                                    imageUrlBuilder.append("@");
                                    imageUrlBuilder.append(screenRatio);
                                    imageUrlBuilder.append("");
                                    imageUrlBuilder.append(imgParts[1]);
                                    imgUrl = imageUrlBuilder.toString();
                                } else {
                                    imgUrl = productItem.getImgUrl();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are only created by onCreateViewHolder, so this cast always holds.
        RemindViewHolder remindViewHolder = (RemindViewHolder) holder;
        RemindItem item = remindItems.get(position);


        // Service code 1 and the code 32 branch below take the INTERNET_VNPT home icon, and code 2
        // takes the POSTPAID_PHONE icon. Each search stops at the first matching home item. Codes
        // that match no branch, or a search that finds nothing, leave the image as the recycled
        // holder last had it.
        if (item.getServiceCode().equalsIgnoreCase("1")) {
            for (HomeItem subItem : homeItems) {
                if (subItem.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                    // Glide loads the home item's image URL into the row and shows the wallet
                    // placeholder until the image arrives.
                    RequestBuilder<Drawable> imagerequest = Glide.with(context).load(subItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet);
                    imagerequest.into(remindViewHolder.image);
                    break;
                }
            }

        } else if (item.getServiceCode().equalsIgnoreCase("112")) {

            for (HomeItem subItem : homeItems) {
                if (subItem.getServiceCode().equalsIgnoreCase("")) {
                    RequestBuilder<Drawable> imagerequest = Glide.with(context).load(subItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet);
                    imagerequest.into(remindViewHolder.image);
                    break;
                }
            }

        } else if (item.getServiceCode().equalsIgnoreCase("2")) {

            for (HomeItem subItem : homeItems) {
                if (subItem.getServiceCode().equalsIgnoreCase("POSTPAID_PHONE")) {
                    RequestBuilder<Drawable> imagerequest = Glide.with(context).load(subItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet);
                    imagerequest.into(remindViewHolder.image);
                    break;
                }
            }

        } else if (item.getServiceCode().equalsIgnoreCase("32") && item.getServiceProviderCode().equalsIgnoreCase("")) {

            for (HomeItem subItem : homeItems) {
                if (subItem.getServiceCode().equalsIgnoreCase("INTERNET_VNPT")) {
                    RequestBuilder<Drawable> imagerequest = Glide.with(context).load(subItem.getImgUrl()).placeholder(DrawableResources.fenbeno_wallet);
                    imagerequest.into(remindViewHolder.image);
                    break;
                }
            }
        }


        // Text fields are set on every bind, so a recycled holder always shows the current item.
        remindViewHolder.title.setText(item.getGroupName());
        remindViewHolder.customerIdView.setText(item.getCustomerCode());

        // The mode picks which flag the switch shows. A value of 1 shows it enabled and any other
        // value shows it disabled.
        if (isAppRemindMode) {
            if (item.getIsRemindApp() == 1)
                remindViewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_enable);
            else
                remindViewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_disable);
        } else {
            if (item.getIsRemindEmail() == 1)
                remindViewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_enable);
            else
                remindViewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_disable);
        }

        // A new listener is attached on every bind and replaces the one left on a recycled holder.
        // It copies the item's two flags at this moment.
        remindViewHolder.switchIcon.setOnClickListener(new RemindSwitchListener(RemindAdapter.this, item, remindViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_nhac_no_cuoc_item, parent, false);

        return new RemindViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // remindItems must be non-null. The list is read directly, so changes to it only show
        // after a notify call on the adapter.
        return remindItems.size();
    }


    /**
     * View holder của nhắc nhở
     */
    public class RemindViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView switchIcon;

        public UIV3TextView title; // Tên dịch vụ
        public UIV3TextView customerIdView; // mã khách hàng

        /**
         * Finds the four views once per holder, so binding never searches the layout again.
         */
        public RemindViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.image_item2);
            switchIcon = itemView.findViewById(ViewIds.image_switch);
            title = itemView.findViewById(ViewIds.tittle);
            customerIdView = itemView.findViewById(ViewIds.text_customer_id);
        }
    }
}
