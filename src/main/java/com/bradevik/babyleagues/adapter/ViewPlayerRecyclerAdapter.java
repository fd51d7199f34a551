/*
 * Shows players as rows with name, date of birth, father's name and a photo, for a
 * TMViewPlayerActivity that also receives the row actions. Binding picks the photo from a local
 * file path first, then a server path loaded through Picasso, and otherwise a bundled avatar.
 * Delete requests and view requests are handed back to the activity with the row's Player.
 * filterList swaps the backing list and redraws every row, which is how a filtered subset replaces
 * the full one.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.TMViewPlayerActivity;
import com.bradevik.babyleagues.models.Player;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ViewPlayerRecyclerAdapter extends RecyclerView.Adapter<ViewPlayerRecyclerAdapter.ViewHolder> {
    private List<Player> playerList;
    public Context context;
    /**
     * Receives the delete and view callbacks; it is supplied by the caller through the
     * constructor.
     */
    TMViewPlayerActivity tmViewPlayerActivity;
    public ViewPlayerRecyclerAdapter(List<Player>players,TMViewPlayerActivity tmViewPlayerActivity) {
        playerList = players;
        this.tmViewPlayerActivity = tmViewPlayerActivity;
    }
    @NonNull
    @Override
    public ViewPlayerRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_player_row, parent, false);
        ViewPlayerRecyclerAdapter.ViewHolder viewHolder = new ViewPlayerRecyclerAdapter.ViewHolder(row);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPlayerRecyclerAdapter.ViewHolder holder, int position) {
        // Dates of birth print as year-month-day, e.g. "yyyy-MM-dd" gives four-digit year, then
        // two-digit month and day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
         final Player player = playerList.get(position);
        final String playerName = player.getName() ;
        Date playerDob = player.getDob() ;
        String fatherName = player.getFatherName() ;
        holder.player_name.setText(playerName);
        holder.dob.setText(dateFormat.format(playerDob));
        holder.father_name.setText(fatherName);
        // Cancels any Picasso load still pending for this recycled image view, so an image
        // requested for an earlier player cannot arrive after this row's image is set.
        Picasso.with(context).cancelRequest(holder.player_image);
        // The local file path wins over the server photo, so a picture that exists only on the
        // device still shows.
        if(player.getLocalPhoto()!=null){
            holder.player_image.setImageURI(Uri.fromFile(new File(player.getLocalPhoto())));
        }else if(player.getPhoto()!=null){
            // The server photo value is appended to a fixed base address and loaded asynchronously
            // into the row's image view.
            Picasso.with(context)
                    .load("https://app-backend.example/"+player.getPhoto())
                    .into(holder.player_image);
        }else{
            // With no local or server photo the row falls back to the bundled player avatar.
            holder.player_image.setImageDrawable(context.getResources().getDrawable(R.drawable.player_avatar));
        }
        // Each listener passes the Player captured for this position back to the activity.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmViewPlayerActivity.deletePlayer(player);
            }
        });
        holder.player_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmViewPlayerActivity.viewPlayer(player);
            }
        });
        // Tapping the photo does the same as tapping the name and opens the player's details.
        holder.player_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmViewPlayerActivity.viewPlayer(player);
            }
        });
    }
    /**
     * Replaces the list reference that getItemCount and binding read, then notifyDataSetChanged
     * rebinds all visible rows from the new list.
     */
    public void filterList(List<Player> filterdNames) {
        this.playerList = filterdNames;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Counts whichever list was set last, either by the constructor or by filterList.
        return playerList.size();
    }

    /**
     * Looks up the row's views once and records the row Context, which binding uses for Picasso
     * and the avatar drawable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView player_name;
        public TextView dob;
        public TextView father_name;
        Button deleteBtn;
        public RoundedImageView player_image;

        public ViewHolder(View itemLayoutView){
            super(itemLayoutView);
            context = itemLayoutView.getContext();

            player_name = itemLayoutView.findViewById(R.id.player_name);
            dob = itemLayoutView.findViewById(R.id.dob);
            father_name = itemLayoutView.findViewById(R.id.father_name);
            deleteBtn = itemLayoutView.findViewById(R.id.delete_btn);
            player_image = itemLayoutView.findViewById(R.id.player_image);

        }
    }
}
