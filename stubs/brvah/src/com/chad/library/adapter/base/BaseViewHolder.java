// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, 2.x shape): BaseViewHolder.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder that BaseQuickAdapter binds; the app reads only itemView and its layout position. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
