package app.jobsearch.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Template for screens. onCreateView runs the abstract hooks in a fixed order, so subclasses fill
 * in the steps rather than override onCreateView.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void prepareData();
    public abstract void setupExtras();
    public abstract void inflateBinding(LayoutInflater inflater, ViewGroup container);
    public abstract void initVariables();
    public abstract void setupViews();
    public abstract void setupListeners();
    public abstract void loadContent();
    public abstract View getRootView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Set before any hook runs so the hooks can use activity. It holds whatever host the
        // fragment has when its view is created.
        activity = getActivity();


        //This is used for inflating view and its bindings
        inflateBinding(inflater, container);
        //This is used for init variables for the screen
        initVariables();
        //This is used for setup listeners for the screen
        setupListeners();
        //Prepare Data for the screen
        prepareData();
        setupExtras();
        //This is used for setup views
        setupViews();
        //This is used for setup the content
        loadContent();
        // Runs last, so the view that inflateBinding created must be what this returns. Later
        // hooks rely on that order: in subclasses, setupViews builds the adapter that
        // loadContent's callback fills.
        return getRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
