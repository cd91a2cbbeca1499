package com.landetia.taraftartv;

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

public class DzKnAr extends RecyclerView.Adapter<DzKnAr.ViewHolder> implements Filterable{


    private List<DzKnLst> listlist;
    //unfiltered channel list
    private List<DzKnLst> listlistAll;

    private Context context;

    public static final String KEY_URL = "katid";
    public static final String KEY_NAME = "name";

    public static final String KEY_IMAGE = "image";

    //Ads
    AdRequest adRequestinst;
    private InterstitialAd interstitialAd;
    int clickNumber;

    public DzKnAr(List<DzKnLst> listlist, Context context) {
        super();
        this.listlist = listlist;
        this.listlistAll = listlist;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_row, parent, false);

        //Interstetital
        String admob_interstitial_unit_id = PreferenceManager.getDefaultSharedPreferences(context).getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(admob_interstitial_unit_id);
        adRequestinst = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }
        });

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DzKnLst episode = listlist.get(position);

        holder.kanname.setText(episode.getchannel_title());
        //loading the image
        Picasso.with(context)
                .load(episode.getcanim())
                .into(holder.image);
        clickNumber = PreferenceManager.getDefaultSharedPreferences(context).getInt("click", 0);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(clickNumber<=8){
                    clickNumber++;
                    SharedPreferences.Editor clickEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    clickEdit.putInt("click", clickNumber);
                    clickEdit.apply();
                }else{
                    // reset the click counter
                    clickNumber=0;
                    SharedPreferences.Editor clickEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    clickEdit.putInt("click", clickNumber);
                    clickEdit.apply();
                    RemoveAds.Zero();
                }
                DzKnLst listw = listlist.get(position);
                Intent intent = new Intent(view.getContext(), DzActivity.class);
                intent.putExtra("ull",listw.getcidn());
                intent.putExtra("idd",listw.getcanim());
                intent.putExtra("des",listw.getkandes());
                intent.putExtra("kanus",listw.getkanus());
                intent.putExtra("kanps",listw.getkanps());
                intent.putExtra("kantk",listw.getkantk());
                intent.putExtra("image",listw.getcanim());
                intent.putExtra("kanid",listw.getkanid());
                view.getContext().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return listlist.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DzKnLst> found;
                if (charString.isEmpty()) {
                    found = listlistAll;
                } else {
                    List<DzKnLst> filteredList = new ArrayList<>();
                    for (DzKnLst row : listlistAll) {
                        // match on the channel title or its id
                        if (row.getchannel_title().toLowerCase().contains(charString.toLowerCase()) || row.getcidn().contains(charSequence)) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                listlist = (ArrayList<DzKnLst>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView kanname;

        public ImageView image;
        public LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            kanname = itemView.findViewById(R.id.username);
            kanname.setSelected(true);
            image = itemView.findViewById(R.id.imageView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
