/*
 * Holds sixteen string names as static ints in a class that has only a private constructor.
 */
package com.selroria.login;

public final class R$string {

    /**
     * Values run consecutively from 2131755084 here to 2131755099 at login_text_register, one per
     * field in name order, with no gaps.
     */
    public static int login_account = 2131755084;
    public static int login_address_add = 2131755085;
    public static int login_address_add_name = 2131755086;
    public static int login_address_add_url = 2131755087;
    public static int login_address_setting = 2131755088;
    public static int login_captcha = 2131755089;
    public static int login_login = 2131755090;
    public static int login_password = 2131755091;
    public static int login_phone = 2131755092;
    public static int login_scope = 2131755093;
    public static int login_tab_account = 2131755094;
    public static int login_tab_phone = 2131755095;
    public static int login_text_captcha = 2131755096;
    public static int login_text_forget_password = 2131755097;
    public static int login_text_get_captcha = 2131755098;
    public static int login_text_register = 2131755099;

    private R$string() {
    }
}
