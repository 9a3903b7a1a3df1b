/*
 * Holds int view ids as public static fields. Each value is distinct, and the values rise in the
 * alphabetical order of the names. The fields are not final, so an assignment anywhere changes
 * what every later lookup by that field uses.
 */
package com.selroria.builder;

public final class R$id {
    public static int about_cell = 2131230740;
    public static int account_manage_cell = 2131230778;
    public static int announce_more_tv = 2131230815;
    public static int announce_rv = 2131230816;
    public static int announce_title_tv = 2131230817;
    public static int app_update_tv = 2131230820;
    public static int avatar_iv = 2131230831;
    public static int bottom_navigation = 2131230841;
    public static int cache_size_tv = 2131230850;
    public static int cancel_account_cell = 2131230852;
    public static int change_project_tv = 2131230867;
    public static int clear_cache_cell = 2131230873;
    /**
     * The five common_module_ ids have consecutive values, from 2131230881 to 2131230885.
     */
    public static int common_module_add_btn = 2131230881;
    public static int common_module_card = 2131230882;
    public static int common_module_container = 2131230883;
    public static int common_module_indicator = 2131230884;
    public static int common_module_vp = 2131230885;
    public static int content_tv = 2131230896;
    public static int copyright_short_tv = 2131230900;
    public static int copyright_tv = 2131230901;
    public static int credential_phone_cell = 2131230905;
    public static int date_tv = 2131230911;
    public static int divider = 2131230932;
    public static int ent_name_tv = 2131230956;
    public static int feedback_cell = 2131230968;
    public static int fragment_container = 2131230983;
    public static int has_new_tag = 2131230996;
    public static int home_content = 2131231006;
    public static int hotline_tv = 2131231010;
    public static int icp_tv = 2131231013;
    /**
     * The six knowledge_ ids have consecutive values, from 2131231038 to 2131231043.
     */
    public static int knowledge_catalog_tab = 2131231038;
    public static int knowledge_catalog_tab_divider = 2131231039;
    public static int knowledge_catalog_tab_group = 2131231040;
    public static int knowledge_more_tv = 2131231041;
    public static int knowledge_rv = 2131231042;
    public static int knowledge_title_tv = 2131231043;
    public static int loading = 2131231058;
    public static int logo_iv = 2131231064;
    public static int logout_tv = 2131231065;
    /**
     * main_app, main_home and main_me have consecutive values, 2131231067 to 2131231069.
     */
    public static int main_app = 2131231067;
    public static int main_home = 2131231068;
    public static int main_me = 2131231069;
    public static int me_content = 2131231096;
    public static int menu_rv = 2131231097;
    /**
     * message_card, message_more_tv, message_rv and message_title_tv have consecutive values,
     * 2131231099 to 2131231102.
     */
    public static int message_card = 2131231099;
    public static int message_more_tv = 2131231100;
    public static int message_rv = 2131231101;
    public static int message_title_tv = 2131231102;
    public static int mobile_tv = 2131231105;
    public static int modify_password_cell = 2131231106;
    public static int module_iv = 2131231107;
    public static int module_menu_checked_indicator = 2131231108;
    public static int module_menu_name_tv = 2131231109;
    public static int module_rv = 2131231110;
    public static int module_section_tv = 2131231111;
    public static int module_tv = 2131231112;
    public static int nav_bar = 2131231143;
    public static int nickname_tv = 2131231157;
    public static int org_tv = 2131231186;
    public static int phone_tv = 2131231205;
    public static int policy_divider = 2131231207;
    public static int post_tv = 2131231211;
    public static int privacy_policy_tv = 2131231213;
    public static int project_container = 2131231217;
    public static int recycler_view = 2131231221;
    public static int refresh_layout = 2131231222;
    public static int setting_layout = 2131231261;
    public static int state_view = 2131231296;
    public static int tag_top = 2131231316;
    public static int title_tv = 2131231341;
    public static int todo_task_card = 2131231342;
    public static int todo_task_more_tv = 2131231343;
    public static int todo_task_rv = 2131231344;
    public static int type_tv = 2131231371;
    public static int user_agreement_tv = 2131231377;
    public static int user_content = 2131231378;
    public static int username_tv = 2131231379;
    public static int value_tv = 2131231384;
    public static int version_tv = 2131231385;

    /**
     * A private constructor, so the holder is not created from outside; only its static fields are
     * read.
     */
    private R$id() {}
}
