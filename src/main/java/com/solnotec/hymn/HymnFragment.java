/*
 * Shows the hymn list, either all songs or only favorites depending on a boolean argument, by
 * injecting a view model in onAttach, binding it to the layout in onCreateView and forwarding
 * onStart and onStop to it.
 */
package com.solnotec.hymn;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.databinding.FragmentHymnBinding;

import javax.inject.Inject;

public class HymnFragment extends Fragment {
    public static final String ARGUMENT_ONLY_FAVORITE = "only_show_favorite";

    @Inject
    HymnContract.ViewModel mViewModel;

    public static HymnFragment newInstance(boolean onlyShowFavorite) {
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_ONLY_FAVORITE, onlyShowFavorite);

        HymnFragment fragment = new HymnFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Builds a new component on each attach, so every attach gets fresh scoped objects;
        // getArguments() must hold the flag, as newInstance sets it, and the application must be a
        // HarpaApplication.
        DaggerHymnComponent.builder()
                .harpaGraph(((HarpaApplication) getActivity().getApplication()).getHarpaGraph())
                .hymnModule(new HymnModule(this, getArguments().getBoolean(ARGUMENT_ONLY_FAVORITE)))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentHymnBinding fragmentHymnBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_hymn, container, false);
        // The binding takes the concrete class, so another ViewModel implementation leaves the
        // layout unbound.
        if (mViewModel instanceof HymnViewModel) {
            fragmentHymnBinding.setViewModel((HymnViewModel) mViewModel);
        }

        return fragmentHymnBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewModel.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewModel.stop();
    }
}
