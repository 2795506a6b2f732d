/*
 * Home screen fragment that builds its list through HomeAdapter and turns taps into ARouter
 * navigation through jump. Shortcut buttons and the add header route to fixed paths. A cloned-app
 * tile routes to an open screen with that app's pkg and name. Two pieces of state are shared
 * outside the instance. The companion callback addAPP is set by HomeAdapter on each bind and
 * cleared in onDestroy. The title field is filled from the fragment arguments by the generated
 * ARouter injector.
 */
package com.ralrator.lexiaotu.layer.clayer.home

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPFragment
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.FragmentHomeBinding
import com.ralrator.lexiaotu.external.sql.Cloned
import com.ralrator.lexiaotu.layer.clayer.home.join.HomeAdapter
import com.ralrator.lexiaotu.layer.clayer.home.join.HomeAddAdapter

/**
 * The fragment serves as both the click listener and the tile callback, and the adapters register
 * it on their views. Every tap therefore ends in onClick or onItemclicklistener.
 */
class HomeFragment<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M, V, I>, B : FragmentHomeBinding, I : BaseInfo> :
    MVPFragment<M, V, P, B, I>(), MVPContract.View, HomeAddAdapter.Item,View.OnClickListener {

    /**
     * HomeAdapter registers this callback so that other code can make the home grid reload its
     * cloned apps from ClonedService.
     */
    interface AddAPP{
        fun onRefresh()
    }
    @JvmField
    var title:String?=null

    companion object{
        /**
         * Null until setAddApp, and again once the fragment is destroyed. Every bind of
         * HomeAdapter's row replaces the callback, so the last bind wins.
         */
        var addAPP :AddAPP?=null
        fun setAddApp(add: AddAPP){
            addAPP=add
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onDestroy() {
        super.onDestroy()
        // The callback holds this fragment and its views, so it is released with them.
        addAPP = null
    }

    /**
     * Builds a BasePresenter on the host activity; requireActivity throws if the fragment is not
     * attached.
     */
    override fun initPresenter(): P {
        return BasePresenter<M, V, I>(requireActivity()) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.fragment_home
    }

    /**
     * Creating HomeAdapter is enough, because its init installs itself on the RecyclerView and no
     * reference needs to be kept here.
     */
    override fun initView() {
        HomeAdapter(this, binding.recyclerView)
    }

    override fun <T : Any?> onEvent(eventAny: EventAny<T>?) {
        when (eventAny!!.path) {
            "/App/Clayer/Home" -> {
                when (eventAny.event) {
                    "Refresh" -> {

                    }
                }
            }
        }
    }

    /**
     * Ids that are not listed are ignored. R.id.content comes from HomeAddAdapter's add header,
     * and jc, mmsz, tbth and smkj come from HomeAdapter's top row.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.content -> {
                jump("/App/RDLAYER/AppMan", 0)
            }
            R.id.jc -> {
                jump("/App/RDLAYER/Course", 0)
            }
            R.id.mmsz -> {
                // The calculator route receives entrance set to "password" as an extra.
                jump(ARouter.getInstance().build("/App/Alayer/Calulator").withString("entrance", "password"), 0)
            }
            R.id.tbth -> {
                jump("/App/RDLAYER/LogoGuide", 0)
            }
            R.id.smkj -> {
                // The cover screen receives its title through the "title" extra.
                jump(ARouter.getInstance().build("/App/RDLAYER/Cover").withString("title","私密图库"), 0)
            }
        }
    }

    /**
     * The position argument is not used here; only the clone's pkg and name are forwarded.
     */
    override fun onItemclicklistener(position: Int, info: Cloned) {
        jump(ARouter.getInstance().build("/App/Elayer/Open").withString("pkg", info.pkg).withString("name",info.name), 0)
    }
}
