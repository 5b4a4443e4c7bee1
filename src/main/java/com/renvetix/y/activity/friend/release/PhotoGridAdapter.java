/*
 * Shows the selected images in a grid, followed by a trailing "add" cell while there is room for
 * more. The adapter holds the caller's list itself, so ReleaseActivity's removals act on the same
 * list, and setImages then rebinds every cell. Each cell binds either as the add cell or as a
 * photo cell, decided by comparing its position with the list size. Clicks go back through
 * OnPhotoActionListener.
 */
package com.renvetix.y.activity.friend.release;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvetix.y.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter  {

    /**
     * Starts empty, so the grid shows only the add cell before any images are set.
     */
    List<com.luck.picture.lib.f.b> images = new ArrayList<>();

    Activity activity;

    OnPhotoActionListener listener;

    public PhotoGridAdapter(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       return inflateHolder(parent,viewType);

    }



    /**
     * viewType is unused because the add cell and photo cells share the item_release layout and
     * differ only in how bind fills them.
     */
    public PhotoViewHolder inflateHolder(ViewGroup parent, int viewType)
    {

        View view = activity.getLayoutInflater().inflate(R.layout.item_release,null);
        return new PhotoViewHolder(view);

    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PhotoViewHolder) holder,position);
    }

    public void bindHolder(PhotoViewHolder holder,int position)
    {
        holder.bind(position);
    }

    /**
     * onDeleteClick receives the adapter position, which equals the index in images because the
     * add cell is always last.
     */
    public  abstract static class OnPhotoActionListener
    {
        public abstract void onAddClick();
        public abstract void onDeleteClick(int index);
    }

    public void setImages(List<com.luck.picture.lib.f.b> images)
    {
        // A null list is ignored and the previous images stay displayed.
        if(images==null)
            return;
        this.images = images;
        notifyDataSetChanged();
    }

    // One extra cell for the "add" button while fewer than 9 images are selected
    @Override
    public int getItemCount() {
        // Example: 3 images give 4 cells, with position 3 as the add cell; 9 images give exactly 9
        // cells and no add cell.
        return images.size()+(images.size()<9?1:0);

    }

    class PhotoViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image,deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete);


        }

        void bind(final int position)
        {
            // Only the cell just past the last image is the add cell.
            if(position == images.size())
            {
                image.setImageResource(R.mipmap.icon_photo_add);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null) listener.onAddClick();
                    }
                });
                // Holders are recycled, so the delete listener and visibility left by a former
                // photo cell must be cleared here.
                deleteButton.setOnClickListener(null);
                deleteButton.setVisibility(View.GONE);
            }
            else
            {
                Glide.with(activity).load(images.get(position).b()).into(image);
                // Removing the image click stops a recycled former add cell from still firing
                // onAddClick.
                image.setOnClickListener(null);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured position stays correct because every list change goes
                        // through setImages, which calls notifyDataSetChanged and rebinds all
                        // cells.
                        if (listener != null) listener.onDeleteClick(position);
                    }
                });
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }


}
