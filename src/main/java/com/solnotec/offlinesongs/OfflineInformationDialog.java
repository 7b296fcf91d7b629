/*
 * Dialog fragment that shows the offline information layout bound to the offline-songs view model.
 * On attach it builds a fresh component from the application's HarpaGraph and the host activity,
 * then injects itself. Unlike the download dialog, it never calls start or stop on the view model.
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
import com.solnotec.databinding.DialogOfflineInformationBinding;

import javax.inject.Inject;

public class OfflineInformationDialog extends DialogFragment {

    @Inject
    OfflineSongsContract.ViewModel mViewModel;

    public static OfflineInformationDialog newInstance() {

        return new OfflineInformationDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs the activity's application to be a HarpaApplication, or the cast throws; a new
        // component per attach means this view model is not the instance held by the other dialog.
        DaggerOfflineSongsComponent.builder()
                .harpaGraph(((HarpaApplication) getActivity().getApplication()).getHarpaGraph())
                .offlineSongsModule(new OfflineSongsModule(getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DialogOfflineInformationBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_offline_information, container, false);
        // The layout binding takes the concrete class, so any other ViewModel implementation
        // leaves the binding's view model unset.
        if (mViewModel instanceof OfflineSongsViewModel) {
            binding.setViewModel((OfflineSongsViewModel)mViewModel);
        }

        return binding.getRoot();
    }

}
