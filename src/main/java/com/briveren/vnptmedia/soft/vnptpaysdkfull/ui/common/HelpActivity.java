/*
 * Builds the help menu from three items (introduction, guide, contact) in a ListView and shows the
 * app's version name. Tapping position 0 opens WebviewBankActivity on a fixed introduction page.
 * Positions 1 and 2 pass the chosen HelpItem to HelpDetailActivity, which picks a detail fragment
 * by comparing the item's title with the same string resources. The list order built here must
 * therefore match the cases of the click switch.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;

import java.util.ArrayList;

import app.help.adapter.HelpAdapter;
import resources.wallet.sdk.main.app.R;

public class HelpActivity extends BaseActivity {

    public ArrayList<HelpItem> helpItems;
    public ListView helpList;
    public CustomTextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        ImageView backIcon = (ImageView) findViewById(R.id.ivBack);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        versionText = (CustomTextView) findViewById(R.id.version);
        helpList = (ListView) findViewById(R.id.listView);
        helpItems = new ArrayList<>();

        // Order matters: positions 0 to 2 here are the indices the click switch handles, so
        // inserting an item changes which screen each row opens.
        helpItems.add(new HelpItem(R.drawable.gioi_thieu, getResources().getString(R.string.help_intro), ""));
        helpItems.add(new HelpItem(R.drawable.huong_dan, getResources().getString(R.string.help_guide), ""));
        helpItems.add(new HelpItem(R.drawable.lien_he, getResources().getString(R.string.help_contact), ""));

        // Stays empty if the package lookup throws, so the label then shows only the prefix text
        // and a trailing space.
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        versionText.setText(getResources().getString(R.string.help_version) + " " + version);
        HelpAdapter helpAdapter = new HelpAdapter(HelpActivity.this, helpItems);
        helpList.setAdapter(helpAdapter);
        helpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // A position above 2 matches no case and does nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(HelpActivity.this, WebviewBankActivity.class);
                        intent.putExtra("urlRedirect", "https://wallet.example/bill/help/gioithieu");
                        intent.putExtra("action", "Giới thiệu");
                        startActivity(intent);
                        break;
                    case 1:
                    case 2:
                        intent = new Intent(HelpActivity.this, HelpDetailActivity.class);
                        // HelpDetailActivity reads this extra back with getSerializableExtra, so
                        // HelpItem has to stay serializable.
                        intent.putExtra("helpItem", helpItems.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
