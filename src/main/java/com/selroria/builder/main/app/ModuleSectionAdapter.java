/*
 * Shows a two-level list: each SectionModule row gets its section title and a nested RecyclerView
 * that lists that section's modules. Each bind builds a new inner adapter over the section's
 * modules and sets it on the nested view. Inner rows show a module name and an icon that
 * decodeIcon turns from Base64 into bytes for Coil. Tapping a module opens its jumpUrl in the
 * in-app web page, made absolute against AppConfig's base origin when needed.
 */
package com.selroria.builder.main.app;

import android.content.Context;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.selroria.basic.data.AppConfig;
import com.selroria.basic.router.H5Param;
import com.selroria.basic.router.H5ParamKt;
import com.selroria.builder.R;

import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;
import util.InsetsUtil;

import java.util.Collections;
import java.util.List;

public final class ModuleSectionAdapter extends BaseQuickAdapter<SectionModule, QuickViewHolder> {
    public ModuleSectionAdapter() {
        super();
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup container, int viewType) {
        // viewType is ignored: every outer row uses rv_item_module_section.
        return new QuickViewHolder(R.layout.rv_item_module_section, container);
    }

    @Override
    public final void onBindViewHolder(QuickViewHolder itemViewHolder, int position, SectionModule sectionModule) {
        List<Module> list;
        // A null item still binds: the title gets null and the nested list falls back to an empty list.
        itemViewHolder.setText(R.id.module_section_tv, sectionModule != null ? sectionModule.getSection() : null);
        // A row layout without module_rv skips the whole nested list.
        RecyclerView recyclerView = itemViewHolder.getViewOrNull(R.id.module_rv);
        if (recyclerView != null) {
            if (sectionModule != null) {
                list = sectionModule.getModules();
            } else {
                list = null;
            }
            if (list == null) {
                list = Collections.emptyList();
            }
            // A new adapter is made on every bind, so a recycled row never keeps the previous
            // section's modules or click listener.
            BaseQuickAdapter<Module, QuickViewHolder> moduleListAdapter = new BaseQuickAdapter<Module, QuickViewHolder>(list) {
                @Override
                protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                    // viewType is ignored: every inner row uses rv_item_module.
                    return new QuickViewHolder(R.layout.rv_item_module, parent);
                }

                @Override
                protected void onBindViewHolder(QuickViewHolder holder, int position, Module module) {
                    holder.setText(R.id.module_tv, module != null ? module.getName() : null);
                    AppCompatImageView iconView = holder.getViewOrNull(R.id.module_iv);
                    if (iconView != null) {
                        // The module's Base64 icon, drawn with 8 dp rounded corners; a null module
                        // or icon falls back to the default drawable.
                        Object iconData = decodeIcon(module != null ? module.getIconBase64() : null);
                        // enqueue loads the image asynchronously into iconView, so the icon can
                        // appear after the bind returns.
                        Coil.imageLoader(iconView.getContext()).enqueue(
                                new ImageRequest.Builder(iconView.getContext())
                                        .data(iconData != null ? iconData : R.drawable.ic_default_module)
                                        .target(iconView)
                                        .transformations(new RoundedCornersTransformation(InsetsUtil.dp(8)))
                                        .build());
                    }
                }
            };
            // A tapped module opens its page in the in-app browser, for the selected project.
            moduleListAdapter.setOnItemClickListener((adapter, view, index) -> {
                // The null check below also covers a position with no item.
                Module module = adapter.getItem(index);
                // A module with a null or empty jumpUrl does nothing when tapped.
                if (module != null && module.getJumpUrl() != null && !module.getJumpUrl().isEmpty()) {
                    // Any value that starts with http, https included, is used as is; otherwise it
                    // is appended to the base origin with no separator added, so /module/list
                    // becomes the origin followed by /module/list.
                    String url = module.getJumpUrl().startsWith("http") ? module.getJumpUrl() : AppConfig.INSTANCE.getBaseOrigin() + module.getJumpUrl();
                    // The module name is the page title, and the tenant id from AppConfig goes
                    // with it.
                    H5ParamKt.openWebPage(view.getContext(), new H5Param(url, module.getName(), AppConfig.INSTANCE.getTenantId()));
                }
            });
            // Replaces whatever adapter an earlier bind set on this nested view.
            recyclerView.setAdapter(moduleListAdapter);
        }
    }

    /** The icon's bytes, or null when there is no icon or it is not valid Base64. */
    public static byte[] decodeIcon(String iconBase64) {
        // Null and empty input return before decoding.
        if (iconBase64 == null || iconBase64.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(iconBase64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on bad input; null lets the caller
            // fall back to the default drawable.
            return null;
        }
    }
}
