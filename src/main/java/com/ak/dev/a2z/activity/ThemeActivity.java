package com.ak.dev.a2z.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ak.dev.a2z.R;
import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.adapter.ColorsAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeActivity extends BaseActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theme);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.colors_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "colors_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.colors_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "colors_view");
        recyclerView2.setAdapter(new ColorsAdapter(this));
    }
}
