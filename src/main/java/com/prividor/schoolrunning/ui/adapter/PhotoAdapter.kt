/*
 * Backs a ViewPager that shows images full screen. instantiateItem inflates a page layout, adds an
 * ImageView that fills its llApp container, starts a Glide load of that position's imgUrl and
 * returns the page root as the key object. isViewFromObject matches by identity against that root,
 * and destroyItem removes it, so each page is built when the pager asks for it and dropped when
 * the pager lets it go.
 */
package com.prividor.schoolrunning.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.LayoutShowPhotoBinding

/**
 * 看图：one full-screen page per image, imgUrl being a local path or a URL.
 */
class PhotoAdapter(private val context: Context, private val images: List<AddImagesInfo>) : PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutShowPhotoBinding.inflate(LayoutInflater.from(context), container, false)
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.llApp.addView(
            imageView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // On a failed load ic_empty_photo is shown. Glide loads in the background, so the page is
        // returned before the image arrives.
        Glide.with(context).load(images[position].imgUrl).fitCenter().error(R.mipmap.ic_empty_photo).into(imageView)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
