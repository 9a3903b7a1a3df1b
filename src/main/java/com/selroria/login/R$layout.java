/*
 * Gives seventeen layout names static int values, rising in name order, in a class with only a
 * private constructor; as in the other holders, the fields are not final.
 */
package com.selroria.login;

public final class R$layout {

    public static int activity_add_edit_address = 2131427360;
    public static int activity_address_manage = 2131427361;
    /**
     * The value 2131427362, skipped between activity_address_manage and this field, is held by
     * activity_h5 in com.selroria.h5.R$layout, so the two classes share no value.
     */
    public static int activity_login = 2131427363;
    public static int activity_splash = 2131427366;
    public static int activity_system_splash = 2131427367;
    public static int check_update_progress = 2131427375;
    public static int dialog_fragment_bind_account = 2131427393;
    public static int dialog_fragment_privacy = 2131427394;
    public static int dialog_fragment_switch_account = 2131427395;
    public static int dialog_fragment_switch_tenant = 2131427396;
    public static int edit_text_captcha = 2131427398;
    public static int edit_text_img_captcha = 2131427399;
    public static int fragment_account_login = 2131427401;
    public static int fragment_captcha_login = 2131427403;
    public static int rv_item_account = 2131427470;
    public static int rv_item_address = 2131427471;
    public static int rv_item_tenant = 2131427479;

    private R$layout() {
    }
}
