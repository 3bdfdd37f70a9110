package com.ak.dev.a2z.mvp

import a.b.b.c_2 as CustomTabsClient
import a.b.b.d_2 as CustomTabsIntent
import a.b.b.f_2 as CustomTabsServiceConnection
import a.b.b.g_2 as CustomTabsSession
import a.b.g.a.a_2 as ContextCompat
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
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
import com.ak.dev.a2z.utils.adapter.AppsAdapter
import com.squareup.picasso.Picasso
import d.c.d.c.a_2 as TypeToken
import d.c.d.o as Gson
import java.io.File

class AppListActivity : BaseActivity(), AppsAdapter.OnViewClicked {

    internal var category: Category? = null

    internal var appController: AppController = AppController.ourInstance
    private var activity: Activity? = null
    var customTabsIntent: CustomTabsIntent? = null
    internal var mClient: CustomTabsClient? = null
    var mCustomTabsServiceConnection: CustomTabsServiceConnection? = null
    var mCustomTabsSession: CustomTabsSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apps_list_activity)
        ButterKnife.a(this)
        activity = this

        val toolBar = findViewById<RecyclerView>(R.id.recycler_view)

        val intent = intent
        intent?.extras?.let {
            category = getIntent().extras!!.get("data") as Category
            try {
                findViewById<TextView>(R.id.title_text).text = category!!.name
                Picasso.a(activity).a(File("${filesDir.parent}/icons/"+category!!.logo)).a(findViewById<ImageView>(R.id.icon))
            } catch (e : NullPointerException){
                e.printStackTrace()
            }

            /**
             * Get Apps From Database and display it on ui
             */

            if (category != null) {
                val list : List<Apps> = Gson().a(appController.selectSqlOperation("Select * From Apps where category_code="+category!!.code+" ORDER BY display_order").toString(),
                        object : TypeToken<List<Apps>>() {

                        }.type) as List<Apps>
                val adapter = AppsAdapter(list, activity, "apps")
                toolBar.setAdapter(adapter)
            } else {
                finish()
            }
        }
        toolBar.setHasFixedSize(true)

        val colCount : Int = try {
            val colCountStr = AppController.ourInstance.loadPreferencesString("apps_size")
            colCountStr.toInt()
        } catch (ex: Exception) {
            // fall back to the default column count
            0
        }
        val layoutManager : GridLayoutManager = if (colCount == 0){
            GridLayoutManager(this, 3)
        } else {
            GridLayoutManager(this, 4)
        }

        toolBar.apply {
            setLayoutManager(layoutManager)
        }

        mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                mClient = client
                mClient!!.a(0L)
                mCustomTabsSession = mClient!!.a(null)

            }

            override fun onServiceDisconnected(name: ComponentName) {
                mClient = null
            }
        }
        CustomTabsClient.a(this, "com.android.chrome", mCustomTabsServiceConnection)


        val session = mCustomTabsSession


        val action_intent = Intent(Intent.ACTION_VIEW)
        // Restrict the intent to the Custom Tabs provider's package
        if (session != null) {
            action_intent.setPackage(session.b.packageName)
        }


        val b = Bundle()
        val binder = if (session == null) null else session.a.asBinder()
        b.putBinder("android.support.customtabs.extra.SESSION", binder)
        action_intent.putExtras(b)


        action_intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.black))
        action_intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        action_intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", BitmapFactory.decodeResource(resources, R.drawable.back_arrow))
        action_intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        action_intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        customTabsIntent = CustomTabsIntent(action_intent, null)
        customTabsIntent!!.a_5.setPackage("com.android.chrome")

    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(mCustomTabsServiceConnection)
    }
    override fun openUrl(url: String) {
        val intent = customTabsIntent
        intent!!.a_5.setData(Uri.parse(url))
        ContextCompat.startActivity(this, intent.a_5, intent.b)
    }

}
