/*
 * Shows each attachment as either a type icon or an image preview, plus its file name; the path
 * alone decides which is used.
 */
package com.prividor.tc.adapter

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.tc.bean.AttachmentFile
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemAttachmentFileBinding

class AttachmentFileAdapter : BaseBindingAdapter<TcItemAttachmentFileBinding, AttachmentFile>() {
    override fun convert(
        helper: VBViewHolder<TcItemAttachmentFileBinding>,
        item: AttachmentFile?
    ) {
        val vb = helper.vb
        item?.run {
            // These are case-insensitive substring checks tried in order. A path containing ".doc"
            // (which includes ".docx") gets the document icon; otherwise one containing ".pdf"
            // gets the PDF icon.
            if (attachmentFilePath.contains(".doc", true)) {
                vb.itemImage.setImageResource(R.mipmap.ic_docx)
            } else if (attachmentFilePath.contains(".pdf", true)) {
                vb.itemImage.setImageResource(R.mipmap.ic_pdf)
            } else {
                // Any other path is loaded as an image with Glide: center-cropped, without
                // animation, with a placeholder while loading and an error image on failure. Using
                // the application context ties the request to the application rather than to a
                // screen.
                Glide.with(APP.getContext())
                    .load(attachmentFilePath)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_empty_photo)
                    .error(R.mipmap.iv_add_err)
                    .into(vb.itemImage)
            }
            vb.itemName.text = attachmentFileName
        }
    }

}
