package com.selroria.builder.main.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selroria.builder.R;
import com.selroria.builder.databinding.ActivityAboutBinding;
import com.selroria.builder.main.app.InsetsPaddingListener;
import com.selroria.login.update.UpdateState;

import util.ActivityTracker;

public final class AboutActivity extends Hilt_AboutActivity<ActivityAboutBinding> {

    public AboutActivity() { super(); }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is available only after super.onCreate has run.
        ActivityAboutBinding binding = getBinding();
        AppCompatTextView copyrightText = binding.copyrightTv;
        AppCompatTextView icpText = binding.icpTv;

        binding.navBar.getBinding().tvTitle.setText(getString(R.string.setting_about_title));

        // android ImageView/ShapeableImageView 加载 drawable 资源 R.mipmap.ic_launcher
        ShapeableImageView logoImage = binding.logoIv;
        // The icon comes from the login module's resources; Coil treats an Int as a resource id.
        Integer launcherIcon = com.selroria.login.R.mipmap.ic_launcher;
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(logoImage.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(logoImage.getContext());
        requestBuilder.data(launcherIcon);
        requestBuilder.target(logoImage);
        // enqueue loads asynchronously; the image appears in logoIv when the request completes.
        imageLoader.enqueue(requestBuilder.build());

        // 版本
        binding.versionTv.setText("版本号 " + ActivityTracker.getAppVersionName());

        // 检查更新
        binding.appUpdateTv.setOnClickListener(new AboutClickListener(this, 0));
        // The badge is shown only when a newer version is known, and that value is read once,
        // here in onCreate.
        binding.hasNewTag.setVisibility(UpdateState.INSTANCE.getAppUpdateInfo() == null ? View.GONE : View.VISIBLE);

        // 用户协议
        binding.userAgreementTv.setOnClickListener(new AboutClickListener(this, 1));

        // 隐私政策
        binding.privacyPolicyTv.setOnClickListener(new AboutClickListener(this, 2));

        icpText.setText("ICP备案号：沪ICP备00000000号-00A");
        icpText.setOnClickListener(new AboutClickListener(this, 3));

        copyrightText.setText("Copyright © 2010-2025 示例集团版权所有");
        copyrightText.setOnApplyWindowInsetsListener(new InsetsPaddingListener(3));
    }
}
