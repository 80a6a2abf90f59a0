/*
 * Builds a re-authorization dialog for a public account from a UserReconfirmRsp. It shows a title
 * naming the account, the reconfirm text, and a statement line. The statement's trailing title is
 * coloured and tappable, and opens the statement link in a web view. The statement wording depends
 * on whether the account is already followed. A static showing flag, set in show and cleared in
 * dismiss, stops any second instance from showing while one is up.
 */
package com.huawei.lives.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.live.core.http.message.UserReconfirmRsp;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 服务素材 再次授权对话框
 */
public class AuthorizationDialog extends SimpleDialog {
    /**
     * Shared by all instances. show sets it and dismiss clears it.
     */
    public static boolean showing;

    /**
     * 构造方法
     *
     * @param pubId 公众号id
     * @param title 公众号名称
     * @param userReconfirmRsp 二次授权后台返回结果
     */
    public AuthorizationDialog(String pubId, String title, UserReconfirmRsp userReconfirmRsp) {
        super();
        // All content is built in the constructor, so userReconfirmRsp and its reconfirm info must
        // already be non-null here.
        setupDialog(pubId, title, userReconfirmRsp);
    }

    /**
     * 创建二次授权对话框的内容
     *
     * @param isFollowed 是否关注公众号
     * @param userReconfirmRsp 二次授权后台返回结果
     * @return View
     */
    public final View createContentView(boolean isFollowed, UserReconfirmRsp userReconfirmRsp) {
        View view = ViewUtils.inflate(R.layout.lives_auth_dialog_content);
        TextView tvText = ViewUtils.findViewById(view, R.id.tv_reconfirm_text, TextView.class);
        TextView tvTitle = ViewUtils.findViewById(view, R.id.tv_reconfirm_title, TextView.class);
        // getReconfirmInfo() is dereferenced here and below without a null check.
        ViewUtils.setText(tvText, userReconfirmRsp.getReconfirmInfo().getReconfirmText());

        String statementText;
        String statement;
        // Followed and not-followed accounts use different statement string resources. Each is
        // formatted with the statement title.
        if (isFollowed) {
            statementText = ResUtils.getString(R.string.ka_authorization_statement_text);
            statement = ResUtils.getFormattedString(R.string.ka_authorization_statement_text,
                userReconfirmRsp.getReconfirmInfo().getStatementTitle());
        } else {
            statementText = ResUtils.getString(R.string.ka_authorization_follow_statement_text);
            statement = ResUtils.getFormattedString(R.string.ka_authorization_follow_statement_text,
                userReconfirmRsp.getReconfirmInfo().getStatementTitle());
        }
        Logger.debugObject("AuthorizationDialog", "statementText: " + statementText);
        Logger.debugObject("AuthorizationDialog", "statement: " + statement);
        // The link span and the colour span both cover the last title-length characters of
        // statement, which relies on the formatted text ending with the title. For example, a
        // 20-character statement with a 4-character title spans 16 to 20.
        SpannableString spannableStringBuilder = new SpannableString(statement);
        spannableStringBuilder.setSpan(
            new AuthClickSpan(userReconfirmRsp.getReconfirmInfo().getStatementLink(),
                userReconfirmRsp.getReconfirmInfo().getStatementTitle()), statement.length()
                - userReconfirmRsp.getReconfirmInfo().getStatementTitle().length(), statement.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = statementText.length();
        Logger.debugObject("AuthorizationDialog", "start: " + start);
        int end = statement.length();
        Logger.debugObject("AuthorizationDialog", "end: " + end);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                ResUtils.getColor(R.color.lives_textColorPrimaryActivated)), statement.length()
                - userReconfirmRsp.getReconfirmInfo().getStatementTitle().length(), statement.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Both steps are skipped
        // if the layout has no title view.
        if (tvTitle != null) {
            tvTitle.setText(spannableStringBuilder);
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }

    @Override
    public void dismiss() {
        Logger.info("AuthorizationDialog", "dismiss");
        // Clears the shared flag before the base dismiss so a later dialog can show.
        setShowing(false);
        super.dismiss();
    }

    public final void setupDialog(String pubId, String title, UserReconfirmRsp userReconfirmRsp) {
        Logger.debugObject("AuthorizationDialog", "init");
        // Follow state is read once at build time, so the wording does not change if it changes
        // while the dialog is open.
        boolean isFollowed = FollowedPub.getInstance().isFollowed(pubId);
        setCanceledOnTouchOutside(false);
        // Each setter returns the dialog, so the chain configures this instance. With cancelable
        // and outside-touch dismissal both off, back presses and outside taps do not cancel it.
        setTitle(ResUtils.getFormattedString(R.string.ka_authorization_title_apply, title))
            .setView(createContentView(isFollowed, userReconfirmRsp))
            .setCanceledOnTouchOutside(false)
            .setNegative(ResUtils.getString(R.string.ka_authorization_cancel))
            .setPositive(ResUtils.getString(R.string.ka_authorization_ok))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setPositiveTextColor(ResUtils.getColor(R.color.emui_functional_blue))
            .setNegativeTextColor(ResUtils.getColor(R.color.emui_functional_blue));
    }

    @Override
    public BaseDialog show(BaseActivity activity) {
        Logger.info("AuthorizationDialog", "show");
        // Returns null instead of a dialog when any instance is already showing, so callers must
        // handle a null result.
        if (showing) {
            Logger.info("AuthorizationDialog", "AuthorizationDialog is showing");
            return null;
        }
        // The flag is set before calling the base show.
        setShowing(true);
        return super.show(activity);
    }

    public static boolean isAuthShowing() {
        return showing;
    }

    /**
     * 声明需要单击事件
     */
    public static class AuthClickSpan extends ClickableSpan {
        /**
         * The link and page title passed to the web view when the span is tapped.
         */
        public String statementLink;
        public String title;
        public AuthClickSpan(String statementLink, String title) {
            super();
            this.statementLink = statementLink;
            this.title = title;
        }
        @Override
        public void onClick(@NonNull View widget) {
            Logger.debugObject("AuthorizationDialog", "user click statement title");
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putBoolean("showTitle", true);
            bundle.putBoolean("isCp", false);
            bundle.putString("url", UrlFormat.formatUrl(statementLink));
            bundle.putInt("permissionLevel", 10);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(BaseActivity.getTopActivity(), WebViewCpContentActivity.class);
            BaseActivity.getTopActivity().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // Removes the default link underline; the colour comes from the separate
            // ForegroundColorSpan.
            paint.setUnderlineText(false);
        }
    }

    /**
     * Static, so it changes the flag seen by every instance.
     */
    public static void setShowing(boolean isShowing) {
        AuthorizationDialog.showing = isShowing;
    }
}
