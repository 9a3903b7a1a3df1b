/*
 * Fills AddEditAddressActivity.address from the router's parsers. It runs only when obj is that
 * activity and does nothing for any other object. Each parser in TheRouter.parserList is asked in
 * turn for an Address under the key "address". Every non-null result is assigned, so a later
 * parser's value replaces an earlier one. A parser that throws does not stop the loop.
 */
package com.selroria.login.login.address

import androidx.annotation.Keep
import com.selroria.basic.room.entity.Address

@Keep
public object AddEditAddressActivity__TheRouter__Autowired {

    @JvmStatic
    public val TAG: String = "Created by jsmith, and KSP Version is 1.3.0."

    @JvmStatic
    public val THEROUTER_APT_VERSION: String = "1.3.0"

    @JvmStatic
    public fun autowiredInject(obj: Any) {
        if (obj is AddEditAddressActivity) {
            for (resolver in com.therouter.TheRouter.parserList) {
                try {
                    val option = run {
                        val tmpOption = com.therouter.router.AutowiredItem(
                            "com.selroria.basic.room.entity.Address",
                            "address", 0, "", "", "com.selroria.login.login.address.AddEditAddressActivity", false, "")
                        tmpOption
                    }
                    // A null result leaves the field untouched, so if no parser returns a value
                    // the lateinit field stays unset.
                    val address = resolver.parse<Address>("com.selroria.basic.room.entity.Address",
                            obj,
                            option)
                    if (address != null) {
                        obj.address = address
                    }
                } catch (e: Exception) {
                    // a resolver that fails is skipped
                }
            }
        }
    }
}
