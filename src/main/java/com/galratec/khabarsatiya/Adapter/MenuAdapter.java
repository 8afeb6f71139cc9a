/*
 * Shows each GameData's id and name in a row. A tap copies the id and name from the row views, and
 * the result time from the list item, into helper, then opens GameListActivity. The inflater is
 * fixed at construction from the given context. The mContext used for startActivity is filled in
 * by each view holder.
 */
package com.galratec.khabarsatiya.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galratec.khabarsatiya.GameData;
import com.galratec.khabarsatiya.GameListActivity;
import com.galratec.khabarsatiya.R;
import com.galratec.khabarsatiya.helper;

import java.util.ArrayList;

/**
 * Game menu showing id and name. Tapping a row stores the game in helper and opens
 * GameListActivity.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {
    Context mContext;
    int store_id;
    private LayoutInflater inflater;
    private ArrayList<GameData> dataModelArrayList;

    public MenuAdapter(Context ctx, ArrayList<GameData> data) {

        // Every row is inflated with this inflater from the constructor's context, not with the
        // parent's context.
        inflater = LayoutInflater.from(ctx);

        this.dataModelArrayList = data;

    }

    public MenuAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.activity_menu_adapter, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.itemView.setTag(dataModelArrayList.get(position));

        holder.GameID.setText(dataModelArrayList.get(position).getGameID() );
        holder.GameName.setText(dataModelArrayList.get(position).getGameName());


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.GameID = holder.GameID.getText().toString();
                helper.GameName = holder.GameName.getText().toString();
                // This row has no view for the result time, so it is read from the list item at
                // the position captured when the row was bound.
                helper.GameResultTime = dataModelArrayList.get(position).getGameResultTime();
                Intent intent = new Intent(mContext, GameListActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return dataModelArrayList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView GameID;
        TextView GameName;

        LinearLayout cardView;

        public MyViewHolder(View view) {
            super(view);
            // mContext is assigned here, so it is set as soon as the first row exists, before any
            // tap can reach onClick.
            mContext = view.getContext();

            GameID = view.findViewById(R.id.txt_gameidm);
            GameName = view.findViewById(R.id.txt_gamenamem);
            // The LinearLayout c1 is the view that takes taps.
            cardView = view.findViewById(R.id.c1);
        }
    }
}
