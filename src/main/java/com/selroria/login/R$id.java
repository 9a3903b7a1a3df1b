/*
 * Maps 52 names to static int values in a class that cannot be instantiated. The fields are not
 * final, so they are not compile-time constants: each read loads the current value, and none can
 * serve as a switch case label.
 */
package com.selroria.login;

public final class R$id {

    /**
     * Fields run in name order and values rise with them, from 2131230776 here to 2131231388 at
     * view_divider, with gaps such as 2131230778 that no field here holds; all 52 values differ.
     */
    public static int account_edt = 2131230776;
    public static int account_login_tv = 2131230777;
    public static int account_title = 2131230779;
    public static int add_btn = 2131230803;
    public static int address_tv = 2131230804;
    public static int agree_btn = 2131230806;
    public static int btn_confirm = 2131230847;
    public static int cancel_btn = 2131230853;
    public static int captcha_edt = 2131230855;
    public static int captcha_login_tv = 2131230856;
    public static int captcha_title = 2131230857;
    public static int confirm_btn = 2131230888;
    public static int container_fragment = 2131230893;
    public static int content = 2131230894;
    public static int content_tv = 2131230896;
    public static int disagree_btn = 2131230930;
    public static int et_address_name = 2131230961;
    public static int et_address_url = 2131230962;
    public static int fetch_captcha_tv = 2131230969;
    public static int hint_tv = 2131231003;
    public static int img_captcha_edt = 2131231018;
    public static int img_captcha_group = 2131231019;
    public static int img_captcha_iv = 2131231020;
    public static int indicator = 2131231024;
    public static int iv_checked = 2131231033;
    public static int iv_close = 2131231034;
    public static int iv_splash = 2131231035;
    public static int login_btn = 2131231062;
    public static int login_title_tv = 2131231063;
    /**
     * Same value as com.selroria.h5.R$id.nav_bar, so a lookup by this int finds a view declared
     * under either name.
     */
    public static int nav_bar = 2131231143;
    public static int password_edt = 2131231196;
    public static int password_title = 2131231197;
    public static int phone_edt = 2131231203;
    public static int phone_title = 2131231204;
    public static int progress_tv = 2131231216;
    public static int recycler_view = 2131231221;
    public static int register_tv = 2131231223;
    public static int rv_content = 2131231234;
    public static int scope_edt = 2131231239;
    public static int scope_group = 2131231240;
    public static int scope_title = 2131231241;
    public static int size_tv = 2131231269;
    public static int title_tv = 2131231341;
    public static int tv_account_name = 2131231361;
    public static int tv_address_name = 2131231363;
    public static int tv_address_url = 2131231364;
    public static int tv_name = 2131231366;
    public static int tv_tenant_name = 2131231367;
    public static int tv_title = 2131231368;
    public static int tv_url = 2131231369;
    public static int tv_user_name = 2131231370;
    public static int view_divider = 2131231388;

    /**
     * The private constructor is the only one, so code reads these fields statically and never
     * creates an instance.
     */
    private R$id() {
    }
}
