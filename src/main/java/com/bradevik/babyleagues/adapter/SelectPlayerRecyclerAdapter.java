/*
 * Shows players in select_player_row rows with checkboxes for picking several players, and serves
 * two host activities. A row's checked state comes from membership of its id in playerIds, the
 * caller's list held by reference. Checkbox taps forward the id to whichever host type the
 * activity is, and taps on the name or photo ask for player details, but only from
 * SelectPlayerAgeGroupActivity. filterList swaps the displayed list, while listeners capture the
 * player bound to each row. The context used for Picasso and resources is filled in when a
 * ViewHolder is created.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.SelectPlayerActivity;
import com.bradevik.babyleagues.SelectPlayerAgeGroupActivity;
import com.bradevik.babyleagues.models.Player;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectPlayerRecyclerAdapter extends RecyclerView.Adapter<SelectPlayerRecyclerAdapter.ViewHolder> {
    public Context context;
    public Context activity;
    /**
     * Ids shown as checked; the adapter only reads it, and the host activity changes it.
     */
    ArrayList<String> playerIds;
    private List<Player> playerList;

    public SelectPlayerRecyclerAdapter(List<Player> playersList, ArrayList<String> playerIds, Context activity) {
        this.playerList = playersList;
        this.activity = activity;
        this.playerIds = playerIds;
    }

    /**
     * Replaces the list reference with the filtered one and rebinds everything. Checked states
     * persist across filtering because they are keyed by id in playerIds, not by position.
     */
    public void filterList(List<Player> filterdNames) {
        this.playerList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_player_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final Player player = playerList.get(position);
        String player_name = player.getName();
        Date dob = player.getDob();
        String father_name = player.getFatherName();
        holder.player_name.setText(player_name);


        holder.dob.setText(format.format(dob));

        holder.father_name.setText(father_name);
        // Stops any pending Picasso load on the recycled view so that an earlier player's photo
        // cannot appear late.
        Picasso.with(context).cancelRequest(holder.player_image);
        // Priority order: a local file path, then the remote path on the fixed base URL, then the
        // bundled avatar.
        if (player.getLocalPhoto() != null) {
            holder.player_image.setImageURI(Uri.fromFile(new File(player.getLocalPhoto())));
        } else if (player.getPhoto() != null) {
            Picasso.with(context)
                    .load("https://league-portal.example/" + player.getPhoto())
                    .into(holder.player_image);
        } else {
            holder.player_image.setImageDrawable(context.getResources().getDrawable(R.drawable.player_avatar));
        }
        // The checked state is reset in both directions so a recycled row does not carry over the
        // previous player's state.
        if (playerIds.contains(player.getId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectPlayerAgeGroupActivity is tested first. A host matching neither type gets
                // no callback, and the checkbox still toggles visually.
                if (activity instanceof SelectPlayerAgeGroupActivity) {
                    ((SelectPlayerAgeGroupActivity) activity).selectPlayer(player.getId());
                } else if (activity instanceof SelectPlayerActivity) {
                    ((SelectPlayerActivity) activity).selectPlayer(player.getId());
                }
            }
        });
        // Name and photo taps open player details only for SelectPlayerAgeGroupActivity; under
        // SelectPlayerActivity they do nothing.
        holder.player_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof SelectPlayerAgeGroupActivity) {
                    ((SelectPlayerAgeGroupActivity) activity).viewPlayer(player);
                }
            }
        });
        holder.player_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof SelectPlayerAgeGroupActivity) {
                    ((SelectPlayerAgeGroupActivity) activity).viewPlayer(player);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after filterList is the filtered one.
        return playerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView player_name;
        public TextView dob;
        public TextView father_name;
        public RoundedImageView player_image;
        CheckBox checkBox;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fills the adapter-wide context that onBindViewHolder relies on; a holder always
            // exists before it is bound.
            context = itemLayoutView.getContext();
            player_name = (TextView) itemLayoutView.findViewById(R.id.player_name);
            dob = (TextView) itemLayoutView.findViewById(R.id.dob);
            checkBox = (CheckBox) itemLayoutView.findViewById(R.id.checkBox);
            father_name = (TextView) itemLayoutView.findViewById(R.id.father_name);
            player_image = (RoundedImageView) itemLayoutView.findViewById(R.id.player_image);
        }
    }
}
