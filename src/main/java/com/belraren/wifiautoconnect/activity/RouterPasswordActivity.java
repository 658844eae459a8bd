/*
 * Lists router entries read from a resource array and lets the user narrow the list with two
 * search fields. onCreate loads every entry into mList, hands that list to a RouterAdapter shown
 * in a vertical RecyclerView, and shows a banner ad. Each field keeps its own trimmed query in
 * filterString or filterString1. Any edit in either field calls the adapter's filter with both
 * current queries, so the two are always applied together.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.util.ArrayList;

import adapters.RouterAdapter;

import listeners.BackClickListener;

import models.RouterItem;

public class RouterPasswordActivity extends AppCompatActivity {
    public RouterAdapter adapter;
    public RecyclerView recyclerView;
    public EditText searchView;
    public EditText searchView1;
    public int adPlacement = 1;
    public ArrayList<RouterItem> mList;
    public String filterString = "";
    public String filterString1 = "";
    public static final int initialFlag = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_router_password);
        TextView space = (TextView) findViewById(R.id.tvSpace);
        RelativeLayout nativeAdLayout = (RelativeLayout) findViewById(R.id.rlNative);
        InfyOmAds.showBanner(this, (RelativeLayout) findViewById(R.id.rlBanner), this.adPlacement);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        ArrayList<RouterItem> arrayList = new ArrayList<>();
        this.mList = arrayList;
        // routersData holds references to string arrays, one per router, and each referenced array
        // needs at least four items since indexes 0 to 3 are read.
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.routersData);
        int length = obtainTypedArray.length();
        String[][] routers = new String[length][];
        for (int i = 0; i < length; i++) {
            int resourceId = obtainTypedArray.getResourceId(i, 0);
            // An entry that is not a resource reference yields 0 and is skipped, leaving its slot
            // in routers null and adding no item.
            if (resourceId > 0) {
                routers[i] = getResources().getStringArray(resourceId);
                // Items 2 and 3 are trimmed and become an empty string when null or empty, while
                // items 0 and 1 are passed as they are.
                String column2 = !TextUtils.isEmpty(routers[i][2]) ? routers[i][2].trim() : "";
                String column3 = !TextUtils.isEmpty(routers[i][3]) ? routers[i][3].trim() : "";
                arrayList.add(new RouterItem(routers[i][0], routers[i][1], column2, column3));
            }
        }
        // The TypedArray is released once all ids are read and must not be used after this.
        obtainTypedArray.recycle();
        // The adapter gets the same list object that was filled above.
        RouterAdapter adapter = new RouterAdapter(this.mList);
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        this.searchView = (EditText) findViewById(R.id.simpleSearchView);
        this.searchView1 = (EditText) findViewById(R.id.simpleSearchView1);
        this.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Example: typing "  abc " in the first field while the second holds "x" stores
                // "abc" and filters with ("abc", "x"). A field never edited still contributes its
                // initial empty string.
                RouterPasswordActivity.this.filterString = charSequence.toString().trim();
                RouterPasswordActivity.this.adapter.filter(RouterPasswordActivity.this.filterString, RouterPasswordActivity.this.filterString1);
            }
        });
        this.searchView1.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                RouterPasswordActivity.this.filterString1 = charSequence.toString().trim();
                RouterPasswordActivity.this.adapter.filter(RouterPasswordActivity.this.filterString, RouterPasswordActivity.this.filterString1);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
