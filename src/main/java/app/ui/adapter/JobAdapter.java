/*
 * Shows job entries mixed with ad rows from one shared list of JobDetail objects. An entry built
 * with JobDetail(true) marks an ad slot. addJobs and replaceJobs insert these ad entries.
 * getItemViewType maps ad entries to 0 and real jobs to 1, and onCreateViewHolder builds AdHolder
 * or JobHolder from that value. onBindViewHolder fills a job row with title, relative date,
 * favorite state, image, salary and employment type, or starts a native ad load for an ad row.
 * Favorite toggles are written to AppPref, and clicks on the apply button go to the listener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import canada.job.search.AppConfig;
import canada.job.search.ads.TemplateView;
import canada.job.search.model.joblist.JobDetail;
import canada.job.search.views.AppPref;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.PrefsStore;
import app.databinding.JobItemBinding;
import res.ViewIds;
import res.LayoutIds;
import listeners.JobClickListener;
import image.ImageRequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class JobAdapter extends RecyclerView.Adapter  {

    /**
     * Each element must be a JobDetail, ad entries included. Because ad entries are inserted,
     * adapter positions do not match positions in the list a caller passed in.
     */
    public ArrayList jobs;
    public JobClickListener listener;
    private Activity activity;
    public AppPref prefs;
    public JobAdapter(Activity activity, ArrayList jobs, JobClickListener listener) {
        this.activity = activity;
        this.jobs = jobs;
        this.listener = listener;
        // Used to read favorite state by slug and to record favorite changes.
        prefs = new AppPref(activity);
    }

    /**
     * Appends to the current list, so this.jobs must already be non-null. The ad pattern restarts
     * with each batch. For example, 7 jobs append J0, ad, J1, J2, J3, ad, J4, J5, J6, ad, which is
     * 10 items. An empty batch adds nothing but still redraws.
     */
    public void addJobs(ArrayList jobs){
        int len =  jobs.size();
        if(len !=  0){
            // an ad slot follows every third job, starting after the first
            for (int i = 0; i<len; i++){
                this.jobs.add(jobs.get(i));
                if(i%3 == 0){
                    this.jobs.add(new JobDetail(true));
                }
            }

        }
        notifyDataSetChanged();
    }

    public void setJobs(ArrayList jobs){
        // Stores the list as given, without adding ad entries, unlike addJobs and replaceJobs.
        this.jobs = jobs;
        notifyDataSetChanged();
    }
    public void replaceJobs(ArrayList jobs){
        // Clears the current list object in place, so any other holder of that same list sees it
        // emptied. A null list is replaced by a new one.
        if(this.jobs != null)
            this.jobs.clear();
        else
            this.jobs = new ArrayList();
        int len =  jobs.size();
        if(len !=  0){
            // an ad slot follows every third job, starting after the first
            for (int i = 0; i<len; i++){
                this.jobs.add(jobs.get(i));
                if(i%3 == 0){
                    this.jobs.add(new JobDetail(true));
                }
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {

        JobDetail jobDetail = (JobDetail) jobs.get(position);
        // These values must match the viewType check in onCreateViewHolder: 0 builds AdHolder and
        // 1 builds JobHolder.
        if(jobDetail.isNativead())
        {
            return 0;
        }
        else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return jobs != null? jobs.size():0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if(holder instanceof JobAdapter.JobHolder) {
            JobAdapter.JobHolder jobHolder = (JobAdapter.JobHolder) holder;
            JobItemBinding binding = jobHolder.binding;

            String fImage = ((JobDetail) jobs.get(position)).getFeaturedImg();
            String title = ((JobDetail) jobs.get(position)).getTitle();
            binding.title.setText(title);

            // Stays empty if parsing fails, leaving the date text blank.
            String date = "";
            Date today = new Date();
            // The 'Z' marks UTC, so both dates are read in UTC. The current time goes through the
            // same format so the two compare on equal terms.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String currentDate = dateFormat.format(today);
            try {
                String jPublishDate = ((JobDetail) jobs.get(position)).getPublishDate();
                // Throws if the publish date is null or does not match the pattern exactly, for
                // example if it has no milliseconds. The catch below absorbs that.
                Date date1 = dateFormat.parse(jPublishDate);
                Date date2 = dateFormat.parse(currentDate);
                Log.e("sdjhg", ":" + date1);
                Log.e("sdjhg", ":" + date2);
                // formatDuration receives the publish time first and the current time second, and
                // " ago" is appended to its result.
                date = AppConfig.formatDuration(date1, date2);
                date += " ago";

            } catch (Exception e) {
                Log.e("asdasd", ":" + e.toString());
                Log.e("asdasd", ":" + e.getMessage());
                e.printStackTrace();
            }


            // Favorites are keyed by the job's slug.
            boolean isFavorite = prefs.isFavorite(((JobDetail) jobs.get(position)).getSlug());

            binding.favorite.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                @Override
                public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean isFavorite) {

                    // Looks up the job using the position this row was bound with, then adds it to
                    // or removes it from the favorites.
                    updateFavorite(isFavorite,(JobDetail) jobs.get(position));

                }

            });
            // Set after this row's listener: setFavorite reports a change to the listener, which on a
            // reused row would otherwise still be the one of the job it showed before.
            binding.favorite.setFavorite(isFavorite, false);

            // Loads the featured image into the row with ImageRequestOptions applied.
            com.bumptech.glide.Glide.with(activity).load(fImage)
                    .apply(new ImageRequestOptions())
                    .into(binding.image);
            binding.date.setText(date);

            // Any missing link in the salary chain throws and is swallowed, leaving the salary
            // text empty.
            binding.salary.setText("");
            try {
                String salaryText = ((JobDetail) jobs.get(position)).getPostMeta().getBaseSalary().getValue().getValue()+" per "+((JobDetail) jobs.get(position)).getPostMeta().getBaseSalary().getValue().getUnitText();
                binding.salary.setText(salaryText);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                String employType = "";
                // Only the first employment type is shown. An empty list or an empty first entry
                // hides the container, and a missing postMeta or type list throws and hides it in
                // the catch.
                if (((JobDetail) jobs.get(position)).getPostMeta().getEmploymentType().size() != 0) {
                    employType = ((JobDetail) jobs.get(position)).getPostMeta().getEmploymentType().get(0);
                }
                if (employType.equals("")) {
                    binding.employmentContainer.setVisibility(View.GONE);
                } else {
                    binding.employmentContainer.setVisibility(View.VISIBLE);
                    binding.employmentType.setText(employType);
                }
            } catch (Exception e) {
                binding.employmentContainer.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }else if (holder instanceof AdHolder){

            AdHolder adHolder = (AdHolder) holder;
            // An empty list of test devices. The configuration applies to all ad requests in the
            // process.
            List<String> testDeviceIds = Arrays.asList();
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            // Runs on every bind of an ad row. The completion callback does nothing.
            MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            // adLoaded belongs to the holder, so an AdHolder that already shows an ad does not
            // load again when it is rebound to another ad slot.
            if(!adHolder.adLoaded) {


                // The ad unit id is read from PrefsStore under this key.
                String id = PrefsStore.getInstance(this.activity).getString("AdMob_NativeAdId");

                AdLoader adLoader = new AdLoader.Builder(activity, id).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                                if (unifiedNativeAd == null) {
                                    return;
                                }

                                // An ad that arrives after the activity is destroyed is released
                                // instead of shown.
                                if (JobAdapter.this.activity.isDestroyed()) {
                                    unifiedNativeAd.destroy();
                                    return;
                                }
                                // Makes the view visible again in case an earlier failed load hid
                                // it.
                                if(adHolder.adView.getVisibility() != View.VISIBLE){
                                    adHolder.adView.setVisibility(View.VISIBLE);
                                }
                                adHolder.adView.setNativeAd(unifiedNativeAd);
                                adHolder.adLoaded = true;

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // adLoaded stays false, so the next bind of this holder tries to
                                // load again.
                                adHolder.adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();

                            }
                        })
                        .build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * A true state adds the job to AppPref favorites, and a false state removes it.
     */
    private void updateFavorite(boolean isFavorite,JobDetail job) {

        if (isFavorite) {
            prefs.addFavorite(job);
        } else {
            prefs.removeFavorite(job);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == 0){
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ad_item,null,false));
        }else
        {
            return new JobHolder(
                    LayoutInflater.from(parent.getContext()).inflate(LayoutIds.job_item, parent, false));
        }

    }
    public class JobHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public JobItemBinding binding;


        public JobHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Only the apply button is wired, so a click elsewhere on the row does nothing here.
            binding.apply.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.apply){
                // Reports the job at the holder's current position.
                listener.onJobClick((JobDetail) jobs.get(getAdapterPosition()));
            }
        }
    }
    class  AdHolder extends RecyclerView.ViewHolder{

        TemplateView adView;
        /**
         * Becomes true once a native ad has been set on this holder's view.
         */
        boolean adLoaded;
        public AdHolder(@NonNull View itemView) {
            super(itemView);

            adView = itemView.findViewById(ViewIds.ad_template);
            adLoaded = false;

        }
    }
}
