/*
 * Binds channel entries to tiles with a title and a Picasso-loaded image. A tap opens PIPActivity
 * with that entry's fields as extras and then finishes the screen that hosts the list. Two fields
 * hold the data: listlist is what is displayed, and listlistFull is what searches scan. Both start
 * as the list passed in, and getFilter swaps listlist for a new match list, or back to
 * listlistFull on an empty query. A tap counter kept in the "click" preference is incremented up
 * to 9, then reset to 0 with a call to RemoveAds.Zero().
 */
package com.landetia.taraftartv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.tool.patcher.RemoveAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CanliAdapterknl extends RecyclerView.Adapter<CanliAdapterknl.ViewHolder>  implements Filterable{

    /**
     * The list on screen; position lookups in binding and clicks read from it.
     */
    private List<DzKnLst> listlist;
    // unfiltered list, used as the source for every search
    private List<DzKnLst> listlistFull;
    private Context context;
    /**
     * Every onCreateViewHolder call builds a new interstitial and request and overwrites these
     * fields, so only the last holder's instance is kept.
     */
    AdRequest adRequestinst ;
    private InterstitialAd interstitialAd;
    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE = "image";
    /**
     * The intent extra key under which a category id is passed between screens.
     */
    public static final String KEY_URL = "katid";
    /**
     * A single counter shared by all rows. Every bind reloads it from the "click" preference.
     */
    int clickNumber;

    public CanliAdapterknl(List<DzKnLst> listlist, Context context){
        this.listlist = listlist;
        // This is the same object as listlist, not a copy, so later additions by the caller are
        // also searched.
        this.listlistFull = listlist;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kanal_cardview, parent, false);
        // The ad unit id may be null if the preference was never set; it is passed on as-is.
        String adValuei = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("interstitial_ad_unit_id", null);
        interstitialAd=new InterstitialAd(context);

        interstitialAd.setAdUnitId(adValuei);
        adRequestinst=new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        DzKnLst liste = listlist.get(position);
        holder.kanname.setText(liste.getchannel_title());
        Picasso.with(context).load(liste.getcanim()).into(holder.image);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reloading at bind time makes a tap continue from the last stored count.
        clickNumber = preferences.getInt("click", 0);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 0 to 8 increments and saves; anything above resets to 0 and calls
                // RemoveAds.Zero(). For example, a stored 8 becomes 9 on the next tap, and the tap
                // after that writes 0.
                if(clickNumber<=8) {
                    clickNumber++;
                    SharedPreferences preferencesaddr = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = preferencesaddr.edit();
                    editor.putInt("click", clickNumber);
                    editor.apply();
                }
                else {
                    clickNumber=0;
                    SharedPreferences preferencesaddr = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = preferencesaddr.edit();
                    editor.putInt("click", clickNumber);
                    editor.apply();
                    RemoveAds.Zero();
                }
                // The item is read at tap time using the bind-time position, which stays valid
                // because filtering calls notifyDataSetChanged and rebinds the rows.
                final DzKnLst liste = listlist.get(position);
                Intent intent=new Intent(view.getContext(), PIPActivity.class);
                intent.putExtra("ull", liste.getcidn());
                // getcanim() is sent under both "idd" and "image".
                intent.putExtra("idd", liste.getcanim());
                intent.putExtra("des", liste.getkandes());
                intent.putExtra("kanus", liste.getkanus());
                intent.putExtra("kanps", liste.getkanps());
                intent.putExtra("kantk", liste.getkantk());
                intent.putExtra("image", liste.getcanim());
                intent.putExtra("kanid", liste.getkanid());
                // Unlike CanliAdapter, this finishes the hosting screen after starting the player,
                // so Back from the player does not come back to this list. The cast assumes the
                // tile's context is an Activity.
                view.getContext().startActivity(intent);
                ((Activity)(view.getContext())).finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the currently displayed, possibly filtered, list.
        return listlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout linearLayout;
        public TextView kanname;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            kanname = itemView.findViewById(R.id.username);
            // Selecting the TextView is what lets a marquee-ellipsized title scroll.
            kanname.setSelected(true);
            image = itemView.findViewById (R.id.imageView);
            linearLayout= itemView.findViewById(R.id.linearLayout);
        }
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<DzKnLst> found;
                // An empty query puts back the unfiltered list object itself.
                if (charString.isEmpty()) {
                    found = listlistFull;
                } else {
                    List<DzKnLst> filteredList = new ArrayList<>();
                    for (DzKnLst row : listlistFull) {

                        // Titles are compared in lower case; getcidn is matched case-sensitively
                        // against the untouched constraint. For example, "news" matches the title
                        // "NEWS 24" but not a getcidn value containing only "NEWS".
                        if (row.getchannel_title().toLowerCase().contains(charString.toLowerCase())|| row.getcidn().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }

                    found = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = found;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This runs on the main thread after performFiltering on a worker thread. The
                // ArrayList cast holds for both the new match list and the list built by the
                // caller.
                listlist = (ArrayList<DzKnLst>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
