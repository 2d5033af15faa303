package ru.zenrenix.www.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The base of the main screen's fragments: the child fragments they host, the Back key, and the
 * small view helpers they share.
 */
public class CommonFragment extends Fragment implements View.OnClickListener {

    /** Answers the Back key for the fragment that set it. */
    public interface BackKeyListener {
        boolean backKeyDown();
    }

    /** The manager of this fragment's own child fragments. */
    protected FragmentManager myFragmentManager;

    private BackKeyListener backKeyListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        myFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {
    }

    /** Shows the current data again; the screens that hold data override it. */
    public void update() {
    }

    public void setBackKeyListener(BackKeyListener listener) {
        backKeyListener = listener;
    }

    /** True when the Back key was handled: by the listener that was set, if any. */
    public boolean backKeyDown() {
        return backKeyListener != null && backKeyListener.backKeyDown();
    }

    /** Hands the Back key to the visible child fragment. */
    public boolean backKeyDownCurrentFragment() {
        for (Fragment fragment : myFragmentManager.getFragments()) {
            if (fragment instanceof CommonFragment && fragment.isVisible()) {
                return ((CommonFragment) fragment).backKeyDown();
            }
        }
        return false;
    }

    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        myFragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void setViewVisibility(int id, boolean isVisible) {
        if (getView() != null) {
            setViewVisibility(getView().findViewById(id), isVisible);
        }
    }

    public void setViewVisibility(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextInTextView(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setTextInTextView(int id, int stringId) {
        if (getView() != null) {
            setTextInTextView(getView().findViewById(id), getString(stringId));
        }
    }
}
