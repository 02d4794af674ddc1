/*
 * Settings screen holding one dark-mode switch. initVariables shows the stored mode; the listener
 * then stores the new mode and restarts MainActivity on the settings tab so the theme takes
 * effect.
 */
package app.jobsearch.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.SettingsBinding;

import canada.job.search.activity.MainActivity;

import res.LayoutIds;
import res.ThemeMode;

import util.ThemeStore;

/**
 * Settings: the dark-mode switch stores the chosen look and puts it in force.
 */
public class SettingsFragment extends BaseFragment {

    public SettingsBinding binding;

    @Override
    public void prepareData() {
    }

    @Override
    public void setupExtras() {
    }

    @Override
    public void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_setting, container, false);
    }

    /**
     * The switch shows the stored mode before its listener is set.
     */
    @Override
    public void initVariables() {
        // Running before setupListeners keeps this initial setChecked from triggering a restart.
        binding.toggleSwitch.setChecked(ThemeStore.getMode(getContext()) == ThemeMode.DARK);
    }

    @Override
    public void setupListeners() {
        binding.toggleSwitch.setOnCheckedChangeListener((button, checked) -> {
            // The choice is stored before the restart, so the new activity reads it.
            ThemeStore.setMode(getContext(), checked ? ThemeMode.DARK : ThemeMode.LIGHT);
            // MainActivity handles uiMode changes itself and keeps its views: it starts afresh, on
            // this tab, to show the new look.
            startActivity(new Intent(activity, MainActivity.class).putExtra("tab", 3));
            // Finishing the current activity leaves only the restarted one on the back stack.
            activity.finish();
        });
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void loadContent() {
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }
}
