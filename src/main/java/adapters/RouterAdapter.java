/*
 * Fills a RecyclerView with router rows from two lists: the full list given to the constructor and
 * a filtered list that filter rebuilds from it. getItemCount and onBindViewHolder read only the
 * filtered list, so each position indexes it.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belraren.wifiautoconnect.R;

import java.util.ArrayList;
import java.util.Locale;

import models.RouterItem;

/**
 * Shows the routers, one row each. Keeps the full list it is given and shows the filtered one.
 */
public class RouterAdapter extends RecyclerView.Adapter<RouterAdapter.RouterViewHolder> {
    /**
     * The caller's own list object, not a copy; filter always starts from it, so one filter never
     * narrows the next.
     */
    public ArrayList<RouterItem> allItems;
    public ArrayList<RouterItem> items;

    public RouterAdapter(ArrayList<RouterItem> items) {
        this.allItems = items;
        // A separate copy, so replacing items never changes allItems.
        this.items = new ArrayList<>(items);
    }

    /**
     * Keeps the rows whose brand contains brandText and whose model contains modelText, ignoring
     * case. An empty string matches every row.
     */
    public void filter(String brandText, String modelText) {
        String brand = brandText.toLowerCase(Locale.ROOT);
        String model = modelText.toLowerCase(Locale.ROOT);
        items = new ArrayList<>();
        for (RouterItem item : allItems) {
            // Both tests must pass. With brand "ab" and model "", a row of brand "Cab" matches,
            // since every string contains the empty string.
            if (item.brand.toLowerCase(Locale.ROOT).contains(brand) && item.model.toLowerCase(Locale.ROOT).contains(model)) {
                items.add(item);
            }
        }
        // The whole list is redrawn, since the new rows keep no fixed relation to the old
        // positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RouterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.router_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RouterViewHolder holder, int position) {
        RouterItem item = items.get(position);
        holder.brandView.setText(item.brand);
        holder.modelView.setText(item.model);
        holder.usernameView.setText("Username: " + item.username);
        holder.passwordView.setText("Password: " + item.password);
    }

    /**
     * Holds the four text views of one router_list_item row.
     */
    public static class RouterViewHolder extends RecyclerView.ViewHolder {
        public TextView brandView;
        public TextView modelView;
        public TextView usernameView;
        public TextView passwordView;

        public RouterViewHolder(View itemView) {
            super(itemView);
            this.brandView = itemView.findViewById(R.id.txtBrand);
            this.modelView = itemView.findViewById(R.id.txtModel);
            this.usernameView = itemView.findViewById(R.id.txtUsername);
            this.passwordView = itemView.findViewById(R.id.txtPassword);
        }
    }
}
