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

public class FlmKtAr extends RecyclerView.Adapter<FlmKtAr.ViewHolder> implements Filterable {

    public static final String KEY_URL = "katid";

    private List<FlmKtLst> listlist;
    // unfiltered list, used as the source for every search
    private List<FlmKtLst> listlistFull;

    private Context context;
    private InterstitialAd interstitialAd;
    AdRequest adRequestinst;
    int clickNumber;
    public FlmKtAr(List<FlmKtLst> listlist, Context context) {
        super();
        this.listlist = listlist;
        this.listlistFull = listlist;
        this.context = context;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kategori_cardview, parent,  false);

        String interstitial = PreferenceManager.getDefaultSharedPreferences(context).getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitial);
        adRequestinst = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        FlmKtLst category = listlist.get(position);

        //binding the data with the viewholder views
        holder.katname.setText(category.getcategory_name());

        Picasso.with(context)
                .load(context.getString(R.string.imgf)+category.getcategory_image())

                .into(holder.katim);



        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FlmKtLst katList = listlist.get(position);

                if (clickNumber<=8){clickNumber++;
                    SharedPreferences.Editor    editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putInt("click", clickNumber);
                    editor.apply();}
                else {
                    clickNumber=0;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putInt("click", clickNumber);
                    editor.apply();
                    RemoveAds.Zero();
                }


                //creating an intent
                Intent intent = new Intent(view.getContext(), FlmKn.class);

                //putting the katid in intent
                intent.putExtra(KEY_URL, katList.getcid());

                //starting the activity
                view.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listlist.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView katname;

        public ImageView katim;

        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            katname = itemView.findViewById(R.id.username);
            katname.setSelected(true);
            katim = itemView.findViewById(R.id.imageView);
            linearLayout= itemView.findViewById(R.id.linearLayout);







        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<FlmKtLst> found;
                if (charString.isEmpty()) {
                    found = listlistFull;
                } else {
                    List<FlmKtLst> filteredList = new ArrayList<>();
                    for (FlmKtLst row : listlistFull) {

                        // here we are looking for a category name or cid match
                        if (  row.getcategory_name().toLowerCase().contains(charString.toLowerCase())||row.getcid().contains(charSequence)) {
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
                listlist = (ArrayList<FlmKtLst>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
