/*
 * Shows opposition players in select_player_row_opp rows, each with a radio button, and lets a
 * single player be chosen. The choice is kept as a player id in selectedPlayer, and each bind
 * checks a row's radio button only if its id equals that value. Tapping a radio button stores that
 * player's id, rebinds every row so the previous choice is unchecked, and reports the id to the
 * hosting SelectOppositonPlayer activity. The context used for Picasso and resources is set when a
 * ViewHolder is created.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.SelectOppositonPlayer;
import com.bradevik.babyleagues.models.OppFixturePlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelectFixtureOppPlayerRecyclerAdapter extends RecyclerView.Adapter<SelectFixtureOppPlayerRecyclerAdapter.ViewHolder> {
    public Context context;
    /**
     * Used only to reach the host; the callback is sent only when it is a SelectOppositonPlayer.
     */
    public Context activity;
    public List<OppFixturePlayer> playerList;
    /**
     * The currently chosen player id, seeded by the caller. If it matches no row, every radio
     * button stays unchecked until a tap.
     */
    public String selectedPlayer;

    public SelectFixtureOppPlayerRecyclerAdapter(List<OppFixturePlayer> playersList, String selectedPlayerId, Context activity) {
        this.playerList = playersList;
        this.activity = activity;
        selectedPlayer = selectedPlayerId;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_player_row_opp, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        final OppFixturePlayer player = playerList.get(position);
        // Logs every bound player's toString under the "select_player" tag.
        Log.i("select_player", player.toString()
        );
        String player_name = player.getPlayerName();
        Date dob = player.getDob();
        String father_name = player.getFatherName();
        holder.player_name.setText(player_name);


        holder.dob.setText(format.format(dob));

        holder.father_name.setText(father_name);
        // Cancels any Picasso load still pending on this recycled view, so an earlier player's
        // photo cannot land after the image set below.
        Picasso.with(context).cancelRequest(holder.player_image);
        if (player.getPhoto() != null) {
            Picasso.with(context)
                    .load("https://league-portal.example/" + player.getPhoto())
                    .into(holder.player_image);
        } else {
            holder.player_image.setImageDrawable(context.getResources().getDrawable(R.drawable.player_avatar));
        }
        // The checked state is set in both directions because a recycled row may still show the
        // previous player's state.
        if (player.getPlayerId().equals(selectedPlayer)) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        // A new listener is attached on each bind and captures this row's final player, so a tap
        // reports the player currently bound.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlayer = player.getPlayerId();
                // Rebinding all rows is what clears the check on the previously chosen row,
                // because each bind compares against selectedPlayer again.
                notifyDataSetChanged();
                if (activity instanceof SelectOppositonPlayer) {
                    ((SelectOppositonPlayer) activity).selectPlayer(player.getPlayerId());
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView player_name;
        public TextView dob, no;
        public TextView father_name;
        public RoundedImageView player_image;
        RadioButton radioButton;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fills the adapter-wide context used by onBindViewHolder; a holder is created before
            // it is bound.
            context = itemLayoutView.getContext();
            player_name = (TextView) itemLayoutView.findViewById(R.id.player_name);
            dob = (TextView) itemLayoutView.findViewById(R.id.dob);
            radioButton = (RadioButton) itemLayoutView.findViewById(R.id.radio_btn_opp);
            father_name = (TextView) itemLayoutView.findViewById(R.id.father_name);
            player_image = (RoundedImageView) itemLayoutView.findViewById(R.id.player_image);
        }
    }
}
