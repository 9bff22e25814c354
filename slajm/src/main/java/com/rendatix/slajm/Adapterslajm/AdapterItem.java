/*
 * Shows a list of items as rows that each hold an image and a title, and opens a detail screen
 * when a row is tapped. A row's image is the item's small image loaded with Picasso, or a built-in
 * "no image" drawable when the item has no link. Tapping a row starts DetailActivity with the
 * item's title, text and big image link. It then calls AdsClass.showInter. The adapter keeps the
 * caller's list as given and reads its size again each time the RecyclerView asks.
 */
package com.rendatix.slajm.Adapterslajm;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rendatix.slajm.Activityslajm.DetailActivity;
import com.rendatix.slajm.AdsClass;
import com.rendatix.slajm.Modelsslajm.Item;
import com.rendatix.slajm.R;

import java.util.List;

public class AdapterItem extends RecyclerView.Adapter<AdapterItem.ItemHolder> {

    private List<Item> list;
    private Context context;

    /**
     * These hold the values of whichever row was bound last, because every bind overwrites them
     * before reading them.
     */
    private String imageLink;
    private String title;

public AdapterItem(Context context,RecyclerView rv, List<Item> list) {
        this.list = list;
        this.context = context;
}

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        // Being final, this Item is captured by the click listener, so a tap sends the data of the
        // row as it was bound.
        final Item item=list.get(position);

        imageLink = item.getImageSmall();
        title = item.getTitle();

        // A null or empty link goes straight to the local drawable; otherwise the same drawable
        // stands in while the remote image loads.
        if (imageLink != null && !imageLink.equals("")) {
                        Picasso.get()
                                .load(imageLink)
                                .placeholder(R.drawable.no_image)
                                .into(holder.imageItem);
        } else {
                        Picasso.get()
                                .load(R.drawable.no_image)
                                .into(holder.imageItem);
        }

        // Clearing the text explicitly matters because holders are recycled, and a reused row
        // would otherwise keep another item's title.
        if (title != null && !title.equals("")) {
                        holder.titleItem.setText(title);
        } else {
                        holder.titleItem.setText("");
        }



        //click listener
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("text", item.getText());
                        // The detail screen gets the big image while the row itself shows only the
                        // small one.
                        intent.putExtra("image", item.getImageBig());
                        context.startActivity(intent);
                        // The interstitial request is made after the detail activity has already
                        // been asked to start.
                        AdsClass.showInter();
                        }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once when a row is inflated, so binding only sets their content.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageItem;
        TextView titleItem;

        public ItemHolder(View itemView) {
            super(itemView);
            linearLayout=itemView.findViewById(R.id.liner);
            imageItem=itemView.findViewById(R.id.imageItem);
            titleItem=itemView.findViewById(R.id.titleItem);
        }
    }
}
