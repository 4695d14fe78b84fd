/*
 * Login screen that signs users in by phone or email plus password, and by Facebook, Google or a
 * WeChat token saved in shared preferences. Clicks go through onClick, and each path ends in one
 * of the api* methods. Password login caches the returned User and then fetches the full profile
 * before closing. Social logins send the provider's id, token, name and avatar through
 * apiSocietyLogin, which caches the result and closes at once. Both paths finish the host activity
 * with RESULT_OK. LoginViewModel supplies the agreement text, the account/verification mode and
 * the country-code list; its LiveData is observed in substribeUi.
 */
package com.evtetro.android.eugo.activity.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.databinding.FragmentLoginBinding;
import com.evtetro.android.eugo.sdk.api.HttpUtil;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.SPUtils;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.eugo.widget.MyCountDownTimer;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.fragment.NewBaseFragment;
import com.evtetro.android.utils.MD5;
import com.evtetro.android.utils.ToastUtil;
import com.evtetro.android.widget.pickerview.builder.OptionsPickerBuilder;
import com.evtetro.android.widget.pickerview.view.OptionsPickerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the login views through mBinding, which is null after onDestroyView, and
 * routes every click through its own onClick.
 */
public class LoginFragment extends NewBaseFragment implements View.OnClickListener {
    private static final String TAG = "LoginFragment";
    private LoginViewModel mViewModel;
    private FragmentLoginBinding mBinding;
    private GoogleSignInClient mGoogleSignInClient;
    private LoginButton loginButton;
    private CallbackManager callbackManager;
    private MyCountDownTimer mTimer;
    private OptionsPickerView mOptionsPicker = null; // 选择器-国家代码
    /**
     * Ordinal of the LoginType whose flow was started last; onResume checks it for the WEIXIN case
     * to pick up the WeChat result.
     */
    private int mCurrent = LoginType.ORIGIN.ordinal();
    /**
     * Either "phone" or "email". buildAccountType uses it to restyle the inputs, and
     * apiLoginByAccount uses it to decide whether to prefix the account.
     */
    private String mAccountType = "phone";
    /**
     * Compared only through ordinal() against mCurrent, so reordering the constants changes
     * nothing as long as every comparison uses ordinal().
     */
    public enum LoginType{
        ORIGIN,
        FACEBOOK,
        WEIXIN,
    }
    /**
     * Request code passed to startActivityForResult for the Google sign-in intent and matched
     * again in onActivityResult.
     */
    private static final int RC_SIGN_IN = 1001;

    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoogleSignIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment comes back while a WeChat login is pending, the credentials are read
        // from the "evtetro_weixinsdk" preferences. Missing keys default to "" or 0.
        if (mCurrent == LoginType.WEIXIN.ordinal()){
            SharedPreferences sp = mContext.getSharedPreferences("evtetro_weixinsdk", Context.MODE_PRIVATE);
            String weixinopenid = sp.getString("weixinopenid", "");//唯一标识

            String weixintoken = sp.getString("access_token", "");//临时票据
            String weixinname = sp.getString("weixinname", "");//名称
            String iconurl = sp.getString("iconurl", "");//头像
            int gender = sp.getInt("gender", 0);//性别
            // An empty openid means no WeChat result has been stored yet, so no request is sent.
            if (!TextUtils.isEmpty(weixinopenid)){
                // The openid fills both the account and openid arguments, and "1" is the
                // loginType. The gender int is sent as its decimal string, so 0 becomes "0".
                apiSocietyLogin(weixinopenid,weixinopenid,"","",weixintoken,"1",weixinname,iconurl, String.valueOf(gender));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment and must exist before substribeUi attaches its
        // observers below.
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.initAgreement(mContext);
        mBinding = FragmentLoginBinding.inflate(inflater, container, false);
        mRootView = mBinding.getRoot();
        initToolBar(0, "", "", null);

        loginButton = mBinding.loginButton;
        mBinding.loginConfirm.setOnClickListener(this);
        mBinding.loginNew.setOnClickListener(this);
        mBinding.sendVer.setOnClickListener(this);
        mBinding.countrySel.setOnClickListener(this);
        mBinding.countrySelAccount.setOnClickListener(this);
        mBinding.facebookBtn.setOnClickListener(this);
        mBinding.wechatBtn.setOnClickListener(this);
        mBinding.forgetpsw.setOnClickListener(this);
        mBinding.switchEmail.setOnClickListener(this);
        mBinding.switchPhone.setOnClickListener(this);
        // The tag records the visibility state. Tag "1" switches to plain text with the open eye
        // and sets "2". A null tag or "2" switches to masked text with the closed eye and sets
        // "1", so the first tap on a fresh field sets the masked state.
        mBinding.loginPwd.setDrawableRightListener(view->{
            if (!"2".equals(mBinding.loginPwd.getTag()) && mBinding.loginPwd.getTag() != null){
                mBinding.loginPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                mBinding.loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mBinding.loginPwd.setTag("2");
            }else{
                mBinding.loginPwd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
                mBinding.loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mBinding.loginPwd.setTag("1");
            }
        });
        // initFacebook needs loginButton, which is assigned above from the binding.
        initFacebook();
        substribeUi();
        return mRootView;
    }

    private void initGoogleSignIn(){
        // Google sign-in asks for the email address on top of the default sign-in scopes; the
        // resulting client is used later by signIn().
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
    }
    private void initFacebook(){
        // Creates callbackManager, which onActivityResult forwards every result to so that the
        // Facebook callback below can fire.
        loginButton.setReadPermissions("email");

        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        // onSuccess builds a Graph "me" request and turns its answer into apiSocietyLogin with
        // loginType "2". Cancel and error are ignored.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Logger.d("KeyHash:", loginResult.getAccessToken().getUserId() + ">>>>loginResult>>>>" + Profile.getCurrentProfile().getName() + ">>"+ Profile.getCurrentProfile().getLinkUri().getPath());

                GraphRequest request;
                // The completion handler needs the outer loginResult for the user id and token.
                // The display name is read from Profile.getCurrentProfile().
                request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Logger.d(TAG, "JSONObject:" + object);
                        if (object != null){
                            String id =  object.optString("id");
                            String name = object.optString("name");
                            String picture = object.optString("picture");
                            try {
                                // The avatar URL sits at picture.data.url. If any level is
                                // missing, getString throws JSONException, the trace is printed
                                // and no login request is sent.
                                JSONObject pictureJsonObject = new JSONObject(picture);
                                JSONObject picutreDataObject = new JSONObject(pictureJsonObject.getString("data"));
                                String pictureUrl = picutreDataObject.getString("url");
                                apiSocietyLogin(loginResult.getAccessToken().getUserId(),loginResult.getAccessToken().getUserId(),"","",loginResult.getAccessToken().getToken(),"2",Profile.getCurrentProfile().getName(),pictureUrl,"0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // When the Graph request returns no object, login still goes ahead
                            // with an empty avatar.
                            apiSocietyLogin(loginResult.getAccessToken().getUserId(),loginResult.getAccessToken().getUserId(),"","",loginResult.getAccessToken().getToken(),"2",Profile.getCurrentProfile().getName(),"","0");
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "100");
                request.setParameters(parameters);
                // Runs off the main thread, so the login request starts only when onCompleted is
                // called.
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }
        });
    }
    private void substribeUi(){
        // The agreement text contains clickable spans. LinkMovementMethod makes them respond to
        // taps, and the transparent highlight hides the press colour.
        mViewModel.getAgreementTxt().observe(getViewLifecycleOwner(), _spannable -> {
            mBinding.agreementTxt.setText(_spannable);
            mBinding.agreementTxt.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
            mBinding.agreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        });
        //reflect to screen: loginPWD or loginPhone
        mViewModel.getIsAccount().observe(getViewLifecycleOwner(), account ->{
            // title is computed here but not used in the rest of the lambda.
            String title = account? mContext.getResources().getString(R.string.login_pwd) : mContext.getResources().getString(R.string.login_phone);
            if (account){
                mBinding.more.setText(R.string.login_more_1);
                mBinding.varhint.setVisibility(View.GONE);
                mBinding.forgetpsw.setVisibility(View.VISIBLE);
                mBinding.loginNew.setVisibility(View.VISIBLE);
                // buildAccountType clears loginAccount, so the saved account below has to be
                // restored after this call.
                buildAccountType();
            }else{
                mBinding.more.setText(R.string.login_more);
                mBinding.varhint.setVisibility(View.VISIBLE);
                mBinding.forgetpsw.setVisibility(View.GONE);
                mBinding.loginNew.setVisibility(View.GONE);
            }
            // Each mode switch resets the chosen country to the first entry of the list.
            mViewModel.setmCountryIndex(0);
            mBinding.loginVerification.setVisibility(account? View.GONE : View.VISIBLE);
            mBinding.llLoginAccount.setVisibility(account? View.VISIBLE : View.GONE);
            mBinding.loginPwd.setText("");
            mBinding.loginVer.setText("");
            if (account){
                // Pre-fills the account saved under "key_user_account" with SPUtils, with "" as
                // the default.
                mBinding.loginAccount.setText(SPUtils.get(mContext,"key_user_account","").toString());
            }
        });

        mViewModel.getmCountryCode().observe(getViewLifecycleOwner(), data ->{
            // A null or empty list leaves the country labels unchanged. Otherwise both labels show
            // the first code and the index is reset to 0.
            if (data != null && data.size() > 0){
                mBinding.countrySel.setText(Util.getSubject(data.get(0).code));
                mViewModel.setmCountryIndex(0);
                mBinding.countrySelAccount.setText(Util.getSubject(data.get(0).code));
            }
        });
    }

    /**
     * Clears both inputs, then highlights the active tab and sets the matching hint. The country
     * selector is shown only in phone mode. The phone hint is INVISIBLE rather than GONE in email
     * mode, so the layout keeps its space.
     */
    private void buildAccountType(){
        mBinding.loginAccount.setText("");
        mBinding.loginPwd.setText("");
        if (mAccountType.equals("phone")){
            mBinding.switchPhone.setTextColor(mContext.getResources().getColor(R.color.evtetro_color_ddb305,null));
            mBinding.switchEmail.setTextColor(mContext.getResources().getColor(R.color.evtetro_color_text_ffffff,null));
            mBinding.switchPhone.setBackgroundResource(R.drawable.white_bg_radius60);
            mBinding.switchEmail.setBackgroundColor(mContext.getResources().getColor(R.color.transparent,null));
            mBinding.loginAccount.setHint(mContext.getResources().getString(R.string.login_enter_phone_hint));
            mBinding.countrySelAccount.setVisibility(View.VISIBLE);
            mBinding.phoneHint.setVisibility(View.VISIBLE);
        }else{
            mBinding.switchEmail.setTextColor(mContext.getResources().getColor(R.color.evtetro_color_ddb305,null));
            mBinding.switchPhone.setTextColor(mContext.getResources().getColor(R.color.evtetro_color_text_ffffff,null));
            mBinding.switchEmail.setBackgroundResource(R.drawable.white_bg_radius60);
            mBinding.switchPhone.setBackgroundColor(mContext.getResources().getColor(R.color.transparent,null));
            mBinding.loginAccount.setHint(mContext.getResources().getString(R.string.login_enter_email_hint));
            mBinding.countrySelAccount.setVisibility(View.GONE);
            mBinding.phoneHint.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onBackEvent() {
        // Hides the soft keyboard using the confirm button's window before the base class handles
        // back navigation.
        hideInputMethod(mBinding.loginConfirm);
        super.onBackEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view; async callbacks that touch it afterwards must
        // check for null, as apiSendCaptcha does.
        mBinding = null;
        // Cancels a running captcha countdown, since it updates the sendVer view that belongs to
        // the destroyed view.
        if (mTimer != null){
            mTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.loginConfirm){
            // Resets mCurrent so a later onResume does not replay a stored WeChat login after a
            // password attempt.
            mCurrent = LoginType.ORIGIN.ordinal();
            hideInputMethod(mBinding.loginConfirm);
            apiLoginByAccount();
        }else if(v == mBinding.loginNew){
            hideInputMethod(mBinding.loginConfirm);
            Navigation.findNavController(v).navigate(R.id.action_loginFragment_to_registerFragment);
        }else if(v == mBinding.forgetpsw){
            hideInputMethod(mBinding.loginConfirm);
            Navigation.findNavController(v).navigate(R.id.action_loginFragment_to_forgetPswFragment);
        }else if(v == mBinding.sendVer){
            apiSendCaptcha();
        }else if(v == mBinding.countrySel || v == mBinding.countrySelAccount){
            hideInputMethod(mBinding.loginConfirm);
            showCountryCodeDialog();
        }else if (v == mBinding.facebookBtn){
            mCurrent = LoginType.FACEBOOK.ordinal();
            // With no current access token, the LoginManager flow asks for public_profile.
            // Otherwise loginButton is clicked programmatically. Either way the result comes back
            // through onActivityResult to callbackManager.
            boolean isLoggedOut = AccessToken.getCurrentAccessToken() == null;
            if (isLoggedOut) {
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            } else {
                loginButton.performClick();
            }
        }else if (v == mBinding.wechatBtn){
            signIn();
        }else if(v == mBinding.switchEmail){
            // Both tab buttons only change mAccountType and rebuild the inputs; the stored country
            // index is left as it is.
            mAccountType = "email";
            buildAccountType();
        }else if(v == mBinding.switchPhone){
            mAccountType = "phone";
            buildAccountType();
        }
    }

    private void signIn() {
        // The result comes back to onActivityResult with RC_SIGN_IN and is parsed in
        // handleSignInResult.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void showCountryCodeDialog() {
        // Without country codes there is nothing to choose, so the picker is not opened.
        if (Util.isEmptyList(mViewModel.getmCountryCode().getValue())){
            return;
        }
        // The picker is built once and kept. Its selection callback stores the chosen index and
        // writes that code to both the phone and account country labels.
        if (mOptionsPicker == null) {
            mOptionsPicker = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                mViewModel.setmCountryIndex(options1);
                mBinding.countrySel.setText(Util.getSubject(mViewModel.getmCountryCode().getValue().get(options1).code));
                mBinding.countrySelAccount.setText(Util.getSubject(mViewModel.getmCountryCode().getValue().get(options1).code));
            }).setCyclic(false, false, false)
                    .setSubmitText(mContext.getResources().getString(R.string.common_sure))
                    .build();
        }
        // The list is set again on every show, so the picker follows the latest LiveData value.
        mOptionsPicker.setNPicker(mViewModel.getmCountryCode().getValue(), null, null);
        mOptionsPicker.setSelectOptions(mViewModel.getmCountryIndex());//设置选择上次选择的项目
        mOptionsPicker.setTitleText(mContext.getResources().getString(R.string.login_country_code));
        mOptionsPicker.show();

    }

    /**
     * Saves the user and its token first, so that apiGetUserInfo can restore the token onto the
     * profile it fetches.
     */
    private void cacheUserInfo(User user){
        CacheUtil.setUser(user);
        CacheUtil.setToken(user.getToken());
        UserInfo.getInstance().setmUser(user);
        // Closing the screen is left to apiGetUserInfo, which calls finishPage in each outcome
        // except a successful response with null data.
        apiGetUserInfo();
    }

    private void finishPage(){
        Intent intent = new Intent();
        // mContext is the host activity here. RESULT_OK tells the caller that login finished, and
        // no extras are added.
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }
    /**
     * 登录信息
     */
    public void apiGetUserInfo() {
        // Fetches the full profile after a password login. The returned user gets the cached token
        // copied in before it replaces the cached user.
        HttpUtil.post(RetrofitService.getInstance().getUserinfo(),
                new HttpUtil.HttpCallBack<User>() {
                    @Override
                    public void onSuccess(User data) {
                        Logger.d("loginHx", "onSuccess");
                        if (null != data) {
                            data.token = CacheUtil.getToken();

                            CacheUtil.setUser(data);

                            UserInfo.getInstance().setmUser(data);

                            finishPage();

                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.d("loginHx", "onSuccess" + msg);
                        // Errors and failures still close the page, because the basic user and
                        // token were already cached by cacheUserInfo.
                        finishPage();
                    }

                    @Override
                    public void onFailure() {
                        finishPage();
                    }
                });
    }
    public void apiLoginByAccount(){
		String account = mBinding.loginAccount.getText().toString();
		// In phone mode a non-empty number gets the ViewModel's getSubject() value prepended, for
		// example getSubject() + "5551234". An empty input stays empty and is caught by the check
		// below.
		if (mAccountType.equals("phone") && !TextUtils.isEmpty(account)){
			account = mViewModel.getSubject().concat(account);
		}
        String pwd = mBinding.loginPwd.getText().toString();
        // Each failed check shows a toast and returns before the loading dialog appears, so no
        // dialog is left open.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.register_error_hint_phone)).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.register_error_hint_pwd)).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.forget_please_input_valid_psw)).show();
            return;
        }
        Map<String,Object> paramMap = new HashMap<>();
        // The password is trimmed and hashed with MD5.toMD5 before it is sent as "password". The
        // account goes in "address".
        paramMap.put("password",MD5.toMD5(pwd.trim()));
        paramMap.put("address",account);
        // Every callback below dismisses this dialog first.
        showLoadingDialog();
        HttpUtil.post(RetrofitService.getInstance().loginWithPassword(paramMap),
            new HttpUtil.HttpCallBack() {
                @Override
                public void onFailure() {
                    dismissDialog();
                }

                @Override
                public void onError(String msg) {
                    dismissDialog();
                    ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
                }

                @Override
                public void onSuccess(Object data) {
                    dismissDialog();
                    // Only a User payload counts as a login. Any other non-error payload closes
                    // the dialog and does nothing else.
                    if (null != data && data instanceof User) {
                        ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.login_success)).show();
                        cacheUserInfo((User) data);
                    }
                }
            });
    }

    public void apiSendCaptcha(){
        // Verification-code mode reads loginPhone, not loginAccount, and always adds the country
        // prefix.
        String account = mBinding.loginPhone.getText().toString();
        boolean isCheck = mBinding.agreeCheck.isChecked();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.register_error_hint_phone)).show();
            return;
        }
        // The code is requested only after the privacy agreement box is ticked.
        if (!isCheck) {
            ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.register_error_hint_privacy)).show();
            return;
        }
        String phoneNum = mViewModel.getSubject().concat(account);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("address",phoneNum);
        // type 2 is sent together with the prefixed phone number as "address".
        paramMap.put("type",2);
        HttpUtil.post(RetrofitService.getInstance().getValidateCode(paramMap),
                new HttpUtil.HttpCallBack() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.sToastUtil.shortDuration(mContext, mContext.getResources().getString(R.string.login_verification_success)).show();
                        // The response may arrive after onDestroyView has cleared the binding. The
                        // toast still shows, but the countdown on sendVer is skipped.
                        if (mBinding == null) {
                            return;
                        }
                        mTimer = new MyCountDownTimer(mContext, mBinding.sendVer);
                        mTimer.start();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    public void apiSocietyLogin(String account,
                                String openid,
                                String deviceNo,
                                String ip,
                                String token,
                                String loginType,
                                String memberNickname,
                                String memberAvatar,
                                String memberSex){
        // Shared by the Facebook, Google and WeChat paths, which differ only in the loginType
        // string and in where each field comes from. Errors show a toast and failures are ignored.
        HttpUtil.post(RetrofitService.getInstance().thirdLogin(account,openid,deviceNo,ip,token,loginType,memberNickname,memberAvatar,memberSex),
            new HttpUtil.HttpCallBack() {
                @Override
                public void onError(String msg) {
                    ToastUtil.sToastUtil.shortDuration(mContext, msg).show();
                }

                @Override
                public void onSuccess(Object data) {
                    Logger.d(TAG,"response data:" + data);
                    // Unlike password login, a social login caches the returned User and token
                    // directly and finishes without fetching the profile again.
                    if (null != data && data instanceof User) {
                        User loginInfo = (User) data;

                        UserInfo.getInstance().getmUser();

                        // 放入本地
                        UserInfo.getInstance().setUserTolocalCache(loginInfo);

                        // 保存token
                        CacheUtil.setToken(loginInfo.getToken());
                        CacheUtil.setUser(loginInfo);

                        // Called only for a User payload; otherwise the screen stays open.
                        finishPage();
                    }
                }

                @Override
                public void onFailure() {
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, requestCode + ">>>>>>>>" + resultCode);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Google result is parsed here. The same result is still passed to callbackManager
            // below.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        // Callback for Facebook Login
        if(callbackManager!=null){
            // callbackManager is created in initFacebook, which runs from onCreateView; the null
            // check covers results that arrive before that.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     *
     * @param completedTask 谷歌登录
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. Its status code
            // is logged and updateUI gets null.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Logger.d(TAG, "signInResult:failed code=" + e.getStatusCode());
            // updateUI(null) does nothing, so a failed Google sign-in leaves the screen unchanged.
            updateUI(null);
        }
    }
    private void updateUI(GoogleSignInAccount account){
        // The Google account id fills both account and openid, the id token is the token, and "3"
        // is the loginType. A missing photo URL is sent as "" and the gender as "0".
        if(account != null){
            Logger.d(TAG, "signInResult:email code=" + account.getEmail());
            apiSocietyLogin(account.getId(),account.getId(),"","",account.getIdToken(),"3",account.getDisplayName(),
                    account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString(),"0");
        }
    }
}
