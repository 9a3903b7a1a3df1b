/*
 * Holds int string resource ids as public static fields that are not final, with values rising in
 * the alphabetical order of the names.
 */
package com.selroria.builder;

public final class R$string {
    public static int app_name = 2131755036;
    /**
     * The six home_ string ids have consecutive values, 2131755074 to 2131755079.
     */
    public static int home_add_common_module = 2131755074;
    public static int home_announce_title = 2131755075;
    public static int home_common_module_title = 2131755076;
    public static int home_knowledge_title = 2131755077;
    public static int home_message_title = 2131755078;
    public static int home_todo_task_title = 2131755079;
    /**
     * The four main_tab_ ids have consecutive values, 2131755174 to 2131755177.
     */
    public static int main_tab_app = 2131755174;
    public static int main_tab_home = 2131755175;
    public static int main_tab_me = 2131755176;
    public static int main_tab_org = 2131755177;
    public static int me_org_title = 2131755200;
    public static int me_phone_title = 2131755201;
    public static int me_post_title = 2131755202;
    public static int me_setting = 2131755203;
    public static int more = 2131755204;
    public static int privacy_policy = 2131755280;
    /**
     * The eleven setting_ ids have consecutive values, 2131755289 to 2131755299.
     */
    public static int setting_about_title = 2131755289;
    public static int setting_account_manage_title = 2131755290;
    public static int setting_app_update = 2131755291;
    public static int setting_cancel_account_title = 2131755292;
    public static int setting_change_phone_title = 2131755293;
    public static int setting_clear_cache_title = 2131755294;
    public static int setting_copyright_short = 2131755295;
    public static int setting_feedback_title = 2131755296;
    public static int setting_hotline = 2131755297;
    public static int setting_logout = 2131755298;
    public static int setting_modify_password_title = 2131755299;
    public static int top = 2131755312;
    public static int user_agreement = 2131755313;

    /**
     * A private constructor, so the holder is not created from outside; only its static fields are
     * read.
     */
    private R$string() {}
}
