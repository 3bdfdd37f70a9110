package com.ak.dev.a2z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void mainShowsGrid() {
        AppController.ourInstance.sqlOtherQueryOpeartions("INSERT INTO Category (name,logo,display_order,view_count,code) VALUES ('B','b.png',2,0,101),('A','a.png',1,0,100)");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNotNull((BottomNavigationView) activity.findViewById(R.id.bottom_bar));
        assertEquals("A 2 Z", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
