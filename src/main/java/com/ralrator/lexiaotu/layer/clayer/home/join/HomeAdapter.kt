/*
 * Single-row vertical list at the top of the home fragment. Binding that row does four things. It
 * attaches the four shortcut buttons to the fragment and builds a HomeAddAdapter grid over all
 * clones from ClonedService. It posts the ad request to the main layer at most once, and it
 * registers an AddAPP callback that reloads the grid. The adPosted flag and HomeFragment.addAPP
 * are static and shared across instances.
 */
package com.ralrator.lexiaotu.layer.clayer.home.join

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.synthesize.essential.EventAny
import com.ralrator.lexiaotu.databinding.ItemHomeTopBinding
import com.ralrator.lexiaotu.external.sql.ClonedService
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment

class HomeAdapter(val fragment: HomeFragment<*, *, *, *, *>, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The layout manager is set before the adapter, and both are set on construction, so creating
     * the object is enough to attach it.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.adapter = this
    }

    /**
     * This flag lives in the companion, so it survives recreation of the fragment and the adapter.
     */
    companion object {
        var adPosted=false
    }
    /**
     * There is only one view type, so every holder is a ContentTopHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHomeTopBinding.inflate(fragment.requireActivity().layoutInflater, parent, false)
        return ContentTopHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentTopHolder -> {
                holder.bindData(position)
            }
        }
    }

    /**
     * There is always exactly one row, which hosts the buttons, the grid and the ad container.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class ContentTopHolder(val binding: ItemHomeTopBinding, val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This runs on every bind, so each rebind queries ClonedService again and builds a fresh
         * HomeAddAdapter, which replaces the inner RecyclerView's adapter.
         */
        fun bindData(position: Int) {
            binding.jc.setOnClickListener(fragment)
            binding.mmsz.setOnClickListener(fragment)
            binding.tbth.setOnClickListener(fragment)
            binding.smkj.setOnClickListener(fragment)
            val stack = ClonedService(fragment.requireActivity()).findAll()
            val adapter = HomeAddAdapter(fragment, binding.recyclerView, fragment.requireActivity(), stack,fragment)
            // The ad request is posted only once per process
            if (!adPosted) {
                // The ADInfo hands the activity and binding.adContent to the "/App/Blayer/Main"
                // receiver so the ad can be placed in this row.
                EventAny.onPost("/App/Blayer/Main", "AD", ADInfo(fragment.requireActivity(), binding.adContent))
                adPosted=true
            }

            // The callback captures this bind's grid adapter. onRefresh re-reads every clone,
            // swaps in the new stack and redraws the whole grid, since entries can be added or
            // removed anywhere.
            HomeFragment.setAddApp(object : HomeFragment.AddAPP{
                @SuppressLint("NotifyDataSetChanged")
                override fun onRefresh() {
                    val items = ClonedService(fragment.requireActivity()).findAll()
                    adapter.stack=items
                    adapter.notifyDataSetChanged()
                }
            })

        }
    }

}
