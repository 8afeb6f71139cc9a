/*
 * Binds the result records of one game for one date, one record per row, with no tap handling.
 * GameListActivity builds a new instance after each successful load. For type "1" rows, the time
 * shown comes from helper.GameResultTime, which HomeAdapter or MenuAdapter set when the game was
 * tapped. Every type "1" row on the screen therefore shows the same time.
 */
package com.galratec.khabarsatiya.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galratec.khabarsatiya.GameData;
import com.galratec.khabarsatiya.R;
import com.galratec.khabarsatiya.helper;

import java.util.ArrayList;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.MyViewHolder> {
    CardView c1;
    Context mContext;
    int store_id;
    /**
     * A shared field that each bind overwrites and reads back within that bind.
     */
    String typeText;

    private LayoutInflater inflater;
    private ArrayList<GameData> dataModelArrayList;

    public ResultListAdapter(Context ctx, ArrayList<GameData> data) {

        inflater = LayoutInflater.from(ctx);

        this.dataModelArrayList = data;

    }

    public ResultListAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.activity_result_list_adapter, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The tag holds the record, and nothing in this class reads it.
        holder.itemView.setTag(dataModelArrayList.get(position));

        holder.ListResult.setText(dataModelArrayList.get(position).getListResult());
        holder.listdate.setText(dataModelArrayList.get(position).getGameResultDate());
        // The type is read back from the view and trimmed, so " 1 " still counts as type "1".
        // Values such as "01" or "1.0" do not match exactly and fall into the other branch.
        holder.gametype.setText(dataModelArrayList.get(position).getGametype());

        // When gametype is exactly "1", the time shown is helper.GameResultTime of the tapped
        // game, and the record's own gameTime is ignored. Other types show the record's time.
        typeText = holder.gametype.getText().toString().trim();

        if (typeText.matches("1")) {
            holder.ListResultTime.setText(helper.GameResultTime);
        }
        else
        {
            holder.ListResultTime.setText(dataModelArrayList.get(position).getListResultTime());
        }
    }
    @Override
    public int getItemCount() {

        return dataModelArrayList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView ListResultTime, ListResult,listdate;
        TextView gametype;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();

            ListResultTime = view.findViewById(R.id.txtlisttime);
            ListResult = view.findViewById(R.id.txtlistresult);
            listdate = view.findViewById(R.id.txt_txtlistdate);
            gametype = view.findViewById(R.id.txt_gametype);

            c1 = view.findViewById(R.id.c1);
        }
    }
}
