/*
 * Checks the router password screen. Its adapter lists one RouterItem per row of the routersData
 * resource, in resource order, and the first list row shows that item's brand. Two search fields
 * filter by brand and by model together.
 */
package com.belraren.wifiautoconnect;

import static org.junit.Assert.assertEquals;

import android.content.res.TypedArray;
import android.widget.TextView;

import com.belraren.wifiautoconnect.activity.RouterPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adapters.RouterAdapter;
import models.RouterItem;

@RunWith(RobolectricTestRunner.class)
public class RouterPasswordTest {
    @Test
    public void listsEveryRowAndFiltersByBrandAndModel() {
        RouterPasswordActivity activity = Robolectric.buildActivity(RouterPasswordActivity.class).setup().get();
        RouterAdapter adapter = (RouterAdapter) activity.recyclerView.getAdapter();
        TypedArray data = activity.getResources().obtainTypedArray(R.array.routersData);
        assertEquals(data.length(), adapter.getItemCount());
        for (int i = 0; i < data.length(); i++) {
            String[] row = activity.getResources().getStringArray(data.getResourceId(i, 0));
            RouterItem item = adapter.items.get(i);
            // Each row is a nested string array of brand, model, username and password; joining
            // both sides with '|' compares all four in one assertion.
            assertEquals(String.join("|", row), String.join("|", item.brand, item.model, item.username, item.password));
        }
        // RecyclerView creates row views only during layout, so without measure and layout
        // getChildAt(0) would return null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 2000);
        TextView firstBrand = activity.recyclerView.getChildAt(0).findViewById(R.id.txtBrand);
        assertEquals(adapter.items.get(0).brand, firstBrand.getText().toString());

        // The brand filter ignores case and matches inside the name: LINK finds TP-Link, Linksys
        // and D-Link. Then wr in the model field keeps two of those, so both filters apply at
        // once.
        activity.searchView.setText("LINK");
        assertEquals("[TP-Link, Linksys, D-Link]", brands(adapter).toString());
        activity.searchView1.setText("wr");
        assertEquals("[TL-WR841N, WRT54G]", models(adapter).toString());
        activity.searchView.setText("");
        activity.searchView1.setText("r64");
        assertEquals("[R6400]", models(adapter).toString());
        // Whitespace-only model text with an empty brand filter shows every row again; zz matches
        // no brand and empties the list.
        activity.searchView1.setText("   ");
        assertEquals(data.length(), adapter.getItemCount());
        activity.searchView.setText("zz");
        assertEquals(0, adapter.getItemCount());
    }

    private static List<String> brands(RouterAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (RouterItem item : adapter.items) out.add(item.brand);
        return out;
    }

    private static List<String> models(RouterAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (RouterItem item : adapter.items) out.add(item.model);
        return out;
    }
}
