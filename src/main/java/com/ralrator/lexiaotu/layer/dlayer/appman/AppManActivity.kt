/*
 * App manager page: lists every launchable app on the device in two sections, user apps first and
 * system apps second, each checked if ClonedService already holds its package. initView reads the
 * stored package set once, queries launcher activities, drops duplicates and this app, and hands
 * both lists to AppManAdapter to render in the recycler view. The back button in the shared title
 * bar finishes the page.
 */
package com.ralrator.lexiaotu.layer.dlayer.appman

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import com.example.synthesize.common.Tool
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityAppmanBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleBinding
import com.ralrator.lexiaotu.external.sql.Cloned
import com.ralrator.lexiaotu.external.sql.ClonedService
import com.ralrator.lexiaotu.layer.dlayer.appman.join.AppManAdapter
import com.ralrator.lexiaotu.layer.dlayer.appman.join.DataInfo

/**
 * Lists the device's launchable apps: the user's apps as the top grid, system apps below. An app
 * already hidden through ClonedService shows as checked.
 */
class AppManActivity<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M, V, I>, B : ActivityAppmanBinding, I : BaseInfo> :
    MVPActivity<M, V, P, B, I>(), MVPContract.View, View.OnClickListener {

    lateinit var bindingET: IncludeEscTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this, true)
    }

    override fun initPresenter(): P {
        return BasePresenter<M, V, I>(context) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_appman
    }

    override fun initView() {
        // The title bar is part of this page's own layout, so it is bound from the same root
        // rather than inflated.
        bindingET = IncludeEscTitleBinding.bind(binding.root)
        bindingET.esc.setOnClickListener(this)
        bindingET.title.text = "应用管理"
        // Read into a set once, so each check below is a lookup rather than a database query.
        val added = ClonedService(this).findAll().map { it.pkg }.toSet()
        val user = ArrayList<Cloned>()
        val system = ArrayList<Cloned>()
        // One entry per package, this app left out.
        val listed = hashSetOf(packageName)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (info in packageManager.queryIntentActivities(intent, 0)) {
            val app = info.activityInfo.applicationInfo
            // An app with several launcher activities appears once, as the first one the query
            // returns.
            if (!listed.add(app.packageName)) continue
            // The live drawable is kept for display and the icon string is left null.
            val cloned = Cloned(info.loadLabel(packageManager).toString(), app.packageName, info.loadIcon(packageManager), null, app.packageName in added)
            // Updated system apps still carry FLAG_SYSTEM, so they also go in the system section.
            if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) system.add(cloned) else user.add(cloned)
        }
        // The section order given here is the order shown: user apps, then system apps.
        AppManAdapter(this, binding.recyclerView, arrayListOf(DataInfo("用户应用", user), DataInfo("系统应用", system)))
    }

    override fun onClick(v: View?) {
        if (v == bindingET.esc) {
            finishMVPActivity()
        }
    }
}
