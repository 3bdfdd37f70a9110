/*
 * Collects a name, e-mail address and comments, checks them one at a time, stores the name and
 * e-mail in preferences, and posts all three as a map through the shared API interface. Callbacks
 * run on the main thread, so they can update the progress view directly. onCreate prefills name
 * and e-mail from the same preference keys that a submission writes, so a returning user only
 * types comments. The request's Disposable is kept from onSubscribe and disposed in onDestroy, so
 * a response that arrives after the screen closes does not reach its callbacks.
 */
package com.ak.dev.a2z.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.utils.BaseActivity;
import com.ak.dev.a2z.utils.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared AppController singleton; it is used for preferences, toasts and the API interface,
     * and the setter lets it be swapped.
     */
    public AppController appController = AppController.ourInstance;
    private Disposable request;

    public final AppController getAppController() {
        return this.appController;
    }

    public final void setAppController(AppController appController) {
        this.appController = appController;
    }

    /**
     * Only the first failing check gets an error, in the order name, e-mail present, e-mail
     * format, comments; for example a name of three spaces trims to "" and stops there, leaving
     * the e-mail field unchecked.
     */
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.send) {
            AppCompatEditText nameView = findViewById(R.id.name);
            String name = StringsKt.trim(nameView.getText().toString()).toString();
            AppCompatEditText emailView = findViewById(R.id.email);
            String emailValue = StringsKt.trim(emailView.getText().toString()).toString();
            AppCompatEditText commentsView = findViewById(R.id.comments);
            String comments = StringsKt.trim(commentsView.getText().toString()).toString();
            if (name.equals("")) {
                nameView.setError("Please enter your name");
            } else if (emailValue.equals("")) {
                emailView.setError("Please enter your E-Mail Address");
            } else {
                // The format check runs only after the e-mail has proved non-empty, so an empty
                // field shows the "enter" message rather than the "valid" one.
                if (!Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
                    emailView.setError("Please enter valid E-Mail Address");
                } else if (comments.equals("")) {
                    commentsView.setError("Please enter your comments");
                } else {
                    // Saved before the request is sent, so even a failed post keeps the values for
                    // the prefill in onCreate.
                    this.appController.savePreferences(Constants.USER_NAME, name);
                    this.appController.savePreferences(Constants.USER_EMAIL, emailValue);
                    Map<String, Object> map = new HashMap<>();
                    map.put("comments", comments);
                    map.put("name", name);
                    map.put("email", emailValue);
                    // The spinner is hidden again in both onNext and onError.
                    findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    this.appController.getApiInterface().commonObservablePostRequest("https://feedback-store.example/feedback.json", map)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                        public void onComplete() {
                        }

                        public void onSubscribe(Disposable disposable) {
                            // Kept so that onDestroy can cancel a post that is still running.
                            FeedbackActivity.this.request = disposable;
                        }

                        public void onNext(ResponseBody apiResponse) {
                            FeedbackActivity.this.getAppController().showToast("Thanks for your suggestions");
                            FeedbackActivity.this.findViewById(R.id.progress).setVisibility(View.GONE);
                            // The screen closes only on success; on error it stays open with the
                            // fields intact so the user can retry.
                            FeedbackActivity.this.finish();
                        }

                        public void onError(Throwable error) {
                            FeedbackActivity.this.getAppController().showToast("Something went wrong");
                            FeedbackActivity.this.findViewById(R.id.progress).setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
        ((Button) findViewById(R.id.send)).setOnClickListener(this);
        // Prefill only when a value is stored; a null lookup leaves the field as laid out.
        if (this.appController.loadPreferencesString(Constants.USER_NAME) != null) {
            ((AppCompatEditText) findViewById(R.id.name)).setText("");
            ((AppCompatEditText) findViewById(R.id.name)).append(this.appController.loadPreferencesString(Constants.USER_NAME));
        }
        if (this.appController.loadPreferencesString(Constants.USER_EMAIL) != null) {
            ((AppCompatEditText) findViewById(R.id.email)).setText("");
            ((AppCompatEditText) findViewById(R.id.email)).append(this.appController.loadPreferencesString(Constants.USER_EMAIL));
            findViewById(R.id.comments).requestFocus();
            findViewById(R.id.comments).clearFocus();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Null until a submission has subscribed, so closing an untouched screen skips dispose.
        if (this.request != null) {
            this.request.dispose();
        }
    }
}
