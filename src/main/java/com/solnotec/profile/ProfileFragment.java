/*
 * Shows the profile through an injected view model bound to the fragment's layout. Injection runs
 * in onAttach, before onCreateView binds mViewModel, and the model is started and stopped with the
 * fragment's onStart and onStop. The options menu adds an edit action that opens the edit screen.
 */
package com.solnotec.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.databinding.FragmentProfileBinding;
import com.solnotec.editprofile.EditProfileActivity;

import javax.inject.Inject;

/**
 * Shows the stored user's details; the edit action in the options menu opens the edit screen.
 */
public class ProfileFragment extends Fragment {

    @Inject
    ProfileContract.ViewModel mViewModel;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The module's navigator reads the fragment's activity, so injection waits for the attach.
        DaggerProfileComponent.builder()
                .harpaGraph(((HarpaApplication) getActivity().getApplication()).getHarpaGraph())
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the edit action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentProfileBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // The cast needs the injected contract object to be a ProfileViewModel, or it throws
        // ClassCastException.
        binding.setViewModel((ProfileViewModel) mViewModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewModel.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Here the view model is stopped after the fragment's own onStop, unlike in onStart, where
        // super runs first.
        mViewModel.stop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the default handling, which returns false unless the
        // superclass handles it.
        if (item.getItemId() == R.id.action_edit_profile) {
            startActivity(new Intent(getContext(), EditProfileActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
