/*
 * Lists the entries supplied by ColorsAdapter vertically; the rows and what they do come from the
 * adapter, and this activity only sets the layout and wires the RecyclerView.
 */
package com.ak.dev.a2z.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ak.dev.a2z.R;
import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.adapter.ColorsAdapter;

public final class ThemeActivity extends BaseActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theme);
        RecyclerView recyclerView = findViewById(R.id.colors_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new ColorsAdapter(this));
    }
}
