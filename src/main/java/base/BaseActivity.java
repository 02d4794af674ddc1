/*
 * Base activity that drives a fixed sequence of hooks from onCreate. onLoadStart, onLoadEnd,
 * onInitStart and onInitEnd are never called here; a subclass must invoke them itself.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. onCreate runs the hooks onPreLoad, bindLayout, initUi and onPostLoad
 * in that order; a screen fills in the ones it needs, the others do nothing.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set at field initialization to the activity itself, so subclasses can use it as a Context.
     */
    protected Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so the hooks see a created AppCompatActivity.
        super.onCreate(savedInstanceState);
        onPreLoad();
        bindLayout();
        initUi();
        onPostLoad();
    }

    public void onPreLoad() {
    }

    public void bindLayout() {
    }

    public void initUi() {
    }

    public void onPostLoad() {
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

    public void onInitStart() {
    }

    public void onInitEnd() {
    }

    @Override
    public void onClick(View v) {
    }
}
