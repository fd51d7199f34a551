/*
 * Lists players in RecyclerView rows showing name, birth date, father name, photo and review
 * state, and passes taps to the hosting LOViewPlayerActivity. Each click handler first checks that
 * the stored context is that activity before calling approvePlayer, rejectPlayer, viewPlayer or
 * showDOBPhoto with the bound player. In any other host those taps do nothing. The context set by
 * the constructor is overwritten by each ViewHolder with its row's context. On every bind,
 * onBindViewHolder picks buttons or status text from the player's status and resets state left
 * over from the row's last player.
 */
package com.bradevik.babyleagues.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevik.babyleagues.LOViewPlayerActivity;
import com.bradevik.babyleagues.R;
import com.bradevik.babyleagues.models.Player;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LOPlayerRecyclerAdapter extends RecyclerView.Adapter<LOPlayerRecyclerAdapter.ViewHolder> {
    /**
     * Set by the constructor and then replaced by every ViewHolder; all resource lookups and the
     * activity checks use it.
     */
    public Context context;
    private List<Player> playerList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView player_name,dob,father_name,status,dob_verified,verify_now;
        public RoundedImageView player_image;
        public Button btnApprove,btnReject;
        public TextView dob_proof;
        /**
         * Captured from the freshly inflated row before any bind alters it, so later binds can
         * restore the layout's own text colours and gravity.
         */
        public ColorStateList dobVerifiedColors;
        public int statusGravity;
        public LinearLayout btn_group,text_group;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            context = itemLayoutView.getContext();

            player_name = (TextView) itemLayoutView.findViewById(R.id.player_name);
            dob = (TextView) itemLayoutView.findViewById(R.id.dob);
            father_name = (TextView) itemLayoutView.findViewById(R.id.father_name);
            player_image = (RoundedImageView) itemLayoutView.findViewById(R.id.player_image);
            dob_proof = (TextView)  itemLayoutView.findViewById(R.id.view_dob_proof);

            btn_group = (LinearLayout) itemLayoutView.findViewById(R.id.btn_group);
            btnApprove = (Button) itemLayoutView.findViewById(R.id.btn_approve);
            btnReject = (Button) itemLayoutView.findViewById(R.id.btn_reject);

            text_group = (LinearLayout) itemLayoutView.findViewById(R.id.text_group);
            status = (TextView) itemLayoutView.findViewById(R.id.status);
            dob_verified = (TextView) itemLayoutView.findViewById(R.id.dob_verified);
            verify_now = (TextView) itemLayoutView.findViewById(R.id.verify_now);
            dobVerifiedColors = dob_verified.getTextColors();
            statusGravity = status.getGravity();

        }
    }


    /**
     * The activity passed here should be LOViewPlayerActivity for the row actions to take effect.
     */
    public LOPlayerRecyclerAdapter(List<Player> playersList, Context activity) {
        playerList = playersList;
        context = activity;
    }

    @Override
    public LOPlayerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {



        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_lo_row, parent, false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(LOPlayerRecyclerAdapter.ViewHolder holder, int position) {

        SimpleDateFormat dateFormat;
        // The birth date is formatted with no null check, so every listed player needs a non-null
        // dob.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        final Player player = playerList.get(position);
        final String playerName = player.getName();
        final Date playerDob = player.getDob();
        final String fatherName = player.getFatherName();



        holder.player_name.setText(playerName);
        holder.dob.setText(dateFormat.format(playerDob));
        holder.father_name.setText(fatherName);

        // Approve sends only the player id; the activity does the actual status change.
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(context instanceof LOViewPlayerActivity) {
                    ((LOViewPlayerActivity) context).approvePlayer(player.getId());
                }
            }
        });


        // Tapping the name or the photo both open the same player view.
        holder.player_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof LOViewPlayerActivity) {
                    ((LOViewPlayerActivity) context).viewPlayer(player);
                }
            }
        });

        holder.player_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof LOViewPlayerActivity) {
                    ((LOViewPlayerActivity) context).viewPlayer(player);
                }
            }
        });

        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof LOViewPlayerActivity) {
                    ((LOViewPlayerActivity) context).rejectPlayer(player.getId());
                }
            }
        });

        // Verify now calls approvePlayer, the same as the Approve button, and is shown only for
        // status 2.
        holder.verify_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof LOViewPlayerActivity) {
                    ((LOViewPlayerActivity) context).approvePlayer(player.getId());
                }
            }
        });




        Log.i("player_status", player.getStatus()+"");
        // Statuses 1, 2 and 3 hide the approve/reject buttons and show the status texts; any other
        // value, such as 0, shows the buttons instead.
        if(player.getStatus() == 1 || player.getStatus() == 2 || player.getStatus() ==3) {
            holder.btn_group.setVisibility(View.GONE);
            holder.text_group.setVisibility(View.VISIBLE);

            if(player.getStatus() == 1) {
                holder.status.setText("Approved");
                holder.status.setTextColor(context.getResources().getColor(R.color.green));

                // Rows are recycled, so each branch resets colour, gravity and visibility that
                // may have been set for an earlier player.
                holder.status.setGravity(holder.statusGravity);
                holder.dob_verified.setVisibility(View.VISIBLE);
                holder.dob_verified.setTextColor(context.getResources().getColor(R.color.green));
                holder.dob_verified.setText("DOB Verified");

                holder.verify_now.setVisibility(View.GONE);

            } else if (player.getStatus() == 2) {
                holder.status.setText("Approved");
                holder.status.setTextColor(context.getResources().getColor(R.color.green));
                holder.status.setGravity(holder.statusGravity);
                holder.dob_verified.setVisibility(View.VISIBLE);
                holder.dob_verified.setTextColor(holder.dobVerifiedColors);
                holder.dob_verified.setText("DOB \n Not Verified");

                holder.verify_now.setVisibility(View.VISIBLE);
            }  else if (player.getStatus() ==3) {
                holder.status.setText("Rejected");
                holder.status.setGravity(2);
                holder.status.setTextColor(context.getResources().getColor(R.color.red));
                holder.dob_verified.setVisibility(View.GONE);

                holder.verify_now.setVisibility(View.GONE);
            }

        } else {
            holder.btn_group.setVisibility(View.VISIBLE);
            holder.text_group.setVisibility(View.GONE);

        }


        // Cancels any pending Picasso load for this reused image view, so a slow download for an
        // earlier player cannot overwrite this player's photo.
        Picasso.with(context).cancelRequest(holder.player_image);
        // Photo priority: a local file path first, then the server path appended to the base URL,
        // otherwise the bundled avatar.
        if(player.getLocalPhoto() != null) {
            holder.player_image.setImageURI(Uri.fromFile(new File(player.getLocalPhoto())));
        } else if (player.getPhoto() != null) {
            Picasso.with(context).load("https://youthplay.example/"+player.getPhoto()).into(holder.player_image);
        } else {
            holder.player_image.setImageDrawable(context.getResources().getDrawable(R.drawable.player_avatar));
        }

        // The DOB proof link appears only when the player has a DOB photo.
        if(player.getDobPhoto() != null) {
            holder.dob_proof.setVisibility(View.VISIBLE);
        } else {
            holder.dob_proof.setVisibility(View.GONE);
        }



        // The listener is set whether or not the link is visible; it passes id, name and the DOB
        // photo path.
        holder.dob_proof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof LOViewPlayerActivity) {
                    ((LOViewPlayerActivity) context).showDOBPhoto(player.getId(),player.getName(),player.getDobPhoto());
                }
            }
        });


    }

    /**
     * Swaps in the given list by reference and redraws all rows.
     */
    public void filterList(List<Player> filterdNames) {
        this.playerList = filterdNames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }
}
