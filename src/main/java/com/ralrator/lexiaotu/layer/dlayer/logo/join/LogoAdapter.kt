/*
 * Shows the activity's LogoInfo stack as a three-column vertical grid and forwards checkbox taps
 * to the Item callback. The init block installs the layout manager and attaches the adapter to the
 * RecyclerView, so constructing it is enough. Selection state lives in the shared LogoInfo
 * objects, and the adapter only reads select when binding.
 */
package com.ralrator.lexiaotu.layer.dlayer.logo.join

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.databinding.ItemLogoBinding
import java.util.Stack

class LogoAdapter(
    val recyclerView: RecyclerView,
    val activity: Activity,
    val stack: Stack<LogoInfo>,
    val item: Item
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        val mLayoutManager =
            GridLayoutManager(activity, 3)
        // Every cell spans one column, so six entries fill two rows of three.
        mLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        mLayoutManager.orientation =
            RecyclerView.VERTICAL
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int = stack.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemLogoBinding.inflate(activity.layoutInflater, parent, false)
        return ContentHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ContentHolder instances are bound, and any other holder type is left untouched.
        when (holder) {
            is ContentHolder -> {
                holder.bindData(position)
            }
        }
    }

    inner class ContentHolder(val binding: ItemLogoBinding, val view: View) :
        RecyclerView.ViewHolder(view) {

        fun bindData(position: Int) {
            val info = stack.get(position)
            binding.imageView.setImageResource(info.image)
            // The click listener does not change select. The Item owner must set it and refresh
            // the adapter for the grid to reflect the choice.
            binding.checkbox.setChecked(info.select)

            // The listener is replaced on every bind and captures that bind's position and
            // LogoInfo.
            binding.checkbox.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    item.onItemclicklistener(position, info)
                }

            })
        }

    }

    /**
     * 业务回调方法
     */
    interface Item {
        /**
         * Receives the tapped row's position and its LogoInfo object.
         */
        fun onItemclicklistener(position: Int, info: LogoInfo)
    }

}
