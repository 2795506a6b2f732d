/*
 * Four-column grid of cloned apps, led by one "add" cell. getItemViewType returns 0 for position 0
 * and 1 for every later position, and onCreateViewHolder picks the holder class from that value.
 * Tile positions map to stack[position-1]. The stack is a var so that HomeAdapter's refresh
 * callback can replace it and then notify. Header taps go to the fragment's onClick, and tile taps
 * go to the Item callback.
 */
package com.ralrator.lexiaotu.layer.clayer.home.join

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrator.lexiaotu.databinding.ItemHomeAddTopBinding
import com.ralrator.lexiaotu.databinding.ItemHomeBinding
import com.ralrator.lexiaotu.external.sql.Cloned
import com.ralrator.lexiaotu.layer.clayer.home.HomeFragment
import com.ralrator.lexiaotu.layer.dlayer.appman.join.AppManUtils
import java.util.Stack

class HomeAddAdapter(
    val fragment: HomeFragment<*, *, *, *, *>,
    val recyclerView: RecyclerView,
    val activity: Activity,
    var stack: Stack<Cloned>, val item: Item
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Every cell spans one column, so cells are laid out four per row. For example, 6 clones
        // give 7 cells, which form rows of 4 and 3.
        recyclerView.layoutManager = GridLayoutManager(activity, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
        recyclerView.adapter = this
    }


    // The first position is the "add" header
    override fun getItemCount(): Int {
        // An empty stack still gives one cell, so only the header shows.
        return stack.size+1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType==0) {
            val binding = ItemHomeAddTopBinding.inflate(activity.layoutInflater, parent, false)
            return ContentTopHolder(binding, binding.root)
        } else {
            val binding = ItemHomeBinding.inflate(activity.layoutInflater, parent, false)
            return ContentHolder(binding, binding.root)
        }
    }

    /**
     * The header and the tiles are told apart by holder class, which matches the view type chosen
     * in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentHolder -> {
                holder.bindData(position)
            }
        }
        when (holder) {
            is ContentTopHolder -> {
                holder.bindData(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(position==0){
            return 0
        }
        return 1
    }

    inner class ContentHolder(val binding: ItemHomeBinding, val view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(position: Int) {
            // Reads the stack one place back to skip the header, so position 1 reads stack[0].
            val info =stack[position-1]
            binding.title.text= info.name
            Log.i("_Master","aa="+info.pkg)
            // The icon is stored as a string and decoded to a bitmap by AppManUtils.
            binding.imageView.setImageBitmap(AppManUtils.convertStringToIcon(info.icon))
            binding.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The position passed on includes the header offset and is fixed at bind time.
                    item.onItemclicklistener(position,info)
                }
            })
        }
    }

    inner class ContentTopHolder(val binding: ItemHomeAddTopBinding, val view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(position: Int) {
            // The fragment's onClick sends this tap to the "/App/RDLAYER/AppMan" route.
            binding.content.setOnClickListener(fragment)
        }
    }



    /**
     * HomeFragment implements this interface to receive the tapped clone.
     */
    interface Item{
        fun onItemclicklistener(position: Int,info:Cloned)
    }
}
