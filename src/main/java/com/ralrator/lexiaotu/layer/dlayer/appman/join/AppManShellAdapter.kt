/*
 * Lists one group's Cloned entries vertically, each row showing a name, an icon and a checkbox
 * that toggles whether the app is stored. Binding copies the entry's add flag onto the checkbox. A
 * click reads the new checked state, saves or deletes the entry through ClonedService, writes the
 * flag back into the list, and asks the home screen to refresh. The list is the same ArrayList
 * held by the parent DataInfo, so flag changes survive rebinds while that data lives.
 */
package com.ralrator.lexiaotu.layer.dlayer.appman.join

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.databinding.ItemAppmanShellBinding
import com.ralrator.lexiaotu.external.sql.Cloned
import com.ralrator.lexiaotu.external.sql.ClonedService
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment
import com.ralrator.lexiaotu.layer.dlayer.appman.AppManActivity

class AppManShellAdapter(
    val activity: AppManActivity<*, *, *, *, *>,
    val recyclerView: RecyclerView,
    val list: ArrayList<Cloned>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        val layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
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
        val binding = ItemAppmanShellBinding.inflate(activity.layoutInflater, parent, false)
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
        val binding: ItemAppmanShellBinding,
        val view: View
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * One service instance is made per view holder and reused across rebinds.
         */
        val cs = ClonedService(activity)

        fun bindData(position: Int) {
            val data = list[position]
            binding.title.text = data.name
            binding.imageView.setImageDrawable(data.iconDraw as Drawable)
            // The tag carries the bound position to onClick, and every bind resets it so a
            // recycled view points at its current entry.
            binding.add.tag = position
            binding.add.setOnClickListener(this)
            binding.add.isChecked = data.add
            binding.add.text = if (data.add) "已添加" else "添加"
        }

        // Saves or removes the app depending on the checkbox state, then refreshes the home list
        override fun onClick(v: View?) {
            // CheckBox toggles itself before the click listener runs, so isChecked already holds
            // the state the user just chose.
            val data = list[v!!.tag as Int]
            val checkBox = v as CheckBox
            if (checkBox.isChecked) {
                val iconToString =
                    AppManUtils.convertIconToString(AppManUtils.drawableToBitmap(data.iconDraw as Drawable)!!)
                val cloned = Cloned(data.name, data.pkg, null, iconToString, true)
                cs.save(cloned)
                checkBox.text = "已添加"
                // Updating the entry keeps the checkbox and label right when this row is bound
                // again.
                data.add = true
            } else {
                // Removal is keyed on the package name alone.
                cs.delete(data.pkg)
                checkBox.text = "添加"
                data.add = false
            }
            // This step is skipped when no home listener is set.
            HomeFragment.addAPP?.onRefresh()
        }
    }

    companion object {
        var adPosted = false
    }
}
