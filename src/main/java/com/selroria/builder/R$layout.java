/*
 * Holds int ids for the app's layout resources as mutable static fields, with values rising in the
 * alphabetical order of the names.
 */
package com.selroria.builder;

public final class R$layout {
    public static int activity_about = 2131427356;
    public static int activity_account_manage = 2131427357;
    /**
     * The v1 and v2 account-manage layouts have ids separate from activity_account_manage, so each
     * name refers to its own layout.
     */
    public static int activity_account_manage_v1 = 2131427358;
    public static int activity_account_manage_v2 = 2131427359;
    public static int activity_main = 2131427364;
    public static int activity_setting = 2131427365;
    public static int cell_about = 2131427370;
    public static int cell_change_phone = 2131427371;
    public static int cell_clear_cache = 2131427372;
    public static int cell_common = 2131427373;
    public static int cell_credential = 2131427374;
    public static int fragment_app = 2131427402;
    public static int fragment_home = 2131427404;
    public static int fragment_me = 2131427405;
    public static int fragment_org = 2131427406;
    /**
     * Layouts named rv_item_ and vp_item_ sit with the other layouts here and follow the same
     * ordering of values.
     */
    public static int rv_item_announce_knowledge = 2131427472;
    public static int rv_item_message = 2131427475;
    public static int rv_item_module = 2131427476;
    public static int rv_item_module_menu = 2131427477;
    public static int rv_item_module_section = 2131427478;
    public static int rv_item_todo_task = 2131427480;
    public static int view_home_common_module_card = 2131427490;
    public static int view_home_message_card = 2131427491;
    public static int view_home_todo_task_card = 2131427492;
    public static int vp_item_common_module = 2131427493;

    /**
     * A private constructor, so the holder is not created from outside; only its static fields are
     * read.
     */
    private R$layout() {}
}
