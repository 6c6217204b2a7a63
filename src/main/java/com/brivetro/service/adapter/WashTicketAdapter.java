package com.brivetro.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists wash ticket numbers, one plain text row each.
 */
public class WashTicketAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mTickets;

    public WashTicketAdapter(Context context, ArrayList<String> tickets) {
        mContext = context;
        mTickets = tickets;
    }

    @Override
    public int getCount() {
        return mTickets == null ? 0 : mTickets.size();
    }

    @Override
    public Object getItem(int position) {
        return mTickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mTickets.get(position));
        return convertView;
    }
}
