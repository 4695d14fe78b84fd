/*
 * Shows a read-only preview of the article draft held in the activity-scoped ArticlePostViewModel
 * and lets the user submit it. onCreateView inflates the binding and sets up the toolbar, then
 * shows the draft's title and HTML body in a WebView. When the page finishes loading, injected
 * JavaScript hooks every image into a native bridge. Submitting publishes only when the view
 * model's authentication info reports status 1; otherwise a dialog offers the authentication
 * screen. A successful publish flags the previous back stack entry and pops back to it.
 */
package com.evtetro.android.eugo.activity.ui.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.R;
import com.evtetro.android.eugo.activity.ui.detail.NewsDetailHeaderView;
import com.evtetro.android.eugo.activity.ui.detail.ShowPicRelation;
import com.evtetro.android.eugo.databinding.FragmentPostArticlePreviewBinding;
import com.evtetro.android.eugo.util.AlertUtil;
import com.evtetro.android.eugo.util.Util;
import com.evtetro.android.fragment.NewBaseFragment;

public class ArticlePreviewFragment extends NewBaseFragment {

    /**
     * The bridge object is exposed to the page under this name, and the injected script calls
     * window.<NICK>, so both uses must share this constant.
     */
    private static final String NICK = "imenu001";
    private FragmentPostArticlePreviewBinding mBinding;
    private ArticlePostViewModel mViewModel;
    private Button mRightBtn;
    public interface LoadWebListener{
        void onLoadFinished();
    }
    private NewsDetailHeaderView.LoadWebListener mWebListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPostArticlePreviewBinding.inflate(inflater,container,false);
        // Scoping the view model to the activity gives this fragment the same instance as the
        // activity's other fragments, which is where the draft and authentication info come from.
        mViewModel =  new ViewModelProvider(getActivity()).get(ArticlePostViewModel.class);
        mRootView = mBinding.getRoot();
        initToolBar();
        initView();
        return mRootView;
    }

    private void initToolBar(){
        mBinding.appBar.toolbarTitle.setText( mContext.getResources().getString(R.string.post_preview));
        mBinding.appBar.leftImg.setImageResource(com.evtetro.android.base.R.drawable.ic_back_arrow_black_pressed);
        mBinding.appBar.leftImg.setOnClickListener(view -> {
            mContext.onBackPressed();
        });

        mRightBtn = mBinding.appBar.rightBtn;
        mRightBtn.setText(mContext.getResources().getString(R.string.submit_lower));
        mRightBtn.setBackground(mContext.getResources().getDrawable(R.drawable.yellow_bg_radius60));
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setOnClickListener(view -> {
            // Publishing needs authentication info that is present and has authStatus 1; null info
            // or any other status shows the hint dialog instead, and its confirm action navigates
            // to the authentication destination.
            if (mViewModel.getmAuthenInfo().getValue() != null
                    && mViewModel.getmAuthenInfo().getValue().authStatus == 1) {
                requestPostApi(false);
            } else {

                AlertUtil.showHintDialog(mContext, "",
                        mContext.getResources().getString(R.string.post_authentication_first_hint),
                        mContext.getResources().getString(R.string.post_authentication_single),
                        true,
                        mContext.getResources().getString(R.string.post_no_authentication),
                        true,
                        (dialog, which, data) -> {
                            Navigation.findNavController(mRightBtn).navigate(R.id.navigation_authentication);
                        });
            }
        });

    }

    private void initView(){
        // With no draft or an empty body, neither the title nor the WebView is filled in, so the
        // preview stays blank.
        if(mViewModel.getmDraftInfo() == null ||
                mViewModel.getmDraftInfo().getValue() == null
                || TextUtils.isEmpty(mViewModel.getmDraftInfo().getValue().content)){
            return;
        }
        mBinding.articleTitle.setText(mViewModel.getmDraftInfo().getValue().title);

        // JavaScript must be on for the injected image script to run, and the bridge is registered
        // before the page loads so that window.NICK already exists when the script runs.
        mBinding.wvContent.getSettings().setJavaScriptEnabled(true);
        mBinding.wvContent.addJavascriptInterface(new ShowPicRelation(mContext),NICK);
        // The draft body is an HTML fragment, so it is wrapped in a full document; the style
        // stretches images to the screen width with proportional height, and the viewport disables
        // zooming.
        String content = "<!DOCTYPE HTML html>\n<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                "</head>\n" +
                "<body>\n" +
                "<style> \n" +
                "img{width:100%!important;height:auto!important}\n" +
                " </style>" +
                mViewModel.getmDraftInfo().getValue().content +
                "</body></html>";
        mBinding.wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        mBinding.wvContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {

                // The script is injected only after loading finishes because it can only see img
                // elements already in the DOM.
                addJs(view);
                if(mWebListener != null){
                    mWebListener.onLoadFinished();
                }
            }
        });
    }

    // Routes image clicks and the list of image sources to the native JS bridge
    private void addJs(WebView wv) {
        // For two images a.jpg and b.jpg, the list passed to getImgArray is "a.jpg;b.jpg;" with a
        // trailing separator; with no images it is an empty string. Clicking an image sends that
        // image's src to openImg.
        String pic = "javascript:(function  pic(){" +
                "var imgList = \"\";"+
                "var imgs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){var img = imgs[i];" +
                "imgList = imgList + img.src +\";\";" +
                "img.onclick = function(){" +
                "window."+NICK+".openImg(this.src);}}" +
                "window."+NICK+".getImgArray(imgList);})()";

        wv.loadUrl(pic);
    }

    private void requestPostApi(boolean isDraft){
        showLoadingDialog();
        // false means publish rather than save a draft. A refusal (-1) stays on this screen.
        mViewModel.apiPostOrDraft(isDraft, 0, (view, code, data) -> {
            // The loading dialog is dismissed on every response, before the result code is
            // checked.
            dismissDialog();
            if (code != 1) return;
            Util.showToast(mContext, R.string.common_success);
            NavController controller = NavHostFragment.findNavController(this);
            // The previous screen reads "preview_success" from its saved state handle, so the flag
            // is set before popping, while that screen is still the previous entry.
            controller.getPreviousBackStackEntry().getSavedStateHandle().set("preview_success", true);
            controller.popBackStack();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared here so it no longer holds the view hierarchy after the fragment
        // is destroyed.
        mBinding = null;
    }


}
