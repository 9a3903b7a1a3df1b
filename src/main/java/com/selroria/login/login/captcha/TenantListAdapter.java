/*
 * Binds UserTenant items to rv_item_tenant rows, putting the tenant name in one text view and the
 * real name with the username in another.
 */
package com.selroria.login.login.captcha;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import com.selroria.basic.data.UserTenant;
import com.selroria.login.R;

import java.util.List;

/**
 * 租户列表Adapter
 */
public final class TenantListAdapter extends BaseQuickAdapter<UserTenant, QuickViewHolder> {
    public TenantListAdapter(List<UserTenant> list) {
        super(list);
    }

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Every view type gets the same rv_item_tenant layout.
        return new QuickViewHolder(R.layout.rv_item_tenant, viewGroup);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder itemViewHolder, int position, UserTenant tenant) {
        String tenantName;
        String realName;
        String userName;
        int tenantNameId = R.id.tv_tenant_name;
        // Each field of a null tenant becomes null and shows as an empty text like a missing value.
        if (tenant != null) {
            tenantName = tenant.getTenantName();
        } else {
            tenantName = null;
        }
        itemViewHolder.setText(tenantNameId, orEmpty(tenantName));
        int userNameId = R.id.tv_user_name;
        if (tenant != null) {
            realName = tenant.getRealName();
        } else {
            realName = null;
        }
        String realNameText = orEmpty(realName);
        if (tenant != null) {
            userName = tenant.getUsername();
        } else {
            userName = null;
        }
        // The real name and username are joined with full-width brackets; for example, real name
        // "A" and username "a1" give "A（a1）", and when both are missing the row still shows "（）".
        itemViewHolder.setText(userNameId, realNameText + "（" + orEmpty(userName) + "）");
    }

    /**
     * Maps null to an empty string and returns any other text unchanged.
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
