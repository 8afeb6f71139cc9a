/*
 * Binds a list of GameData to card rows, with the picture fetched by Picasso and the text fields
 * copied from the item. A tap copies what the row currently shows into the static fields of helper
 * and starts GameListActivity. That activity reads helper.GameID and helper.GameName, and
 * ResultListAdapter reads helper.GameResultTime, so these writes are the only way the chosen game
 * reaches the next screen.
 */
package com.galratec.khabarsatiya.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galratec.khabarsatiya.GameData;
import com.galratec.khabarsatiya.GameListActivity;
import com.galratec.khabarsatiya.R;
import com.galratec.khabarsatiya.helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists games with id, name, result, times and picture. Tapping a row stores that game in helper
 * and opens GameListActivity.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    CardView c1;
    String s = "manual";
    /**
     * Set by the two-argument constructor and set again by every MyViewHolder from its item view.
     * It is used only to start GameListActivity on a tap.
     */
    private Context mContext;
    /**
     * A shared field that each bind overwrites. It is only read within the same bind, so rows do
     * not depend on one another through it.
     */
    String typeText;
    private ArrayList<GameData> dataModelArrayList;

    public HomeAdapter() {

    }

    public HomeAdapter(Context mCtx, ArrayList<GameData> dataModelArrayList1) {

        mContext = mCtx;

        dataModelArrayList = dataModelArrayList1;
    }

    @Override
    public HomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_home_adapter, parent, false);

        HomeAdapter.MyViewHolder holder = new HomeAdapter.MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final HomeAdapter.MyViewHolder holder, final int position) {


        // The tag holds the row's GameData, and nothing in this class reads it back.
        holder.itemView.setTag(dataModelArrayList.get(position));

        // Picasso loads the picture off the main thread and shows noimages if the load fails. It
        // cancels an earlier request for the same ImageView, so a recycled row does not receive
        // the previous row's picture late.
        Picasso.get().load(dataModelArrayList.get(position).getImg_gamepic()).error(R.drawable.noimages).into(holder.img_gamepic);

        holder.GameID.setText(dataModelArrayList.get(position).getGameID() );
        holder.GameResult.setText(dataModelArrayList.get(position).getGameResult() );
        holder.GameName.setText(dataModelArrayList.get(position).getGameName());
        holder.GameNextTime.setText(dataModelArrayList.get(position).getGameNextTime() );
        holder.GameResultTime.setText(dataModelArrayList.get(position).getGameResultTime() );
            // The result time goes into both time views on every bind. The type check below then
            // decides which of the two keeps it on screen.
            holder.txt_resulttimesecond.setText(dataModelArrayList.get(position).getGameResultTime() );
            holder.Gametype.setText(dataModelArrayList.get(position).getType());

        // matches("1") needs the whole trimmed text to be exactly "1". In that case the label
        // reads "Result Time:", the first time field is blanked, and the time stays only in
        // txt_resulttimesecond. For other types the label reads "Time:" and txt_resulttimesecond
        // is hidden. Both branches set each view, as a reused row keeps the last bind's state.
        typeText = holder.Gametype.getText().toString().trim();

        if (typeText.matches("1")) {
            holder.txt_resultname.setText("Result Time:");
            holder.GameResultTime.setText("");
            holder.txt_resulttimesecond.setVisibility(View.VISIBLE);
        }
        else{
            holder.txt_resultname.setText("Time:");
            holder.txt_resulttimesecond.setVisibility(View.GONE);
        }
        // The listener reads the holder's text views when the tap happens, not the list item. It
        // therefore sends whatever the row displayed at that moment.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.GameID = holder.GameID.getText().toString();
                helper.GameName = holder.GameName.getText().toString();
                // txt_resulttimesecond is filled on every bind, even when it is GONE.
                // helper.GameResultTime therefore gets the time for every game type, not only type
                // "1".
                helper.GameResultTime      = holder.txt_resulttimesecond.getText().toString();

                Intent intent = new Intent(mContext,GameListActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // The list is held by reference, so changes made to it elsewhere appear only after the
        // adapter is notified.
        return dataModelArrayList.size();
    }

    /**
     * Looks up every child view once when a row is created, so binding a recycled row does no
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView GameID,GameResult, GameNextTime,txt_resulttimesecond,Gametype;
        TextView GameName,txt_resultname,
                GameResultTime;
        RelativeLayout cardView;
          ImageView img_gamepic;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();

            GameID = view.findViewById(R.id.txt_gameid);
            GameResult = view.findViewById(R.id.txt_gamenumber);
            GameResultTime = view.findViewById(R.id.txt_resulttime);
            GameName = view.findViewById(R.id.txt_gamename);

            GameNextTime = view.findViewById(R.id.txt_gamenexttime);
            Gametype = view.findViewById(R.id.txt_gametype);
            txt_resultname = view.findViewById(R.id.txt_resultname);
            txt_resulttimesecond = view.findViewById(R.id.txt_resulttimesecond);

            c1 = view.findViewById(R.id.c1s);
            img_gamepic = view.findViewById(R.id.img_gamepic);
            // The tap target is the RelativeLayout r1, not the CardView kept in c1.
            cardView = view.findViewById(R.id.r1);
        }
    }
}
