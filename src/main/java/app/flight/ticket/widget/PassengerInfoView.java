/*
 * Builds the input form for one flight passenger. The constructor runs initViews, which inflates
 * the layout, looks up the child views, collapses the detail section and sets up the country-code
 * box and the numeric inputs. bind then labels the fields for a passenger type and title. It also
 * installs click handlers, text watchers and input filters, fills the country list and resets the
 * dialling code. Every handler and watcher except the gender dropdown's is built with this view,
 * so they share its public fields, above all the passenger record that validate checks field by
 * field. bind must run after construction and before validate, because it sets the passenger type
 * and country code that validate reads.
 */
package app.flight.ticket.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res2.AppResources;
import lib.wallet.sdk.app.core.ui.flight.passenger.OnUpdateInformationListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlinePassenger;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNADropDownBox;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import java.util.ArrayList;

/**
 * The layout is inflated into this RelativeLayout itself, so every inflated child is a descendant
 * of this view and can be found with this view's findViewById.
 */
public class PassengerInfoView extends RelativeLayout {

    /**
     * Record that validate inspects and getPassenger returns. initViews creates it empty, bind
     * sets its passenger type, and setPassenger can replace it.
     */
    public VietnamAirlinePassenger passenger;

    public RelativeLayout containerLayout;
    public UIV3TextView titleText;
    public UIV3EditTextBox nameInput;
    public UIV3EditTextBox emailInput;
    public UIV3EditTextBox confirmEmailInput;
    public UIV3EditTextBox phoneInput;
    public UIV3EditTextBox surnameInput;
    public UIV3EditTextBox frequentCustomerInput;

    public int passengerTypeIndex = 0;

    public int dobIndex = 0;

    public View contentContainer;
    public int genderIndex = 0;

    public UIV3VNADropDownBox dobDropDown;
    public UIV3VNADropDownBox genderDropDown;
    public UIV3VNADropDownBox nameTitleDropDown;
    public UIV3VNADropDownBox phoneCodeDropDown;

    /**
     * Shown by bind only for passenger type 1 and hidden for every other type.
     */
    public View moreView;
    public ImageView arrowImage;
    public RelativeLayout maleContainer;
    public RelativeLayout femaleContainer;
    public ImageView maleImage;
    public ImageView femaleImage;
    public RelativeLayout titleContainer;
    public UIV3TextView frequentCustomerTitle;

    /**
     * Set only through setOnUpdateInformationListener. The handlers built in bind receive this
     * view, so they can reach it through this public field.
     */
    public OnUpdateInformationListener updateListener;
    /**
     * Display strings in the form "Name (+code". bind builds a new list on every call, and index 0
     * is the Vietnam entry that matches the default code.
     */
    public ArrayList<String> countryList;
    /**
     * Selected dialling code. It is empty until bind sets it to "+84", and validate applies its
     * minimum phone length only while it equals "+84".
     */
    public String phoneCountryCode = "";
    /**
     * nameFilter drops any typed character that indexOf finds in this string, so the order of
     * characters and any repeats make no difference.
     */
    public String specialCharacters = "@#$!%^&*()_=-+{[}[:;’”\\|<>,.?/~`).";

    /**
     * Title passed to bind. validate compares it case-insensitively with "người lớn 1" to decide
     * whether phone and email are required.
     */
    public String passengerTypeLabel = "";
    public boolean isExpanded;
    public long lastUpdateTime;
    public String passengerKey;


    /**
     * Only the Context constructor exists, so the view is created in code rather than inflated
     * from XML. Field initialisers such as nameFilter and specialCharacters have already run when
     * initViews is called here.
     */
    public PassengerInfoView(Context context) {
        super(context);
        initViews();

    }


    public void initViews() {
        // A fresh, empty record for each view; bind later writes its passenger type.
        passenger = new VietnamAirlinePassenger();

        // With this view passed as the root, inflate attaches the layout to this view and returns
        // this view, so view.findViewById and plain findViewById search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.uiv3_vna_person_info, this);

        moreView = view.findViewById(AppResources.ViewIds.llMore);
        arrowImage = view.findViewById(AppResources.ViewIds.ivArrow);

        containerLayout = view.findViewById(AppResources.ViewIds.container);
        titleText = view.findViewById(AppResources.ViewIds.text_tittle);
        nameInput = view.findViewById(AppResources.ViewIds.input_name);
        emailInput = view.findViewById(AppResources.ViewIds.input_email);
        phoneInput = view.findViewById(AppResources.ViewIds.input_phone);
        surnameInput = view.findViewById(AppResources.ViewIds.surname);
        dobDropDown = view.findViewById(AppResources.ViewIds.dob_dropdown);
        genderDropDown = view.findViewById(AppResources.ViewIds.gender_dropdown);
        nameTitleDropDown = view.findViewById(AppResources.ViewIds.name_title_dropdown);

        titleContainer = view.findViewById(AppResources.ViewIds.tittle_container);
        contentContainer = view.findViewById(AppResources.ViewIds.content_container);
        confirmEmailInput = view.findViewById(AppResources.ViewIds.input_confirm_email);
        // The detail section starts collapsed; bind expands it only when the title marks the first
        // adult.
        contentContainer.setVisibility(View.GONE);


        phoneCodeDropDown = view.findViewById(AppResources.ViewIds.phone_dropdown);
        // The "+84" shown here matches the phoneCountryCode that bind assigns.
        phoneCodeDropDown.setTextTittle("Mã quốc gia");
        phoneCodeDropDown.setTextContent("+84");
        frequentCustomerInput = view.findViewById(AppResources.ViewIds.input_khach_hang_thuong_xuyen);
        frequentCustomerInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the frequent-customer number at 10 characters. setFilters
        // replaces any filters the box already had, which leaves only this one.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(10);
        frequentCustomerInput.getEditText().setFilters(filterArray);

        // Numeric keyboard for the phone box; the filter on its length is set later in bind.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        final LinearLayout adultNameTitleContainer = findViewById(AppResources.ViewIds.adult_name_tittle_container);
        final LinearLayout babyTitleContainer = findViewById(AppResources.ViewIds.baby_tittle_container);

        final RelativeLayout ongContainer = findViewById(AppResources.ViewIds.ong_container);
        final RelativeLayout baContainer = findViewById(AppResources.ViewIds.ba_container);
        final RelativeLayout coChiContainer = findViewById(AppResources.ViewIds.co_chi_container);

        final RelativeLayout beTraiContainer = findViewById(AppResources.ViewIds.be_trai_container);
        final RelativeLayout beGaiContainer = findViewById(AppResources.ViewIds.be_gai_container);

        final ImageView ongImage = findViewById(AppResources.ViewIds.ong_image);
        final ImageView baImage = findViewById(AppResources.ViewIds.ba_image);
        final ImageView coChiImage = findViewById(AppResources.ViewIds.co_chi_image);
        final ImageView beTraiImage = findViewById(AppResources.ViewIds.be_trai_image);
        final ImageView beGaiImage = findViewById(AppResources.ViewIds.be_gai_image);
        final LinearLayout genderContainer = view.findViewById(AppResources.ViewIds.gender_container);
        // These containers are kept in fields so that the male and female click handlers built in
        // bind, which receive this view, can reach them.
        maleContainer = view.findViewById(AppResources.ViewIds.male_container);
        femaleContainer = view.findViewById(AppResources.ViewIds.female_container);
        maleImage = view.findViewById(AppResources.ViewIds.male_image);
        femaleImage = view.findViewById(AppResources.ViewIds.female_image);
        frequentCustomerTitle = view.findViewById(AppResources.ViewIds.text_khachHangThanThiet);
    }

    // passengerType: 1-ADT 2-CNN, otherwise INF
    public void bind(int passengerType, String title, String hintForName, String dob, String gender, String passengerId) {

        // Stored for validate, which uses it to tell the first adult apart from every other
        // passenger.
        this.passengerTypeLabel = title;

        // The extra section is visible only for type 1. For example, bind(2, ...) or bind(3, ...)
        // hides it.
        if (passengerType == 1) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }

        // Maps the numeric type to the record's code: 1 gives ADT, 2 gives CNN, and any other
        // value (0, 3 or a negative number) gives INF. INF also hides the frequent-customer title
        // and input.
        if (passengerType == 1) {
            passenger.setPassengerType("ADT");
        } else if (passengerType == 2) {
            passenger.setPassengerType("CNN");
        } else {
            passenger.setPassengerType("INF");
            frequentCustomerTitle.setVisibility(GONE);
            frequentCustomerInput.setVisibility(GONE);
        }

        titleText.setText(title);
        nameInput.setTextTittle("Tên đệm và tên (không dấu)*");
        nameInput.setHint("Nhập tên đệm và tên");

        dobDropDown.setTextTittle("Ngày sinh*");
        genderDropDown.setTextTittle("Giới tính*");
        // Dropdown content text starts in neural_500 while a placeholder is shown; the field
        // titles set below use neural_900.
        genderDropDown.getTextContent().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_500));
        nameTitleDropDown.setTextTittle("Danh xưng*");
        nameTitleDropDown.getTextContent().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_500));
        dobDropDown.getTextContent().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_500));
        nameTitleDropDown.setTextContent("Chọn danh xưng");
        surnameInput.setTextTittle("Họ (không dấu)*");
        surnameInput.setHint("Nhập họ");
        emailInput.setHint("Nhập địa chỉ Email");

        nameTitleDropDown.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        genderDropDown.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        dobDropDown.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        phoneCodeDropDown.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        surnameInput.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        emailInput.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        confirmEmailInput.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        phoneInput.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));
        frequentCustomerInput.getTextTittle().setTextColor(getContext().getResources().getColor(AppResources.ColorResources.neural_900));

        // A title equal to "Người lớn 1", ignoring case, marks the first adult: its phone, email
        // and confirmation labels end with an asterisk. Any other title, such as "Người lớn 2",
        // gets the plain labels.
        if (title.equalsIgnoreCase("Người lớn 1")) {
            phoneInput.setTextTittle("Số điện thoại*");
            emailInput.setTextTittle("Địa chỉ Email*");
            confirmEmailInput.setTextTittle("Xác nhận email*");
        } else {
            confirmEmailInput.setTextTittle("Xác nhận email");
            emailInput.setTextTittle("Địa chỉ Email");
            phoneInput.setTextTittle("Số điện thoại");
        }

        // A null or empty hint falls back to the default placeholder, so each bind call leaves a
        // defined hint.
        if (hintForName != null && !hintForName.isEmpty()) {
            nameInput.setHint(hintForName);
        } else {
            nameInput.setHint("Nhập tên đệm và tên");
        }

        // A non-empty date string is shown exactly as given, with no parsing; null or "" shows the
        // placeholder prompt instead.
        if (dob != null && !dob.isEmpty()) {
            dobDropDown.setTextContent(dob);
        } else {
            dobDropDown.setTextContent("Chọn ngày tháng năm sinh");
        }

        // Same fallback for gender: a non-empty value is shown as given, otherwise the placeholder
        // is shown.
        if (gender != null && !gender.isEmpty()) {
            genderDropDown.setTextContent(gender);
        } else {
            genderDropDown.setTextContent("Chọn giới tính");
        }

        // The handlers below receive this view, so they can read and change its fields and its
        // passenger. The date and title handlers also receive passengerType, and the date handler
        // also receives passengerId.
        frequentCustomerInput.addMemberShipTextChangeListener(new FrequentCustomerTextWatcher(this));

        // The collapsed background is the default; the first-adult branch further down switches to
        // the info background.
        containerLayout.setBackground(getContext().getDrawable(AppResources.DrawableResources.uiv3_pvi_text_box_normal_background));

        titleContainer.setOnClickListener(new ExpandToggleClickListener(this));

        dobDropDown.setOnClick(new BirthDatePickerClickListener(this, passengerType, passengerId));

        // This handler is built without a reference to this view, unlike the others; the male and
        // female containers are given their own handlers.
        genderDropDown.setOnClick(new NoOpClickListener());

        maleContainer.setOnClickListener(new MaleSelectClickListener(this));

        femaleContainer.setOnClickListener(new FemaleSelectClickListener(this));

        nameInput.addTextChangeListener(new GivenNameTextWatcher(this));

        surnameInput.addSurnameTextChangeListener(new SurnameTextWatcher(this));

        confirmEmailInput.addTextChangeListener(new ConfirmEmailTextWatcher(this));

        emailInput.addTextChangeListener(new EmailTextWatcher(this));

        // Replaces any filters on the email box, leaving EmailInputFilter as its only filter.
        emailInput.getEditText().setFilters(new InputFilter[]{new EmailInputFilter()});

        phoneInput.addPhoneNumberTextChangeListener(new PhoneNumberTextWatcher(this));

        nameTitleDropDown.setOnClickListener(new GenderPickerClickListener(this, passengerType));

        this.confirmEmailInput.setHint("Nhập xác nhận địa chỉ Email");

        this.frequentCustomerInput.setTextTittle("Số thẻ khách hàng thường xuyên");
        this.frequentCustomerInput.setHint("Nhập số thẻ");

        // A new list on every call, so calling bind again does not append a second copy of the
        // countries.
        countryList = new ArrayList<>();

        // Entries follow the form "Name (+code" with no closing parenthesis, and a few carry extra
        // spaces, as in " Angola (+244" or "Montserrat (+1 664".
        countryList.add("Vietnam (+84");
        countryList.add("Afghanistan (+93");
        countryList.add("Albania (+355");
        countryList.add("Algeria (+213");
        countryList.add("American Samoa (+1684");
        countryList.add("Andorra (+376");
        countryList.add(" Angola (+244");
        countryList.add("Anguilla (+1264");
        countryList.add("Antigua and Barbuda (+1268");
        countryList.add("Argentina (+54");
        countryList.add("Armenia (+374");
        countryList.add("Aruba (+297");
        countryList.add("Australia (+61");
        countryList.add("Austria (+43");
        countryList.add("Azerbaijan (+994");
        countryList.add("Bahamas (+1242");
        countryList.add("Bahrain (+973");
        countryList.add("Bangladesh (+880");
        countryList.add("Barbados (+1246");
        countryList.add("Belarus (+375");
        countryList.add("Belgium (+32");
        countryList.add("Belize (+501");
        countryList.add("Benin (+229");
        countryList.add("Bermuda (+1441");
        countryList.add("Bhutan (+975");
        countryList.add("Bolivia (+591");
        countryList.add("Bosnia and Herzegovina (+387");
        countryList.add("Botswana (+267");
        countryList.add("Brazil (+55");
        countryList.add("British Virgin Islands (+1284");
        countryList.add("Brunei Darussalam (+673");
        countryList.add("Bulgaria (+359");
        countryList.add("Burkina Faso (+226");
        countryList.add("Burundi (+257");
        countryList.add("Cambodia (+855");
        countryList.add("Cameroon (+237");
        countryList.add("Canada (+1");
        countryList.add("Cape Verde (+238");
        countryList.add("Cayman Islands (+1345");
        countryList.add("Central African Republic (+236");
        countryList.add("Chad (+235");
        countryList.add("Chile (+56");
        countryList.add("China (+86");
        countryList.add("Christmas Island (+61");
        countryList.add("Cocos ( Keeling ) Island (+61");
        countryList.add("Colombia (+57");
        countryList.add("Comoros (+269");
        countryList.add("Congo Republic (+242");
        countryList.add("Congo (+243");
        countryList.add("Cook Islands (+682");
        countryList.add("Costa Rica (+506");
        countryList.add("Croatia (+385");
        countryList.add("Cuba (+53");
        countryList.add("Cyprus (+357");
        countryList.add("Czech Republic (+420");
        countryList.add("Denmark (+45");
        countryList.add("Djibouti (+253");
        countryList.add("Dominica (+1767");
        countryList.add("Dominican Republic (+1809");
        countryList.add("Ecuador (+593");
        countryList.add("Egypt (+20");
        countryList.add("El Salvador (+503");
        countryList.add("Equatorial Guinea (+240");
        countryList.add("Eritrea (+291");
        countryList.add("Estonia (+372");
        countryList.add("Ethiopia (+251");
        countryList.add("Faeroe Islands (+298");
        countryList.add("Falkland Islands (+500");
        countryList.add("Fiji (+679");
        countryList.add("Finland (+358");
        countryList.add("France (+33");
        countryList.add("French Polynesia (+689");
        countryList.add("Gabon (+241");
        countryList.add("Gambia (+220");
        countryList.add("Georgia (+995");
        countryList.add("Germany (+49");
        countryList.add("Ghana (+233");
        countryList.add("Gibraltar (+350");
        countryList.add("Greece (+30");
        countryList.add("Greenland (+299");
        countryList.add("Grenada (+1473");
        countryList.add("Guadeloupe (+590");
        countryList.add("Guam (+1671");
        countryList.add("Guatemala (+502");
        countryList.add("Guernsey (+44");
        countryList.add("Guinea (+224");
        countryList.add(" Guinea-Bissau (+245");
        countryList.add("Guyana (+592");
        countryList.add("Haiti (+509");
        countryList.add("Honduras (+504");
        countryList.add("Hong Kong (+852");
        countryList.add("Hungary (+36");
        countryList.add("Iceland (+354");
        countryList.add("India (+91");
        countryList.add("Indonesia (+62");
        countryList.add("Iran (+98");
        countryList.add("Iraq (+964");
        countryList.add("Ireland (+353");
        countryList.add("Israel (+972");
        countryList.add("Italy (+39");
        countryList.add("Ivory Coast (+225");
        countryList.add("Jamaica (+1876");
        countryList.add("Japan  (+81");
        countryList.add("Jordan (+962");
        countryList.add("Kazakhstan (+7");
        countryList.add("Kenya (+254");
        countryList.add("Kiribati (+686");
        countryList.add("Korea, Democratic People's Republic of Korea (+850");
        countryList.add("Korea, Republic of Korea (+82");
        countryList.add("Kuwait (+965");
        countryList.add("Kyrgyzstan (+996");
        countryList.add("Laos (+856");
        countryList.add("Latvia (+371");
        countryList.add("Lebanon (+961");
        countryList.add("Lesotho (+266");
        countryList.add("Liberia (+231");
        countryList.add("Libya (+218");
        countryList.add("Liechtenstein (+423");
        countryList.add("Lithuania (+370");
        countryList.add("Luxembourg (+352");
        countryList.add("Macau (+853");
        countryList.add("Macedonia (+389");
        countryList.add("Madagascar (+261");
        countryList.add("Malawi (+265");
        countryList.add("Malaysia (+60");
        countryList.add("Maldives (+960");
        countryList.add("Mali (+223");
        countryList.add("Malta (+356");
        countryList.add("Marshall Islands (+692");
        countryList.add("Martinique (+596");
        countryList.add("Mauritania (+222");
        countryList.add("Mauritius (+230");
        countryList.add("Mexico (+52");
        countryList.add("Micronesia, Federates States of Micronesia (+808");
        countryList.add("Moldova (+373");
        countryList.add("Monaco (+377");
        countryList.add("Mongolia (+976");
        countryList.add("Montenegro  (+382");
        countryList.add("Montserrat (+1 664");
        countryList.add("Morocco (+212");
        countryList.add("Mozambique (+258");
        countryList.add("Myanmar (+95");
        countryList.add("Namibia (+264");
        countryList.add("Nauru (+674");
        countryList.add("Nepal (+977");
        countryList.add("Netherlands (+31");
        countryList.add("Netherlands Antilles (+599");
        countryList.add("New Caledonia (+687");
        countryList.add("New Zealand (+64");
        countryList.add("Nicaragua (+505");
        countryList.add("Niger Republic (+227");
        countryList.add("Nigeria (+234");
        countryList.add("Niue (+683");
        countryList.add("Norfolk Island (+672");
        countryList.add("Northern Mariana Isl (+1670");
        countryList.add("Norway (+47");
        countryList.add("Oman (+968");
        countryList.add("Pakistan (+92");
        countryList.add("Palau (+680");
        countryList.add("Panama (+507");
        countryList.add("Papua New Guinea (+675");
        countryList.add("Paraguay (+595");
        countryList.add("Peru (+51");
        countryList.add("Philippines (+63");
        countryList.add("Poland (+48");
        countryList.add("Portugal (+351");
        countryList.add("Puerto Rico (+1939");
        countryList.add("Qatar (+974");
        countryList.add("Romania (+40");
        countryList.add("Russia (+7");
        countryList.add("Rwanda (+250");
        countryList.add("San Marino (+378");
        countryList.add("Saudi Arabia (+966");
        countryList.add("Senegal (+221");
        countryList.add("Seychelles (+248");
        countryList.add("Sierra Leone (+232");
        countryList.add("Singapore (+65");
        countryList.add("Slovak Republic (+421");
        countryList.add("Slovenia (+386");
        countryList.add("Solomon Islands (+677");
        countryList.add("Somalia (+252");
        countryList.add("South Africa (+27");
        countryList.add("Spain (+34");
        countryList.add("Sri Lanka (+94");
        countryList.add("Saint Kitts and Nevis (+1 869");
        countryList.add("Saint Lucia (+1 758");
        countryList.add("Saint  Vincents and Grenadines (+1 784");
        countryList.add("Sudan (+249");
        countryList.add("Suriname (+597");
        countryList.add("Swaziland (+268");
        countryList.add("Sweden (+46");
        countryList.add("Switzerland (+41");
        countryList.add("Syria (+963");
        countryList.add("Sao Tome and Principe (+239");
        countryList.add("Taiwan (+886");
        countryList.add("Tajikistan (+992");
        countryList.add("Tanzania (+255");
        countryList.add("Thailand (+66");
        countryList.add("Timo Leste (+670");
        countryList.add("Togo (+228");
        countryList.add("Tokelau (+290");
        countryList.add("Tonga (+676");
        countryList.add("Trinidad & Tobago (+1868");
        countryList.add("Tunisia (+216");
        countryList.add("Turkey (+90");
        countryList.add("Turkmenistan (+993");
        countryList.add("Turks and Caicos Islands (+1 649");
        countryList.add("Tuvalu (+688");
        countryList.add("Uganda (+256");
        countryList.add("Ukraine (+380");
        countryList.add("United Arab Emirates (+971");
        countryList.add("United Kingdom (+44");
        countryList.add("United States (+1");
        countryList.add("Uruguay (+598");
        countryList.add("Uzbekistan (+998");
        countryList.add("Vanuatu (+678");
        countryList.add("Venezuela (+58");
        countryList.add("Virgin Islands, British (+1 284");
        countryList.add("Virgin Islands, U.S. (+1 340");
        countryList.add("Western Samoa (+685");
        countryList.add("Yemen (+967");
        countryList.add("Yugoslavia (+381");
        countryList.add("Zaire (+243");
        countryList.add("Zambia (+260");
        countryList.add("Zimbabwe (+263");

        // Reset to the default on every bind, matching the "+84" shown in phoneCodeDropDown; the
        // picker handler receives this view and can reach the field.
        phoneCountryCode = "+84";

        phoneInput.setFilters(12);

        phoneInput.setHint("Nhập số điện thoại");

        // The country-code picker handler receives this view, which gives it access to countryList
        // and phoneCountryCode.
        phoneCodeDropDown.setOnClick(new CountryCodePickerClickListener(this));

        // Only the first adult opens expanded: the arrow turns -90 degrees, the content is shown
        // and the info background replaces the collapsed one.
        if (title.equalsIgnoreCase("Người lớn 1")) {
            arrowImage.setRotation(-90);
            contentContainer.setVisibility(View.VISIBLE);
            containerLayout.setBackground(getContext().getDrawable(AppResources.DrawableResources.uiv3_pvi_info_background));
        }

        // nameFilter removes listed characters first, then AllCaps uppercases what remains. For
        // example, typing "nguyen@" yields "NGUYEN".
        surnameInput.getEditText().setFilters(new InputFilter[]{nameFilter, new InputFilter.AllCaps()});

        nameInput.getEditText().setFilters(new InputFilter[]{nameFilter, new InputFilter.AllCaps()});

        // Replaces any filters on the confirmation box with EmailCharsInputFilter alone.
        confirmEmailInput.getEditText().setFilters(new InputFilter[]{new EmailCharsInputFilter()});

        // setFilters replaces the whole array, so after this call the given-name box filters with
        // NameInputFilter followed by AllCaps.
        nameInput.getEditText().setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.AllCaps()});

    }

    /**
     * Overwrites any earlier listener; passing null stores null.
     */
    public void setOnUpdateInformationListener(OnUpdateInformationListener infListener) {
        updateListener = infListener;
    }

    /**
     * Runs its checks in a fixed order and returns the first failing message, or "" when all pass.
     * The order is title, surname, given name, date of birth, gender, then the phone and email
     * rules. Surname and given name need a non-space character, so "  " fails; title, date and
     * gender only need to be non-empty.
     */
    public String validate() {
        if (passenger.getTittle() != null && !passenger.getTittle().isEmpty()) {
            if (passenger.getSurname() != null && !passenger.getSurname().isEmpty() && passenger.getSurname().trim().length() > 0) {
                if (passenger.getGivenName() != null && !passenger.getGivenName().isEmpty() && passenger.getGivenName().trim().length() > 0) {
                    if (passenger.getDateOfBirth() != null && !passenger.getDateOfBirth().isEmpty()) {
                        if (passenger.getGender() != null && !passenger.getGender().isEmpty()) {
                            // A phone number is required only when the title is the first adult's
                            // and the type is ADT. A null, empty or all-space number returns the
                            // phone prompt. The type must already be set, which bind does, because
                            // getPassengerType is called here.
                            if (passengerTypeLabel.equalsIgnoreCase("người lớn 1") && passenger.getPassengerType().equalsIgnoreCase("ADT") && (passenger.getPhoneNumber() == null || passenger.getPhoneNumber().isEmpty() || passenger.getPhoneNumber().trim().length() <= 0)) {
                                return "Vui lòng nhập Số điện thoại";
                            } else if (passengerTypeLabel.equalsIgnoreCase("người lớn 1") && passenger.getPassengerType().equalsIgnoreCase("ADT") && (passenger.getPhoneNumber() != null && !passenger.getPhoneNumber().isEmpty()) && phoneCountryCode.equalsIgnoreCase("+84") && passenger.getPhoneNumber().length() < 10) {
                                return "Số điện thoại không đúng";
                            } else if (passenger.getPassengerType().equalsIgnoreCase("ADT") && (passenger.getPhoneNumber() != null && !passenger.getPhoneNumber().isEmpty()) && phoneCountryCode.equalsIgnoreCase("+84") && passenger.getPhoneNumber().length() < 10) {
                                return "Số điện thoại không đúng";
                            } else if (passengerTypeLabel.equalsIgnoreCase("người lớn 1") && passenger.getPassengerType().equalsIgnoreCase("ADT") && (passenger.getEmailAddress() == null || passenger.getEmailAddress().isEmpty() || passenger.getEmailAddress().trim().length() <= 0)) {
                                return "Vui lòng nhập Email";
                            } else if (passenger.getEmailAddress() != null && !passenger.getEmailAddress().isEmpty()) {
                                String email = passenger.getEmailAddress();

                                final boolean valid = (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) ? true : false;
                                if (!valid)
                                    return "Email không hợp lệ";
                            }
                        } else {
                            return "Vui lòng nhập Giới tính";
                        }
                    } else {
                        return "Vui lòng nhập Ngày sinh";
                    }
                } else {
                    return "Vui lòng nhập Tên đệm và tên";
                }
            } else {
                return "Vui lòng nhập Họ";
            }
        } else {
            return "Vui lòng nhập Danh xưng";
        }
        // Every return in this method is a string literal, so the result is never null and callers
        // can test it with isEmpty.
        return "";
    }

    /**
     * Returns the record held in the field itself, so callers and validate see the same object.
     */
    public VietnamAirlinePassenger getPassenger() {
        return this.passenger;
    }

    // Drops the characters listed in specialCharacters from the typed text
    public InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // Follows the InputFilter contract: returning null accepts the inserted text as it is,
            // and any other value replaces it. keepOriginal stays true only when no character of
            // source[start, end) is listed. For example, "AN" returns null, while "A@N" returns
            // "AN".
            boolean keepOriginal = true;
            // The capacity is the length of the inserted range, the most the filtered text can
            // hold.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char p = source.charAt(i);
                if (specialCharacters.indexOf(p) == -1) {
                    sb.append(p);
                } else {
                    keepOriginal = false;
                }
            }
            if (keepOriginal)
                return null;
            else {
                // For Spanned input, spans from source starting at start, up to the filtered
                // length, are copied onto the new text at offset 0. Plain input returns the
                // builder as it is.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };


    /**
     * Replaces the record without updating the fields on screen. validate and getPassenger then
     * use the new record, which keeps its own passenger type, since bind is not run again.
     */
    public void setPassenger(VietnamAirlinePassenger passenger) {
        this.passenger = passenger;
    }
}
