/*
 * Stores the chosen login mode's enum name as a string in the activity's data store under
 * loginTypeKey, so renaming a constant changes what is stored.
 */
package com.selroria.login.login

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.putValue

suspend fun saveLoginType(activity: LoginActivity, newValue: LoginMode) {
    activity.dataStore.putValue(PreferenceKeys.loginTypeKey, newValue.name)
}
