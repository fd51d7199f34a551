/*
 * Binds a list of Player objects to player_row rows and shows each player's name, date of birth,
 * father's name and photo. Taps on a row's edit, delete, name or image view are passed back to the
 * owning PlayerFragment. onCreateViewHolder inflates a row, and the ViewHolder constructor looks
 * up its views, wires the click listeners and stores the row's Context in the adapter-wide context
 * field, which onBindViewHolder later hands to Picasso. filterList swaps the backing list, and a
 * click reads its player from whichever list is current when the tap happens.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.fragments.PlayerFragment;
import com.bradevik.babyleagues.models.Player;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlayerRecyclerAdapter extends RecyclerView.Adapter<PlayerRecyclerAdapter.ViewHolder> {
    public Context context;
    /**
     * These are shared by all rows, and each new ViewHolder overwrites them; onClick only reads
     * their view ids, which are the same in every inflated player_row.
     */
    Button editBtn, deleteBtn;
    TextView player_name;
    private List<Player> playerList;
    /**
     * Receives the edit, delete and details callbacks from onClick.
     */
    PlayerFragment playerFragment;
    public PlayerRecyclerAdapter(List<Player> playersList, PlayerFragment playerFragment) {
        this.playerList = playersList;
        this.playerFragment=playerFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_row, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A new formatter is made on each bind and prints a four-digit year, a two-digit month and
        // a two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


        Player player = playerList.get(position);
        String player_name = player.getName();
        Date dob = player.getDob();
        String father_name = player.getFatherName();
        holder.player_name.setText(player_name);
        // The else branch clears the date so a recycled row does not keep the previous player's
        // date when this player has no date of birth.
        if (dob != null)
            holder.dob.setText(format.format(dob));
        else
            holder.dob.setText("");
        holder.father_name.setText(father_name);
        // Cancels any Picasso load still pending for this recycled image view, so a late download
        // for an earlier player cannot overwrite the image chosen below.
        Picasso.with(context).cancelRequest(holder.player_image);
        // The photo source is chosen in priority order: a local file path first, then the remote
        // path appended to the fixed base URL, and otherwise the bundled avatar. Every branch sets
        // an image, so a recycled row never keeps the previous player's picture.
        if(player.getLocalPhoto()!=null){
            holder.player_image.setImageURI(Uri.fromFile( new File(player.getLocalPhoto())));
        }
        else if (player.getPhoto() != null) {
            Picasso.with(context)
                    .load("https://league-portal.example/"+player.getPhoto())
                    .into(holder.player_image);
        }
        else{
            holder.player_image.setImageDrawable(context.getResources().getDrawable(R.drawable.player_avatar));
        }


    }


    /**
     * Stores the given list reference as the new data and rebinds every row, so later positions
     * and clicks index into this list.
     */
    public void filterList(List<Player> filterdNames) {
        this.playerList = filterdNames;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return playerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView player_name;
        public TextView dob;
        public TextView father_name;
        public RoundedImageView player_image;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Fills the adapter-wide context that onBindViewHolder passes to Picasso and uses for
            // resources; a holder is always created before it is bound, so the field is set by
            // then.
            context = itemLayoutView.getContext();
            deleteBtn = (Button) itemLayoutView.findViewById(R.id.delete_btn);
            editBtn = (Button) itemLayoutView.findViewById(R.id.edit_btn);
            player_name = (TextView) itemLayoutView.findViewById(R.id.player_name);
            dob = (TextView) itemLayoutView.findViewById(R.id.dob);
            father_name = (TextView) itemLayoutView.findViewById(R.id.father_name);
            player_image = (RoundedImageView) itemLayoutView.findViewById(R.id.player_image);
            editBtn.setOnClickListener(this);
            deleteBtn.setOnClickListener(this);
            player_name.setOnClickListener(this);
            player_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be NO_POSITION (-1) during a pending layout update, and
            // such clicks are ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            // The position is resolved to a player at tap time, so after filterList the tap
            // reaches the player now shown, not the one bound earlier.
            Player player = playerList.get(adapterPosition);

            // Dispatch is by view id, and both the name and the image open the player details.
            if (v.getId() == editBtn.getId()) {
                playerFragment.editPlayer(player);
            } else if (v.getId() == deleteBtn.getId()) {
                playerFragment.deletePlayer(player);
            }else if (v.getId() == player_name.getId()) {
                playerFragment.playerDetails(player);
            }
            else if (v.getId() == player_image.getId()) {
                playerFragment.playerDetails(player);
            }

        }
    }

}
