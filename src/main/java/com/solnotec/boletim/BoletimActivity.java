/*
 * Collects an email address, checks it locally, and submits it through the injected repository,
 * closing on a success code and alerting otherwise. Injection and view lookup happen in initGUI,
 * so addEventListener needs mBtnSubmit already set there. While a request runs, a progress bar
 * takes the submit button's place. Repository subscriptions are cleared in onStop.
 */
package com.solnotec.boletim;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.solnotec.BaseActivity;
import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.Validation;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.local.api.SharedPrefsApi;

import javax.inject.Inject;

public class BoletimActivity extends BaseActivity {
    @Inject
    RepositoryDecorator mRepository;
    @Inject
    SharedPrefsApi mPrefApi;

    private EditText mEtEmail;
    private Button mBtnSubmit;
    private ProgressBar mProgressBar;

    @Override
    public int setLayout() {
        return R.layout.activity_boletim;
    }

    @Override
    public void initGUI() {
        ((HarpaApplication) getApplication()).getHarpaGraph().inject(this);

        initToolbar(R.string.txt_boletim);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mEtEmail = (EditText) findViewById(R.id.et_email);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        initAdMob();
    }

    @Override
    public void addEventListener() {
        // Each tap starts a fresh validation and, if it passes, a new submission.
        mBtnSubmit.setOnClickListener(view -> handleSubmitEmail());
    }

    private void handleSubmitEmail() {
        String email = mEtEmail.getText().toString();
        // The emptiness check runs first, so Validation.isValidEmail only sees non-empty text.
        if (!TextUtils.isEmpty(email) && Validation.isValidEmail(email)) {
            // Hiding the button here keeps it from being tapped again until a response or error
            // arrives.
            showLoading(true);
            mRepository.submitEmail(email).subscribe(emailResponse ->
                            runOnUiThread(() -> {
                                showLoading(false);
                                switch (emailResponse.getCode()) {
                                    case Constants.CODE_SUCCESS:
                                        // finish() only schedules the close, so the preference
                                        // write below still runs.
                                        finish();
                                        // Saved only on success, so a rejected or failed
                                        // submission leaves the stored email unchanged.
                                        mPrefApi.put("pref_email", email);
                                        break;
                                    case Constants.CODE_INVALID_PARAM:
                                    case Constants.CODE_SQL_ERROR:
                                        showAlert(getString(R.string.message_error_uncaught));
                                        break;
                                    // Any other code just clears loading and leaves the screen
                                    // open with no message.
                                    default:
                                        break;
                                }
                            }),
                    throwable -> runOnUiThread(() -> {
                        showLoading(false);
                        showAlert(getString(R.string.message_error_uncaught));
                    }));
        } else {
            showAlert(R.string.invalid_email);
        }
    }

    /**
     * Button and progress bar are always opposite: loading shows the bar and removes the button
     * from layout.
     */
    private void showLoading(boolean isShow) {
        mProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBtnSubmit.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping clears the repository's subscriptions, so a response arriving afterward is not
        // expected to reach this screen.
        mRepository.clearSubscriptions();
    }
}
