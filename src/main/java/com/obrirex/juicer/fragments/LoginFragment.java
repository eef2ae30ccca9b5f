/*
 * Shows the sign-in form with its email and password fields filled from the static fields of
 * UserInfo, and hands both sign-in paths to the delegate. Each button first copies the typed
 * values into UserInfo through _takeCredentials and then calls the delegate, which reads them from
 * there. A plain sign-in stores an empty impersonation email; the impersonate button stores the
 * trimmed text of its field.
 */
package com.obrirex.juicer.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.commonData.UserInfo;

/**
 * The sign-in form. It puts what was typed into UserInfo and asks its delegate to sign in; the
 * delegate shows the progress and the errors.
 */
public class LoginFragment extends Fragment {

    /**
     * Each method is passed this fragment, so one owner can serve several forms.
     */
    public interface LoginBaseFragmentDelegate {
        void loginRequestFromLoginbaseFragment(LoginFragment loginBaseFragment);
        void impersonateLoginRequestLoginbaseFragment(LoginFragment loginFragment);
    }

    /**
     * Set from outside and may be null; then a tap only updates UserInfo.
     */
    public LoginBaseFragmentDelegate delegate;

    private EditText mEmailField;
    private EditText mPasswordField;
    private EditText mImpersonateField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // These fields exist only after this runs, so the click handlers, which read them, must
        // not fire before the view is created.
        mEmailField = (EditText) view.findViewById(R.id.login_emailField);
        mPasswordField = (EditText) view.findViewById(R.id.login_passwordField);
        mImpersonateField = (EditText) view.findViewById(R.id.login_impersonateField);

        // After an expired session the stored credentials are still there.
        mEmailField.setText(UserInfo.email);
        mPasswordField.setText(UserInfo.password);

        view.findViewById(R.id.login_signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string, not null, overwrites any impersonation email left from an
                // earlier impersonated sign-in.
                _takeCredentials("");
                if (delegate != null) {
                    delegate.loginRequestFromLoginbaseFragment(LoginFragment.this);
                }
            }
        });
        view.findViewById(R.id.login_impersonateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _takeCredentials(mImpersonateField.getText().toString().trim());
                if (delegate != null) {
                    delegate.impersonateLoginRequestLoginbaseFragment(LoginFragment.this);
                }
            }
        });
        return view;
    }

    /**
     * Writes all three UserInfo fields on every call. The email is trimmed but the password is
     * not, so spaces typed at either end stay part of the password.
     */
    private void _takeCredentials(String impersonateEmail) {
        UserInfo.email = mEmailField.getText().toString().trim();
        UserInfo.password = mPasswordField.getText().toString();
        UserInfo.impersonateEmail = impersonateEmail;
    }
}
