/*
 * Fills the album grid. Each row shows an album's name and a cover image loaded from the item's
 * file path, and a tap reports the row's position to the registered OnAlbum listener.
 */
package com.dorrilia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrilia.R;
import com.dorrilia.model.Item;
import com.dorrilia.myinterface.OnAlbum;

import java.util.ArrayList;

public class AlbumAdapter extends ArrayAdapter<Item> {

    /**
     * Row layout; it must contain imageAlbum and txtNameAlbum.
     */
    int layoutId;
    OnAlbum onItem;

    public AlbumAdapter(Context context, int layoutId, ArrayList<Item> data) {
        super(context, layoutId, data);
        this.layoutId = layoutId;
    }

    public void setOnItem(OnAlbum onItem) {
        this.onItem = onItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one. Otherwise it inflates without attaching, since the
        // grid adds the row itself.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        Item item = getItem(position);
        ImageView imageAlbum = (ImageView) convertView.findViewById(R.id.imageAlbum);
        TextView txtNameAlbum = (TextView) convertView.findViewById(R.id.txtNameAlbum);
        txtNameAlbum.setText(item.getName());
        // The default icon shows while the image loads and stays if the path can't be decoded.
        Glide.with(getContext()).load(item.getPathFile()).asBitmap().placeholder(R.drawable.piclist_icon_default)
                .error(R.drawable.piclist_icon_default).into(imageAlbum);
        // The listener is set again on every bind, so a recycled row reports its current position.
        // Taps before setOnItem is called are dropped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItem != null)
                    onItem.OnItemAlbumClick(position);
            }
        });
        return convertView;
    }
}
