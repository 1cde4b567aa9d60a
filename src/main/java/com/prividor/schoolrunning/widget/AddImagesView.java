/*
 * Keeps an ordered list of picked files, followed by at most one add cell, and shows it in a grid
 * RecyclerView. Callers add files with addAddImages and read them back with getImages. The delete
 * button on a cell calls remove, while taps on the add cell and on a file go out through
 * AddImagesViewListener. Each change rebuilds mItems and redraws the whole grid with
 * notifyDataSetChanged. The add cell is an AddImagesInfo of type "1", so the type is what
 * separates it from real files.
 */
package com.prividor.schoolrunning.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prividor.schoolrunning.bean.AddImagesInfo;
import com.prividor.touristrunning.R;
import com.prividor.touristrunning.databinding.ItemAddImagesBinding;
import com.prividor.touristrunning.databinding.LayoutAddImagesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片的控件: a grid of picked files with a delete button on each and an add cell while
 * fewer than add_limit_nums are held. AddImagesInfo.type "1" is the add cell, "2" an image,
 * "3" a Word document and "4" a PDF. The image twin of AddVideosView.
 */
public class AddImagesView extends FrameLayout {
    /**
     * Marks the add cell. Every other type counts as a held file in getImages and remove.
     */
    private static final String TYPE_ADD = "1";

    private final Context mContext;
    private int addImgs;
    private int addCloseImgs;
    private int addErrImgs;
    private int columnNums;
    private int addLimitNums;

    /**
     * Backing list of the adapter: files first, then the add cell when one is present. Every
     * change to it is followed by notifyDataSetChanged.
     */
    private final ArrayList<AddImagesInfo> mItems = new ArrayList<>();
    private final ImagesAdapter mAdapter = new ImagesAdapter();
    private AddImagesViewListener listener;

    public AddImagesView(Context context) {
        this(context, null);
    }

    public AddImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.AddImagesStyle);
        // -1 means the attribute was not given and the built-in mipmap is used.
        addImgs = typeArray.getResourceId(R.styleable.AddImagesStyle_add_imgs, -1);
        addCloseImgs = typeArray.getResourceId(R.styleable.AddImagesStyle_add_close_imgs, -1);
        addErrImgs = typeArray.getResourceId(R.styleable.AddImagesStyle_add_err_imgs, -1);
        // Defaults are three columns and nine files. A column count above three is lowered to
        // three in initView.
        columnNums = typeArray.getInt(R.styleable.AddImagesStyle_column_nums, 3);
        addLimitNums = typeArray.getInt(R.styleable.AddImagesStyle_add_limit_nums, 9);
        typeArray.recycle();
        initView();
    }

    private void initView() {
        LayoutAddImagesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_add_images, this, false);
        addView(binding.getRoot());
        // A column_nums of 5 still gives a three-column grid.
        if (columnNums > 3) {
            columnNums = 3;
        }
        binding.rvContent.setLayoutManager(new GridLayoutManager(mContext, columnNums));
        binding.rvContent.setAdapter(mAdapter);
        // The grid starts with only the add cell, so an empty view still offers the add button.
        mItems.add(new AddImagesInfo("", TYPE_ADD));
        mAdapter.notifyDataSetChanged();
    }

    public void setAddImagesViewListener(AddImagesViewListener listener) {
        this.listener = listener;
    }

    /**
     * Appends files up to add_limit_nums; the add cell stays last while there is room.
     */
    public void addAddImages(List<AddImagesInfo> lists) {
        // Starts from the held files without the add cell. For example, with a limit of 9, seven
        // files held and three given, two are appended and the third is dropped.
        ArrayList<AddImagesInfo> held = getImages();
        for (AddImagesInfo info : lists) {
            if (held.size() >= addLimitNums) {
                break;
            }
            held.add(info);
        }
        mItems.clear();
        mItems.addAll(held);
        // Once the limit is reached, say nine of nine, no add cell is appended, so the add button
        // is hidden until a file is removed.
        if (mItems.size() < addLimitNums) {
            mItems.add(new AddImagesInfo("", TYPE_ADD));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The picked files, without the add cell.
     */
    public ArrayList<AddImagesInfo> getImages() {
        ArrayList<AddImagesInfo> images = new ArrayList<>();
        for (AddImagesInfo info : mItems) {
            if (!TYPE_ADD.equals(info.getType())) {
                images.add(info);
            }
        }
        return images;
    }

    /**
     * Removes the tapped entry and puts an add cell back when none is left, which is how a full
     * grid gets its add button again after a delete.
     */
    private void remove(AddImagesInfo item) {
        mItems.remove(item);
        boolean hasAdd = false;
        for (AddImagesInfo info : mItems) {
            if (TYPE_ADD.equals(info.getType())) {
                hasAdd = true;
            }
        }
        if (!hasAdd) {
            mItems.add(new AddImagesInfo("", TYPE_ADD));
        }
        mAdapter.notifyDataSetChanged();
    }

    private int cellSize() {
        // A quarter of the screen width, like AddVideosAdapter.
        return getResources().getDisplayMetrics().widthPixels / 4;
    }

    private class ImagesAdapter extends RecyclerView.Adapter<ImageHolder> {
        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemAddImagesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_add_images, parent, false);
            int size = cellSize();
            // Roughly one dp, rounded to whole pixels: a density of 2.75 gives (int) 3.25 = 3.
            int margin = (int) (getResources().getDisplayMetrics().density + 0.5f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            binding.getRoot().setLayoutParams(params);
            return new ImageHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            ItemAddImagesBinding binding = holder.binding;
            final AddImagesInfo item = mItems.get(position);
            // Every bind resets the backgrounds and click listeners, because a recycled holder may
            // have shown another kind of cell.
            binding.ivAdd.setBackgroundResource(addImgs != -1 ? addImgs : R.mipmap.iv_add_images_add);
            binding.ivClose.setBackgroundResource(addCloseImgs != -1 ? addCloseImgs : R.mipmap.iv_add_img_close);
            binding.rlClose.setOnClickListener(v -> remove(item));
            binding.rlAdd.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdd();
                }
            });
            binding.ivContent.setOnClickListener(v -> {
                if (listener != null) {
                    // Preview gets the tapped file together with all current files, without the
                    // add cell.
                    listener.onPreview(item, getImages());
                }
            });
            // The add cell shows only the add button, and the return skips the content loading
            // below.
            if (TYPE_ADD.equals(item.getType())) {
                binding.ivContent.setVisibility(View.GONE);
                binding.rlClose.setVisibility(View.GONE);
                binding.rlAdd.setVisibility(View.VISIBLE);
                return;
            }
            binding.ivContent.setVisibility(View.VISIBLE);
            binding.rlClose.setVisibility(View.VISIBLE);
            binding.rlAdd.setVisibility(View.GONE);
            if ("3".equals(item.getType())) {
                // Clearing cancels any Glide load still pending on this recycled view, so it
                // cannot overwrite the document icon.
                Glide.with(mContext).clear(binding.ivContent);
                binding.ivContent.setImageResource(R.mipmap.ic_docx);
            } else if ("4".equals(item.getType())) {
                Glide.with(mContext).clear(binding.ivContent);
                binding.ivContent.setImageResource(R.mipmap.ic_pdf);
            } else {
                // Images load from their URL, cropped to fill the square cell. A failed load shows
                // add_err_imgs or the built-in error mipmap.
                Glide.with(mContext).load(item.getImgUrl()).centerCrop()
                        .error(addErrImgs != -1 ? addErrImgs : R.mipmap.iv_add_err)
                        .into(binding.ivContent);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ItemAddImagesBinding binding;

        ImageHolder(ItemAddImagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the host: onAdd runs when the add cell is tapped and onPreview when a file is
     * tapped.
     */
    public interface AddImagesViewListener {
        void onAdd();

        void onPreview(AddImagesInfo item, List<AddImagesInfo> lists);
    }
}
