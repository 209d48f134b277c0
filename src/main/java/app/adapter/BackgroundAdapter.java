/*
 * Shows background images in a RecyclerView and puts a check icon on the one whose index is saved
 * in AppPreferences. Each bind reads the saved index again, so the check follows the stored value,
 * not an in-memory choice. Tapping a picture passes its position through PositionClickListener to
 * the OnItemSelectListener, which decides what to save.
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

import java.util.ArrayList;

import app.model.BackgroundItem;
import app.util.AppPreferences;
import app.util.OnItemSelectListener;

public class BackgroundAdapter extends RecyclerView.Adapter {

    public ArrayList<BackgroundItem> items = new ArrayList<>();
    public Context context;
    public OnItemSelectListener listener;
    public AppPreferences prefs;
    /**
     * Copy of the saved selection, overwritten on every bind; it is never the source of truth.
     */
    public int selectedPosition;

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> backgroundItems, OnItemSelectListener onItemSelectListener) {
        this.context = context;
        this.items = backgroundItems;
        this.listener = onItemSelectListener;
        this.prefs = AppPreferences.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.background_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
        // The index is stored as a string, so it is parsed here. With no saved value, the default
        // "1" checks position 1, the second item. A non-numeric string would throw
        // NumberFormatException.
        selectedPosition = Integer.parseInt(prefs.preferences.getString(prefs.backgroundKey, "1"));
        holder.check.setVisibility(selectedPosition == i ? View.VISIBLE : View.GONE);
        // The drawable resource id is boxed as an Integer, which Glide loads as a resource.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(items.get(i).imageRes)).into(holder.picture);
        // The listener keeps the position from bind time.
        holder.picture.setOnClickListener(new PositionClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public ImageView check;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.img_picture);
            check = itemView.findViewById(R.id.img_check);
        }
    }
}
