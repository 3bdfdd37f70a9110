package com.ak.dev.a2z.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;

import com.ak.dev.a2z.AppController;
import com.ak.dev.a2z.R;
import com.ak.dev.a2z.utils.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    public AppController appController = AppController.ourInstance;
    private Disposable request;

    public final AppController getAppController() {
        return this.appController;
    }

    public final void setAppController(AppController appController) {
        this.appController = appController;
    }

    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.send) {
            AppCompatEditText nameView = (AppCompatEditText) findViewById(R.id.name);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
            Editable text = nameView.getText();
            String nameText = text != null ? text.toString() : null;
            if (nameText == null) {
                Intrinsics.throwNpe();
            }
            String name = StringsKt.trim((CharSequence) nameText).toString();
            AppCompatEditText emailView = (AppCompatEditText) findViewById(R.id.email);
            Intrinsics.checkExpressionValueIsNotNull(emailView, "email");
            Editable emailText = emailView.getText();
            String emailString = emailText != null ? emailText.toString() : null;
            if (emailString == null) {
                Intrinsics.throwNpe();
            }
            String emailValue = StringsKt.trim((CharSequence) emailString).toString();
            AppCompatEditText commentsValue = (AppCompatEditText) findViewById(R.id.comments);
            Intrinsics.checkExpressionValueIsNotNull(commentsValue, "comments");
            Editable commentsText = commentsValue.getText();
            String commentsString = commentsText != null ? commentsText.toString() : null;
            if (commentsString == null) {
                Intrinsics.throwNpe();
            }
            String comments = StringsKt.trim((CharSequence) commentsString).toString();
            if (name.equals("")) {
                AppCompatEditText tempNameView = (AppCompatEditText) findViewById(R.id.name);
                Intrinsics.checkExpressionValueIsNotNull(tempNameView, "name");
                tempNameView.setError("Please enter your name");
            } else if (emailValue.equals("")) {
                AppCompatEditText tempEmailView = (AppCompatEditText) findViewById(R.id.email);
                Intrinsics.checkExpressionValueIsNotNull(tempEmailView, "email");
                tempEmailView.setError("Please enter your E-Mail Address");
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
                    AppCompatEditText tempEmailView = (AppCompatEditText) findViewById(R.id.email);
                    Intrinsics.checkExpressionValueIsNotNull(tempEmailView, "email");
                    tempEmailView.setError("Please enter valid E-Mail Address");
                } else if (comments.equals("")) {
                    AppCompatEditText tempCommentsView = (AppCompatEditText) findViewById(R.id.comments);
                    Intrinsics.checkExpressionValueIsNotNull(tempCommentsView, "comments");
                    tempCommentsView.setError("Please enter your comments");
                } else {
                    this.appController.savePreferences("USER_NAME", name);
                    this.appController.savePreferences("USER_EMAIL", emailValue);
                    Map map = new HashMap();
                    map.put("comments", comments);
                    map.put("name", name);
                    map.put("email", emailValue);
                    ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.progress);
                    Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "progress");
                    constraintLayout.setVisibility(View.VISIBLE);
                    Intrinsics.checkExpressionValueIsNotNull(this.appController, "appController");
                    Observable<ResponseBody> commonObservablePostRequest = this.appController.getApiInterface().commonObservablePostRequest("https://feedback-store.example/feedback.json", map);
                    Scheduler io = Schedulers.io();
                    commonObservablePostRequest.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                        public void onComplete() {
                        }

                        public void onSubscribe(Disposable disposable) {
                            Intrinsics.checkParameterIsNotNull(disposable, "d");
                            FeedbackActivity.this.request = disposable;
                        }

                        public void onNext(ResponseBody apiResponse) {
                            Intrinsics.checkParameterIsNotNull(apiResponse, "t");
                            FeedbackActivity.this.getAppController().showToast("Thanks for your suggestions");
                            ConstraintLayout progressView = (ConstraintLayout) FeedbackActivity.this.findViewById(R.id.progress);
                            Intrinsics.checkExpressionValueIsNotNull(progressView, "progress");
                            progressView.setVisibility(View.GONE);
                            FeedbackActivity.this.finish();
                        }

                        public void onError(Throwable error) {
                            Intrinsics.checkParameterIsNotNull(error, "e");
                            FeedbackActivity.this.getAppController().showToast("Something went wrong");
                            ConstraintLayout progressView = (ConstraintLayout) FeedbackActivity.this.findViewById(R.id.progress);
                            Intrinsics.checkExpressionValueIsNotNull(progressView, "progress");
                            progressView.setVisibility(View.GONE);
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
        if (this.appController.loadPreferencesString("USER_NAME") != null) {
            ((AppCompatEditText) findViewById(R.id.name)).setText("");
            ((AppCompatEditText) findViewById(R.id.name)).append(this.appController.loadPreferencesString("USER_NAME"));
        }
        if (this.appController.loadPreferencesString("USER_EMAIL") != null) {
            ((AppCompatEditText) findViewById(R.id.email)).setText("");
            ((AppCompatEditText) findViewById(R.id.email)).append(this.appController.loadPreferencesString("USER_EMAIL"));
            ((AppCompatEditText) findViewById(R.id.comments)).requestFocus();
            ((AppCompatEditText) findViewById(R.id.comments)).clearFocus();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.request != null) {
            this.request.dispose();
        }
    }
}
