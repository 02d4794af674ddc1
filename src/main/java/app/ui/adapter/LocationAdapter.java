/*
 * Adapts a list of locations for a RecyclerView, using the same row layout and binding as the
 * category list. The raw locations list is read by getItemCount, bindLocation and the holder's
 * click handler.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.model.Location;

import app.databinding.CategoryItemBinding;
import res.ViewIds;
import res.LayoutIds;
import listeners.LocationClickListener;

import java.util.ArrayList;

/**
 * Shows location names in the row_category layout. A click on the container reports the Location at
 * that position to the listener.
 */
public class LocationAdapter extends RecyclerView.Adapter{

    /**
     * Each element must be a Location, or the casts in bindLocation and onClick throw. No method
     * here redraws after this field is reassigned, so the caller must call notifyDataSetChanged
     * itself.
     */
    public ArrayList locations;
    private Context context;
    /**
     * Called from LocationHolder.onClick, so it must be non-null before a row is clicked.
     */
    public LocationClickListener listener;

    public LocationAdapter(Context context,ArrayList locations,LocationClickListener listener) {
        this.context = context;
        this.locations = locations;
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is never reused for a different
        // position. onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return locations != null ? locations.size() : 0 ;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LocationHolder.
        LocationAdapter.LocationHolder locationHolder = (LocationAdapter.LocationHolder) holder;
        bindLocation(locationHolder,position);
    }

   public void bindLocation(LocationHolder holder, int position)
   {
          Location item = (Location) locations.get(position);
       String name = item.getName();
       holder.binding.messageText.setText(name);

   }

    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_category, parent, false));
    }
     public class LocationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
          public CategoryItemBinding binding;


        public LocationHolder(@NonNull View itemView) {
           super(itemView);
            binding = DataBindingUtil.bind(itemView);
              // Only the container view reports clicks, and onClick checks that id.
              binding.container.setOnClickListener(this);

         }


          @Override
          public void onClick(View v) {
            if (v.getId() == ViewIds.container){
                // The location is read at click time from the holder's current position.
                listener.onLocationClick((Location) locations.get(getAdapterPosition()));
            }
          }
      }
}
