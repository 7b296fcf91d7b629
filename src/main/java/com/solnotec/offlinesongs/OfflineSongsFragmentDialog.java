/*
 * Dialog fragment that runs the offline-songs download screen. On attach it builds its own
 * component and gets its view model injected; the view is bound to that view model when it is the
 * concrete OfflineSongsViewModel. The view model is started once the fragment starts and stopped
 * before the fragment finishes stopping, tying its work to the fragment's visible lifetime.
 */
package com.solnotec.offlinesongs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.databinding.FragmentOfflinesongsBinding;

import javax.inject.Inject;

public class OfflineSongsFragmentDialog extends DialogFragment {

    @Inject
    OfflineSongsContract.ViewModel mViewModel;

    public static OfflineSongsFragmentDialog newInstance() {
        return new OfflineSongsFragmentDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new component on every attach, so re-attaching yields a fresh view model,
        // presenter, navigator and dialog manager.
        DaggerOfflineSongsComponent.builder()
                .harpaGraph(((HarpaApplication) getActivity().getApplication()).getHarpaGraph())
                .offlineSongsModule(new OfflineSongsModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOfflinesongsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offlinesongs, container, false);
        // Other ViewModel implementations are still injected and started but not bound to the
        // layout.
        if (mViewModel instanceof OfflineSongsViewModel) {
            binding.setViewModel((OfflineSongsViewModel)mViewModel);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Runs after super.onStart so the fragment is fully started when the view model begins.
        mViewModel.start();
    }

    @Override
    public void onStop() {

        // Stops the view model before super.onStop, the mirror of the start order.
        mViewModel.stop();
        super.onStop();
    }
}
