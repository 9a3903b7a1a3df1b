/*
 * Holds int ids for the app's drawable resources as public static fields. The fields are not
 * final, so an assignment anywhere changes the id that every later read sees.
 */
package com.selroria.builder;

public final class R$drawable {
    /**
     * Values rise in declaration order, which is the alphabetical order of the names.
     */
    public static int bg_block = 2131165330;
    public static int bg_home = 2131165334;
    public static int bg_home_common_module_add = 2131165335;
    public static int bg_home_todo_task = 2131165336;
    public static int bg_home_todo_task_top_divider = 2131165337;
    public static int divider_home = 2131165360;
    public static int ic_add = 2131165362;
    public static int ic_add_common_module = 2131165363;
    public static int ic_app = 2131165364;
    /**
     * ic_app, ic_app_selected and ic_app_selector have consecutive values; the home, me and org
     * icons follow the same three-name pattern.
     */
    public static int ic_app_selected = 2131165365;
    public static int ic_app_selector = 2131165366;
    public static int ic_arrow_right_12 = 2131165369;
    public static int ic_arrow_right_16 = 2131165370;
    public static int ic_arrow_right_20 = 2131165371;
    public static int ic_avatar = 2131165372;
    public static int ic_default_module = 2131165384;
    public static int ic_ent = 2131165385;
    public static int ic_folder = 2131165390;
    public static int ic_home = 2131165391;
    public static int ic_home_selected = 2131165392;
    public static int ic_home_selector = 2131165393;
    public static int ic_me = 2131165398;
    public static int ic_me_selected = 2131165399;
    public static int ic_me_selector = 2131165400;
    public static int ic_module_task = 2131165401;
    public static int ic_module_todo = 2131165402;
    public static int ic_org = 2131165408;
    public static int ic_org_selected = 2131165409;
    public static int ic_org_selector = 2131165410;
    public static int ic_plane_arrow_down_n70 = 2131165411;
    public static int ic_plane_arrow_up_n100 = 2131165412;
    public static int ic_project = 2131165413;
    public static int ic_setting = 2131165415;
    public static int indicator_menu = 2131165416;

    /**
     * A private constructor, so the holder is not created from outside; only its static fields are
     * read.
     */
    private R$drawable() {}
}
