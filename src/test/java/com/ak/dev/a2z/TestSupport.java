/*
 * Shared fixtures: one seeds the app database with a small fixed catalogue through the app's raw
 * SQL method, the other pumps the main looper until work finished on other threads has posted
 * back.
 */
package com.ak.dev.a2z;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test input and waiting shared by the tests. */
final class TestSupport {
    /** Three categories, listed out of display order, and their apps. */
    static void insertCatalogue() {
        AppController app = AppController.ourInstance;
        // Rows are inserted out of display order (Social 1, Shopping 2, Food 3), and codes 100,
        // 101 and 103 leave a gap; apps join their category through category_code.
        app.sqlOtherQueryOpeartions("INSERT INTO Category (name,logo,display_order,view_count,code) VALUES "
                + "('Shopping','shop.png',2,0,101),('Social','social.png',1,0,100),('Food','food.png',3,0,103)");
        // Social holds two apps whose display_order is the reverse of their ids, Twitter 2 and
        // facebook 1, so sorting by order can be told apart from sorting by id.
        app.sqlOtherQueryOpeartions("INSERT INTO Apps (id,name,url,logo,display_order,view_count,category_code) VALUES "
                + "(0,'Twitter','https://tw.example/','tw.png',2,0,100),(1,'facebook','https://fb.example/','fb.png',1,0,100),"
                + "(2,'Amazon','https://amz.example/','amz.png',1,0,101),(3,'Zomato','https://zo.example/','zo.png',1,0,103)");
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; on timeout it returns quietly, so callers
        // must assert the condition themselves afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
