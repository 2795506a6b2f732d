/*
 * Shows a vertical list of groups taken from stack, drawing the first group with the top layout
 * and every later group with a titled layout. Each bind hands the group's list of Cloned entries
 * to a nested adapter, which attaches itself to the row's inner RecyclerView. The first row gets a
 * three-column grid and the other rows get vertical lists. Building this adapter is enough to wire
 * it up, because init sets the layout manager and adapter on the given view.
 */
package com.ralrator.lexiaotu.layer.dlayer.appman.join

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.databinding.ItemAppmanBinding
import com.ralrator.lexiaotu.databinding.ItemAppmanTopBinding
import com.ralrator.lexiaotu.layer.dlayer.appman.AppManActivity

class AppManAdapter(
    val activity: AppManActivity<*, *, *, *, *>,
    val recyclerView: RecyclerView,
    val stack: ArrayList<DataInfo>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Attaching here means callers only construct the adapter and need not keep the returned
     * instance.
     */
    init {
        val layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int {
        return stack.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 comes only from position 0, as set in getItemViewType.
        if (viewType == 0) {
            val binding = ItemAppmanTopBinding.inflate(activity.layoutInflater, parent, false)
            return ContentTopHolder(binding, binding.root)
        }
        val binding = ItemAppmanBinding.inflate(activity.layoutInflater, parent, false)
        return ContentHolder(binding, binding.root)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ContentTopHolder) {
            holder.bindData(position)
        }
        if (holder is ContentHolder) {
            holder.bindData(position)
        }
    }

    // The first row uses the top layout, all others the regular one
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return 0
        return 1
    }

    inner class ContentHolder(
        val binding: ItemAppmanBinding,
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bindData(position: Int) {
            val data = stack[position]
            binding.type.text = data.code
            // A new nested adapter is built on every bind, replacing the adapter the recycled
            // inner list held before.
            AppManShellAdapter(activity, binding.recyclerView, data.list)
        }
    }

    inner class ContentTopHolder(
        val binding: ItemAppmanTopBinding,
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bindData(position: Int) {
            // The top row ignores data.code and shows only its entries.
            val data = stack[position]
            AppManTopShellAdapter(activity, binding.recyclerView, data.list)
        }
    }
}
