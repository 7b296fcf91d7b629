/*
 * Shows one tutorial page: newInstance stores a title and description in the fragment's arguments,
 * and onCreateView binds them to a fresh TutorialViewModel.
 */
package com.solnotec.login.tutorial;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.R;
import com.solnotec.databinding.FragmentTutorialBinding;

public class TutorialFragment extends Fragment {

    public static final String ARGUMENT_TITLE = "arg_title";
    public static final String ARGUMENT_DESC = "arg_desc";

    /**
     * Arguments rather than fields carry the text because the framework keeps them when it
     * recreates the fragment through the empty constructor.
     */
    public static TutorialFragment newInstance(String title, String desc) {
        TutorialFragment frag = new TutorialFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_TITLE, title);
        args.putString(ARGUMENT_DESC, desc);
        frag.setArguments(args);
        return frag;
    }

    public TutorialFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the container adds the returned root itself.
        // getArguments() is null unless newInstance was used.
        FragmentTutorialBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);
        TutorialViewModel model = new TutorialViewModel();
        binding.setViewModel(model);
        model.setTitle(getArguments().getString(ARGUMENT_TITLE));
        model.setDescription(getArguments().getString(ARGUMENT_DESC));
        return binding.getRoot();
    }

}
