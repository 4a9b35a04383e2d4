/*
 * Shows VideoPopular rows in a list by filling each row's title and author text views from the
 * item at that position. Pages are added through addListItemToAdapter and emptied through
 * clearArr, both of which go to ArrayAdapter and refresh the list.
 */
package com.example.projectyoutube.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.projectyoutube.R;
import com.example.projectyoutube.model.VideoPopular;

import java.util.ArrayList;

public class PopularAdapter extends ArrayAdapter<VideoPopular> {
    private final int layout;

    public PopularAdapter(Context context, int layout, ArrayList<VideoPopular> arr, Object refreshData) {
        super(context, layout, arr);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated against parent without attaching,
        // because the list attaches it. The layout must hold tv_title and tv_author, or
        // findViewById gives null and setText throws.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getItem(position).getTitlePopular());
        ((TextView) convertView.findViewById(R.id.tv_author)).setText(getItem(position).getAuthor());
        return convertView;
    }

    public void addListItemToAdapter(ArrayList<VideoPopular> list) {
        addAll(list);
    }

    public void clearArr() {
        clear();
    }
}
