/*
 * Shows the detail screen for one job. bindLayout inflates the layout and keeps its binding, and
 * initUi uses that binding, so bindLayout has to run first. initUi reads the launching intent's
 * "notification_action_url" extra, joins it to the jobs API path and hosts a JobDetailFragment for
 * that address through showFragment. onClick handles the back button and the two store buttons
 * that initUi registered.
 */
package canada.job.search.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import res.LayoutIds;
import res.ViewIds;

import app.databinding.ActivityJobDetailBinding;

import app.jobsearch.ui.JobDetailFragment;

public class JobDetailActivity extends BaseActivity {

    JobDetailFragment detailFragment;
    /**
     * Tag that showFragment adds the detail fragment under in the container.
     */
    public String fragmentTag = "searchFragment";
    /**
     * Set from the intent extra in initUi, and left null when the launching intent lacks that
     * extra.
     */
    String actionUrl = null;
    private ActivityJobDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Its fragments are made with their arguments and listeners, which the system can't give
        // them again: a screen the system rebuilds starts them afresh instead of restoring them.
        super.onCreate(null);
    }

    @Override
    public void initUi() {
        binding.backButton.setOnClickListener(this);
        binding.crsCalculatorButton.setOnClickListener(this);
        binding.resumeBuilderButton.setOnClickListener(this);

        Intent intent = getIntent();
        if(intent.hasExtra("notification_action_url")) {
            actionUrl = intent.getStringExtra("notification_action_url");
        }

        // The fragment gets the full address, which is the API path with actionUrl appended after
        // its last slash.
        detailFragment = new JobDetailFragment("https://api.listings.example/api/jobs/" + actionUrl);
        showFragment(detailFragment,fragmentTag);
    }

    @Override
    public void bindLayout() {
        binding =  DataBindingUtil.setContentView(this, LayoutIds.activityJobDetail);
    }

    @Override
    public void onPreLoad() {

    }

    @Override
    public void onPostLoad() {

    }

    //    to show fragments
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This uses add, not replace, so each call stacks another fragment in the container under
        // the same tag. initUi calls it once per activity, which restores no fragments.
        transaction.add(ViewIds.fragmentContainer, fragment,tag);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.backButton){
            onBackPressed();
        }else if(view.getId() == ViewIds.crsCalculatorButton){
            // The market: address opens the listing in the store app. If no app on the device
            // handles it, startActivity throws ActivityNotFoundException and the same listing
            // opens as a web page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=crs.calculator.app")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=crs.calculator.app")));
            }
        }else if(view.getId() == ViewIds.resumeBuilderButton){
            // Uses the same store-then-web fallback as the calculator button, for the resume
            // builder listing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=canadian.resume.builder")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=canadian.resume.builder")));
            }
        }else{
            // Only the three buttons registered in initUi are handled, and any other view sent
            // here throws IllegalStateException carrying its id.
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }
}
