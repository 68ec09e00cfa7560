/*
 * A RecyclerView adapter that shows one row per icon/text pair, with each row inflated from the
 * same layout and bound with the pair's image resource and label. Callers set it up before
 * attaching it. setWrapWidth makes every title wrap its text with 8dp side padding, and
 * setOnItemClickListener receives the position of a tapped row. A null list yields zero rows.
 */
package app.chat.view

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util4.UiUtils

import res.ViewIds

import res.LayoutIds

/**
 * Each Pair holds an image resource id as first and the row text as second.
 */
class IconTextAdapter(private val context: Context, private val items: List<Pair<Int, String>>?) :
    RecyclerView.Adapter<IconTextAdapter.ItemViewHolder>() {
    private var itemClickListener: ItemClickListener? = null
    private var wrapWidth = false
    fun setWrapWidth(wrapWidth: Boolean) {
        this.wrapWidth = wrapWidth
    }

    fun setOnItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.iconTextItem, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The click lambda captures the position given at bind time, so the listener gets the index as
     * it was when this row was last bound.
     */
    override fun onBindViewHolder(holder: IconTextAdapter.ItemViewHolder, position: Int) {
        val item = items!![position]
        val iconResId = item.first
        val text: String =item.second

        // The layout params are changed and then assigned back, so the view applies the new width
        // on its next layout.
        if (wrapWidth) {
            val params = holder.title.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.title.layoutParams = params
            holder.title.setPadding(UiUtils.dpToPx(8f), 0, UiUtils.dpToPx(8f), 0)
        }
        holder.icon.setImageResource(iconResId)
        holder.title.text = text

        // 设置点击事件
        holder.container.setOnClickListener { view: View? ->
            itemClickListener!!.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Views are looked up once per holder so that binding does not repeat findViewById on every
     * scroll.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(ViewIds.itemLayout)!!
        val icon: ImageView = view.findViewById(ViewIds.iconView)!!
        val title: TextView = view.findViewById(ViewIds.titleView)!!
    }

    interface ItemClickListener {
        fun onClick(position: Int)
    }
}
