/*
 * Shows a fixed list of guide items in a RecyclerView, each as a picture with a caption.
 * onCreateViewHolder inflates one row, and the ViewHolder looks up its two views once at that
 * point. onBindViewHolder then only copies the item's drawable resource id and name into those
 * views.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prividor.schoolrunning.bean.GuideItem
import com.prividor.touristrunning.R

//导航图专属适配器
class GuidePictureAdapter(val guideList: List<GuideItem>) :
    RecyclerView.Adapter<GuidePictureAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemImage)
        val name: TextView = view.findViewById(R.id.itemName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guide_picture, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = guideList[position]
        holder.image.setImageResource(item.imageId)
        holder.name.text = item.name
    }

    override fun getItemCount() = guideList.size
}
