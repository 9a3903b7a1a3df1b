package com.selroria.login.login.captcha;

import android.content.Context;
import android.view.ViewGroup;

import com.selroria.login.R;
import com.selroria.login.login.Account;
import com.selroria.login.login.TenantInfo;

import java.util.List;

/**
 * 账号列表Adapter
 */
public final class AccountListAdapter extends k4.a_2 {
    public AccountListAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override // k4.a_2
    public final n4.a_2 p(Context context, ViewGroup viewGroup) {
        return new n4.a_2(viewGroup, R.layout.rv_item_account);
    }

    /**
     * Shows only the tenant name. A null account or a missing tenant gives null, which still goes
     * through androidx.room.z_2.k0 before display.
     */
    @Override // k4.a_2
    public final void o(f3.c1_2 holder, int position, Object data) {
        String tenantName;
        n4.a_2 itemViewHolder = (n4.a_2) holder;
        Account account = (Account) data;
        int accountNameId = R.id.tv_account_name;
        TenantInfo tenantResponse = account != null ? account.getTenantResponse() : null;
        if (tenantResponse != null) {
            tenantName = tenantResponse.getTenantName();
        } else {
            tenantName = null;
        }
        itemViewHolder.t(androidx.room.z_2.k0(tenantName), accountNameId);
    }
}
