/*
 * Supplies pager pages, with the count fixed at construction. Position 1 gets a
 * JobListPagerFragment for the work-from-home endpoint. Position 0 and every position from 2 up
 * get one for the paged latest-jobs endpoint. getItem builds a new fragment on each call.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import canada.job.search.fragment.JobListPagerFragment;

public class JobPagerAdapter extends FragmentPagerAdapter {
    int count;
    public JobPagerAdapter(FragmentManager supportFragmentManager, int count ) {
        super(supportFragmentManager);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
    @Override
    public Fragment getItem(int position) {

        if(position == 0){
            return new JobListPagerFragment("https://api.listings.example/api/jobs?page=", "Latest");
        }
        else if(position== 1){
            return new JobListPagerFragment("https://api.listings.example/api/jobs/work-from-home", "Remot");
        }
        return new JobListPagerFragment("https://api.listings.example/api/jobs?page=", "Latest");
    }
}
