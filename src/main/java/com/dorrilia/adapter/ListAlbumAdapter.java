/*
 * Fills the photo grid of an open album. Each row shows one image from its file path, with the
 * default icon while loading or on error, and a tap hands that row's Item to the OnListAlbum
 * listener.
 */
package com.dorrilia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrilia.R;
import com.dorrilia.model.Item;
import com.dorrilia.myinterface.OnListAlbum;

import java.util.ArrayList;

public class ListAlbumAdapter extends ArrayAdapter<Item> {

    /**
     * Row layout; it must contain imageListAlbum.
     */
    int layoutId;
    OnListAlbum onListAlbum;

    public ListAlbumAdapter(Context context, int layoutId, ArrayList<Item> data) {
        super(context, layoutId, data);
        this.layoutId = layoutId;
    }

    public void setOnListAlbum(OnListAlbum onListAlbum) {
        this.onListAlbum = onListAlbum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        final Item item = getItem(position);
        ImageView imageListAlbum = (ImageView) convertView.findViewById(R.id.imageListAlbum);
        Glide.with(getContext()).load(item.getPathFile()).asBitmap().placeholder(R.drawable.piclist_icon_default)
                .error(R.drawable.piclist_icon_default).into(imageListAlbum);
        // Passes the Item itself rather than a position. The listener is replaced on each bind,
        // and taps are ignored until setOnListAlbum runs.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onListAlbum != null)
                    onListAlbum.OnItemListAlbumClick(item);
            }
        });
        return convertView;
    }
}
