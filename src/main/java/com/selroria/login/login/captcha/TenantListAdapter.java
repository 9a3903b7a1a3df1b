package com.selroria.login.login.captcha;

import android.content.Context;
import android.view.ViewGroup;

import com.selroria.basic.data.UserTenant;
import com.selroria.login.R;

import java.util.List;

/**
 * 租户列表Adapter
 */
public final class TenantListAdapter extends k4.a_2 {
    public TenantListAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override // k4.a_2
    public final n4.a_2 p(Context context, ViewGroup viewGroup) {
        return new n4.a_2(viewGroup, R.layout.rv_item_tenant);
    }

    @Override // k4.a_2
    public final void o(f3.c1_2 holder, int position, Object data) {
        String tenantName;
        String realName;
        String userName;
        n4.a_2 itemViewHolder = (n4.a_2) holder;
        UserTenant tenant = (UserTenant) data;
        int tenantNameId = R.id.tv_tenant_name;
        // Each field of a null tenant becomes null and goes through androidx.room.z_2.k0 like a
        // real value.
        if (tenant != null) {
            tenantName = tenant.getTenantName();
        } else {
            tenantName = null;
        }
        itemViewHolder.t(androidx.room.z_2.k0(tenantName), tenantNameId);
        int userNameId = R.id.tv_user_name;
        if (tenant != null) {
            realName = tenant.getRealName();
        } else {
            realName = null;
        }
        String realNameText = androidx.room.z_2.k0(realName);
        if (tenant != null) {
            userName = tenant.getUsername();
        } else {
            userName = null;
        }
        // The second line is the real name followed by the user name in full-width brackets. For
        // example, "A" and "b" give "A（b）".
        itemViewHolder.t(realNameText + "（" + androidx.room.z_2.k0(userName) + "）", userNameId);
    }
}
