package com.selroria.builder.main.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.room.z_2;

import com.google.android.material.imageview.ShapeableImageView;
import com.selroria.builder.R;
import com.selroria.builder.main.app.InsetsPaddingListener;
import com.selroria.login.update.UpdateState;

import databinding.ActivityAboutBinding;
import utils.ActivityTracker;

public final class AboutActivity extends Hilt_AboutActivity<ActivityAboutBinding> {

    public AboutActivity() { super(); }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityAboutBinding binding = getBinding();
        AppCompatTextView copyrightText = binding.copyrightText;
        AppCompatTextView icpText = binding.icpText;

        binding.titleBar.getBinding().titleText.setText(z_2.x0(this, R.string.setting_about_title));

        // android ImageView/ShapeableImageView 加载 drawable 资源 R.mipmap.ic_launcher
        ShapeableImageView logoImage = binding.logoImage;
        // The request's data is the launcher mipmap id and its target is logoImage. The image
        // loader then runs the built request.
        Integer launcherIcon = com.selroria.login.R.mipmap.ic_launcher;
        coil.j imageLoader = coil.a_2.a(logoImage.getContext());
        coil.request.h_2 requestBuilder = new coil.request.h_2(logoImage.getContext());
        requestBuilder.c = launcherIcon;
        requestBuilder.b(logoImage);
        imageLoader.b(requestBuilder.a());

        // 版本
        binding.versionText.setText("版本号 " + ActivityTracker.getVersionName());

        // 检查更新
        binding.checkUpdateItem.setOnClickListener(new AboutClickListener(this, 0));
        // The badge is shown only when UpdateState.latestInfo is non-null, and that value is read
        // once, here in onCreate.
        binding.updateBadge.setVisibility(UpdateState.latestInfo == null ? View.GONE : View.VISIBLE);

        // 用户协议
        binding.userAgreementItem.setOnClickListener(new AboutClickListener(this, 1));

        // 隐私政策
        binding.privacyPolicyItem.setOnClickListener(new AboutClickListener(this, 2));

        icpText.setText("ICP备案号：沪ICP备00000000号-00A");
        // Index 3 is not handled by a case of its own. AboutClickListener's default branch handles
        // it and opens the third-party web page route.
        icpText.setOnClickListener(new AboutClickListener(this, 3));

        copyrightText.setText("Copyright © 2010-2025 示例集团版权所有");
        copyrightText.setOnApplyWindowInsetsListener(new InsetsPaddingListener(3));
    }

    public static final int INITIAL_ID = 0;
}
