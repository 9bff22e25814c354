/*
 * Shows a list of Item rows in a RecyclerView, each row built from one_item with a Picasso picture
 * and a title. onBindViewHolder fills an ItemHolder's views from the item at that position and
 * sets a click that opens DetailActivity with the item's title, text and large image, then calls
 * AdsClass.showInter.
 */
package com.rendatix.oruzhie.Adapteroruzhie;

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
import com.rendatix.oruzhie.Activityoruzhie.DetailActivity;
import com.rendatix.oruzhie.AdsClass;
import com.rendatix.oruzhie.Modelsoruzhie.Item;
import com.rendatix.oruzhie.R;

import java.util.List;

public class AdapterItem extends RecyclerView.Adapter<AdapterItem.ItemHolder> {

    private Context context;
    private List<Item> list;
    private String imageLink, title;

    public AdapterItem(Context context,RecyclerView recyclerView, List<Item> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_item, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final Item item = list.get(position);
        imageLink = item.getImageSmall();
        title = item.getTitle();
        // A non-empty small-image link loads with no_image shown until it arrives. A null or empty
        // link shows no_image itself, so a reused row never keeps an older picture.
        if (imageLink != null && !imageLink.equals("")) {
            Picasso.get().load(imageLink).placeholder(R.drawable.no_image).into(holder.imageItem);
        } else {
            Picasso.get().load(R.drawable.no_image).into(holder.imageItem);
        }
        if(title !=null && !title.equals("")) {
            holder.titleItem.setText(title);
        } else {
            // The title is cleared rather than left alone because holders are reused, and a reused
            // one would still show the previous row's title.
            holder.titleItem.setText("");
        }

        // The listener captures the item bound at this time, so a click opens the row last bound
        // here. The extras use the keys title, text and image, the last holding the large link.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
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
        // The size is read on each call, so list changes show once the adapter is notified.
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageItem;
        TextView titleItem;

        public ItemHolder(View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.liner);
            imageItem = itemView.findViewById(R.id.imageItem);
            titleItem = itemView.findViewById(R.id.titleItem);
        }
    }
}
