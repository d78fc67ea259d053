/*
 * Stand-in for OssLicensesMenuActivity of play-services-oss-licenses (not served by any registry):
 * a screen that lists the libraries the app is built with, by name, from res/values/arrays_libs.xml.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.R;

public class OssLicensesMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.oss_licenses_title);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.oss_library_names)));
        setContentView(listView);
    }
}
