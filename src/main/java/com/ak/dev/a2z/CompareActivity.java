/*
 * Shows a tabbed pager with one web page per entry of three parallel lists: display names, base
 * search URLs, and the current full URLs built from them. Submitting a query rebuilds the current
 * URLs by appending the encoded query to each base URL, then broadcasts the query. The adapter
 * reads names for tab titles and current URLs for each new WebFragment, so all three lists must
 * keep the same length and order. Back must be pressed twice to leave the screen.
 */
package com.ak.dev.a2z;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.widget.ImageView;

import com.ak.dev.a2z.fragment.WebFragment;
import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.Constants;
import com.ak.dev.a2z.utils.NonSwipeableViewPager;

import app.handlers.CloseActivityListener;
import app.handlers.ResetBackPressRunnable;

import kotlin.collections.CollectionsKt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class CompareActivity extends BaseActivity {
    /**
     * Set by the first back press; while true, the next press leaves the screen.
     */
    public boolean doubleBackToExitPressedOnce;
    public final List<String> urlList;
    public final List<String> appList;
    /**
     * Full URL per page, index-aligned with appList; starts as a copy of urlList and is refilled
     * in place on each submitted query.
     */
    public final ArrayList<String> searchList;

    public final class ViewPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh WebFragment from the searchList entry current at that
            // moment; a fragment already created keeps its URL, since nothing here asks the
            // adapter to rebuild pages after a search.
            Fragment fragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", CompareActivity.this.getSearchList().get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // getItem indexes searchList by the same positions, so searchList needs at least as
            // many entries as appList.
            return CompareActivity.this.getAppList().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CompareActivity.this.getAppList().get(position);
        }

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
    }

    public final List<String> getUrlList() {
        return this.urlList;
    }

    public final List<String> getAppList() {
        return this.appList;
    }

    public final boolean getDoubleBackToExitPressedOnce() {
        return this.doubleBackToExitPressedOnce;
    }

    public final void setDoubleBackToExitPressedOnce(boolean doubleBackToExitPressedOnce) {
        this.doubleBackToExitPressedOnce = doubleBackToExitPressedOnce;
    }

    public final ArrayList<String> getSearchList() {
        return this.searchList;
    }

    @Override
    public void onBackPressed() {
        if (this.doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        AppController.ourInstance.showSnackbar((ConstraintLayout) findViewById(R.id.parent_view), "Press back again to exit");
        // The runnable receives this activity and runs 2000 ms later on the thread that handled
        // the press.
        new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Clearing then appending in urlList order keeps index i matched to appList i;
                    // for example, a base ending in ?q= with the query "red shoes" gives
                    // ?q=red+shoes, since URLEncoder turns spaces into '+'.
                    CompareActivity.this.getSearchList().clear();
                    for (String url : CompareActivity.this.getUrlList()) {
                        CompareActivity.this.getSearchList()
                                .add(new StringBuilder(url).append(URLEncoder.encode(query, Constants.CHARSET_UTF_8)).toString());
                    }
                    // Notify listeners of the new query
                    Intent intent = new Intent(Constants.SEARCH_URL_CHANGED);
                    intent.putExtra("data", query);
                    CompareActivity.this.sendBroadcast(intent);
                    // False lets the search view run its own default submit handling after this.
                    return false;
                } catch (Throwable thrown) {
                    // The helper always throws, so this throw only marks the path as ending, and
                    // no return value is needed.
                    throw rethrowUnchecked(thrown);
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            // Rethrows a checked exception without wrapping it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new CloseActivityListener(this));
        NonSwipeableViewPager nonSwipeableViewPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
        nonSwipeableViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        nonSwipeableViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}
        });
        // A limit equal to the page count (4 here) keeps every page alive once created instead of
        // destroying it off-screen.
        nonSwipeableViewPager.setOffscreenPageLimit(this.appList.size());
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(nonSwipeableViewPager);
    }

    public CompareActivity() {
        // Each base URL ends at its query parameter so the encoded query can be appended directly.
        List<String> urls = CollectionsKt.listOf(new String[]{"https://www.amazon.in/s?k=", "https://www.flipkart.com/search?q=", "https://www.snapdeal.com/search?keyword=", "https://paytmmall.com/shop/search?q="});
        this.urlList = urls;
        this.appList = CollectionsKt.listOf(new String[]{"Amazon", "Flipkart", "Snapdeal", "Paytm Mall"});
        // Before any search each page opens its bare base URL.
        this.searchList = new ArrayList<>(urls);
    }
}
