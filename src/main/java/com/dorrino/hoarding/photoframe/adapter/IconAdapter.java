/*
 * Feeds a RecyclerView with square ImageViews, one per asset path in the list, each decoded from
 * the app's assets when it is bound. setLandscape and setOnClickListener must be called before
 * cells are created, because onCreateViewHolder reads both. Each cell's tag holds its path, which
 * a shared click listener can read back.
 */
package com.dorrino.hoarding.photoframe.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> items;
    private boolean landscape;
    private View.OnClickListener onClickListener;

    public IconAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public IconAdapter setLandscape(boolean landscape) {
        this.landscape = landscape;
        return this;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The side is a sixth of the screen width, or of the height when landscape is set; for
        // example, a 1080-pixel width gives 180-pixel cells.
        int size = (landscape ? metrics.heightPixels : metrics.widthPixels) / 6;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // The listener is copied in when the cell is created, so setting a new one later does not
        // reach cells that already exist.
        imageView.setOnClickListener(onClickListener);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = items.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        // The tag is set before the empty-path check, so even cells without an image carry their
        // path.
        imageView.setTag(path);
        if (path.isEmpty()) return;
        // Decoding happens at every bind on the calling thread; an IOException only prints its
        // stack trace and leaves the image unchanged.
        try (InputStream in = context.getAssets().open(path)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
