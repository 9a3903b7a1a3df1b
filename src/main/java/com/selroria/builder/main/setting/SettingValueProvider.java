/*
 * Implements m8.a_2 by returning one of three values from SettingActivity, picked by index: 0
 * gives d(), 1 gives f(), and any other index gives e().
 */
package com.selroria.builder.main.setting;

public final class SettingValueProvider implements m8.a_2 {

    public final int index;

    public final SettingActivity activity;

    @Override
    public final Object a() {
        switch (index) {
            case 0: {
                return activity.d();
            }
            case 1: {
                return activity.f();
            }
            default: {
                return activity.e();
            }
        }
    }

    public SettingValueProvider(SettingActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }
}
