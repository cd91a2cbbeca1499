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

public class DzKtAr extends RecyclerView.Adapter<DzKtAr.ViewHolder> implements Filterable {
    private Context context;
    private List<DzKtLst> listlist;
    // unfiltered list, used as the source for every search
    private List<DzKtLst> listlistFull;

    public static final String KEY_URL = "katid";
    private InterstitialAd interstitialAd;
    AdRequest adRequestinst;
    private int images;
    private Class<?> list;

    public DzKtAr(List<DzKtLst> listlist, Context context, int images, Class<?> list) {
        this.listlist = listlist;
        this.listlistFull = listlist;
        this.context = context;
        this.images = images;
        this.list = list;
    }

    @Override
    public DzKtAr.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kategori_cardview, parent, false);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String interstitial_ad_unit_id = preferences.getString("interstitial_ad_unit_id", null);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitial_ad_unit_id);
        adRequestinst = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    RemoveAds.Zero();
                }
            }

            @Override
            public void onAdFailedToLoad(int x) {}

            @Override
            public void onAdOpened() {}

        });

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DzKtAr.ViewHolder holder, final int position) {
        final DzKtLst category = listlist.get(position);

        holder.katname.setText(category.getcategory_name());
        Picasso.with(context)
                .load(context.getString(images) + category.getcategory_image())
                .into(holder.katim);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                if (clickNumber <= 8) {
                    clickNumber++;
                    SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = mSettings.edit();
                    editor.putInt("click", clickNumber);
                    editor.apply();

                } else {
                    clickNumber = 0;
                    SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = mSettings.edit();
                    editor.putInt("click", clickNumber);
                    editor.apply();
                    RemoveAds.Zero();

                }

                DzKtLst category = listlist.get(position);

                Intent intent = new Intent(view.getContext(), list);
                intent.putExtra(KEY_URL, category.getcid());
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
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                List<DzKtLst> found;
                if (charString.isEmpty()) {
                    found = listlistFull;
                } else {
                    ArrayList<DzKtLst> filteredList = new ArrayList<>();
                    for (DzKtLst row : listlistFull) {
                        if (row.getcategory_name().toLowerCase().contains(charString.toLowerCase()) || row.getcid().contains(constraint)) {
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
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                listlist = (ArrayList<DzKtLst>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView katname;
        public ImageView katim;
        public LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);

            katname = view.findViewById(R.id.username);
            katname.setSelected(true);
            katim = view.findViewById(R.id.imageView);
            linearLayout = view.findViewById(R.id.linearLayout);
        }
    }
    int clickNumber;
}
