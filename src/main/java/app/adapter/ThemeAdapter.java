/*
 * Shows theme preview images and checks the one whose index AppPreferences returns from
 * getThemeIndex. The selection is read again on every bind, so redrawing the list moves the check.
 * Taps go to ThemeSelectListener, which saves the index, redraws this adapter and notifies the
 * ThemeChangeListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalratec.photocallerscreendialer.R;

import app.util.AppPreferences;
import app.util.ThemeChangeListener;

public class ThemeAdapter extends RecyclerView.Adapter {

    /**
     * Drawable resource ids, one per theme. A theme's array position is the index that gets saved.
     */
    public int[] themes;
    public Context context;
    public ThemeChangeListener listener;
    public AppPreferences prefs;
    /**
     * Overwritten on each bind from preferences, so it only mirrors the saved value.
     */
    public int selectedTheme;

    public ThemeAdapter(Context context, int[] themes, ThemeChangeListener onItemSelectListener) {
        this.context = context;
        this.themes = themes;
        this.listener = onItemSelectListener;
        this.prefs = AppPreferences.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ThemeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.themes_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        // Read per row, so after a save and notifyDataSetChanged the check moves to the new index.
        selectedTheme = prefs.getThemeIndex();
        holder.check.setVisibility(selectedTheme == i ? View.VISIBLE : View.GONE);
        // The resource id is boxed so Glide loads it as a drawable resource.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(themes[i])).into(holder.picture);
        holder.picture.setOnClickListener(new ThemeSelectListener(this, i));
    }

    @Override
    public int getItemCount() {
        return themes.length;
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public ImageView check;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.img_picture);
            check = itemView.findViewById(R.id.img_check);
        }
    }
}
