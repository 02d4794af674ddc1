/*
 * Adapts a list of categories for a RecyclerView. The raw items list is read by getItemCount,
 * bindCategory and the holder's click handler, so all three see whichever list is current.
 * setItems swaps that list and redraws.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.model.category.Category;

import app.databinding.CategoryItemBinding;
import res.ViewIds;
import res.LayoutIds;
import listeners.CategoryClickListener;

import java.util.ArrayList;

/**
 * Shows category names in the row_category layout. A click on the container reports the Category at
 * that position to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter{

    /**
     * Each element must be a Category. Otherwise the casts in bindCategory and onClick throw
     * ClassCastException.
     */
    public ArrayList items;
    private Context context;
    /**
     * Called from CategoryHolder.onClick, so it must be non-null before a row is clicked.
     */
    public CategoryClickListener listener;

    public CategoryAdapter(Context context,ArrayList items,CategoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView never hands a holder from one
        // position to a different position. onCreateViewHolder ignores the type, so every row
        // still uses the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null? items.size():0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryHolder.
        CategoryAdapter.CategoryHolder categoryHolder = (CategoryAdapter.CategoryHolder) holder;
        bindCategory(categoryHolder,position);
    }

   public void bindCategory(CategoryHolder holder, int position)
   {
         Category item = (Category) items.get(position);
         String name = item.getName();
           holder.binding.messageText.setText(name);

   }

    public void setItems(ArrayList items) {
        this.items = items;
        // Without this call the RecyclerView keeps drawing rows from the old list.
        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.row_category, parent, false));
    }
     public class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
          public CategoryItemBinding binding;


        public CategoryHolder(@NonNull View itemView) {
           super(itemView);
            binding = DataBindingUtil.bind(itemView);
              // Only the container view reports clicks, and onClick checks that id before it acts.
              binding.container.setOnClickListener(this);

         }


          @Override
          public void onClick(View v) {
            if (v.getId() == ViewIds.container){
                // The category is read at click time from the holder's current position, so it
                // matches what the list holds now.
                listener.onCategoryClick((Category) items.get(getAdapterPosition()));
            }
          }
      }
}
