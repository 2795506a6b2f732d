/*
 * Shows the first group's Cloned entries as a three-column grid, each cell holding a name, an icon
 * and a checkbox. The flow matches the vertical list adapter. Binding reflects each entry's add
 * flag and stores the position in the checkbox tag. A click saves the app with its icon encoded as
 * a string, or deletes it by package name, then updates the flag in the shared list and refreshes
 * the home screen. The constructor attaches this adapter and the grid layout to the given
 * RecyclerView.
 */
package com.ralrator.lexiaotu.layer.dlayer.appman.join

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.databinding.ItemAppmanTopShellBinding
import com.ralrator.lexiaotu.external.sql.Cloned
import com.ralrator.lexiaotu.external.sql.ClonedService
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment
import com.ralrator.lexiaotu.layer.dlayer.appman.AppManActivity

class AppManTopShellAdapter(
    val activity: AppManActivity<*, *, *, *, *>,
    val recyclerView: RecyclerView,
    val list: ArrayList<Cloned>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        val layoutManager = GridLayoutManager(activity, 3)
        // Every position takes one span of three, so seven entries fill rows of 3, 3 and 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemAppmanTopShellBinding.inflate(activity.layoutInflater, parent, false)
        return ContentTopHolder(binding, binding.root)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ContentTopHolder) {
            holder.bindData(position)
        }
    }

    inner class ContentTopHolder(
        val binding: ItemAppmanTopShellBinding,
        val view: View
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * One service instance is made per view holder and reused for all its clicks.
         */
        val cs = ClonedService(activity)

        fun bindData(position: Int) {
            val data = list[position]
            binding.title.text = data.name
            binding.imageView.setImageDrawable(data.iconDraw as Drawable)
            // The position is kept on the checkbox so onClick can find the entry, and it is reset
            // on every bind because cells are recycled.
            binding.add.tag = position
            binding.add.setOnClickListener(this)
            binding.add.isChecked = data.add
            binding.add.text = if (data.add) "已添加" else "添加"
        }

        // Saves or removes the app depending on the checkbox state, then refreshes the home list
        override fun onClick(v: View?) {
            // The checkbox has already toggled when this runs, so isChecked reflects the user's
            // new choice.
            val data = list[v!!.tag as Int]
            val checkBox = v as CheckBox
            if (checkBox.isChecked) {
                val iconToString =
                    AppManUtils.convertIconToString(AppManUtils.drawableToBitmap(data.iconDraw as Drawable)!!)
                // The record takes the entry's name and package, no value in the third field, the
                // encoded icon, and true.
                val cloned = Cloned(data.name, data.pkg, null, iconToString, true)
                cs.save(cloned)
                checkBox.text = "已添加"
                // Writing the flag back keeps the cell consistent when the grid rebinds it.
                data.add = true
            } else {
                cs.delete(data.pkg)
                checkBox.text = "添加"
                data.add = false
            }
            // The home list refreshes only if its listener is currently set.
            HomeFragment.addAPP?.onRefresh()
        }
    }

    companion object {
        var adPosted = false
    }
}
