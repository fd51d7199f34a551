/*
 * Shows team players in select_player_row rows with checkboxes, so several players can be picked
 * for a fixture. A row's checked state comes from whether its id is in playerIds, a list held by
 * reference from the caller. A tap does not change that list here: it only calls
 * FixturePlayerSelectionActivity.selectPlayer, and whatever the activity does to the list shows on
 * the next bind. The photo comes from a local file, the remote path or the default avatar, in that
 * order.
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

import com.bradevik.babyleagues.FixturePlayerSelectionActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.Player;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectFixturePlayerRecyclerAdapter extends RecyclerView.Adapter<SelectFixturePlayerRecyclerAdapter.ViewHolder> {
    public Context context;
    public Context activity;
    /**
     * Caller's list of selected ids, kept as the same reference so that changes made outside show
     * on rebind.
     */
    ArrayList<String> playerIds;
    private List<Player> playerList;

    public SelectFixturePlayerRecyclerAdapter(List<Player> playersList, ArrayList<String> player_ids, Context activity) {
        this.playerList = playersList;
        this.activity = activity;
        this.playerIds = player_ids;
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
        // Stops a pending Picasso load for the recycled view before a new image is chosen.
        Picasso.with(context).cancelRequest(holder.player_image);
        // A local file path wins over the remote photo path, and the bundled avatar is the
        // fallback, so every row gets an image.
        if (player.getLocalPhoto() != null) {
            holder.player_image.setImageURI(Uri.fromFile(new File(player.getLocalPhoto())));
        } else
        if (player.getPhoto() != null) {
            Picasso.with(context)
                    .load("https://league-portal.example/" + player.getPhoto())
                    .into(holder.player_image);
        } else {
            holder.player_image.setImageDrawable(context.getResources().getDrawable(R.drawable.player_avatar));
        }
        // Both branches are needed because a recycled row may still show the previous player's
        // check.
        if (playerIds.contains(player.getId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The checkbox toggles itself on tap, and this only informs the host activity, which does
        // so only if it is a FixturePlayerSelectionActivity.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof FixturePlayerSelectionActivity) {
                    ((FixturePlayerSelectionActivity) activity).selectPlayer(player.getId());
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
        CheckBox checkBox;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fills the adapter-wide context used for Picasso and resources during binding.
            context = itemLayoutView.getContext();
            player_name = (TextView) itemLayoutView.findViewById(R.id.player_name);
            dob = (TextView) itemLayoutView.findViewById(R.id.dob);
            checkBox = (CheckBox) itemLayoutView.findViewById(R.id.checkBox);
            father_name = (TextView) itemLayoutView.findViewById(R.id.father_name);
            player_image = (RoundedImageView) itemLayoutView.findViewById(R.id.player_image);
        }
    }
}
