/*
 * Fills a RecyclerView with one row per Match, showing the date, the venue and a logo for each
 * team. onCreateViewHolder inflates every row as the inner ViewHolder whatever the view type,
 * which is what lets onBindViewHolder cast the holder and pass it to bindMatch. Team logos are
 * picked from bundled drawables by looking for a known team name inside the given text.
 */
package com.garlarex.league.live.matches.scedule.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarex.league.live.matches.scedule.R;
import com.garlarex.league.live.matches.scedule.model.Match;

import java.util.List;

public class ScheduleAdapter  extends RecyclerView.Adapter{
    /**
     * Held by reference, so the row count follows the list's current size.
     */
    private List<Match> matches;
    /**
     * Used to reach resources when decoding logos.
     */
    Context context;

    public ScheduleAdapter(List<Match> matches, Context context) {
        this.matches = matches;
        this.context=context;
    }
    public class ViewHolder extends  RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView venueText;
        public ImageView teamAImage;
        public ImageView teamBImage;
        public ViewHolder(View v) {
            super(v);
            dateText=v.findViewById(R.id.date);
            venueText=v.findViewById(R.id.venue);
            teamAImage=v.findViewById(R.id.teamA);
            teamBImage=v.findViewById(R.id.teamB);
        }
    }
    private Bitmap getTeamLogo(String name){
        // Checks run in order and the first contained name wins; e.g. "Karachi Kings vs TBC" gives
        // the karachi drawable, and text matching none gives the tba drawable. name must not be
        // null, and a new Bitmap is decoded on every call.
        if(name.contains("Peshawar Zalmi"))
            return  BitmapFactory.decodeResource(context.getResources(), R.drawable.peshawar);
        else if(name.contains("Lahore Qalandars"))
            return   BitmapFactory.decodeResource(context.getResources(), R.drawable.lahore);
        else if(name.contains("Multan Sultan"))
            return  BitmapFactory.decodeResource(context.getResources(), R.drawable.multan);
        else if(name.contains("Karachi Kings"))
            return   BitmapFactory.decodeResource(context.getResources(), R.drawable.karachi);
        else if(name.contains("Quetta Gladiators"))
            return  BitmapFactory.decodeResource(context.getResources(), R.drawable.quetta);
        else if(name.contains("Islamabad United"))
            return   BitmapFactory.decodeResource(context.getResources(), R.drawable.islamabad);
        else
            return   BitmapFactory.decodeResource(context.getResources(), R.drawable.tba);
    }
    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMatchViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createMatchViewHolder is where every holder comes from.
        bindMatch((ViewHolder)holder,position);
    }

    public void bindMatch(ViewHolder holder,int position){

        // A match whose date is "12 Feb" shows "Date: 12 Feb"; the venue line uses the same prefix
        // pattern.
        holder.dateText.setText("Date: "+matches.get(position).getDate());
        holder.venueText.setText("Venue: "+matches.get(position).getVenue());
        Bitmap mIcon = getTeamLogo(matches.get(position).getTeamA());
        holder.teamAImage.setImageBitmap(mIcon);
        Bitmap mIcon1 = getTeamLogo(matches.get(position).getTeamB());
        holder.teamBImage.setImageBitmap(mIcon1);
    }

    public ViewHolder createMatchViewHolder(ViewGroup parent,int viewType) {
        // Passing false lets RecyclerView attach the row itself while parent still supplies the
        // layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedual_list_view,parent,false);
        return new ViewHolder(v);
    }

}
