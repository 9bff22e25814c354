/*
 * Shows a list of Item objects in a RecyclerView, one row per item inflated from one_item, with
 * the small image loaded through Picasso and the title as text. Tapping a row opens DetailActivity
 * with that item's title, text and large image as extras, and then calls AdsClass.showInter. The
 * adapter reads the list it was given for every bind and every count query.
 */
package com.rendatix.tank.Adaptertank;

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
import com.rendatix.tank.Activitytank.DetailActivity;
import com.rendatix.tank.AdsClass;
import com.rendatix.tank.Modelstank.Item;
import com.rendatix.tank.R;

import java.util.List;

public class AdapterItem extends RecyclerView.Adapter<AdapterItem.ItemHolder> {
    private List<Item> list;
    /**
     * imageLink and title are overwritten on each bind with the current row's values and are read
     * only inside onBindViewHolder.
     */
    private String imageLink;
    private String title;
    private Context context;

    public AdapterItem(Context context, RecyclerView recyclerView, List<Item> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_item, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        // item is final so the click listener below keeps this row's Item, not whatever imageLink
        // or title hold after later binds.
        final Item item = list.get(position);
        imageLink = item.getImageSmall();
        title = item.getTitle();

        // A null or empty link loads the local no_image drawable directly; otherwise no_image is
        // shown as a placeholder until the remote image arrives.
        if (imageLink == null || imageLink.equals(""))
            Picasso.get().load(R.drawable.no_image).into(holder.imageItem);
        else
            Picasso.get().load(imageLink).placeholder(R.drawable.no_image).into(holder.imageItem);

        // The empty text is set explicitly so that a recycled holder does not keep the previous
        // row's title.
        if (title != null && !title.equals("")) {
            holder.titleItem.setText(title);
        } else {
            holder.titleItem.setText("");
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                // The extras come straight from the getters, so a null title, text or big image is
                // passed on as null.
                intent.putExtra("title", item.getTitle());
                intent.putExtra("text", item.getText());
                intent.putExtra("image", item.getImageBig());
                context.startActivity(intent);
                AdsClass.showInter();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageItem;
        TextView titleItem;

        public ItemHolder(View itemView) {
            super(itemView);

            // The holder looks each child view up once, so binding only sets values and never
            // searches the layout again.
            linearLayout = itemView.findViewById(R.id.liner);
            imageItem = itemView.findViewById(R.id.imageItem);
            titleItem = itemView.findViewById(R.id.titleItem);
        }
    }
}
