/*
 * Shows, as a grid, the apps belonging to the Category passed in the "data" extra, and opens app
 * links in a Custom Tab. onCreate sets the title and icon from the category, queries the Apps
 * table for that category code through AppController, converts the JSON result into a list with
 * Gson and gives it to AppsAdapter. It also binds to the Custom Tabs service and builds one
 * CustomTabsIntent, which openUrl reuses for every link. onDestroy releases the binding made in
 * onCreate.
 */
package com.ak.dev.a2z.mvp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsClient
import android.support.customtabs.CustomTabsIntent
import android.support.customtabs.CustomTabsServiceConnection
import android.support.customtabs.CustomTabsSession
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.ak.dev.a2z.AppController
import com.ak.dev.a2z.R
import com.ak.dev.a2z.model.Apps
import com.ak.dev.a2z.model.Category
import com.ak.dev.a2z.utils.BaseActivity
import com.ak.dev.a2z.utils.Constants
import com.ak.dev.a2z.utils.adapter.AppsAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.io.File

class AppListActivity : BaseActivity(), AppsAdapter.OnViewClicked {

    internal var category: Category? = null

    /**
     * This is the shared AppController instance, used here for the SQL query.
     */
    internal var appController: AppController = AppController.ourInstance
    private var activity: Activity? = null
    var customTabsIntent: CustomTabsIntent? = null
    internal var mClient: CustomTabsClient? = null
    var mCustomTabsServiceConnection: CustomTabsServiceConnection? = null
    var mCustomTabsSession: CustomTabsSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apps_list_activity)
        ButterKnife.bind(this)
        activity = this

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        val intent = intent
        // The body runs only when the intent has extras. Without extras the grid and Custom Tab
        // are still set up, but no adapter is attached.
        intent?.extras?.let {
            category = getIntent().extras!!.get("data") as Category
            try {
                findViewById<TextView>(R.id.title_text).text = category!!.name
                // The icon file is read from an icons folder beside filesDir. For example, a logo
                // of "a.png" resolves to <parent of filesDir>/icons/a.png.
                Picasso.with(activity).load(File("${filesDir.parent}/icons/"+category!!.logo)).into(findViewById<ImageView>(R.id.icon))
            } catch (e : NullPointerException){
                e.printStackTrace()
            }

            /**
             * Get Apps From Database and display it on ui
             */

            if (category != null) {
                // The query result is stringified and parsed as a JSON array of Apps, ordered by
                // display_order. The category code is concatenated straight into the SQL text.
                val list : List<Apps> = Gson().fromJson(appController.selectSqlOperation("Select * From Apps where category_code="+category!!.code+" ORDER BY display_order").toString(),
                        object : TypeToken<List<Apps>>() {

                        }.type) as List<Apps>
                val adapter = AppsAdapter(list, activity, "apps")
                recyclerView.setAdapter(adapter)
            } else {
                finish()
            }
        }
        recyclerView.setHasFixedSize(true)

        // The "apps_size" preference is parsed as an integer, and any value that is missing or not
        // numeric becomes 0.
        val colCount : Int = try {
            val colCountStr = AppController.ourInstance.loadPreferencesString("apps_size")
            colCountStr.toInt()
        } catch (ex: Exception) {
            // fall back to the default column count
            0
        }
        // Only 0 gives 3 columns; any other number, such as 2 or 5, gives 4.
        val layoutManager : GridLayoutManager = if (colCount == 0){
            GridLayoutManager(this, 3)
        } else {
            GridLayoutManager(this, 4)
        }

        recyclerView.apply {
            setLayoutManager(layoutManager)
        }

        // When the service connects, the browser is warmed up and a session is opened. When it
        // disconnects, the client is cleared but the old session is kept.
        mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                mClient = client
                mClient!!.warmup(0L)
                mCustomTabsSession = mClient!!.newSession(null)

            }

            override fun onServiceDisconnected(name: ComponentName) {
                mClient = null
            }
        }
        CustomTabsClient.bindCustomTabsService(this, Constants.CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection)


        // The connection callback runs after onCreate returns on the main thread, so this is still
        // null here, and the intent is built without a session.
        val session = mCustomTabsSession


        customTabsIntent = CustomTabsIntent.Builder(session)
                .setToolbarColor(ContextCompat.getColor(this, R.color.black))
                .setShowTitle(true)
                .setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.back_arrow))
                .enableUrlBarHiding()
                .setInstantAppsEnabled(true)
                .build()
        // Pins the intent to the Custom Tab package; openUrl removes the pin if that package
        // cannot handle it.
        customTabsIntent!!.intent.setPackage(Constants.CUSTOM_TAB_PACKAGE_NAME)

    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(mCustomTabsServiceConnection)
    }
    override fun openUrl(url: String) {
        val intent = customTabsIntent
        // The shared intent's data is overwritten on each call.
        intent!!.intent.setData(Uri.parse(url))
        try {
            ContextCompat.startActivity(this, intent.intent, intent.startAnimationBundle)
        } catch (e: ActivityNotFoundException) {
            // Chrome is not installed: any browser opens the link
            intent.intent.setPackage(null)
            ContextCompat.startActivity(this, intent.intent, intent.startAnimationBundle)
        }
    }

}
